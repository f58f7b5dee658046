/*
 * Shows a full-screen black splash with a loading image, then after two seconds starts
 * LauncherActivity and finishes itself. onCreate registers the activity as Global's current
 * activity, which the audio classes use to open assets. It then schedules two timers: the splash
 * timer does the hand-off and the sound timer only logs. finish cancels the splash timer so the
 * launch cannot fire after the activity has gone, and onDestroy cancels the sound timer.
 */
package com.welvovan.TrickyLocker;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import framework.iyana.Global;

import java.util.Timer;
import java.util.TimerTask;

public class TrickyLocker extends Activity {

	protected static boolean forceFullscreen;
	protected static boolean forcePortrait;
	protected static boolean forceLandscape;
	private LinearLayout layout;
	private ProgressDialog progress;

	/**
	 * changes activity background
	 * 
	 * @param color
	 *            ,the background color code
	 */
	public void setActivityBackgroundColor(int color) {
		View view = this.getWindow().getDecorView();
		view.setBackgroundColor(color);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d("TrickyLocker ",
				"***************TrickyLocker*******onCreate*****************");

		// Set first so that code reading Global's current activity, such as the audio loaders that
		// open assets through it, sees this activity.
		Global.getInstance().currentActivity = this;

		// No title bar, full screen
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setActivityBackgroundColor(Color.BLACK);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		float DENSITY = metrics.density;

		// Converts 200 dp to pixels and rounds up; at density 2.0 both sides are 400 px, and at
		// 1.5 they are 300 px.
		int w = (int) Math.ceil(200f * DENSITY);
		int h = (int) Math.ceil(200f * DENSITY);

		RelativeLayout.LayoutParams LayoutParams = new RelativeLayout.LayoutParams(
				w, h);

		LayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM);
		LayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM);

		layout = new LinearLayout(this);
		layout.setGravity(Gravity.CENTER);
		layout.setBackgroundResource(R.drawable.loading);

		layout.setOrientation(LinearLayout.VERTICAL);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		addContentView(layout, params);

		// Runs on the Timer's own background thread after DELAY (2000 ms); it starts
		// LauncherActivity and then finishes this activity, which in turn cancels and drops the
		// timer.
		splashTimer = new Timer();
		splashTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				Intent i = new Intent(TrickyLocker.this, LauncherActivity.class);
				startActivity(i);
				TrickyLocker.this.finish();
				Log.d("splashTimer", "+++++ timer working +++++");
			}

		}, DELAY);
		// Fires after SOUND_DELAY (300 ms) and only writes a log line.
		SoundTimer = new Timer();
		SoundTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				 Log.d("SoundTimer", "+++++ SOUND_DELAY timer working +++++");
			}

		}, SOUND_DELAY);

		super.onCreate(savedInstanceState);
	}
	@Override
	public void finish() {
		
		super.finish();
		// An early finish, such as leaving with Back, cancels the pending launch here; purge drops
		// the cancelled task, and nulling the field makes a second finish skip this block.
		if (splashTimer != null) {
			splashTimer.cancel();
			splashTimer.purge();
			splashTimer = null;
		}
	}
	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		SoundTimer.cancel();
		 
	}
	public TrickyLocker() {
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
	
	
	// ------------------------------------------------------------------------
	// Splash
	// ------------------------------------------------------------------------
	private Timer splashTimer;
	private Timer SoundTimer;
	private long SOUND_DELAY = 300;
	private long DELAY = 2000;

	// ------------------------------------------------------------------------

}
