/*
 * Robolectric tests of how the game activity meets the device: the back key and its quit board,
 * pausing and resuming, the accelerometer and the ads. Each test drives the app through the Start
 * and Peek helpers, then checks the Global singleton, private fields read by reflection, and the
 * counters of the ad libraries. Counters are read before an action and compared after it, so each
 * check expects exactly one more showing.
 */
package com.welvovan.TrickyLocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.Surface;
import android.view.View;

import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.InterstitialAd;
import com.heyzap.sdk.ads.HeyzapAds;
import com.welvovan.audio.AudioStream;
import com.welvovan.audio.SoundFile;
import com.welvovan.iyanaactivity.IyanaActivity;

import framework.iyana.Global;
import framework.iyana.Interstitial;
import framework.iyana.Scene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

/** J10 quit dialog, J11 pause and resume, J12 accelerometer, J13 ads. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest {

	@Test
	public void backShowsTheQuitBoardNoGoesOnAndYesFinishesWithAnAdAndReleasedSounds() {
		// Each test starts from a fresh launch, and toLevel(1) walks the menus as a player would,
		// so the quit board is already built when the back key is sent.
		CloseTheDoorsGamePlay game = Peek.toLevel(1);
		Global g = Global.getInstance();
		// onKeyDown only sets the board's _visible flag; the frames that follow let the game draw
		// it, with its No button marked visible.
		Start.back();
		Start.frames(2);
		assertTrue(g.QuitGame_Board._visible);
		assertTrue(g.QuitGame_ButtonNo._visible);

		// The board takes the touches: a tap on a door does nothing under it.
		Peek.tapDoor(3, 3);
		// The move count stays 0 because onTouchEvent returns before the Director whenever the
		// board is visible.
		assertEquals(0, (int) Peek.get(game, "moves_count"));

		// The tap's ACTION_UP lands inside the No polygon, which hides the board without finishing
		// the activity; the next door tap then reaches the Director and counts.
		Peek.tapSprite(g.QuitGame_ButtonNo);
		assertFalse(g.QuitGame_Board._visible);
		assertFalse(Start.game.get().isFinishing());
		Peek.tapDoor(3, 3);
		assertEquals(1, (int) Peek.get(game, "moves_count"));

		// The full-screen ad count is read before Yes, so exactly one more showing is expected
		// when the game closes.
		int shown = com.heyzap.sdk.ads.InterstitialAd.getDisplayedCount();
		Start.back();
		Start.frames(2);
		Peek.tapSprite(g.QuitGame_ButtonYes);
		assertTrue(Start.game.get().isFinishing());
		assertEquals(shown + 1, com.heyzap.sdk.ads.InterstitialAd.getDisplayedCount());
		// After Yes, every slot the sound pool reports is expected to be null, that is, released.
		for (SoundFile s : g.gameSoundPool.getSounds())
			assertNull(s);
	}

	@Test
	public void pausingStopsDrawingAndSoundsAndResumingReloadsTheRunningScene() {
		Peek.toLevelSelection();
		Global g = Global.getInstance();
		// The scene is kept so the test can check that the same object is still running after a
		// new surface.
		Scene running = g.RunningOnScene;
		SoundFile music = null;
		for (SoundFile s : g.gameSoundPool.getSounds())
			if (s != null && s.Key.equals("bgmusicinst"))
				music = s;
		AudioStream stream = Peek.get(music, "audioStream");

		// onPause sets GameIsInSleepMode and calls PauseAll, so the music stream reads paused.
		Start.game.pause();
		assertTrue(g.GameIsInSleepMode);
		assertTrue(stream.isPaused());
		// The splash alpha is set by hand and expected unchanged after three frames, which proves
		// frames do not advance while the game sleeps.
		g.splashScreen.alpha = 0.5f;
		Start.frames(3);
		assertEquals(0.5f, g.splashScreen.alpha, 0);

		Start.game.resume();
		assertFalse(stream.isPaused());
		// The texture object is kept so that, once a new surface arrives, a different object there
		// proves the running scene reloaded its textures and was not replaced.
		java.lang.Object texture = Peek.get(running, "Instruction_texture_0");
		Start.surface();
		Start.frames(1);
		assertSame(running, g.RunningOnScene);
		assertSame(running, g.CurrentScene);
		assertNotSame(texture, Peek.get(running, "Instruction_texture_0"));
	}

	@Test
	public void accelerometerReadingsFollowTheScreenRotation() {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// The sensor is added before launch so that the activity finds it when it registers as a
		// listener.
		shadowOf(sensors).addSensor(accelerometer);
		Start.launch();
		assertTrue(shadowOf(sensors).hasListener(Start.game.get(), accelerometer));

		// With the display turned 90 degrees, readings (1, 2, 3) are expected as acclX = -2, acclY
		// = 1, acclZ = 3: x takes the negated y, y takes x, and z is kept.
		shadowOf(Start.game.get().getWindowManager().getDefaultDisplay()).setRotation(Surface.ROTATION_90);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setValues(new float[] { 1, 2, 3 }).build());
		assertEquals(-2, Global.getInstance().acclX, 0);
		assertEquals(1, Global.getInstance().acclY, 0);
		assertEquals(3, Global.getInstance().acclZ, 0);

		// Out of sight, the game stops listening; back in sight, it listens again.
		Start.game.pause().stop();
		assertFalse(shadowOf(sensors).hasListener(Start.game.get(), accelerometer));
		Start.game.restart().resume();
		assertTrue(shadowOf(sensors).hasListener(Start.game.get(), accelerometer));
	}

	@Test
	public void everyAdGetsTheIdsTheGameSetsAndShowsThroughItsHandlers() throws Exception {
		Start.launch();
		LauncherActivity game = Start.game.get();
		Global g = Global.getInstance();
		// Idling the main looper runs the messages posted during launch, so the banner is already
		// set up and shown.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(game.Banner_ID, g.viewBanner.getAdUnitId());
		assertEquals(View.VISIBLE, g.viewBanner.getVisibility());
		// The handlers run on the main looper, so each message takes effect only after the looper
		// is idled.
		g.handlerHide.sendEmptyMessage(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, g.viewBanner.getVisibility());
		g.handlerShow.sendEmptyMessage(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, g.viewBanner.getVisibility());

		// The interstitial the game created is read through a new Interstitial object, and its
		// unit id must match the game's.
		InterstitialAd interstitial = Peek.get(new Interstitial(), "interstitial");
		assertEquals(game.Interstial_ID, interstitial.getAdUnitId());
		int shown = interstitial.getShownCount();
		g.handlerShowInterstitial.sendEmptyMessage(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(shown + 1, interstitial.getShownCount());

		// These are the slider id and signature the game passed to SetSliderKey, which
		// InitializeAds hands on.
		assertEquals("YOUR_APP_ID", Chartboost.sharedChartboost().getAppId());
		assertEquals("YOUR_APP_SIGNATURE", Chartboost.sharedChartboost().getAppSignature());
		int slides = Chartboost.sharedChartboost().getShownInterstitials();
		// ShowSlidingInterstial runs on its own thread, as it would from the GL thread; after
		// join, idling runs the Runnable it posted with runOnUiThread, and only then does the
		// count go up.
		Thread glThread = new Thread(IyanaActivity::ShowSlidingInterstial);
		glThread.start();
		glThread.join();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(slides + 1, Chartboost.sharedChartboost().getShownInterstitials());

		assertEquals("YOUR_HEYZAP_PUBLISHER_ID", HeyzapAds.getPublisherId());
		assertTrue(com.heyzap.sdk.ads.InterstitialAd.isAvailable());
	}
}
