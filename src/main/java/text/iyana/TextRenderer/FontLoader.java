package text.iyana.TextRenderer;

import android.util.Log;

import framework.iyana.Global;

/**
 * Loads a font from the app assets into a GLText using the shared GL context.
 */
public class FontLoader {
	public GLText glText;
	public FontLoader(String file, int size,int padX,int padY){
		LoadFont(file,size,padX,padY);
	}
	//loads and creates font sprite from the Assets
	//file		: .ttf file name in the assets
	//size		:font size
	//Padx		:Pad Left & Right with whitespace
	//Pady		:Pad Top & Bottom with whitespace
	private void LoadFont(String file, int size, int padX, int padY)
	{
		Log.d("CreateText", "Loading Text..");
		glText = new GLText(Global.getInstance()
				.globalGl, Global.getInstance().context.getAssets());

		
		// With size 30 and a conversion factor of 2, the font size is 15; with 0.75, it is 40.
		int fontSize = (int)(size/Global.getInstance().DEVICE_CONVERSION);
		glText.load(file , fontSize, padX, padY );
		Log.d("CreateText", "****Loaded Text****fontSize"+ fontSize);

	}

	public void UnloadFont(){
		glText.RemoveTexture();
	}
	public GLText GetTextFile(){
		return glText;
	}
}
