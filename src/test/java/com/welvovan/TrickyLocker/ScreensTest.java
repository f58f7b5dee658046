/*
 * Drives the game from launch through the title, the instructions and the level selection, then
 * checks the running scene, the sounds played and the level selection's fields. Saved progress
 * goes into shared preferences before the level selection is reached, so each test's saved values
 * decide what the tiles show. Taps are given in game units through Peek and swipes in screen
 * pixels through Start, and each input is followed by a fixed number of frames before the checks.
 */
package com.welvovan.TrickyLocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import framework.iyana.Global;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J3 title, instructions and level selection; J4 the level selection's pages, progress and taps. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * Writes the unlocked level and level 1's stars with commit, which is synchronous, so both are
	 * stored before the game reads them.
	 */
	static void saveProgress(int unlocked, int level1Stars) {
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("com.welvovan.TrickyLocker", 0);
		prefs.edit().putInt("com.welvovan.TrickyLocker_key", unlocked).putInt("TL_StarWon0", level1Stars).commit();
	}

	@Test
	public void playOpensTheInstructionsWhichOpenTheLevelSelection() {
		Start.launch();
		// 200 frames carry the game past the logo to the title screen.
		Start.frames(200);
		assertTrue(Peek.scene() instanceof DefaultScreen);

		// A tap at (40, 300) must leave the title up and play no camera sound.
		Peek.tapUnits(40, 300);
		Start.frames(45);
		assertTrue(Peek.scene() instanceof DefaultScreen);
		assertFalse(Peek.played("camera"));

		Peek.tapUnits(220, 100);
		assertTrue(Peek.played("camera"));
		Start.frames(45);
		assertTrue(Peek.scene() instanceof InstructionScreen);

		Peek.tapUnits(160, 240);
		Start.frames(45);
		assertTrue(Peek.scene() instanceof LevelSelection);
	}

	@Test
	public void levelSelectionReadsProgressFlipsTwoPagesAndStartsAnUnlockedLevel() {
		saveProgress(22, 2);
		Peek.toLevelSelection();
		LevelSelection selection = (LevelSelection) Peek.scene();
		Blocks[] tiles = Peek.get(selection, "Level_Blocks");
		assertEquals(40, tiles.length);
		// With 22 saved, index 21 (level 22) shows frame 1 and index 22 (level 23) shows frame 2,
		// so the saved number is the highest open level.
		assertEquals(1, tiles[21].GetFrame());
		assertEquals(2, tiles[22].GetFrame());
		assertEquals(2, Global.getInstance().StarWonPerLevel[0]);

		// A swipe that begins on level 2's tile turns the page, clears the press and starts no level.
		Global g = Global.getInstance();
		// Units become pixels by scaling with DipX and DipY, with y counted up from the bottom, so
		// this swipe starts at the unit point (130, 430) and drags left.
		Start.swipe(130 * g.DipX, g.PHONE_HEIGHT - 430 * g.DipY, 0, g.PHONE_HEIGHT - 430 * g.DipY);
		Start.frames(20);
		assertEquals(2, (int) Peek.get(selection, "CurrentLandingPage"));
		assertFalse(tiles[1].isTouched);
		assertEquals(1, tiles[1].alpha, 0);
		assertFalse((boolean) Peek.get(selection, "transitionUp"));
		assertTrue(Peek.scene() instanceof LevelSelection);
		// A second leftward swipe leaves page 2 in place.
		Start.swipe(250, 300, 120, 300);
		Start.frames(20);
		assertEquals(2, (int) Peek.get(selection, "CurrentLandingPage"));

		// The first tile of page 2 is level 21.
		Peek.tapUnits(70, 430);
		Start.frames(45);
		assertEquals(21, Global.getInstance().currentLevel);
		assertTrue(Peek.scene() instanceof CloseTheDoorsGamePlay);
	}

	@Test
	public void aFreshPlayerHasOnlyLevelOneAndLockedTilesIgnoreTaps() {
		Peek.toLevelSelection();
		assertEquals(1, Global.getInstance().unLockedLevel);

		// Level 2's tile is locked here, so this tap must leave the level selection up.
		Peek.tapUnits(130, 430);
		Start.frames(45);
		assertTrue(Peek.scene() instanceof LevelSelection);

		// A rightward swipe on the first page keeps page 1.
		Start.swipe(120, 300, 250, 300);
		Start.frames(20);
		assertEquals(1, (int) Peek.get(Peek.scene(), "CurrentLandingPage"));

		Peek.tapUnits(70, 430);
		Start.frames(45);
		assertEquals(1, Global.getInstance().currentLevel);
		assertTrue(Peek.scene() instanceof CloseTheDoorsGamePlay);
	}

	@Test
	public void aPlayerWhoWonTheLastLevelSeesEveryLevelOpen() {
		// Winning level 40 saves 41 as the unlocked level.
		saveProgress(41, 3);
		Peek.toLevelSelection();
		assertTrue(Peek.scene() instanceof LevelSelection);
		Blocks[] tiles = Peek.get(Peek.scene(), "Level_Blocks");
		assertEquals(1, tiles[39].GetFrame());
		assertEquals(3, Global.getInstance().StarWonPerLevel[0]);
	}
}
