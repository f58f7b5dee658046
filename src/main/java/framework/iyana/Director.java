/*
 * Switches between scenes and forwards each frame's loop, draw and touch calls to whichever scene
 * is stored as Global's CurrentScene. AddNextScene unloads the old scene before storing and
 * loading the new one, and every forwarder does nothing while no scene is set.
 */
package framework.iyana;

import android.view.MotionEvent;

/**
 * Scene Manager
 */
public class Director
{
    public Scene CurrentScene;

    /**
     * The old scene is unloaded before the new one is stored, so both are never loaded at once.
     * RunningOnScene is set here but not cleared by RemoveCurrentScene.
     */
    public void AddNextScene(Scene Screen)
    {
        RemoveCurrentScene();

        Global.getInstance().RunningOnScene = Screen;

        Global.getInstance().CurrentScene = Screen;

        Global.getInstance().CurrentScene.LoadScene();
    }

    public void RemoveCurrentScene()
    {
        if (Global.getInstance().CurrentScene != null)
        {
            Global.getInstance().CurrentScene.UnLoadScene();
            Global.getInstance().CurrentScene = null;
        }
    }

    public void LoadScene()
    {

    }

    public void UnLoadScene()
    {

    }

    public void GameLoop()
    {
        if (Global.getInstance().CurrentScene != null)
        {
            Global.getInstance().CurrentScene.GameLoop();
        }
    }

    public void Draw()
    {
        if (Global.getInstance().CurrentScene != null)
        {
            Global.getInstance().CurrentScene.Draw();
        }
    }

    public void TouchDown(float x, float y,  MotionEvent event)
    {
        if (Global.getInstance().CurrentScene != null)
        {
            Global.getInstance().CurrentScene.TouchDown(x,  y, event);
        }
    }

    public void TouchUp(float x, float y,  MotionEvent event)
    {
        if (Global.getInstance().CurrentScene != null)
        {
            Global.getInstance().CurrentScene.TouchUp(x,  y, event);
        }
    }

    public void TouchMove(float x, float y,  MotionEvent event)
    {
        if (Global.getInstance().CurrentScene != null)
        {
            Global.getInstance().CurrentScene.TouchMove(x,  y, event);
        }
    }

    public void TouchEvent(MotionEvent event)
    {
        if (Global.getInstance().CurrentScene != null)
        {
            Global.getInstance().CurrentScene.TouchEvent(event);
        }
    }
}
