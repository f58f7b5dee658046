/*
 * Draws strings through a shared GLText with a stored color, rotation and one-shot scale.
 * DrawStringAt converts the position by the Global DipX/DipY factors, resets the modelview matrix,
 * turns on texturing and alpha blending, and draws between begin and end. It then resets the scale
 * and leaves texturing and blending off with a different blend function. SetScale must be called
 * again before every DrawStringAt that needs it, while rotation persists.
 */
package text.iyana.TextRenderer;

import android.util.Log;

import framework.iyana.Global;

import javax.microedition.khronos.opengles.GL10;

public class CreateText {
	public GLText glText;
	public int width = 100;
	public int height = 100;
	//text variables
	public float red = 1.0f;
	public float green = 1.0f;
	public float blue = 1.0f;
	public float alpha = 1.0f;
	public float angle;
	/**
	 * This starts at 1. SetScale changes it until the next DrawStringAt sets it back to 1.
	 */
	public  float scaleX = 1.0f;
	public  float scaleY = 1.0f;

	public CreateText (GLText text){
		// Color starts at opaque white.
		LoadWithFont(text);
	}


	private void LoadWithFont(GLText text)
	{
		alpha = 1.0f;
		blue = 1.0f;
		green = 1.0f;
		red = 1.0f;

		Log.d("CreateText", "Loading Text..");

		glText = text;
	}

	public void SetColor(float r, float g, float b,float _alpha)
	{
		red = r;
		green = g;
		blue = b;
		alpha = _alpha;
	}
	
	public void SetRotation(float ang)
	{
		angle = ang;
		// Passed straight to the shared GLText, so it also affects every other user of that GLText
		// until changed.
		glText.angle = angle;
	}
	public void SetScale(float sx, float sy)
	{
		scaleX = sx;
		scaleY = sy;
	}

	public void DrawStringAt(String string, float x, float y, int center)
	{
		// Example: x = 100 with DipX = 1.5 places the text at 150.
		float pointX = x * Global.getInstance().DipX ;
		float pointY = y * Global.getInstance().DipY ;


		Global.getInstance().globalGl.glMatrixMode(GL10.GL_MODELVIEW);
		// Resets the modelview matrix, so any transform the caller set up does not move the text.
		Global.getInstance().globalGl.glLoadIdentity();
		Global.getInstance().globalGl.glEnable(GL10.GL_TEXTURE_2D);
		Global.getInstance().globalGl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		Global.getInstance().globalGl.glEnable(GL10.GL_BLEND);

		glText.begin(red, green, blue, alpha);         // Begin Text Rendering
		glText.setScale(scaleX, scaleY);

		// center selects the alignment: -1, 1, 0 or any other value
		if (center ==-1 ) { 
			glText.drawCY(string, pointX, (pointY));
		}
		else if ( center == 1)
		{
			glText.drawCX(string, pointX, (pointY));
		}
		else if (center == 0)
		{

			glText.drawCenterMidAlign(string, pointX,pointY);
		}
		else {
			glText.drawCenter(string, pointX, pointY);
			
		}
		glText.end();                               // End Text Rendering

		// Scale lasts for one draw only.
		scaleX =1.0f;
		scaleY =1.0f;


		Global.getInstance().globalGl.glDisable(GL10.GL_BLEND);
		Global.getInstance().globalGl.glDisable(GL10.GL_TEXTURE_2D);
		// Leaves blending off but with a GL_ONE source factor, and the texture environment in
		// GL_MODULATE, for later drawing.
		Global.getInstance().globalGl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		Global.getInstance().globalGl.glTexEnvx(GL10.GL_TEXTURE_ENV,
				GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);


	}





}
