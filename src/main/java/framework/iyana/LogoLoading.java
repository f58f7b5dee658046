/*
 * Runs the splash sequence as a Scene that draws a full-screen sprite under Global's splash
 * overlay. Each Draw steps a small state machine: fade the overlay out, hold for a count of
 * frames, then fade it back in. When the fade-in ends, it hands Global's LandingScene to a
 * Director. Touch input goes to the base Scene only when neither fade is running.
 */
package framework.iyana;

import android.util.Log;
import android.view.MotionEvent;

public class LogoLoading extends Scene
{
	private int counter = 0;
	
    //__________________________________________________________________________
    //Start All Managers and Initialize Variables
	public void SetUpSplashScreen()
	{
		// The overlay starts fully opaque, so the scene opens fully covered and then fades out.
		Global.getInstance().splashScreen.alpha =1.0f;
	}
	
    public void LoadScene()
    {
    	SetUpSplashScreen();
    	Log.d("LogoLoading","-- LoadScene -- ");
        
        String id = Global.getInstance().GraphicPath+"ball.png";
        
        
        Instruction_texture_0 = new GetTexture();        
        Instruction_texture_0.loadGLTextureInPath(id);
        
                
        //Initialize GTextures   
        Instruction_Main = new  CreateTexture();
        Instruction_Main.BindTexture(Instruction_texture_0);
        
        // Devices of type 3 and above get the 640x960 sprite, and smaller devices get 480x640,
        // both placed at the 160,240 point.
        if(Global.getInstance().DEVICE_TYPE>=3)
        {
        	Instruction_Main.SetSprite(640,960,0.0f, 0.0f,160.0f,240.0f);
        }
        else
        {
        	Instruction_Main.SetSprite(480,640,0.0f, 0.0f,160.0f,240.0f);        	
        }
     
        Instruction_Main.SetRegistrationPointCenter();
        // The scene starts in the fade-out phase; Draw moves it on to the later phases.
        transitionDown = true;
        transitionUp = false;
        super.LoadScene();
    }
    public void UnLoadScene()
    {
        //Remove All Textures       
		Instruction_texture_0.RemoveTexture();
		super.UnLoadScene();
    }
    
    //__________________________________________________________________________
	public void GameLoop()
	{	
		super.GameLoop();
	}

	//__________________________________________________________________________
	public void Draw()
	{
		//Draw All Sprites
		
		Instruction_Main.draw();
		Global.getInstance().splashScreen.draw();
		
		// This check comes before the fade-out block, so the frame in which the alpha reaches 0 is
		// not counted. Counting starts on the next frame. On the 121st counted frame, counter is
		// 121, which is more than 120, so the fade-in starts. Setting counter to 200 keeps the
		// test true after that.
		if(transitionDown == false)
		{
			counter++;
			if(counter >120)
			{
				transitionUp = true;
				counter = 200;
			}
		}
				
		if(transitionDown == true)
		{
			// With the speed at 0.05, the alpha goes 1.0, 0.95, 0.90 and so on. It is clamped to 0
			// on the first frame it drops below 0, roughly 20 frames in.
			Global.getInstance().splashScreen.alpha-=Global.getInstance().splashScreenSpeed;
			if(Global.getInstance().splashScreen.alpha < 0.0f)
			{
				Global.getInstance().splashScreen.alpha =0.0f;
				transitionDown = false;
			}

		}

		
		
		// This runs in the same Draw that turned transitionUp on, so the fade-in begins at once.
		if(transitionUp == true)
		{
			Global.getInstance().splashScreen.alpha+=Global.getInstance().splashScreenSpeed;
			if(Global.getInstance().splashScreen.alpha > 1.0f)
			{
				// The alpha is clamped at 1.0 and transitionUp stays true, so this block runs
				// again on every later Draw until the scene changes.
				Global.getInstance().splashScreen.alpha=1.0f;            			            				
				//Load The Next Screen
				if(Global.getInstance().LandingScene != null)
				{
					Director objDirector = new Director();
					objDirector.AddNextScene(Global.getInstance().LandingScene);	
				}	

			}
		}
		
			            
		super.Draw();		
		
		
	}
	
	public void TouchDown(float x,float y,MotionEvent event)
	{
		// No touches reach the base Scene during either fade, so input counts only in the hold
		// phase.
		if((transitionDown == true) || (transitionUp == true)) return;
		
		String TAG = "Down x value :"+ x +" y value :" + y;
        Log.d("InstructionScreen : ",TAG);
        
        super.TouchDown(x,y,event);
    }
	public void TouchUp(float x,float y,MotionEvent event)
	{
		if((transitionDown == true) || (transitionUp == true)) return;
		super.TouchUp(x,y,event);
	}
	public void TouchMove(float x,float y,MotionEvent event)
	{
		
		if((transitionDown == true) || (transitionUp == true)) return;
		super.TouchMove(x,y,event); 
	}
	//__________________________________________________________________________
	
	
	//__________________________________________________________________________
	//GLOBAL
	private boolean transitionDown;
	private boolean transitionUp;	
	
	private GetTexture	    Instruction_texture_0;
    
    private CreateTexture  Instruction_Main;
        
}
