/*
 * Runs the title scene. LoadScene builds a background, twelve tiles, a wheel with its shadow and a
 * play button from two textures. Each Draw then paints them, steps a highlight across the tiles,
 * eases the wheel and button back to upright, and drives the fade of the shared splash overlay.
 * The transitionDown and transitionUp flags block touch input while a fade runs. A release on the
 * play button stops the music and starts the fade-up, which queues InstructionScreen once the
 * overlay is opaque.
 */
package com.welvovan.TrickyLocker;

import android.util.Log;
import android.view.MotionEvent;

import framework.iyana.CreateTexture;
import framework.iyana.Director;
import framework.iyana.GetTexture;
import framework.iyana.Global;
import framework.iyana.Scene;
import framework.iyana.SoundPlayer;

public class DefaultScreen extends Scene{
	
	private GetTexture Instruction_texture_0;
	
	private CreateTexture Instruction_Main;
	private CreateTexture wheel;
	private CreateTexture wheel_shadow;
	
	private CreateTexture Button_play;
	
	private GetTexture nameText_texture_1;
	private Object[] nameText_text;
	/**
	 * Number of tiles; both LoadScene and Draw loop over this count.
	 */
	private int nameText_Num = 12;
	/**
	 * textMarker is the index of the tile showing its start frame; textMarkerIncCounter counts
	 * frames between steps.
	 */
	private int textMarker = 1, textMarkerIncCounter = 0;
	private boolean transitionDown, transitionUp;
	private SoundPlayer sound1, sound2;
	private int counter = 0;
	
	public void LoadSound(){
		
		
				
	}
	
	public void UnLoadSound(){
		
		
	}

	public void LoadScene() {
		
		transitionDown = true;
		transitionUp = false;
		 
		Log.d("DefaultScreen", "-- Default LoadScene -- ");
		
		Global.getInstance().gameSoundPool.Stop("bgmusicinst");
		Global.getInstance().gameSoundPool.Play("bgmusicinst", true);
		
		String texpath = Global.getInstance().GraphicPath;
		String nameText_path = texpath + "locker.png";
		String opening_BG_path = texpath + "startupscreen.png";
		
		nameText_texture_1 = new GetTexture();
		nameText_texture_1.loadGLTextureInPath(nameText_path);
		nameText_text = new Object[nameText_Num];
		float pointY = 420.0f;
		float pointX = 160.0f;
		int i, j = 0, k = 1;
		
		// j counts the column within a row of six, k is the first animation tile
		for (i = 0; i< nameText_Num; i++) {
			
			// Tile 6 starts the second row: y drops from 420 to 360 and the column count restarts.
			if((i!=0) && ((i % 6) == 0)) {
				pointY = 360.0f;
				j = 0;
				pointX = 160.0f;
			}
			
			nameText_text[i] = new Object();
			nameText_text[i].BindTexture(nameText_texture_1);
			
			if (Global.getInstance().DEVICE_TYPE >= 3) {

				nameText_text[i].SetSprite(160.0f, 220.0f, 0, 0, 160.0f,
						400.0f);
			} else {

				nameText_text[i].SetSprite(130.0f, 180.0f, 0, 0, 160.0f,
						400.0f);
			}
			nameText_text[i].SetRegistrationPointCenter();
			// Offsets are centred on pointX. Columns 0 to 5 give factors from -2.5 to 2.5, so each
			// row sits evenly about x = 160.
			float spacing = (j - 2.5f) * nameText_text[i].rect.width
					* nameText_text[i].GetXScale() * 0.4f / Global.getInstance().DipX;
			nameText_text[i].SetPosition(pointX + spacing, pointY);
			nameText_text[i].SetAnimSprite(6, 4, nameText_text[i].rect.width * nameText_text[i].GetXScale() * 0.25f, 24);
			// Each tile owns two consecutive frames: tile i gets start 2i+1 and stop 2i+2, so tile
			// 6 uses 13 and 14.
			nameText_text[i].StartTile = k;
			nameText_text[i].StopTile = k + 1;	
			nameText_text[i].SetFrame(nameText_text[i].StartTile);
			j++;
			k = k + 2;
			
		}
		
		
		// texture creation
		textMarker = 0;
		textMarkerIncCounter = 0;

		// One texture sheet feeds the background, wheel, shadow and button, and each SetSprite
		// picks its own region. Device types of 3 or above take the larger sizes.
		Instruction_texture_0 = new GetTexture();
		Instruction_texture_0.loadGLTextureInPath(opening_BG_path);
		Instruction_Main = new CreateTexture();
		Instruction_Main.BindTexture(Instruction_texture_0);

		if (Global.getInstance().DEVICE_TYPE >= 3) {
			Instruction_Main
					.SetSprite(640.0f, 960.0f, 0, 0, 160.0f, 240.0f);
		} else {
			Instruction_Main.SetSprite(480.0f, 640.0f, 0, 0, 160.0f, 240.0f);
		}

		Instruction_Main.SetRegistrationPointCenter();
		
				wheel = new CreateTexture();
				wheel.BindTexture(Instruction_texture_0);
		
		if (Global.getInstance().DEVICE_TYPE >= 3) {

			wheel.SetSprite(164.0f, 166.0f, 642.0f, 0, 160.0f, 240.0f);
		} else {

			wheel.SetSprite(130.0f, 132.0f, 512, 0, 160.0f, 240.0f);
		}
		wheel.SetRegistrationPointCenter();
		// The wheel starts turned 170 degrees and the button -80. Draw eases both toward 0 once
		// the overlay is under half opacity.
		wheel.rotation = 170.0f;
		
		wheel_shadow = new CreateTexture();
		wheel_shadow.BindTexture(Instruction_texture_0);

		if (Global.getInstance().DEVICE_TYPE >= 3) {

			wheel_shadow.SetSprite(176f, 176f, 642.0f, 166.0f, 160.0f, 240.0f);
		} else {

			wheel_shadow.SetSprite(142f, 140f, 512, 132, 160.0f, 240.0f);
		}
		wheel_shadow.SetRegistrationPointCenter();
		
		Button_play = new CreateTexture();
		Button_play.BindTexture(Instruction_texture_0);
		if(Global.getInstance().DEVICE_TYPE >= 3)
			Button_play.SetSprite(300f, 158f, 680f,
					600f, 220f, 100f);
		else
			Button_play.SetSprite(240f, 126f, 544f,
					480f, 220f, 100f);
		Button_play.SetRegistrationPointCenter();
		Button_play.ButtonModeEnable();
		Button_play.rotation = -80.0f;
		
		// sound
		LoadSound();
		// Parent load procedure
		super.LoadScene();
	}

	public void UnLoadScene() {

		// Frees both textures loaded in LoadScene; the sound hooks are empty.
		Instruction_texture_0.RemoveTexture();
		nameText_texture_1.RemoveTexture();
		UnLoadSound();
		super.UnLoadScene();
	}

	public void GameLoop() {
		super.GameLoop();
	}

	public void Draw() {
		Instruction_Main.draw();
		for (int i = 0; i < nameText_Num; i++) {
			// Every tile shows its stop frame except the one at textMarker, which shows its start
			// frame.
			nameText_text[i].SetFrame(nameText_text[i].StopTile);
			if(i ==textMarker) {
				nameText_text[i].SetFrame(nameText_text[i].StartTile);
			}
			nameText_text[i].draw();
		}
		
		// The marker moves on every fourth frame, because the counter resets once it passes 3.
		textMarkerIncCounter++;
		if(textMarkerIncCounter >3) {
			textMarkerIncCounter = 0;
			textMarker++;
		}
		
		// Markers 12 to 48 highlight no tile. After tile 11 the row rests for 37 steps, or 148
		// frames, before the marker restarts at 0.
		if(textMarker> nameText_Num * 4) {
			if(textMarker< nameText_Num)
				nameText_text[textMarker].draw();
			textMarker = 0;
		}
		
		// The shadow trails the wheel by 10 units on each axis at the same angle. It is drawn
		// first so it lies beneath the wheel.
		wheel_shadow.SetPosition(wheel.point.x - 10, wheel.point.y - 10);
		wheel_shadow.rotation = wheel.rotation;
		wheel_shadow.draw();
		
		// Once the overlay is under half opacity, the angle shrinks by a fifth each frame: 170,
		// 136, 108.8 and so on. It snaps to 0 below 0.1.
		if(Global.getInstance().splashScreen.alpha < 0.5)
			wheel.rotation = (float) (wheel.rotation * 0.8);
		
		if(Math.abs(wheel.rotation) < 0.1) {
			wheel.rotation = 0.0f;
		}
		wheel.draw();
		
		if(Global.getInstance().splashScreen.alpha < 0.5)
			Button_play.rotation = Button_play.rotation * 0.8f;
		Button_play.draw();

		
		// The overlay is held in Global, so its alpha carries across scenes. It is drawn after the
		// scene so it covers everything.
		Global.getInstance().splashScreen.draw();
		
		if(!transitionDown) {
			counter++;
			if(counter > 10) {
				counter = 170;
			}
		}
		// Fade-in: alpha drops by splashScreenSpeed each frame until it passes 0. That ends
		// transitionDown and unlocks touch.
		if (transitionDown) {
			Global.getInstance().splashScreen.alpha -= Global.getInstance().splashScreenSpeed;
			if (Global.getInstance().splashScreen.alpha < 0) {
				Global.getInstance().splashScreen.alpha = 0;
				transitionDown = false;
			}
		}

		// Fade-out starts from a play-button release. Once alpha passes 1 it is held at 1 and
		// InstructionScreen is queued through a Director.
		if (transitionUp) {
			Global.getInstance().splashScreen.alpha += Global.getInstance().splashScreenSpeed;
			if (Global.getInstance().splashScreen.alpha > 1) {
				Global.getInstance().splashScreen.alpha = 1;
				Director objDirector = new Director();
				objDirector.AddNextScene(new InstructionScreen());
			}
		}

		
		super.Draw();
	}

	public void TouchDown(float x, float y, MotionEvent ev) {
		
		// Touches are ignored while either fade runs.
		if (transitionDown || transitionUp)
			return;
		
		
		// Pressing on the button enlarges it to 1.1; the next release restores it to 1.0.
		if(Button_play.pointInPolygon(x, y)) {
			Button_play.SetScaleX(1.1f);
			Button_play.SetScaleY(1.1f);
		}
		
		
		String TAG = "Down x value :" + x + " y value :" + y;
		Log.d("InstructionScreen : ", TAG);
		super.TouchDown(x, y, ev);
	}

	public void TouchUp(float x, float y, MotionEvent ev) {
		
		if (transitionDown || transitionUp)
			return;
		
		// State 0
		Button_play.SetScaleX(1.0f);
		Button_play.SetScaleY(1.0f);
		
		// Only the release point is tested, so a press that slides onto the button still counts.
		if (Button_play.pointInPolygon(x, y)) {

			Button_play.SetScaleX(1.0f);
			Button_play.SetScaleY(1.0f);
			
			// The title music is muted and stopped before the camera sound plays. transitionUp
			// then locks further input.
			Global.getInstance().gameSoundPool.SetVolume("bgmusicinst", 0.0f, 0.0f);
			Global.getInstance().gameSoundPool.Stop("bgmusicinst");
			Global.getInstance().gameSoundPool.Play("camera", false);
			transitionUp = true;
		}
		
		String TAG = "UP x value :" + x + " y value :" + y;
		Log.d("InstructionScreen : ", TAG);
		super.TouchUp(x, y, ev);
	}

	public void TouchMove(float x, float y, MotionEvent ev) {
		if (transitionDown || transitionUp)
			return;
		
		super.TouchMove(x, y, ev);
	}

}
