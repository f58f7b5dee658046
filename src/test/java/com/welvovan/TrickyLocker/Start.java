package com.welvovan.TrickyLocker;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import device.DeviceGL10;
import framework.iyana.Global;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game under Robolectric, which plays the phone, and does the device's part: the GL
 * surface, the frames, and the inputs given as arguments, in screen pixels:
 * tap X Y | swipe X1 Y1 X2 Y2 | back | pause | frames N.
 * It prints the running scene after each input. The tests drive the game through the same calls.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	/**
	 * One GL object serves every surface, so texture names stay unique across relaunches within a
	 * run.
	 */
	public static final DeviceGL10 gl = new DeviceGL10();
	public static ActivityController<TrickyLocker> splash;
	public static ActivityController<LauncherActivity> game;

	public static void main(String[] args) {
		// Robolectric runs the game in its own class loader: the inputs go through a property.
		System.setProperty("start.inputs", String.join(" ", args));
		Result result = JUnitCore.runClasses(Start.class);
		result.getFailures().forEach(f -> System.out.println(f.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void play() {
		ShadowLog.stream = System.out;
		launch();
		frames(200);
		print("start");
		// With no arguments, split gives one empty string; the loop's inputs[0].isEmpty() test
		// stops it from running.
		String[] inputs = System.getProperty("start.inputs", "").trim().split("\\s+");
		for (int i = 0; i < inputs.length && !inputs[0].isEmpty(); i++) {
			String what = inputs[i];
			switch (what) {
			case "tap":
				// Arguments are taken with ++i, so a command short of its numbers throws
				// ArrayIndexOutOfBoundsException.
				tap(num(inputs[++i]), num(inputs[++i]));
				what += " " + inputs[i - 1] + " " + inputs[i];
				break;
			case "swipe":
				swipe(num(inputs[++i]), num(inputs[++i]), num(inputs[++i]), num(inputs[++i]));
				break;
			case "back":
				back();
				break;
			case "pause":
				pauseAndResume();
				break;
			case "frames":
				frames((int) num(inputs[++i]));
				// continue skips the 80 settling frames and the print that the other inputs get.
				continue;
			default:
				throw new IllegalArgumentException("unknown input " + what);
			}
			// Gives the input 80 frames to take effect before the scene is printed.
			frames(80);
			print(what);
		}
	}

	private static float num(String s) {
		return Float.parseFloat(s);
	}

	private static void print(String after) {
		Global g = Global.getInstance();
		String scene = g.RunningOnScene == null ? "none" : g.RunningOnScene.getClass().getSimpleName();
		System.out.println(">> after " + after + ": running scene " + scene
				+ (g.QuitGame_Board != null && g.QuitGame_Board._visible ? " (quit board up)" : "")
				+ (game.get().isFinishing() ? " (activity finished)" : ""));
	}

	/** Launches the splash as Android would, in a fresh process, waits for it and follows its intent. */
	public static void launch() {
		try {
			// Global is held in a static field; clearing it makes the launch build it again, as a
			// fresh process would, so no state carries over between tests.
			java.lang.reflect.Field instance = Global.class.getDeclaredField("the_instance");
			instance.setAccessible(true);
			instance.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
		splash = Robolectric.buildActivity(TrickyLocker.class).setup();
		Intent next = null;
		// Polls every 50 ms, for 5 s at most, for the splash's delayed start of the game.
		for (int i = 0; i < 100 && next == null; i++) {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			next = Shadows.shadowOf(splash.get()).peekNextStartedActivity();
		}
		// peek leaves the intent queued and get takes it off the queue.
		next = Shadows.shadowOf(splash.get()).getNextStartedActivity();
		game = Robolectric.buildActivity(LauncherActivity.class, next).setup();
		// The renderer gets no GL callbacks from Robolectric, so the surface is handed over here.
		surface();
	}

	/** The device hands the renderer a new surface. */
	public static void surface() {
		LauncherActivity a = game.get();
		a.renderer.onSurfaceCreated(gl, null);
		a.renderer.onSurfaceChanged(gl, (int) Global.getInstance().PHONE_WIDTH, (int) Global.getInstance().PHONE_HEIGHT);
	}

	public static void frames(int n) {
		for (int i = 0; i < n; i++)
			game.get().renderer.onDrawFrame(gl);
	}

	public static void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
		game.get().dispatchTouchEvent(e);
		e.recycle();
	}

	public static void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		// One frame between down and up lets the game see the press before the release.
		frames(1);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public static void swipe(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		// Ten moves, each followed by a frame; counting i from 1 puts the last move on (x2, y2).
		for (int i = 1; i <= 10; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
			frames(1);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	public static void back() {
		game.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** The user leaves the app and comes back; the device then gives a new surface. */
	public static void pauseAndResume() {
		game.pause();
		game.resume();
		surface();
	}
}
