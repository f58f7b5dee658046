/*
 * Holds one shared, app-wide instance of game state that the scenes read and write directly:
 * display and viewport sizes, the device class, the GL handle, the splash texture, ad handlers,
 * audio pools and level progress. The instance is created on the first getInstance call, and every
 * later call returns that same object, so a value set by one scene is seen by all the others. Most
 * fields have no initial value, so the code that uses them relies on startup code to fill them
 * first.
 */
package framework.iyana;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.widget.Button;
import android.widget.LinearLayout;

import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.AdView;
import com.welvovan.audio.IyanaAudio;
import com.welvovan.audio.IyanaMusic;

import javax.microedition.khronos.opengles.GL10;

import text.iyana.TextRenderer.CreateText;

public class Global 
{	
	
    public Activity  currentActivity;
    public Activity  Act_Activity;
    public Handler handlerHide;
    public Handler handlerHideInterstitial;
    public Handler handlerShowInterstitial;    
    public Handler handlerShow;  
    public Global instance;   
    /**
     * CurrentScene and RunningOnScene are only declared in the code shown here.
     */
    public Scene  RunningOnScene = null;    
    public Scene  CurrentScene;
    /**
     * LogoLoading moves to this scene once its fade-up ends, and only when the field is not null;
     * if it stays null, the splash screen stays on.
     */
    public Scene  LandingScene = null;   
    
    public String  GraphicPath;
    public float   widthPix;
    public float   heightPix;
    public float   DipX;
    public float   DipY;
    public float   GESTURE_THRESHOLD_DP 	= 16.0f;
    public boolean LandScapeMode;
    public boolean DONT_SHOW_ADS;
    public boolean PROMOTE_HOUSE_ADS;
    
    
    public IyanaAudio  gameSoundPool;
    public IyanaMusic  gameMusicPool;
    
    public boolean   	defaultScreen;    
    public LinearLayout layout;
    public int 		   	layoutInvisible;
    public int 		   	layoutVisible;	
    public AdView     	viewBanner = null; 
    public Button       testButton;
   
    
    public float    	VIEW_PORT_START_X;
    public float    	VIEW_PORT_START_Y;    
    public float    	VIEW_PORT_NEW_WIDTH;
    public float    	VIEW_PORT_NEW_HEIGHT;
    public float    	PHONE_WIDTH;
    public float    	PHONE_HEIGHT;
    public float		DEVICE_SCALE_W;
    public float		DEVICE_SCALE_H; 
    public float    	DEVICE_CONVERSION;
    
    
    /**
     * Line reads this handle in its constructor, so it must be set before any Line is built.
     */
    public GL10 globalGl;
    public GetTexture    gTexture_0;
  
    public CreateTexture  QuitGame_Board;     
    public CreateTexture  QuitGame_ButtonYes;
    public CreateTexture  QuitGame_ButtonNo ;    
    /**
     * LogoLoading writes this texture's alpha in LoadScene and Draw, so it must be created before
     * that scene loads.
     */
    public CreateTexture  splashScreen;   
    /**
     * The splash alpha changes by this amount on each LogoLoading Draw, so a full fade from 1.0 to
     * 0.0 takes about 20 frames.
     */
    public float		  splashScreenSpeed 	  = 0.05f;
    public CreateText     GlobalText;    
    public boolean        GameIsActive;
    public boolean        GameIsInSleepMode;
    public boolean 	  	  CreatedSplashScreen;
    public int            gameMode;
    public boolean        ChangeScene;
    /**
     * LogoLoading and Particle test this field with >= 3 to choose the larger sprite sizes.
     */
    public int			  DEVICE_TYPE;            //0:320x432 1:320x480 2:480 X 800 3:640 X 960  
    public float		  carSpeedInc 			  = 0.0f;
    public float		  nextAiCarRandom 		  = 1.0f;
    
    public int    []      StarWonPerLevel;
    public int    []      RecordMovesPerLevel;
    public int     		 global_cashCollected_value ;
    public int     		 cashCollectedPerLevel;   //Zero by default
    public int 	   		 NUM_TOTAL_LEVELS = 40;
    public int			 unLockedLevel;
    public int			 currentLevel;
    public float		 currentLane1Speed = 0.0f; 
    public float		 currentLane2Speed = 0.0f;
    public float		 currentLane3Speed = 0.0f;
    public float         currentLane4Speed = 0.0f;
    public int		     firstCarAvialable;
    public int			 global_highScore_value;        
    public int			 carSelected = 1;    
    public String  		 UserName = ""; 
    public String  		 email_id = ""; 
  
    public float  		 CHANGE_IN_PIXEL_PER_DENSITY;

    public float  		 acclX;
    public float  		 acclY;
    public float  		 acclZ;

    public float  		 prevAcclX 		 = 0.0f;
    public float  		 prevAcclY 		 = 0.0f;
    public float  		 prevAcclZ 		 = 0.0f;
    
    public String regId              ;
    public Context context 			 ;
    public Chartboost cb;
    
    
    
    
    //Make Singleton Class
    private static Global the_instance = null;
     /**
      * Creates the instance lazily on the first call and then returns the same object; fields set
      * through one call are seen by every caller.
      */
     public static Global getInstance()    
    {
            if(the_instance == null)
            {
                    the_instance = new Global();
            }
            return the_instance;
    }

	
}
