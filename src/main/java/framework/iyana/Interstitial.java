/*
 * Manages one shared interstitial ad through static members, with an activity that shows a
 * full-screen black layout. CreateInterstitial builds the ad, starts loading it, and starts a
 * 5-second timer. A load that arrives before the timer fires, or before onPause, sets
 * interstitialReadyToLoad; a later load does not. showInterstial shows the ad only once it has
 * loaded.
 */
package framework.iyana;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Timer;
import java.util.TimerTask;

public class Interstitial extends Activity
{
	public Activity   InterstitialAct;

    
    private LinearLayout layout;
    /**
     * Replaced by whatever id the caller passes to CreateInterstitial.
     */
    private static String AD_UNIT_ID ="ca-app-pub-0000000000000000/0000000000";
    private static InterstitialAd interstitial;
    private Context context;
    /**
     * Set to true by the 5 second timer or by onPause. Once set, a load that arrives late no
     * longer marks the ad as ready, until the next CreateInterstitial clears it.
     */
    static boolean interstitialCanceled = false;
    /**
     * Set only by the load listener, and only while interstitialCanceled is still false; nothing
     * here sets it back to false.
     */
    public static boolean interstitialReadyToLoad = false;
    
    
    public void onCreate(Bundle savedInstanceState) 
    {
    	context = this;
    	InterstitialAct = this;
        // The parent onCreate must run first, before BringTheView changes the window and adds
        // views.
        super.onCreate(savedInstanceState); 
        BringTheView(); 
       
    }
    
	public void BringTheView()
	{
		
    	// Android accepts window features only before any content is added, so this call has to
    	// come before the addContentView below.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);//will hide the title
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);		
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		float DENSITY = metrics.density;		
		
		int screen_width   = (int)Math.ceil(200f * DENSITY);
		int screen_height  = (int)Math.ceil(200f * DENSITY);

        RelativeLayout.LayoutParams xLayoutParams = new RelativeLayout.LayoutParams(screen_width, screen_height);    
        xLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM);
            

        layout = new LinearLayout(this);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.BLACK);
        layout.setOrientation(LinearLayout.VERTICAL);
 
        // The black layout fills the whole window, so the activity shows a blank screen behind the
        // ad.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
        		android.widget.RelativeLayout.LayoutParams.FILL_PARENT,
        		android.widget.RelativeLayout.LayoutParams.FILL_PARENT			
			);
        this.addContentView(layout,params);

        context = this;
    	InterstitialAct = this;    	
	}
	
    // Create the interstitial.
    public static void CreateInterstitial(Context context,String AD_UNIT_ID_Intersitial)
    {
    	AD_UNIT_ID = AD_UNIT_ID_Intersitial;
    	// Clearing the flag before the new load starts lets this load mark the ad ready again,
    	// even after an earlier timeout or pause.
    	interstitialCanceled = false;
    	interstitial = new InterstitialAd(context); 
    	interstitial.setAdUnitId(AD_UNIT_ID);
    	interstitial.setAdListener(new AdListener() 
        {
    	@Override
    	public void onAdLoaded() 
    		{
    		
	    		if(interstitialCanceled  == false)
	    		{
	    			interstitialReadyToLoad = true;
	    		}

    		}

    	@Override
    	public void onAdFailedToLoad(int errorCode) 
    		{
    		}

    	});
        // Loading starts at once; the listener above sets the ready flag when the load completes.
        CreateAd();
        
		// This runs on the timer's own thread. It cancels itself after its first run, so the
		// thread ends. It reaches Global's currentActivity, so that field must be set within the 5
		// seconds.
		Timer waitTimer = new Timer();
		waitTimer.schedule(new TimerTask() 
		{
			
			@Override
			public void run()
			{
				// From this point, a load that completes late no longer sets
				// interstitialReadyToLoad.
				interstitialCanceled  = true;
				waitTimer.cancel();
				Global.getInstance().currentActivity.runOnUiThread(new Runnable() 
				{
					
					@Override
					public void run()
					{
					}
				});
				
			}
		}, 5000); //After 5 seconds
    	
    }
    // Begin loading the interstitial.
    public static void CreateAd()
    {
    AdRequest adRequest = new AdRequest.Builder().build();
    
    // Begin loading your interstitial.
    interstitial.loadAd(adRequest);
    }
    @Override
    public void onPause() 
    {
    	interstitialCanceled  = true;
    	super.onPause();
    }

    @Override
    public void onResume() 
    { 
    	super.onResume();
    	// CreateInterstitial must have run before this activity resumes, because interstitial is
    	// assigned only there.
    	if (!interstitial.isLoaded()) 
    	{
    	}
    }

    public static void showInterstial()
    {
        // Does nothing until the ad has loaded, so it is safe to call early; it still needs
        // CreateInterstitial to have created the ad.
        if (interstitial.isLoaded()) 
        {
        	interstitial.show();
		}
    }
    
    @Override
    public void onDestroy()  
    {
    	super.onDestroy();
    }
    
    @Override
    public void finish() 
    {
    	super.finish(); 
    } 
}
