/*
 * Checks three things: the splash shows its loading art and starts the game activity between 1.5
 * and 2.5 seconds later; the game activity puts its GL view first, loads seven sounds and moves
 * from the logo to the title within 200 frames; and a large display picks the large art.
 */
package com.welvovan.TrickyLocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.welvovan.audio.SoundFile;
import com.welvovan.iyanaactivity.IyanaActivity;

import framework.iyana.Global;
import framework.iyana.LogoLoading;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** J1 splash and J2 game start. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

	@Test
	public void splashShowsLoadingThenStartsTheGameAfterTwoSeconds() throws Exception {
		ActivityController<TrickyLocker> splash = Robolectric.buildActivity(TrickyLocker.class).setup();
		ViewGroup content = splash.get().findViewById(android.R.id.content);
		// The splash's layout is the last view added to the content frame.
		ViewGroup layout = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
		assertEquals(R.drawable.loading, Shadows.shadowOf(layout.getBackground()).getCreatedFromResId());
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, layout.getLayoutParams().width);

		// No activity has been started at 1.5 s, and one has by 2.5 s.
		Thread.sleep(1500);
		assertEquals(null, Shadows.shadowOf(splash.get()).peekNextStartedActivity());
		Thread.sleep(1000);
		Intent next = Shadows.shadowOf(splash.get()).getNextStartedActivity();
		assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.get().isFinishing());
	}

	@Test
	public void gameStartsWithTheLogoAndHandsOverToTheTitleScreen() {
		Start.launch();
		LauncherActivity game = Start.game.get();
		IyanaActivity base = game;
		assertTrue(base.glSurfaceView instanceof SuperGLSurfaceView);
		assertEquals(base.glSurfaceView, ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0));

		// Counts only the filled slots of the sound pool; empty ones are null.
		int sounds = 0;
		for (SoundFile s : Global.getInstance().gameSoundPool.getSounds())
			if (s != null)
				sounds++;
		assertEquals(7, sounds);

		// One frame puts the logo up, it is still up at 101 frames, and the title is running by
		// 201.
		Start.frames(1);
		assertTrue(Global.getInstance().RunningOnScene instanceof LogoLoading);
		Start.frames(100);
		assertTrue(Global.getInstance().RunningOnScene instanceof LogoLoading);
		Start.frames(100);
		assertTrue(Global.getInstance().RunningOnScene instanceof DefaultScreen);
		assertNotNull(Global.getInstance().splashScreen);
	}

	@Test
	@Config(qualifiers = "w640dp-h960dp")
	public void aLargeDisplayGetsTheLargeArtSetFittedToTheViewport() {
		Start.launch();
		Global g = Global.getInstance();
		assertEquals(3, g.DEVICE_TYPE);
		assertEquals("graphics/640x960/", g.GraphicPath);
		assertEquals(2, g.DipX, 0);
		assertEquals(1, g.DEVICE_SCALE_W, 0);
		Start.frames(200);
		assertTrue(Global.getInstance().RunningOnScene instanceof DefaultScreen);
	}
}
