/*
 * Checks that progress kept in record 1 of the "TopModels" record store comes back after
 * restart(), and that reset clears it. The tests set cGameCanvas and Engine statics and write them
 * with Steps.stage, or reach a save by leaving a running game or answering the reset question.
 * They then compare the statics after the restart. assertReset holds the fresh-progress checks
 * used both before and after a restart.
 */
package com.solsatra.android.SPTM_EN_FULL;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Progress kept in record 1 of "TopModels" across restarts of the app, and its reset. */
@RunWith(Driver.Runner.class)
public class SaveTest extends AppTest
{
	/** Everything the 47-byte record holds is read back after a restart. */
	@Test
	public void recordReadBackAfterRestart() throws Exception
	{
		// The values include 65535, the largest score tried, and each must come back unchanged.
		int[] scores = { 0, 65535, 2, 300, 4, 5, 6, 7, 8, 9, 10, 11 };
		System.arraycopy(scores, 0, cGameCanvas._highscores, 0, 12);
		Engine._loadCashPlayer = 123456;
		Engine._loadCashChick = 789;
		cGameCanvas._minAvailableClothes[2] = 1;
		cGameCanvas._fullPlay = true;
		Engine._chickIndex = 2;
		Engine._chickClothes = 3;
		cGameCanvas._bSaveAndExit = true;
		cGameCanvas._gameType = 2;
		// Staging writes the record from all the statics set above.
		Steps.stage(3, 3);
		assertEquals(47, RecordStore.openRecordStore("TopModels", false).getRecord(1).length);

		restart();
		assertArrayEquals(scores, cGameCanvas._highscores);
		assertEquals(123456, Engine._loadCashPlayer);
		assertEquals(789, Engine._loadCashChick);
		assertEquals(1, cGameCanvas._minAvailableClothes[2]);
		assertEquals(3, cGameCanvas._maxAvailableChicks);
		assertEquals(3, cGameCanvas._maxAvailableGames);
		// The saved girl and clothes come back in the _load fields.
		assertEquals(2, Engine._loadChickIndex);
		assertEquals(3, Engine._loadChickClothes);
		assertTrue(cGameCanvas._bSaveAndExit);
		assertEquals(2, cGameCanvas._gameType);
	}

	/**
	 * Save & exit in a Full Play game saves and returns to the menu; on the next start Full Play
	 * on the same girl resumes that game with her clothes and the cash of the hand's start.
	 */
	@Test
	public void saveAndExitThenResume()
	{
		Steps.stage(2, 1);
		fullPlay(0);
		play(false, "the bets", () -> cGameCanvas._gameState == STATE.STRIP_POKER_BETS, 60000);
		Engine._cashPlayer = 777;
		Engine._chickClothes = 2;
		// Waits until _loadCashPlayer differs from the startup cash, that is until a later hand's
		// start has stored the cash.
		play(false, "the next hand's bets", () -> cGameCanvas._gameState == STATE.STRIP_POKER_BETS
				&& Engine._loadCashPlayer != GAME.GameplayPokerCashStartupPlayer, 60000);
		int cash = Engine._loadCashPlayer;
		leaveGame();
		// Leaving may first show a new highscore (sub-state 9), which one key dismisses.
		d.waitFor("the menu or a new highscore", () -> cGameCanvas._state == 2 || cGameCanvas._subState == 9, 5000);
		if (cGameCanvas._subState == 9)
			d.key(23);
		d.waitFor("the main menu", () -> cGameCanvas._state == 2 && cGameCanvas._subState == 2, 5000);

		restart();
		Steps.choose(d, Steps.FULL_PLAY);
		browsing();
		assertEquals(1, Engine._chickIndex);
		d.key(23);
		d.waitFor("the game resumed", () -> cGameCanvas._state == 3 && cGameCanvas._subState == 3, 10000);
		assertEquals(cash, Engine._loadCashPlayer);
		// The ante is taken from the saved cash when the resumed hand starts.
		assertEquals(cash - GAME.CASH_INITIAL_BET, Engine._cashPlayer);
		assertEquals(2, Engine._chickClothes);
	}

	/** With a game saved on one girl, another girl chosen in Full Play starts fresh. */
	@Test
	public void anotherGirlStartsFresh()
	{
		// A Full Play game saved on girl 1 at clothes 2 with cash 777, set before staging.
		cGameCanvas._fullPlay = true;
		cGameCanvas._bSaveAndExit = true;
		Engine._chickIndex = 1;
		Engine._chickClothes = 2;
		Engine._loadCashPlayer = 777;
		Steps.stage(2, 1);
		Steps.choose(d, Steps.FULL_PLAY);
		browsing();
		// Left to girl 0, not the girl of the saved game.
		d.key(21);
		browsing();
		story(0);
		assertEquals(0, Engine._chickIndex);
		assertEquals(4, Engine._chickClothes);
		assertEquals(GAME.GameplayPokerCashStartupPlayer - GAME.CASH_INITIAL_BET, Engine._cashPlayer);
		// Starting fresh clears the saved flag.
		assertFalse(cGameCanvas._bSaveAndExit);
	}

	/**
	 * A highscore goes to slot chick * 3 + game, here when a Quick Play strip poker game with the
	 * second girl is quit with more cash than her slot holds; it is saved.
	 */
	@Test
	public void highscoreSlot()
	{
		Steps.stage(2, 1);
		quickPlay(1);
		assertEquals(1, Engine._chickIndex);
		play(false, "the bets", () -> cGameCanvas._gameState == STATE.STRIP_POKER_BETS, 60000);
		// More cash than the empty slot holds, so quitting records a new highscore.
		Engine._cashPlayer = 5000;
		leaveGame();
		d.waitFor("the new highscore", () -> cGameCanvas._subState == 9, 5000);
		d.key(23);
		d.waitFor("the main menu", () -> cGameCanvas._state == 2 && cGameCanvas._subState == 2, 5000);
		int[] slots = new int[12];
		// Only slot 1 * 3 + 0 = 3 holds 5000; every other slot stays 0.
		slots[1 * 3 + 0] = 5000;
		assertArrayEquals(slots, cGameCanvas._highscores);
		restart();
		assertArrayEquals(slots, cGameCanvas._highscores);
	}

	/** Reset after progress: one girl and one game again, highscores zero; so after a restart. */
	@Test
	public void resetClearsProgress()
	{
		// Slot 4 is set nonzero so the reset's clearing can be seen.
		cGameCanvas._highscores[4] = 500;
		Steps.stage(3, 2);
		Steps.choose(d, Steps.RESET);
		d.waitFor("the confirmation", () -> cGameCanvas._state == 2 && cGameCanvas._subState == 11, 5000);
		// Up moves from the preselected "no" to "yes".
		d.key(19);
		d.key(23);
		d.waitFor("the main menu", () -> cGameCanvas._subState == 2, 5000);
		assertReset();

		restart();
		assertReset();
	}

	private static void assertReset()
	{
		assertEquals(1, cGameCanvas._maxAvailableChicks);
		assertEquals(1, cGameCanvas._maxAvailableGames);
		assertArrayEquals(new int[12], cGameCanvas._highscores);
		assertFalse(cGameCanvas._bSaveAndExit);
	}
}
