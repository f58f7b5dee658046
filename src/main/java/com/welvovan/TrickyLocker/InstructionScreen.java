/*
 * Shows one full-screen instruction image over looping music and hands off to LevelSelection after
 * a tap. LoadScene builds the sprite and then sets isFullyLoaded. That flag gates GameLoop, Draw
 * and every touch handler, so none of them runs before the sprite exists. Draw fades the shared
 * splash overlay out on entry and back in after a release. Input is ignored during either fade.
 */
package com.welvovan.TrickyLocker;

import android.util.Log;
import android.view.MotionEvent;

import framework.iyana.CreateTexture;
import framework.iyana.Director;
import framework.iyana.GetTexture;
import framework.iyana.Global;
import framework.iyana.Scene;

public class InstructionScreen extends Scene {

	private GetTexture Instruction_texture_0;
	private CreateTexture Instruction_Main;
	private boolean transitionDown, transitionUp;
	public boolean isFullyLoaded = false;
	
	public InstructionScreen() {
		isFullyLoaded = false;
	}
	
	public void LoadSound(){
		
		
				
	}
	
	public void UnLoadSound(){
		
		
	}

	public void LoadScene() {
		
		transitionDown = true;
		transitionUp = false;
		
		LoadSound();
		
		Global.getInstance().gameSoundPool.Stop("bgmusic");
		Global.getInstance().gameSoundPool.Play("bgmusic", true);
		 
		Log.d("InstructionScreen", "-- LoadScene -- ");
		
		String texpath = Global.getInstance().GraphicPath;
		String intructionPath = texpath + "instruction.png";
		
		Instruction_texture_0 = new GetTexture();
		Instruction_texture_0.loadGLTextureInPath(intructionPath);
		Instruction_Main = new CreateTexture();
		Instruction_Main.BindTexture(Instruction_texture_0);
		
		// Device types of 3 or above take the larger sprite size.
		if (Global.getInstance().DEVICE_TYPE >= 3) {
			Instruction_Main
					.SetSprite(640.0f, 960.0f, 0, 0, 160.0f, 240.0f);
		} else {
			Instruction_Main.SetSprite(480.0f, 640.0f, 0, 0, 160.0f, 240.0f);
		}

		Instruction_Main.SetRegistrationPointCenter();
		
		isFullyLoaded = true;
		super.LoadScene();
	}

	public void UnLoadScene() {
		
		// Stops the track that LoadScene started looping.
		Global.getInstance().gameSoundPool.Stop("bgmusic");
		Instruction_texture_0.RemoveTexture();
		UnLoadSound();
		super.UnLoadScene();
	}

	public void GameLoop() {
		if(isFullyLoaded)
			super.GameLoop();
	}

	public void Draw() {

		if(isFullyLoaded) {
		
			Instruction_Main.draw();
			
			Global.getInstance().splashScreen.draw();
			// Alpha drops by splashScreenSpeed each frame until it passes 0, which clears
			// transitionDown and unlocks touch.
			if (transitionDown) {
				Global.getInstance().splashScreen.alpha -= Global.getInstance().splashScreenSpeed;
				if (Global.getInstance().splashScreen.alpha < 0) {
					Global.getInstance().splashScreen.alpha = 0;
					transitionDown = false;
				}
			}
	
			if (transitionUp) {
				Global.getInstance().splashScreen.alpha += Global.getInstance().splashScreenSpeed;
				// Once alpha passes 1 it is held there and LevelSelection is queued through a
				// Director.
				if (Global.getInstance().splashScreen.alpha > 1) {
					Global.getInstance().splashScreen.alpha = 1;
					Director objDirector = new Director();
					objDirector.AddNextScene(new LevelSelection());
				}
			}
			super.Draw();
		}
	}

	public void TouchDown(float x, float y, MotionEvent ev) {
		
		if(isFullyLoaded) {
			if (transitionDown || transitionUp)
				return;
			
			String TAG = "Down x value :" + x + " y value :" + y;
			Log.d("InstructionScreen : ", TAG);
			super.TouchDown(x, y, ev);
		}
	}

	public void TouchUp(float x, float y, MotionEvent ev) {
		
		if(isFullyLoaded) {
			if (transitionDown || transitionUp)
				return;
			// Any release anywhere, once the fade-in has ended, starts the fade-out. The flag also
			// blocks further touches.
			transitionUp = true;
			
			Global.getInstance().gameSoundPool.Play("camera", false);
			
			String TAG = "UP x value :" + x + " y value :" + y;
			Log.d("InstructionScreen : ", TAG);
			super.TouchUp(x, y, ev);
		}
	}

	public void TouchMove(float x, float y, MotionEvent ev) {
		
		if(isFullyLoaded) {
			if (transitionDown || transitionUp)
				return;
			
			super.TouchMove(x, y, ev);
		}
	}

}
