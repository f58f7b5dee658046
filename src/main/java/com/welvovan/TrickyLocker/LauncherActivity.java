/*
 * Starts the game activity. onCreate fills shared settings in Global, builds the sound pool, sets
 * DefaultScreen as the landing scene, signals handlerShow, registers the accelerometer and starts
 * the ad service. Accelerometer readings are turned into screen axes and written to Global for
 * scenes to read. onStop and onRestart turn the sensor off and on again. finish shows an
 * interstitial or video ad if one is ready, then releases every sound.
 */
package com.welvovan.TrickyLocker;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.Surface;

import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.InterstitialAd;
import com.heyzap.sdk.ads.VideoAd;
import com.welvovan.audio.IyanaAudio;
import com.welvovan.iyanaactivity.IyanaActivity;

import framework.iyana.Director;
import framework.iyana.Global;

public class LauncherActivity extends IyanaActivity {

	public static final float GAME_WIDTH = 320, GAME_HEIGHT = 480;
	public float GAME_DENSITY, PHONE_WIDTH, PHONE_HEIGHT;
	public static float DIPX, DIPY;
	public float WINDOW_WIDTH, WINDOW_HEIGHT;
	protected static boolean forceFullscreen;
	protected static boolean forceLandscape;
	protected static boolean forcePortrait;
	
	private Director objDirector;
	private GLSurfaceView glSurfaceView;
	public volatile ScanningThread runner;
	private SensorManager sensorManager;
	public double DEFAULT_RANGE_ACCEL = 19.6f;
	public double CHANGE_IN_RANGE_ACCEL = 1;
	
	public String Interstial_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	public String Banner_ID = "YOUR_BANNER_AD_UNIT_ID";

	
	/* for iyana advert */
	private static String appId = "YOUR_APP_ID";
	private static String appSignature = "YOUR_APP_SIGNATURE";
	/* end of iyan advert */
	
	public void onCreate(Bundle savedInstanceState) {

		Global.getInstance().gameMode = 0;
		Global.getInstance().NUM_TOTAL_LEVELS = 40;
		
		super.onCreate(savedInstanceState);
		
		LoadSound();
		
		Log.d("BubbleBubble ", " call from Activity ");
		// Must be set before SetUpHeyZap, which passes Global.currentActivity to the ad service.
		Global.getInstance().currentActivity = this;
		
		InitializeAds();
		
		
		// DefaultScreen plays bgmusicinst from the pool in its LoadScene, so LoadSound runs before
		// the landing scene is set.
		Global.getInstance().LandingScene = new DefaultScreen();
		
		Global.getInstance().handlerShow.sendEmptyMessage(0);
		
		InitializeAccel();
		
		SetUpHeyZap();
		
	}
	
	
	public void SetUpHeyZap() {
		//heyZap
				HeyzapAds.start("YOUR_HEYZAP_PUBLISHER_ID", Global.getInstance().currentActivity);
				InterstitialAd.fetch();
				VideoAd.fetch();
	}
	
	@Override
	public void CreateHeyZap() {
		// Prefers an interstitial and falls back to a video ad; if neither is available, nothing
		// is shown.
		if(InterstitialAd.isAvailable())
			InterstitialAd.display(this);
		else if(VideoAd.isAvailable())
			VideoAd.display(this);
	}
	
	
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	
	
	protected void onStop() {
		super.onStop();
		// The accelerometer is off while the game is out of sight; onRestart turns it on again.
		sensorManager.unregisterListener(this);
		}	
	
	protected void onRestart() {
		super.onRestart();
		InitializeAccel();
	}
	
	public void finish() {
		
		CreateHeyZap();
		UnLoadSound();
		super.finish();
	}
	
	/* for iyana advert */
	public void InitializeAds() {
		// The key, signature and ad unit ids are handed to the parent before its own InitializeAds
		// runs.
		SetSliderKey(appId, appSignature);
		SetInterstitialId(Interstial_ID);
		SetBannerId(Banner_ID);
		super.InitializeAds();
	}
	/* end of iyana advert */
	
	
	// Sound
	public void LoadSound(){
		// Each file is stored under a short key. DefaultScreen and InstructionScreen play
		// bgmusicinst, bgmusic and camera by these keys.
		Global.getInstance().gameSoundPool = new IyanaAudio();
		Global.getInstance().gameSoundPool.createSoundFile("sound/bgmusic.mp3", "bgmusic");
		Global.getInstance().gameSoundPool.createSoundFile("sound/bgmusicinst.mp3", "bgmusicinst");
		Global.getInstance().gameSoundPool.createSoundFile("sound/bell.mp3", "bell");
		Global.getInstance().gameSoundPool.createSoundFile("sound/camera.mp3", "camera");
		Global.getInstance().gameSoundPool.createSoundFile("sound/failalert.mp3", "failalert");
		Global.getInstance().gameSoundPool.createSoundFile("sound/gamewon.mp3", "gamewon");
		Global.getInstance().gameSoundPool.createSoundFile("sound/gamewonsecond.mp3", "gamewonsecond");
				
	}
	
	public void UnLoadSound(){
		
		// Called from finish after the ad request, so every scene's sounds are gone once the
		// activity closes.
		Global.getInstance().gameSoundPool.removeAllSoundFiles();
		
	}
	
	
	/**
	 * Registers this activity for accelerometer events at game rate. It runs from onCreate, and
	 * again from onRestart after onStop has unregistered it.
	 */
	public void InitializeAccel() {
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		sensorManager.registerListener(this,
				sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_GAME);

		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

		Log.w("Iyanadroid", " ** rangeOfAccl ** 3 :: " + CHANGE_IN_RANGE_ACCEL);
	}
	
	// ----------------------------------------------------------------------------------
		public void onAccuracyChanged(Sensor sensor, int accuracy) {

		}

		public void onSensorChanged(SensorEvent event) {

			// Any other sensor type is ignored.
			if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER)
				return;
			// These defaults stand if the display rotation matches none of the four cases.
			float xx = event.values[0];
			float yy = event.values[1];
			float zz = event.values[2];

			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);

			// map the sensor axes to the current screen orientation
			switch (getWindowManager().getDefaultDisplay().getRotation()) {
			// Example: at ROTATION_90 a reading of (0, 9.8, z) becomes xx = -9.8 and yy = 0. z
			// passes through unchanged for every rotation.
			case Surface.ROTATION_0:
				xx = event.values[0];
				yy = event.values[1];
				break;
			case Surface.ROTATION_90:
				xx = -event.values[1];
				yy = event.values[0];
				break;
			case Surface.ROTATION_180:
				xx = -event.values[0];
				yy = -event.values[1];
				break;
			case Surface.ROTATION_270:
				xx = event.values[1];
				yy = -event.values[0];
				break;
			}

			// Scenes read the latest tilt from these globals, which every accelerometer event
			// overwrites.
			Global.getInstance().acclX = xx;
			Global.getInstance().acclY = yy;
			Global.getInstance().acclZ = zz;
		}
}
