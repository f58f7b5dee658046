package framework.iyana;

import android.view.MotionEvent;

/**
 * Base scene with no-op hooks. Subclasses override the hooks they need and call super.
 */
public class Scene
{

	/**
	 * No code here ever sets this flag. Its value depends on the subclasses and callers.
	 */
	public boolean isSceneLoaded;
			
    //Start All Managers and Initialize Variables
    public void LoadScene()
    {    
		
    }
    public void UnLoadScene()
    {
                    

    }
	public void GameLoop()
	{
		//Do Physics Calculation	
	} 
	public void Draw()
	{
		//Draw All Sprites
	}
	
	public void TouchDown(float x,float y,MotionEvent event)
	{
	}
	public void TouchUp(float x,float y,MotionEvent event)
	{
	}
	public void TouchMove(float x,float y,MotionEvent event)
	{
	}
	public void TouchEvent(MotionEvent event)
	{
	}
	

}
