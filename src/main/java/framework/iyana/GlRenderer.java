/*
 * Drives the game as a GLSurfaceView renderer: GL callbacks build the shared sprites, set
 * fixed-function state and projection, then call the scene director once per frame.
 * onSurfaceCreated stores the GL handle in Global, builds the splash and quit-dialog sprites
 * unless they already exist, and sets render state. onSurfaceChanged sets viewport and projection
 * and clears CreatedSplashScreen so the next surface creation rebuilds those sprites. onDrawFrame
 * starts the first scene when defaultScreen is set, runs logic and drawing, overlays the quit
 * dialog, then sleeps to hold about 40 frames per second. Most state lives in the Global singleton
 * shared with scenes and textures.
 */
package framework.iyana;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

import java.util.Timer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import text.iyana.TextRenderer.CreateText;
import text.iyana.TextRenderer.FontLoader;

public class GlRenderer 
implements  GLSurfaceView.Renderer
{

private     Director                          objDirector;


/*
 * FRAME_PERIOD  - milliseconds per frame
 * MAX_FRAME_SKIPS - limit for counted frame skips.
 * */

private static final int   MAX_FPS         =40;           // desired fps
private static final int   MAX_FRAME_SKIPS =1;            // maximum number of frames to be skipped
/**
 * 25 ms per frame at 40 fps; onDrawFrame sleeps away whatever is left of it after logic and
 * drawing.
 */
private static final int   FRAME_PERIOD    =(1000 / MAX_FPS);

private String              avgFps; 
public  float   DefaultScreenTimer  = 1; 
public  float   counter             = 0; 
private GetTexture             font_texture_0;
private CreateTexture   fontRendering;
        public FontLoader  FontFile;




    Timer  timer; 
 
 private  MainThread    gameThread;
      
	public  GlRenderer(Context context)
	{
	    
		Global.getInstance().context        =     context;  
	    objDirector                         =     new Director();    
	    timer                               =     new Timer();
	    
	    gameThread = new MainThread();
	    gameThread.Init();
	    
	    // With this flag set, the first onDrawFrame creates the opening scene; CreatedSplashScreen
	    // false lets onSurfaceCreated build the splash sprites.
	    Global.getInstance().defaultScreen      =true;
	    
	    Global.getInstance().CreatedSplashScreen=     false;  
		  
		counter = 0;
		
							  
    }
	
	public void SetUpFont()
    {
       FontFile                  = new FontLoader("Roboto-Regular.ttf", 24, 2, 2);
       // Needs FontFile created first, since the text object is built from its texture file.
       Global.getInstance().GlobalText    = new CreateText(FontFile.GetTextFile());
    }
	
	 public void  DisplayFPS()
	    {
	    }
	public void  LoadFont()
	   {
		    // font.png from the graphics path is loaded as one texture and drawn through one
		    // sprite, whose frames RenderFont picks with SetFrame.
		    String font_path  = Global.getInstance().GraphicPath+"font.png";
		    
		    font_texture_0         = new GetTexture();
		    font_texture_0.loadGLTextureInPath(font_path);
		    
		    //Now create and set default sprite
		    fontRendering   = new CreateTexture();   
		    fontRendering.BindTexture(font_texture_0);

		    // Only the first two SetSprite arguments differ between the device branches.
		    if(Global.getInstance().DEVICE_TYPE >=3){
			    fontRendering.SetSprite(40.0f,90.0f,0,0,160.0f,240.0f );
			    fontRendering.SetAnimSprite(10,1,10.0f,10);	    
		    }else{
			    fontRendering.SetSprite(28.0f,58.0f,0,0,160.0f,240.0f );
			    fontRendering.SetAnimSprite(10,1,10.0f,10);	    
		    }
		    fontRendering.SetRegistrationPointCenter();
		    fontRendering._visible = true;
	    
	   }
	
	 public void SetUpSplashScreen()
	   {
		   // Setting defaultScreen again makes the next frame redo scene selection, and
		   // CreatedSplashScreen true stops onSurfaceCreated from repeating this until
		   // onSurfaceChanged clears it.
		   Global.getInstance().defaultScreen = true;
		   counter = 0;  

		   Global.getInstance().CreatedSplashScreen      =     true;
		 
		   String  CheckFile           = "splashscreen.png";
	       CheckFile  = Global.getInstance().GraphicPath +CheckFile;
		   // One texture, splashscreen.png, backs the splash, the quit board and both quit
		   // buttons, each set up by its own SetSprite call.
		   Global.getInstance().gTexture_0  = new GetTexture();
		   Global.getInstance().gTexture_0.loadGLTextureInPath(CheckFile);
		   
		   Global.getInstance().splashScreen   = new CreateTexture();   
		   Global.getInstance().splashScreen.BindTexture(Global.getInstance().gTexture_0);
		    	
		    	if(Global.getInstance().DEVICE_TYPE >=3)
            {
             Global.getInstance().splashScreen.SetSprite(640.0f,960.0f,0,0,160.0f,240.0f );
            }else
             Global.getInstance().splashScreen.SetSprite(480.0f,640.0f,0,0,160.0f,240.0f );
		    
		    
		    Global.getInstance().splashScreen.SetRegistrationPointCenter();
		     Global.getInstance().splashScreen.alpha  = 0.0f;
		     //------------------------Quit game board rendering ----- 
	    	  Global.getInstance().QuitGame_Board = new CreateTexture(); 
		      Global.getInstance().QuitGame_Board.BindTexture(Global.getInstance().gTexture_0);
		    
		    		if(Global.getInstance().DEVICE_TYPE >=3)
            {
		    			  Global.getInstance().QuitGame_Board.SetSprite(300.0f,490.0f,650.0f,400.0f,160.0f,240.0f );
            }else{
             Global.getInstance().QuitGame_Board.SetSprite(250.0f,396.0f,520.0f,320.0f,160.0f,240.0f );
		    	}
		    
		      Global.getInstance().QuitGame_Board.SetRegistrationPointCenter();
		      // The dialog stays hidden until the board is made visible; onDrawFrame then shows
		      // and draws both buttons with it.
		      Global.getInstance().QuitGame_Board._visible = false;
		      
		    	Global.getInstance().QuitGame_ButtonYes = new CreateTexture(); 
		      Global.getInstance().QuitGame_ButtonYes.BindTexture(Global.getInstance().gTexture_0);
		    		if(Global.getInstance().DEVICE_TYPE >=3)
            {
		    			  Global.getInstance().QuitGame_ButtonYes.SetSprite(150.0f,100.0f,650.0f,900.0f,160.0f,240.0f );
            }else{
             Global.getInstance().QuitGame_ButtonYes.SetSprite(118.0f,84.0f,520.0f,716.0f,160.0f,240.0f );
      		}
		    	
      		  // Yes is placed left of the board centre by 20% of its scaled width and above it by
      		  // 32% of its scaled height, each divided by the density factor: with width 300,
      		  // scale 1 and DipX 1 the x offset is 60. The mode call at the end replaces these
      		  // positions.
      		  Global.getInstance().QuitGame_ButtonYes.SetRegistrationPointCenter();
  		       //Setting Global co-ordinate
      		 Global.getInstance().QuitGame_ButtonYes.point.x =  Global.getInstance().QuitGame_Board.point.x - Global.getInstance().QuitGame_Board.rect.width*Global.getInstance().DEVICE_SCALE_W*0.20f/Global.getInstance().DipX;
     		 Global.getInstance().QuitGame_ButtonYes.point.y =  Global.getInstance().QuitGame_Board.point.y + Global.getInstance().QuitGame_Board.rect.height*Global.getInstance().DEVICE_SCALE_H*0.32f/Global.getInstance().DipY;

     		 Global.getInstance().QuitGame_ButtonYes.ButtonModeEnable();
		      
		      
		      Global.getInstance().QuitGame_ButtonYes.rotation = -90; 
		      Global.getInstance().QuitGame_ButtonYes._visible = false;
		    		
		    	
		    	Global.getInstance().QuitGame_ButtonNo = new CreateTexture(); 
		      Global.getInstance().QuitGame_ButtonNo.BindTexture(Global.getInstance().gTexture_0);
		    		if(Global.getInstance().DEVICE_TYPE >=3)
            {
		    			  Global.getInstance().QuitGame_ButtonNo.SetSprite(150.0f,100.0f,800.0f,900.0f,160.0f,240.0f );
            } else{
             Global.getInstance().QuitGame_ButtonNo.SetSprite(118.0f,84.0f,638.0f,716.0f,160.0f,240.0f );
		    		}
		    		
		    	Global.getInstance().QuitGame_ButtonNo.SetRegistrationPointCenter();
		       //Setting Global co-ordinate
		    	 Global.getInstance().QuitGame_ButtonNo.point.x =  Global.getInstance().QuitGame_Board.point.x - Global.getInstance().QuitGame_Board.rect.width*Global.getInstance().DEVICE_SCALE_W*0.20f/Global.getInstance().DipX;
		    	 // No uses the same x as Yes and sits below the board centre by the same amount
		    	 // Yes sits above.
		    	 Global.getInstance().QuitGame_ButtonNo.point.y =  Global.getInstance().QuitGame_Board.point.y - Global.getInstance().QuitGame_Board.rect.height*Global.getInstance().DEVICE_SCALE_H*0.32f/Global.getInstance().DipY;

		    	 Global.getInstance().QuitGame_ButtonNo.ButtonModeEnable();

		      Global.getInstance().QuitGame_ButtonNo._visible = false; 
		      Global.getInstance().QuitGame_ButtonNo.rotation = -90;
		      Global.getInstance().QuitGame_ButtonNo.ScaleFactor(1.0f, 1.0f);
		      Global.getInstance().QuitGame_ButtonNo.ScaleFactor(1.0f, 1.0f);
		      
	         // Set board according to game mode (0 = portrait)
   	      if( Global.getInstance().gameMode == 0)
   	    	  LoadOnPortraitMode();
   		  else
   			  LoadOnLandscapeMode();
   	      
		      
	   }
	 
	 public void LoadOnPortraitMode()
	 {
		 // Portrait turns the board by -90, so its height now spans x and its width spans y; the
		 // buttons stand upright, Yes left and No right of centre by 32% of the scaled height,
		 // both below by 20% of the scaled width.
		 Global.getInstance().QuitGame_Board.rotation = -90;
	      Global.getInstance().QuitGame_ButtonYes.rotation = 0;
	      Global.getInstance().QuitGame_ButtonNo.rotation = 0;
	      
	      Global.getInstance().QuitGame_ButtonYes.point.x =  Global.getInstance().QuitGame_Board.point.x - Global.getInstance().QuitGame_Board.rect.height*Global.getInstance().DEVICE_SCALE_H*0.32f/Global.getInstance().DipX;
		 Global.getInstance().QuitGame_ButtonYes.point.y =  Global.getInstance().QuitGame_Board.point.y - Global.getInstance().QuitGame_Board.rect.width*Global.getInstance().DEVICE_SCALE_W*0.20f/Global.getInstance().DipY;
				    
		 Global.getInstance().QuitGame_ButtonNo.point.x =  Global.getInstance().QuitGame_Board.point.x + Global.getInstance().QuitGame_Board.rect.height*Global.getInstance().DEVICE_SCALE_H*0.32f/Global.getInstance().DipX;
		 Global.getInstance().QuitGame_ButtonNo.point.y =  Global.getInstance().QuitGame_Board.point.y - Global.getInstance().QuitGame_Board.rect.width*Global.getInstance().DEVICE_SCALE_W*0.20f/Global.getInstance().DipY;
	 }
	 
	 public void LoadOnLandscapeMode()
	 {
		 // Landscape turns the board by -180 and the buttons by -90 and restores the offsets
		 // SetUpSplashScreen set: both buttons left of centre, Yes above and No below.
		 Global.getInstance().QuitGame_Board.rotation = -180;
	     Global.getInstance().QuitGame_ButtonYes.rotation = -90;
	     Global.getInstance().QuitGame_ButtonNo.rotation = -90;
	      
	     Global.getInstance().QuitGame_ButtonYes.point.x =  Global.getInstance().QuitGame_Board.point.x - Global.getInstance().QuitGame_Board.rect.width*Global.getInstance().DEVICE_SCALE_W*0.20f/Global.getInstance().DipX;
		 Global.getInstance().QuitGame_ButtonYes.point.y =  Global.getInstance().QuitGame_Board.point.y + Global.getInstance().QuitGame_Board.rect.height*Global.getInstance().DEVICE_SCALE_H*0.32f/Global.getInstance().DipY;
				    
		 Global.getInstance().QuitGame_ButtonNo.point.x =  Global.getInstance().QuitGame_Board.point.x - Global.getInstance().QuitGame_Board.rect.width*Global.getInstance().DEVICE_SCALE_W*0.20f/Global.getInstance().DipX;
		 Global.getInstance().QuitGame_ButtonNo.point.y =  Global.getInstance().QuitGame_Board.point.y - Global.getInstance().QuitGame_Board.rect.height*Global.getInstance().DEVICE_SCALE_H*0.32f/Global.getInstance().DipY;
	 }
	
	 public void RenderFont(int _num,float _xPos,float _yPos,float _ScaleX,float _ScaleY)
	 {
		 	// LoadFont must have run, since fontRendering is created there; each call repositions
		 	// the one shared sprite before drawing it.
		 	fontRendering.SetPosition(_xPos, _yPos);
		 	fontRendering.SetFrame(_num);
		 	fontRendering.SetScaleX_Y(_ScaleX, _ScaleY);
		 	
		 	fontRendering.draw();
	 }

	 //---  Inherited Functions from Render interface---
	 @Override
	 public void onDrawFrame(GL10 gl) {
		// While GameIsInSleepMode is set the frame is left untouched: no clear and no game loop.
		if(! Global.getInstance().GameIsInSleepMode)
		{
		 		

		 gl.glClearColor(0, 0, 0, 0);
		 gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
	      
		 // Runs once each time defaultScreen is set, as the constructor and SetUpSplashScreen do;
		 // clearing the flag first keeps later frames out of this branch.
		 if( Global.getInstance().defaultScreen)
	    {
			  Global.getInstance().defaultScreen = false;
		  Global.getInstance().CurrentScene = new Scene();
	    
       // Resume the running scene, otherwise start from the logo scene
		  if( Global.getInstance().GameIsActive && (Global.getInstance().RunningOnScene !=null)){
			  objDirector.AddNextScene(Global.getInstance().RunningOnScene);
		   Global.getInstance().GameIsInSleepMode =  false;
			  Global.getInstance().QuitGame_Board._visible  = false;
		    }else{
			   Global.getInstance().RunningOnScene = new LogoLoading(); 
			   objDirector.AddNextScene(Global.getInstance().RunningOnScene);
			   }
	    }
		        int sleepTime;
		        int framesSkipped;

		     try
		     {
		    	    	long beginTime = System.currentTimeMillis();
		                framesSkipped = 0;

		                
		                 // Logic runs before drawing, and the quit dialog is drawn after the scene
		                 // so it lies on top, since depth testing is off.
		                 objDirector.GameLoop();
		                 objDirector.Draw();
		       if( Global.getInstance().QuitGame_Board._visible)
		       {
		    	   // The buttons take the board's visibility, so making the board visible is
		    	   // enough to show the whole dialog.
		    	   Global.getInstance().QuitGame_ButtonYes._visible =  Global.getInstance().QuitGame_ButtonNo._visible =  Global.getInstance().QuitGame_Board._visible;
		    	   Global.getInstance().QuitGame_Board.draw();
		    	   Global.getInstance().QuitGame_ButtonYes.draw();
		    	   Global.getInstance().QuitGame_ButtonNo.draw();
		       }
		                 long  timeDiff = System.currentTimeMillis() - beginTime;
		                     // Example: a frame taking 10 ms sleeps 15 ms; one taking 40 ms gives
		                     // -15 and no sleep.
		                     sleepTime = (int)(FRAME_PERIOD - timeDiff);

		                
		                if (sleepTime > 0) {
		                    
		                    try {
		                        Thread.sleep(sleepTime);
		                    } catch (InterruptedException e) {}
		                }
		                //---- Only counts skips; no frame is actually skipped---
		                while (sleepTime < 0 && framesSkipped < MAX_FRAME_SKIPS) 
		                {
		                    // From -15 one pass adds 25 to reach 10 and counts one skip;
		                    // MAX_FRAME_SKIPS of 1 ends the loop there.
		                    sleepTime += FRAME_PERIOD;
		                    framesSkipped++;
		                }
		        
		     }finally 
		     {}

	     }
	  	
	 }

	 public void render(Canvas arg0) 
	 {
	 }

	 /**
	  * Draws fps in white at (50, 20) on a Canvas and does nothing when either argument is null.
	  */
	 private void displayFps(Canvas canvas, String fps) 
	 { if (canvas != null && fps != null) 
	     {
	          Paint paint = new Paint();
	          paint.setARGB(255, 255, 255, 255);
	          canvas.drawText(fps, 50, 20, paint);
	     }
	 }
	    

	 public void SetGameStandards(int PHONE_WIDTH, int PHONE_HEIGHT)
	   {
	   }

	     public void FitScreenViewPort(int PHONE_WIDTH, int PHONE_HEIGHT) 
	     {  
	     }
	    
	 @Override
	 public void onSurfaceChanged(GL10 gl, int width, int height) {
		 
		   Global.getInstance().globalGl = gl;
		   Global.getInstance().CreatedSplashScreen = false;
		   
		   // Viewport size and origin come from Global, not from width and height, so the drawing
		   // area can be a region inside the surface.
		   int myWidth = Math.round(Global.getInstance().VIEW_PORT_NEW_WIDTH);
		   int myHeight = Math.round(Global.getInstance().VIEW_PORT_NEW_HEIGHT);

		   int initialPointX = Math.round(Global.getInstance().VIEW_PORT_START_X);
		   int initialPointY = Math.round(Global.getInstance().VIEW_PORT_START_Y);
		   
		
		  gl.glViewport(initialPointX, initialPointY, myWidth, myHeight);
		  
	      gl.glClear(GL10.GL_COLOR_BUFFER_BIT|GL10.GL_DEPTH_BUFFER_BIT );
	      gl.glMatrixMode(GL10.GL_PROJECTION);
	      gl.glLoadIdentity();
	     
	     // Orthographic projection with the origin at the viewport's lower left and one unit per
	     // viewport pixel; sprite positions and drawAtPoint coordinates use these units.
	     gl.glOrthof(0,  myWidth, 0, myHeight, -1,  1);
	      gl.glMatrixMode(GL10.GL_MODELVIEW);

	      gl.glLoadIdentity();
	      
	      gl.glClearColor(0, 0, 0, 0);
	 	  gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
	}
	     
	 public void setProjectionMatrix(GL10 gl, int width, int height) {
		 // Perspective alternative: for 800x480 the ratio is about 1.67, so the view spans -1.67
		 // to 1.67 across and -1 to 1 up at the near plane 2, with the far plane at 40.
		 float ratio = (float) width / height;
			gl.glFrustumf(-ratio, ratio, -1, 1, 2, 40);
		 
	    }

	
	 @Override
	 public void onSurfaceCreated(GL10 gl, EGLConfig config) 
	 {
		  Global.getInstance().globalGl = gl;
		  
	      // The flag stops a rebuild when the surface is created again without an onSurfaceChanged
	      // in between.
	      if( !Global.getInstance().CreatedSplashScreen)
	SetUpSplashScreen();
	     LoadOpenGl(gl); 
	 }
	 
	 public void surfaceDestroyed(SurfaceHolder holder) {}
	 
	 public void LoadOpenGl(GL10 gl)
	    {

	             gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT,GL10.GL_NICEST);
	          gl.glShadeModel(GL10.GL_SMOOTH);
	          // With depth and alpha tests off, overlap is decided only by draw order.
	          gl.glDisable(GL10.GL_ALPHA_TEST);
	          gl.glDisable(GL10.GL_DEPTH_TEST);
	          gl.glEnable(GL10.GL_TEXTURE_2D);
	          
	          gl.glEnable(GL10.GL_BLEND);
	          // GL_ONE on the source expects colours already multiplied by alpha, which
	          // drawAtPoint's glColor4f(alpha, alpha, alpha, alpha) with GL_MODULATE provides when
	          // it fades a sprite.
	          gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
	          
	          gl.glDisable(GL10.GL_DITHER);
	          gl.glDisable(GL10.GL_LIGHTING);

	          gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
	          gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
	            gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

	          gl.glClearColor(0.0f,0.0f,0.0f,0.0f);
	          gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
	    }
	 	 
	 	public float followRotation(float destang, float currentang, float afac)
		{
		// Eases currentang toward destang by the fraction afac along the shorter way round.
		// Example: destang 10, currentang 350 gives diff -340, which wraps to 20; with afac 0.5
		// the result is 360. The result is not wrapped back into 0 to 360.
		float diff = 0.0f;
		diff = destang - currentang;
			if(destang - currentang > 180.0f)
				diff = diff - 360.0f;
		  	else if(currentang - destang > 180.0f)
		  		diff = diff + 360.0f;
		  currentang = currentang + diff*afac;

		  return(currentang);
		}

}
