/*
 * Base for app-level tests: each test starts at the main menu on a fresh Driver, which is closed
 * afterwards. The helpers drive the game with Android key codes and taps and wait on static fields
 * of cGameCanvas and Engine, which hold the game state. Each step waits for the state it expects
 * before sending more input. restart replaces the Driver, so code must read d after it rather than
 * keep an earlier reference.
 */
package com.solsatra.android.SPTM_EN_FULL;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;

/**
 * A test of the app from its main menu: starts it there, closes it afterwards, and has the steps
 * these tests share (choosing menu items, playing, staging progress, restarting).
 */
@RunWith(Driver.Runner.class)
public abstract class AppTest
{
	/**
	 * Not final, because restart swaps in a new Driver.
	 */
	Driver d = new Driver();

	@Before
	public void mainMenu()
	{
		Steps.mainMenu(d);
	}

	@After
	public void close()
	{
		d.close();
		// The cheat flag is static and would otherwise carry into the next test run in this class
		// loader.
		cGameCanvas.cheat_win = false;
	}

	/** Quick Play with every draw of Engine.random(n) steered to draw % n, until the game is shown. */
	void quickPlay(int draw)
	{
		// Only nextInt() is overridden, so only draws that go through it return draw.
		Engine._random = new java.util.Random()
		{
			@Override
			public int nextInt()
			{
				return draw;
			}
		};
		Steps.choose(d, Steps.QUICK_PLAY);
		d.waitFor("a game", () -> cGameCanvas._state == 3, 5000);
		// A normal source again once the game is chosen, so the play itself is not made of the
		// same draw.
		Engine._random = new java.util.Random();
		d.waitFor("the game shown", () -> cGameCanvas._subState == 3, 10000);
	}

	/** Waits until the gallery rests on a girl, its touch boxes laid out. */
	void browsing()
	{
		d.waitFor("the gallery at rest", () -> cGameCanvas._state == 10 && cGameCanvas._subState == 1 && cGameCanvas._gFrame >= 3, 5000);
		d.frames(2);
	}

	/** Full Play from the main menu: the gallery's first girl (the newest unlocked one) plays game. */
	void fullPlay(int game)
	{
		Steps.choose(d, Steps.FULL_PLAY);
		browsing();
		story(game);
	}

	/** From the gallery: the girl shown, her story and game number game of the list, until it is shown. */
	void story(int game)
	{
		d.key(23);
		d.waitFor("her story", () -> cGameCanvas._state == 5 && cGameCanvas._subState == 1, 5000);
		d.key(23);
		d.waitFor("the game list", () -> cGameCanvas._subState == 2, 5000);
		// One press per entry, so game 0 is the first entry of the list.
		for (int i = 0; i < game; i++)
			d.key(20);
		d.key(23);
		d.waitFor("the game", () -> cGameCanvas._state == 3 && cGameCanvas._subState == 3, 10000);
	}

	/**
	 * Plays strip poker with the keys until done: DONE at the card change; in the bets CHECK or
	 * CALL, or FOLD (the last button) when fold.
	 */
	void play(boolean fold, String what, java.util.function.BooleanSupplier done, long timeoutMs)
	{
		for (long end = System.currentTimeMillis() + timeoutMs; !done.getAsBoolean(); )
		{
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out playing for " + what + " (game state " + cGameCanvas._gameState + ")");
			int[] ids = Engine._actionIds;
			if (cGameCanvas._state == 3 && cGameCanvas._subState == 3 && ids != null && ids.length > 0)
			{
				// left goes from the first button to the last; DONE follows the five cards
				int last = (ids[0] == STR.STR_ACTIONS_DONE) ? 5 : ids.length - 1;
				// When folding or at the card change, the cursor moves until _interfaceCursor
				// reaches the last button, and only then is select sent; otherwise the first
				// button is selected at once. Example: at the card change the cursor moves until
				// it is 5, then DONE is selected.
				d.key((fold || last == 5) && cGameCanvas._interfaceCursor != last ? 21 : 23);
			}
			else
				d.idle(20);
		}
		// One more frame so the state reached by the last input is in place before the caller goes
		// on.
		d.frames(1);
	}

	/**
	 * Chooses item 5 of the in-game menu (Save & exit in Full Play, Quit otherwise) and confirms.
	 * Back is pressed again when a new phase of the game dropped it.
	 */
	void leaveGame()
	{
		// The loop stops as soon as the menu is open, so no further press follows.
		for (int i = 0; i < 5 && cGameCanvas._subState != 7; i++)
			d.key(4);
		d.waitFor("the in-game menu", () -> cGameCanvas._subState == 7, 5000);
		// One press down per step until Steps.selection() reads 5.
		while (Steps.selection() != 5)
			d.key(20);
		d.key(23);
		d.waitFor("the confirmation", () -> cGameCanvas._subState == 14, 5000);
		d.key(19);
		d.key(23);
	}

	/**
	 * Closes the app and starts it again on the same storage. The progress held in memory is
	 * wiped first, as a new process would start without it, so all of it must come from the save.
	 */
	void restart()
	{
		d.close();
		// These fields are static and survive d.close(); resetting them means any progress seen
		// after the restart was read back from storage.
		cGameCanvas._maxAvailableChicks = cGameCanvas._maxAvailableGames = 0;
		java.util.Arrays.fill(cGameCanvas._highscores, -1);
		java.util.Arrays.fill(cGameCanvas._minAvailableClothes, (byte) -1);
		cGameCanvas._bSaveAndExit = false;
		cGameCanvas._gameType = -1;
		Engine._loadChickIndex = Engine._loadChickClothes = -1;
		Engine._cashPlayer = Engine._cashChick = Engine._loadCashPlayer = Engine._loadCashChick = -1;
		// A new Driver builds a new Activity, which runs onCreate and startApp again.
		d = new Driver();
		Steps.mainMenu(d);
	}
}
