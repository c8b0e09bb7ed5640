/*
 * Plays Full Play strip poker matches to their end and checks the screens and the progress that
 * follow. The private win() forces a victory: it waits for the betting state, sets the girl to her
 * last piece with that piece bet, sets cheat_win and plays until the victory text. Each test then
 * presses through the end screens and reads the unlocked counts from cGameCanvas's max fields. A
 * lost match is reached the same way, with the player's piece bet instead.
 */
package com.solsatra.android.SPTM_EN_FULL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The end of a Full Play strip poker match: won (unlocks, try again, new challenge, the last girl) or lost. */
@RunWith(Driver.Runner.class)
public class MatchTest extends AppTest
{
	/** Winning unlocks the next girl and game; try again plays on with the money won, clothes unchanged. */
	@Test
	public void winUnlocksThenTryAgain()
	{
		win();
		d.key(23);
		d.waitFor("the unlock screen", () -> cGameCanvas._state == 5 && cGameCanvas._subState == 6, 5000);
		assertTrue(cGameCanvas._chickUnlocked);
		assertTrue(cGameCanvas._gameUnlocked);
		assertEquals(2, cGameCanvas._maxAvailableChicks);
		assertEquals(2, cGameCanvas._maxAvailableGames);
		// The unlock screen shows the new girl, index 1; the try-again screen switches back to
		// girl 0, who was just won.
		assertEquals("the new girl shown", 1, Engine._chickIndex);
		d.key(23);
		d.waitFor("try again / new challenge", () -> cGameCanvas._subState == 4, 5000);
		assertEquals(0, Engine._chickIndex);
		// The cash at the match's end, which try again carries into the next game.
		int won = Engine._cashPlayer;
		d.key(23);
		d.waitFor("the game again", () -> cGameCanvas._state == 3 && cGameCanvas._subState == 3, 10000);
		assertTrue(Engine._playingForHighScore);
		assertEquals(won, cGameCanvas._highScoreMoney);
		assertEquals("the money won, less the ante", won - GAME.CASH_INITIAL_BET, Engine._cashPlayer);
		assertEquals(0, Engine._chickClothes);
	}

	/** New challenge shows the new highscore (170), then the gallery on the girl just unlocked. */
	@Test
	public void winThenNewChallenge()
	{
		win();
		// Slot 0 * 3 + 0 is girl 0's strip poker; it holds the cash won.
		assertEquals("the highscore of girl 0's strip poker", Engine._cashPlayer, cGameCanvas._highscores[0]);
		d.key(23);
		d.waitFor("the unlock screen", () -> cGameCanvas._state == 5 && cGameCanvas._subState == 6, 5000);
		d.key(23);
		d.waitFor("try again / new challenge", () -> cGameCanvas._subState == 4, 5000);
		// Down moves from try again to new challenge.
		d.key(20);
		d.key(23);
		d.waitFor("the new highscore", () -> cGameCanvas._state == 3 && cGameCanvas._subState == 9, 5000);
		d.key(23);
		browsing();
		assertEquals(1, Engine._chickIndex);
	}

	/** The fourth girl won: the game is finished, the credits end once with "did you like", then More games. */
	@Test
	public void lastGirlEndsWithCredits()
	{
		// Girl 3's strip poker slot, 3 * 3 = 9, is preset high; with it, new challenge below leads
		// straight to the credits, where the first win in the other tests shows a new highscore.
		cGameCanvas._highscores[3 * 3] = 60000;
		Steps.stage(4, 3);
		win();
		d.key(23);
		d.waitFor("try again / new challenge", () -> cGameCanvas._state == 5 && cGameCanvas._subState == 4, 5000);
		assertTrue(cGameCanvas._bGameFinished);
		assertFalse("nothing left to unlock", cGameCanvas._chickUnlocked || cGameCanvas._gameUnlocked);
		// Down then confirm picks new challenge.
		d.key(20);
		d.key(23);
		d.waitFor("the credits", () -> cGameCanvas._state == 6 && cGameCanvas._subState == 2, 5000);
		// _endGameAbout is already false while the credits show.
		assertFalse("only once", cGameCanvas._endGameAbout);
		d.key(4);
		d.waitFor("did you like", () -> cGameCanvas._subState == 3, 5000);
		// Key 82, the left soft key, answers the question and leads to More games.
		d.key(82);
		d.waitFor("More games", () -> cGameCanvas._state == 11, 5000);
	}

	/**
	 * Unlock order: the newest girl won unlocks the next girl, and a game while fewer than three
	 * are open; an earlier girl won unlocks nothing.
	 */
	@Test
	public void unlockOrder()
	{
		// Three girls and all three games open: the win unlocks the fourth girl but no game.
		Steps.stage(3, 3);
		win();
		d.key(23);
		d.waitFor("the unlock screen", () -> cGameCanvas._state == 5 && cGameCanvas._subState == 6, 5000);
		assertTrue(cGameCanvas._chickUnlocked);
		assertFalse("all three games were open", cGameCanvas._gameUnlocked);
		assertEquals(4, cGameCanvas._maxAvailableChicks);
		assertEquals(3, cGameCanvas._maxAvailableGames);
		d.key(23);
		d.waitFor("try again / new challenge", () -> cGameCanvas._subState == 4, 5000);
		d.key(20);
		d.key(23);
		d.waitFor("the new highscore", () -> cGameCanvas._subState == 9, 5000);
		d.key(23);
		browsing();
		// Right from girl 3, the last one, wraps to girl 0.
		d.key(22);
		browsing();
		assertEquals(0, Engine._chickIndex);
		// Girl 0 is an earlier girl than the newest, so winning against her must unlock nothing.
		story(0);
		win();
		d.key(23);
		d.waitFor("try again / new challenge", () -> cGameCanvas._state == 5 && cGameCanvas._subState == 4, 5000);
		assertFalse(cGameCanvas._chickUnlocked || cGameCanvas._gameUnlocked);
		assertEquals(4, cGameCanvas._maxAvailableChicks);
		// Four girls are open, but the game counts as finished only when the fourth is won, which
		// this test does not do.
		assertFalse(cGameCanvas._bGameFinished);
	}

	/** Losing the match (the player's piece of clothing lost): string 166, the menu, nothing unlocked. */
	@Test
	public void lose()
	{
		fullPlay(0);
		play(true, "the bets", () -> cGameCanvas._gameState == STATE.STRIP_POKER_BETS, 60000);
		// The player bets a piece of clothing, so losing this hand loses the match.
		Engine._playerClothesBet = 1;
		play(true, "the match lost", () -> cGameCanvas._subState == 13, 60000);
		d.key(23);
		d.waitFor("the main menu", () -> cGameCanvas._state == 2 && cGameCanvas._subState == 2, 10000);
		assertEquals(1, cGameCanvas._maxAvailableChicks);
		assertEquals(1, cGameCanvas._maxAvailableGames);
	}

	/** Strip poker (Full Play on the newest girl unless a game is on), her last piece, played to the victory text. */
	private void win()
	{
		// A game already running (state 3) is reused, as for the second win in unlockOrder after
		// story(0).
		if (cGameCanvas._state != 3)
			fullPlay(0);
		play(false, "the bets", () -> cGameCanvas._gameState == STATE.STRIP_POKER_BETS, 60000);
		// One piece left and that piece bet: losing this hand brings her to 0.
		Engine._chickClothes = 1;
		Engine._chickClothesBet = 1;
		// Set before play, which then runs until sub-state 11, her last piece won.
		cGameCanvas.cheat_win = true;
		play(false, "her last piece won", () -> cGameCanvas._subState == 11, 120000);
		d.key(23);
		// Both conditions are awaited so the caller's next key reaches the victory text once its
		// wait has ended.
		d.waitFor("the victory text", () -> cGameCanvas._subState == 12 && cGameCanvas._waitTime == -1, 5000);
		assertEquals(0, Engine._chickClothes);
	}
}
