package com.welvovan.iyanaactivity;

import android.app.Activity;
import android.hardware.SensorEventListener;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.chartboost.sdk.Chartboost;
import com.welvovan.TrickyLocker.R;

import framework.iyana.BannerActivity;
import framework.iyana.Director;
import framework.iyana.GlRenderer;
import framework.iyana.Global;
import framework.iyana.Interstitial;

/**
 * Base activity of the game: full screen with no title, it fits the game space to the display,
 * runs the GL view with a GlRenderer, hands touches to the running scene through a Director,
 * shows the quit board on the back key, and sets up the ads.
 */
public abstract class IyanaActivity extends Activity implements SensorEventListener {

	/** Game space of the portrait mode (gameMode 0); landscape swaps the two. */
	public static final float GAME_SHORT_SIDE = 320, GAME_LONG_SIDE = 480;

	public GLSurfaceView glSurfaceView;
	public GlRenderer renderer;
	private Director objDirector;

	private String sliderAppId, sliderAppSignature, interstitialId, bannerId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features have to be requested before any content view is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);

		// Global's sizes are filled before the Director and the GL view are made.
		SetDeviceStandards();

		objDirector = new Director();
		CreateHandlers();

		// The layout holds only the GL view, inflated through its layout constructor.
		glSurfaceView = (GLSurfaceView) getLayoutInflater().inflate(R.layout.activity_tricky_locker, null);
		renderer = new GlRenderer(this);
		glSurfaceView.setRenderer(renderer);
		setContentView(glSurfaceView);
	}

	/**
	 * The whole display is the viewport; the art set follows the display's width.
	 */
	public void SetDeviceStandards() {
		Global g = Global.getInstance();
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		g.PHONE_WIDTH = metrics.widthPixels;
		g.PHONE_HEIGHT = metrics.heightPixels;
		// The orientation comes from gameMode, not from the display.
		boolean landscape = g.gameMode != 0;

		g.VIEW_PORT_START_X = 0;
		g.VIEW_PORT_START_Y = 0;
		g.VIEW_PORT_NEW_WIDTH = g.PHONE_WIDTH;
		g.VIEW_PORT_NEW_HEIGHT = g.PHONE_HEIGHT;

		float gameWidth = landscape ? GAME_LONG_SIDE : GAME_SHORT_SIDE;
		float gameHeight = landscape ? GAME_SHORT_SIDE : GAME_LONG_SIDE;
		// The stretch is not uniform. On a 720x1280 portrait display DipX is 720 / 320 = 2.25 and
		// DipY is 1280 / 480 ≈ 2.67.
		g.DipX = g.VIEW_PORT_NEW_WIDTH / gameWidth;
		g.DipY = g.VIEW_PORT_NEW_HEIGHT / gameHeight;

		// 0:320x432 1:320x480 2:480x800 3:640x960, by the short side and then the long side
		float shortSide = Math.min(g.PHONE_WIDTH, g.PHONE_HEIGHT);
		float longSide = Math.max(g.PHONE_WIDTH, g.PHONE_HEIGHT);
		// For example, 720x1280 gives 3, 480x800 gives 2, 320x480 gives 1 and 240x320 gives 0.
		if (shortSide >= 640)
			g.DEVICE_TYPE = 3;
		else if (shortSide >= 480)
			g.DEVICE_TYPE = 2;
		else if (longSide >= 480)
			g.DEVICE_TYPE = 1;
		else
			g.DEVICE_TYPE = 0;

		// Each art set is drawn at its own sheet size; the backgrounds fill the viewport.
		float sheetShort, sheetLong;
		if (g.DEVICE_TYPE >= 3) {
			g.GraphicPath = "graphics/640x960/";
			sheetShort = 640;
			sheetLong = 960;
		} else {
			g.GraphicPath = "graphics/480x640/";
			sheetShort = 480;
			sheetLong = 640;
		}
		g.DEVICE_CONVERSION = 1;
		// For 720x1280 portrait on the 640x960 sheet this is 1.125 wide and about 1.33 high.
		g.DEVICE_SCALE_W = g.VIEW_PORT_NEW_WIDTH / (landscape ? sheetLong : sheetShort);
		g.DEVICE_SCALE_H = g.VIEW_PORT_NEW_HEIGHT / (landscape ? sheetShort : sheetLong);
	}

	private void CreateHandlers() {
		// Each handler is bound to the main looper, so another thread can show or hide ads by
		// posting a message. The message's content is ignored.
		Global.getInstance().handlerShow = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				BannerActivity.ShowBannerAd();
			}
		};
		Global.getInstance().handlerHide = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				BannerActivity.HideBannerAd();
			}
		};
		Global.getInstance().handlerShowInterstitial = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				Interstitial.showInterstial();
			}
		};
	}

	// Ads
	public void SetSliderKey(String appId, String appSignature) {
		sliderAppId = appId;
		sliderAppSignature = appSignature;
	}

	public void SetInterstitialId(String id) {
		interstitialId = id;
	}

	public void SetBannerId(String id) {
		bannerId = id;
	}

	/**
	 * Reads the ids set through SetSliderKey, SetInterstitialId and SetBannerId, so those calls
	 * come first; any id left unset goes in as null.
	 */
	public void InitializeAds() {
		Global.getInstance().cb = Chartboost.sharedChartboost();
		Global.getInstance().cb.onCreate(this, sliderAppId, sliderAppSignature);
		Global.getInstance().cb.startSession();
		Interstitial.CreateInterstitial(this, interstitialId);
		BannerActivity.BannerView(bannerId);
	}

	/** Offers the game's full-screen ad on leaving; the game overrides it. */
	public void CreateHeyZap() {
	}

	/**
	 * Called from the GL thread; the sliding interstitial is shown on the UI thread.
	 */
	public static void ShowSlidingInterstial() {
		final Global g = Global.getInstance();
		// Before InitializeAds has run there is no Chartboost instance, and nothing is shown.
		// g.currentActivity has to be set by then.
		if (g.cb == null)
			return;
		g.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				g.cb.showInterstitial();
			}
		});
	}

	// Touches, in viewport pixels with y up
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Global g = Global.getInstance();
		float x = event.getX() - g.VIEW_PORT_START_X;
		// Screen y runs downward, so it is flipped to match the GL viewport. On a 1280-high
		// display a touch at y 1200 becomes 80.
		float y = (g.PHONE_HEIGHT - event.getY()) - g.VIEW_PORT_START_Y;

		if (g.QuitGame_Board != null && g.QuitGame_Board._visible) {
			// The quit board takes the touches while it is up.
			if (event.getActionMasked() == MotionEvent.ACTION_UP) {
				if (g.QuitGame_ButtonYes.pointInPolygon(x, y))
					finish();
				else if (g.QuitGame_ButtonNo.pointInPolygon(x, y))
					g.QuitGame_Board._visible = false;
			}
			return true;
		}

		// Other actions, such as cancel and extra pointers, reach no scene.
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			objDirector.TouchDown(x, y, event);
			break;
		case MotionEvent.ACTION_MOVE:
			objDirector.TouchMove(x, y, event);
			break;
		case MotionEvent.ACTION_UP:
			objDirector.TouchUp(x, y, event);
			break;
		}
		// Returning true keeps the rest of each gesture coming to this activity.
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Without a quit board, back falls through to the default behaviour.
		if (keyCode == KeyEvent.KEYCODE_BACK && Global.getInstance().QuitGame_Board != null) {
			Global.getInstance().QuitGame_Board._visible = true;
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Drawing stops; the next surface resumes the running scene instead of the logo.
		Global.getInstance().GameIsInSleepMode = true;
		Global.getInstance().GameIsActive = true;
		// This stops the GL render thread, so no frame logic runs until onResume.
		glSurfaceView.onPause();
		// The pool does not exist until the game has loaded its sounds.
		if (Global.getInstance().gameSoundPool != null)
			Global.getInstance().gameSoundPool.PauseAll();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rendering restarts here; the running scene reloads its textures when the new surface
		// arrives.
		glSurfaceView.onResume();
		Global.getInstance().GameIsInSleepMode = false;
		if (Global.getInstance().gameSoundPool != null)
			Global.getInstance().gameSoundPool.ResumeAll();
	}
}
