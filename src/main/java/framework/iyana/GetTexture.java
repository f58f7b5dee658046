/*
 * Loads one bitmap, from a resource id or an asset path, into a single OpenGL ES 1.x texture and
 * draws pixel rectangles of it as textured quads. A load method must run before drawAtPoint,
 * because it sets imageSize and the texture name in textures[0]. Each draw refills the two direct
 * float buffers made in the constructor and hands them to GL. The GL handle comes from the Global
 * singleton, so calls belong on the thread that owns that context.
 */
package framework.iyana;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class GetTexture 
{

		/**
		 * Pixel size of the last loaded bitmap; it is null until a load runs, and drawAtPoint
		 * divides by it.
		 */
		private  vectorRect 		imageSize;
	    
	    private float[] 			vertices  = {-1, -1,  0, 
	            						  -1,  1,  0,
	            						   1, -1,  0,
	            						   1,  1,  0};

	    private float[] 			texture =   {   0,  1,  
	            						      0,  0,
	            						      1,  1, 
	            						      1,  0 };
	          
	  private Bitmap 				bitmap;
	  private  GL10 				gl 			=   Global.getInstance().globalGl; 
	  private  int[] 				textures 	=   new int[1];
	  /**
	   * Holds 12 floats of 4 bytes each; the constructor takes the vertex view from it, then
	   * replaces it with a buffer for the 8 texture floats.
	   */
	  private  ByteBuffer 			byteBuffer 	=	ByteBuffer.allocateDirect(vertices.length * 4);
	  private  FloatBuffer 			vertexBuffer;
	  private  FloatBuffer 			textureBuffer;
	
	  //--- Constructor
	  public GetTexture() 
	  {
	     byteBuffer.order(ByteOrder.nativeOrder());
	     vertexBuffer = byteBuffer.asFloatBuffer();
	     
	     byteBuffer   = ByteBuffer.allocateDirect(texture.length * 4);
	     byteBuffer.order(ByteOrder.nativeOrder());
	     textureBuffer = byteBuffer.asFloatBuffer();
	  }
	  //---- Getting stream from asset 
	  public  InputStream  getBitmapFromAsset(String strName)  
	  {
	        // The caller must close the returned stream; null is returned when the asset cannot be
	        // opened.
	        AssetManager 	assetManager = Global.getInstance().context.getAssets();
	        InputStream 	istr       	 = null;
	        try 
	        {
	            istr = assetManager.open(strName);
	        } 
	        catch (IOException e) 
	        {
	            return null;
	        }
	        return istr;
	 }
	  
	//--- Load bitmap from resource folder and upload it as a GL texture
	public void loadGLTexture(int Resid) 
	 {
			gl		= Global.getInstance().globalGl;
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// With density scaling off, imageSize is in the same pixels as the rectangles given to
			// drawAtPoint.
			opts.inScaled = false;
			bitmap =  BitmapFactory.decodeResource(Global.getInstance().context.getResources(), Resid,opts);
			imageSize = new vectorRect();
			imageSize.width 	= bitmap.getWidth();
			imageSize.height    = bitmap.getHeight();	
			
			// Each load makes a fresh name in textures[0], so a second load without RemoveTexture
			// leaves the first texture allocated in GL.
			gl.glGenTextures(1, textures, 0);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
	
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_LINEAR);
	        // GL now holds its own copy of the pixels, so the bitmap can be released.
	        bitmap.recycle();
	        Log.d("GetTexture"," -----game  texture loaded properly---");
	 }
	public void loadGLTextureInPath(String filename) 
	 {
			gl		= Global.getInstance().globalGl;
			
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inScaled = false; 
            // A missing asset gives a null stream, which try-with-resources does not close; the
            // asset must exist and decode, or bitmap is null when getWidth is reached below.
            try (InputStream stream = getBitmapFromAsset(filename))
            {
                bitmap = BitmapFactory.decodeStream(stream,null,opts);
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            
			imageSize = new vectorRect();
			imageSize.width 	= bitmap.getWidth();
			imageSize.height    = bitmap.getHeight();	
			
			gl.glGenTextures(1, textures, 0);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
	
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_LINEAR);
	        bitmap.recycle();
	        Log.d("GetTexture"," -----game  texture loaded properly---");
	 }
	
	//---- Draw texture at given point 
	 	public void drawAtPoint(vectorRect rect,vectorPoint point,float alpha,boolean _isInvertedX,boolean _blend)
	 	{
	 		float imgWidth  =  imageSize.width;
	 		float imgHeight =  imageSize.height;
	 		float textureCoord[] = null;
	 		
	 		
	 		// The two x values are swapped, which mirrors the image horizontally in the same place
	 		// on screen.
	 		float verticesInverted[] =    
	 			 		{      	point.x + rect.width   , point.y  					,  0,        
	 								point.x				, point.y   					,  0,
	 								point.x + rect.width  	, point.y + rect.height		,  0,   
	 								point.x				, point.y + rect.height 		,  0 };
	 		
	 		float verticesNonInverted[] =    {      point.x               , point.y  					,  0,        
													point.x  + rect.width , point.y  					,  0,
													point.x			   , point.y + rect.height  	,  0,   
													point.x  + rect.width , point.y + rect.height 	,  0};
	 	 	
	 		
	 		if(_isInvertedX)
	 			vertexBuffer.put(verticesInverted);
	 		else
	 			vertexBuffer.put(verticesNonInverted);
	 		vertexBuffer.position(0);
	 		
	 		
	 		// Texture coordinates are pixel edges divided by image size: for a 160x240 image and
	 		// rect x 40, y 0, width 40, height 60, u runs 0.25 to 0.5 and v 0 to 0.25. The bottom
	 		// screen corners take v from rect.y+height because bitmap rows start at the top, so
	 		// the sprite stays upright.
	 		textureCoord =  new float[]
	 				{                        rect.x/imgWidth			, (rect.y+rect.height)/imgHeight,  
	    	 								(rect.x+rect.width)/imgWidth, (rect.y+rect.height)/imgHeight ,
	    	 								rect.x/imgWidth				, rect.y/imgHeight,
	    	 								(rect.x+rect.width)/imgWidth	, rect.y/imgHeight};
	 		
	 		textureBuffer.put(textureCoord);
	 		textureBuffer.position(0);
	 		       if(_blend)
	 		    	  gl.glEnable(GL10.GL_BLEND);
	 		       else
	 		    	  gl.glDisable(GL10.GL_BLEND);

				    gl.glEnable(GL10.GL_TEXTURE_2D);
					gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
					gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
					
					
			     gl.glBindTexture(GL10.GL_TEXTURE_2D,textures[0]);
					// Under GL_MODULATE every texel channel is scaled by alpha, so with blending
					// on, 0 leaves the background and 1 draws the sprite unchanged.
					gl.glColor4f(alpha, alpha, alpha, alpha);
					
					gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
					gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
						
					
					gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, verticesNonInverted.length / 3);
					
					
					gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
					gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

					gl.glDisable(GL10.GL_TEXTURE_2D);
	 	}
	
	
	 public void RemoveTexture()
	 {
		 Log.d("GetTexture"," -- Removing Textures --");
		 free();
		 gl.glDeleteTextures(1,textures, 0);
	 }
	 public void free()
	 {
		 // Nulling the fields drops this instance's buffers, so drawAtPoint cannot run afterwards.
		 textureBuffer.clear();
		 vertexBuffer.clear();
		 textureBuffer = null;
		 vertexBuffer = null;
	 }
	 
	 protected void clearBitmap(){
		 if (null != bitmap){
			 bitmap.recycle();
			 bitmap = null;
		 }
	 }
}
