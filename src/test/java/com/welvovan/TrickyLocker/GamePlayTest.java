/*
 * Plays the door puzzle through taps in game units, reading the scene's private state with Peek
 * and the saved progress from SharedPreferences. The tests cover toggling doors, winning, losing,
 * the pause panel, the hints and the star rules. Boards are compared as strings of open cells, so
 * a wrong door shows up in the assertion message.
 */
package com.welvovan.TrickyLocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.chartboost.sdk.Chartboost;
import com.welvovan.audio.IyanaAudio;

import framework.iyana.CreateTexture;
import framework.iyana.Global;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J5 to J9: a level is played, won and lost, with the pause panel and the hints. */
@RunWith(RobolectricTestRunner.class)
public class GamePlayTest {

	/**
	 * Each open door becomes its row and column digits, scanned row by row over 7 rows and 6
	 * columns; for example, open (0,2) and (1,1) give "02 11". trim drops the last space, so a
	 * board with every door shut gives "".
	 */
	static String openDoors(CloseTheDoorsGamePlay game) {
		Blocks[][] doors = Peek.get(game, "LandingBlocks");
		StringBuilder open = new StringBuilder();
		for (int r = 0; r < 7; r++)
			for (int c = 0; c < 6; c++)
				if (doors[r][c].isOpen)
					open.append(r).append(c).append(' ');
		return open.toString().trim();
	}

	static int moves(CloseTheDoorsGamePlay game) {
		return Peek.get(game, "moves_count");
	}

	/** Level 5's two seeds, after two taps that undo each other. */
	static void winLevelFiveInFourMoves() {
		// The first two taps toggle the same four doors twice, which leaves the board unchanged
		// but counts 2 moves; the two seed taps then shut every door for 4 moves in all.
		Peek.tapDoor(0, 0);
		Peek.tapDoor(0, 0);
		Peek.tapDoor(6, 3);
		Peek.tapDoor(2, 4);
		Start.frames(120);
	}

	static SharedPreferences prefs() {
		// This is the preferences file where the level stars, the record moves and the unlocked
		// level key are saved.
		return RuntimeEnvironment.getApplication().getSharedPreferences("com.welvovan.TrickyLocker", 0);
	}

	@Test
	public void aTapTogglesTheFourDoorsAroundItAndCountsAMove() {
		CloseTheDoorsGamePlay game = Peek.toLevel(1);
		// Level 1 is the seed cell 1,2 of Levels/Level.json.
		assertEquals("02 11 13 22", openDoors(game));
		assertEquals(1, (int) Peek.get(game, "player_target_moves"));
		assertEquals(0, moves(game));

		// tapDoor(3, 3) taps game units (187, 282), and it opens the four doors around 3,3 without
		// touching the open ones.
		Peek.tapDoor(3, 3);
		assertEquals("02 11 13 22 23 32 34 43", openDoors(game));
		assertEquals(1, moves(game));
		Blocks[][] doors = Peek.get(game, "LandingBlocks");
		assertTrue(doors[4][3].animated);
		Start.frames(30);
		// After 30 frames the toggled door is expected on frame 20, while an untouched door stays
		// on frame 1.
		assertEquals(20, doors[4][3].GetFrame());
		assertEquals(1, doors[0][0].GetFrame());
	}

	@Test
	public void closingEveryDoorWinsSavesProgressAndNextStartsTheNextLevel() {
		CloseTheDoorsGamePlay game = Peek.toLevel(1);
		// Tapping the seed 1,2 shuts its four open neighbours, which clears the board in one move.
		Peek.tapDoor(1, 2);
		assertEquals("", openDoors(game));
		Start.frames(120);
		Buttons board = Peek.get(game, "Level_Up_Board");
		assertTrue(board._visible);
		assertTrue((boolean) Peek.get(game, "gameWon"));
		// One move against a target of 1 earns 3 stars, saves a record of 1 and raises the
		// unlocked key to 2.
		assertEquals(3, Global.getInstance().StarWonPerLevel[0]);
		assertEquals(3, prefs().getInt("TL_StarWon0", 0));
		assertEquals(1, prefs().getInt("TL_RecordMoves0", 0));
		assertEquals(2, prefs().getInt("com.welvovan.TrickyLocker_key", 0));

		Buttons next = Peek.get(game, "Buttons_nextLevel");
		assertTrue(next.onPosition);
		Peek.tapSprite(next);
		assertEquals(2, Global.getInstance().currentLevel);
		assertFalse(board._visible);
		assertEquals("02 04 13", openDoors(game));

		// Lost, the level has no Next where the level-up board had it.
		Peek.tapDoor(5, 5);
		// The single tap away from the seed uses up the level, so the Next button is expected to
		// do nothing on the board that follows.
		Start.frames(80);
		Peek.tapSprite(next);
		assertEquals(2, Global.getInstance().currentLevel);
	}

	@Test
	public void runningOutOfMovesShowsTheBoardAndOneSlidingInterstitialThenRestartAndHome() {
		CloseTheDoorsGamePlay game = Peek.toLevel(1);
		int shown = Chartboost.sharedChartboost().getShownInterstitials();
		// Tapping 5,5 spends level 1's one allowed move without shutting every door, so after 80
		// frames the out-of-moves board is up and the fail sound has a stream.
		Peek.tapDoor(5, 5);
		Start.frames(80);
		Buttons outOfMoves = Peek.get(game, "OutOfMoves_Board");
		assertTrue(outOfMoves._visible);
		assertTrue(Peek.played("failalert"));
		assertEquals(shown + 1, Chartboost.sharedChartboost().getShownInterstitials());

		Buttons restart = Peek.get(game, "Buttons_restart");
		assertTrue(restart.onPosition);
		Peek.tapSprite(restart);
		assertFalse(outOfMoves._visible);
		assertEquals(0, moves(game));
		// Restart brings back the level's starting doors and zero moves.
		assertEquals("02 11 13 22", openDoors(game));

		Peek.tapDoor(5, 5);
		Start.frames(80);
		// A second loss adds a second sliding interstitial, so every loss shows one.
		assertEquals(shown + 2, Chartboost.sharedChartboost().getShownInterstitials());
		// The share button starts the level afresh, as Restart does.
		Peek.tapSprite(Peek.get(game, "Buttons_facebook"));
		assertEquals(0, moves(game));
		assertEquals("02 11 13 22", openDoors(game));

		Peek.tapDoor(5, 5);
		Start.frames(80);
		Buttons home = Peek.get(game, "Buttons_home");
		Peek.tapSprite(home);
		Start.frames(5);
		// Home goes back to level selection after a few frames.
		assertTrue(Peek.scene() instanceof LevelSelection);
	}

	@Test
	public void thePausePanelSlidesOutAndItsButtonsWork() {
		// Setting the unlock key to 5 makes level 5's tile tappable; toLevel(5) taps it at game
		// units (70, 365).
		prefs().edit().putInt("com.welvovan.TrickyLocker_key", 5).commit();
		CloseTheDoorsGamePlay game = Peek.toLevel(5);
		String start = openDoors(game);
		Object panel = Peek.get(game, "Pause_bg_hold");
		CreateTexture mute = Peek.get(game, "Buttons_mute_bottom");
		float inY = panel.point.y;

		// A tap at (160, 40) opens the panel, and 20 frames let it slide to its final y.
		Peek.tapUnits(160, 40);
		Start.frames(20);
		assertTrue((boolean) Peek.get(game, "menu_move_out"));
		assertEquals(panel.finalPositionY, panel.point.y, 0.5f);

		Peek.tapSprite(mute);
		// The mute button shows frame 8 while muted and frame 7 when not, and muting also closes
		// the panel.
		assertEquals(8, mute.GetFrame());
		assertTrue(IyanaAudio.mute);
		assertFalse((boolean) Peek.get(game, "menu_move_out"));
		Start.frames(20);
		assertEquals(inY, panel.point.y, 0.5f);

		Peek.tapUnits(160, 40);
		Start.frames(20);
		Peek.tapSprite(mute);
		assertEquals(7, mute.GetFrame());
		assertFalse(IyanaAudio.mute);

		Peek.tapUnits(160, 40);
		Start.frames(20);
		Peek.tapSprite(Peek.get(game, "Buttons_pause_bottom"));
		assertFalse((boolean) Peek.get(game, "menu_move_out"));

		// One move is made first so that the panel's Restart can be seen to reset both the moves
		// and the doors while staying on level 5.
		Peek.tapDoor(3, 3);
		Start.frames(30);
		Peek.tapUnits(160, 40);
		Start.frames(20);
		Peek.tapSprite(Peek.get(game, "Buttons_restart_bottom"));
		assertEquals(0, moves(game));
		assertEquals(5, Global.getInstance().currentLevel);
		assertEquals(start, openDoors(game));

		Peek.tapUnits(160, 40);
		Start.frames(20);
		Peek.tapSprite(Peek.get(game, "Buttons_home_bottom"));
		Start.frames(5);
		assertTrue(Peek.scene() instanceof LevelSelection);
	}

	@Test
	public void theHandCyclesOverTheSeedOnLevelOneUntilTheFirstTap() {
		CloseTheDoorsGamePlay game = Peek.toLevel(1);
		CreateTexture hand = Peek.get(game, "Buttons_hand");
		Blocks[][] doors = Peek.get(game, "LandingBlocks");
		assertTrue((boolean) Peek.get(game, "DisplayHint_flag"));
		Start.frames(20);
		// After 20 frames the hand is expected over door 1,2, level 1's seed, to within half a
		// unit.
		assertEquals(doors[1][2].point.x, hand.point.x, 0.5f);
		assertEquals(doors[1][2].point.y, hand.point.y, 0.5f);

		Peek.tapDoor(3, 3);
		assertFalse((boolean) Peek.get(game, "DisplayHint_flag"));
	}

	@Test
	public void levelTwoShowsTheHelpArrowByThePanelAndNoHand() {
		prefs().edit().putInt("com.welvovan.TrickyLocker_key", 2).commit();
		CloseTheDoorsGamePlay game = Peek.toLevel(2);
		assertFalse((boolean) Peek.get(game, "DisplayHint_flag"));
		CreateTexture arrow = Peek.get(game, "Buttons_help_arrow");
		CreateTexture panelArrow = Peek.get(game, "Pause_bg_arrowUp");
		// On level 2 the arrow sits about 40 units right of and above the panel's arrow, within 13
		// units.
		assertEquals(panelArrow.point.x + 40, arrow.point.x, 13f);
		assertEquals(panelArrow.point.y + 40, arrow.point.y, 13f);
	}

	@Test
	public void extraMovesCostStarsAndTheRecordKeepsTheFewestMoves() {
		prefs().edit().putInt("com.welvovan.TrickyLocker_key", 5).commit();
		CloseTheDoorsGamePlay game = Peek.toLevel(5);
		// Level 5 is the seeds 6,3 and 2,4; two seeds allow four moves.
		assertEquals(4, (int) Peek.get(game, "player_target_moves"));
		winLevelFiveInFourMoves();
		assertTrue((boolean) Peek.get(game, "gameWon"));
		// Index 4 holds level 5: four moves against a target of 4 earn 2 stars.
		assertEquals(2, Global.getInstance().StarWonPerLevel[4]);
		assertEquals(4, Global.getInstance().RecordMovesPerLevel[4]);

		Peek.tapSprite(Peek.get(game, "Buttons_restart"));
		Peek.tapDoor(6, 3);
		Peek.tapDoor(2, 4);
		Start.frames(120);
		// Two moves beat the target and earn 3 stars, a record of 2 and an unlocked key of 6.
		assertEquals(3, Global.getInstance().StarWonPerLevel[4]);
		assertEquals(2, prefs().getInt("TL_RecordMoves4", 0));
		assertEquals(6, prefs().getInt("com.welvovan.TrickyLocker_key", 0));

		// A worse win keeps the stars already earned.
		Peek.tapSprite(Peek.get(game, "Buttons_restart"));
		winLevelFiveInFourMoves();
		assertTrue((boolean) Peek.get(game, "gameWon"));
		// The saved stars stay at 3 after a worse 4-move win.
		assertEquals(3, prefs().getInt("TL_StarWon4", 0));
	}
}
