package com.solsatra.android.SPTM_EN_FULL;

import static com.solsatra.android.SPTM_EN_FULL.PokerRulesTest.card;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import java.util.Random;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Strip poker through the app: Quick Play, hands by keys and by touch, folds, the matches, the menus, cheats. */
@RunWith(Driver.Runner.class)
public class StripPokerTest
{
	private final Driver d = new Driver();

	static final int D = GAME.CardSuitDiamonds, H = GAME.CardSuitHearts, C = GAME.CardSuitClubs, S = GAME.CardSuitSpades;
	static final int A = GAME.CardRankAce, K = GAME.CardRankKing, Q = GAME.CardRankQueen, J = GAME.CardRankJack, T = GAME.CardRank10;
	static final int NOTHING[] = { card(A, C), card(J, D), card(7, H), card(4, C), card(1, S) };
	static final int NOTHING_LOWER[] = { card(K, C), card(T, D), card(6, H), card(3, C), card(0, D) };
	/** the three cards the chick draws to NOTHING: still nothing */
	static final int NO_PAIR[] = { card(5, S), card(2, D), card(8, C) };

	@After
	public void close()
	{
		d.close();
		Engine._random = new Random();
		cGameCanvas.cheat_royal_flush = cGameCanvas.cheat_current_hand = cGameCanvas.cheat_win = false;
	}

	/** from the start to strip poker by Quick Play (main menu item 0) */
	private void quickPlay()
	{
		Steps.mainMenu(d);
		Steps.choose(d, Steps.QUICK_PLAY);
		d.waitFor("strip poker", () -> cGameCanvas._state == 3 && cGameCanvas._subState == 3, 20000);
		// the chick decides from her hand alone (no bluffs)
		Engine._random = new Random()
		{
			@Override
			public int nextInt()
			{
				return 1;
			}
		};
	}

	/** stacks the deck before the deal: the player's and the chick's cards, then the cards drawn in the card change */
	private void stack(int player[], int chick[], int... changes)
	{
		d.waitFor("the shuffle", () -> cGameCanvas._gameState == STATE.STRIP_POKER_SHUFFLE && Engine._dealt == 0, 60000);
		for (int p = 0; p < 10 + changes.length; p++)
		{
			int card = p < 10 ? ((p & 1) == 0 ? player : chick)[p >> 1] : changes[p - 10];
			for (int i = 0; i < 52; i++)
			{
				if (Engine._deck[i] == card)
				{
					Engine._deck[i] = Engine._deck[p];
					Engine._deck[p] = card;
				}
			}
		}
	}

	private void playerTurn()
	{
		d.waitFor("the player's turn", () -> cGameCanvas._gameState == STATE.STRIP_POKER_BETS && Engine._playerTurn && Engine._actionCount > 0, 30000);
	}

	private static int button(int stringId)
	{
		for (int i = 0; i < Engine._actionCount; i++)
			if (Engine._actionIds[i] == stringId)
				return i;
		throw new AssertionError("no button " + stringId);
	}

	/** a betting action by keys: right to its button, select */
	private void act(int stringId)
	{
		playerTurn();
		int i = button(stringId);
		while (cGameCanvas._interfaceCursor != i)
			d.key(KeyEvent.KEYCODE_DPAD_RIGHT);
		d.key(KeyEvent.KEYCODE_DPAD_CENTER);
	}

	/** a betting action by touch */
	private void tapAction(int stringId)
	{
		playerTurn();
		int i = button(stringId);
		d.tap(Engine.ActionX(i) + cGameCanvas._interfaceMenuW / 2, Engine.ActionY(i) + 20);
	}

	private void cardChange()
	{
		d.waitFor("the card change", () -> cGameCanvas._gameState == STATE.STRIP_POKER_CHANGE_HANDS && !Engine._handChanged, 30000);
	}

	/** the card change by keys: marks the given cards, then DONE */
	private void change(int... cards)
	{
		cardChange();
		for (int k : cards)
		{
			while (cGameCanvas._interfaceCursor != k)
				d.key(KeyEvent.KEYCODE_DPAD_RIGHT);
			d.key(KeyEvent.KEYCODE_DPAD_CENTER);
			assertTrue(Engine._cardMarked[k]);
		}
		d.key(KeyEvent.KEYCODE_DPAD_LEFT);
		d.key(KeyEvent.KEYCODE_DPAD_LEFT);
		while (cGameCanvas._interfaceCursor != 5)
			d.key(KeyEvent.KEYCODE_DPAD_LEFT);
		d.key(KeyEvent.KEYCODE_DPAD_CENTER);
		d.waitFor("the cards changed", () -> Engine._handChanged, 10000);
	}

	/** the result screen once the pot has moved to the winner */
	private void result(int result)
	{
		d.waitFor("the result screen", () -> cGameCanvas._gameState == STATE.STRIP_POKER_END_GAME_ANIMATION && Engine._cashPot == 0, 60000);
		assertEquals(result, cGameCanvas._result);
	}

	private void nextHand()
	{
		d.waitFor("the next hand", () -> cGameCanvas._gameState == STATE.STRIP_POKER_SHUFFLE, 30000);
	}

	private void assertCash(int player, int chick, int pot)
	{
		assertEquals("player's cash", player, Engine._cashPlayer);
		assertEquals("chick's cash", chick, Engine._cashChick);
		assertEquals("pot", pot, Engine._cashPot);
	}

	@Test
	public void quickPlayStartsStripPokerWithADressedGirl()
	{
		quickPlay();
		assertEquals(GAME.GAME_STRIP_POKER, cGameCanvas._gameType);
		assertFalse(cGameCanvas._fullPlay);
		assertTrue(Engine._chickIndex < cGameCanvas._maxAvailableChicks);
		assertEquals(Engine._chickInitialClothes[Engine._chickIndex], Engine._chickClothes);
		d.waitFor("the first betting round", () -> cGameCanvas._gameState == STATE.STRIP_POKER_BETS, 20000);
		// both paid the ante
		assertCash(GAME.GameplayPokerCashStartupPlayer - 10, GAME.GameplayPokerCashStartupChick + Engine._chickIndex * GAME.GameplayPokerCashDifficulty - 10, 20);
		assertEquals(5, Engine._dealt / 2);
	}

	/** bet, the chick calls, a card change, checks, the showdown: aces beat threes */
	@Test
	public void handByKeys()
	{
		quickPlay();
		stack(new int[] { card(A, S), card(A, H), card(3, D), card(6, C), card(J, S) },
				new int[] { card(1, S), card(1, H), card(5, D), card(7, C), card(K, D) },
				card(Q, H), card(2, C), card(4, D), card(8, S));
		act(STR.STR_ACTIONS_DOUBLE);
		d.waitFor("the chick's call", () -> cGameCanvas._gameState == STATE.STRIP_POKER_CALL, 20000);
		assertCash(280, 80, 40);
		change(2);
		d.waitFor("the chick's change", () -> Engine._pokerCards[7] == card(2, C), 10000);
		assertEquals(card(Q, H), Engine._pokerCards[2]);
		act(STR.STR_ACTIONS_CHECK);
		d.waitFor("the showdown", () -> cGameCanvas._gameState == STATE.STRIP_POKER_SHOW_HANDS_MESSAGE, 30000);
		assertEquals(GAME.PokerValue_Pair, Engine._playerValue / 1000000 * 1000000);
		assertEquals(GAME.PokerValue_Pair, Engine._chickValue / 1000000 * 1000000);
		result(GAME.RESULT_PLAYER_WINS);
		assertCash(320, 80, 0);
		d.key(KeyEvent.KEYCODE_DPAD_CENTER);
		nextHand();
		assertCash(310, 70, 20);
	}

	@Test
	public void handByTouch()
	{
		quickPlay();
		stack(new int[] { card(K, S), card(K, H), card(3, D), card(6, C), card(J, S) }, NOTHING, card(Q, H), NO_PAIR[0], NO_PAIR[1], NO_PAIR[2]);
		tapAction(STR.STR_ACTIONS_CHECK);
		cardChange();
		int h = cGameCanvas._sprObjects[0].GetModuleHeight(0);
		d.tap(Engine._pokerCardsX + 4 * Engine._pokerCardsDX + 5, Engine._pokerPlayerY + h / 2);
		assertTrue(Engine._cardMarked[4]);
		d.tap(Engine.ActionX(0) + 10, Engine.ActionY(0) + 20);
		d.waitFor("the cards changed", () -> Engine._handChanged, 10000);
		assertEquals(card(Q, H), Engine._pokerCards[4]);
		tapAction(STR.STR_ACTIONS_CHECK);
		result(GAME.RESULT_PLAYER_WINS);
		assertCash(310, 90, 0);
		d.tap(160, 240);
		nextHand();
		assertCash(300, 80, 20);
	}

	/** the chick folds to a bet after the card change; in the next hand she opens and the player folds */
	@Test
	public void folds()
	{
		quickPlay();
		stack(NOTHING_LOWER, NOTHING, NO_PAIR);
		act(STR.STR_ACTIONS_CHECK);
		change();
		act(STR.STR_ACTIONS_DOUBLE);
		result(GAME.RESULT_PLAYER_WINS);
		assertTrue(Engine._folded);
		assertEquals(cGameCanvas.StrMgr_GetString(STR.STR_COMMENTS_GIRL_FOLDING), cGameCanvas._bottomTextLines[0]);
		assertCash(310, 90, 0);
		d.key(KeyEvent.KEYCODE_DPAD_CENTER);
		nextHand();
		assertTrue(Engine._chickStarts);
		act(STR.STR_ACTIONS_FOLD);
		result(GAME.RESULT_CHICK_WINS);
		assertTrue(Engine._folded);
		assertEquals(cGameCanvas.StrMgr_GetString(STR.STR_COMMENTS_PLAYER_FOLDING), cGameCanvas._bottomTextLines[0]);
		assertCash(300, 100, 0);
	}

	/**
	 * Plays hand after hand by keys, each stacked the same way, until the game leaves strip poker's
	 * table for good (substate 12 or 13): the player bets and raises whenever he can, changes no card,
	 * goes on after each result and each change of clothes.
	 */
	private void playUntilTheMatchEnds(int player[], int chick[], int chickChanges[])
	{
		long end = System.currentTimeMillis() + 600000;
		while (cGameCanvas._subState != STATE.SUBSTATE_GAME_WON && cGameCanvas._subState != STATE.SUBSTATE_GAME_LOST)
		{
			assertTrue("the match ends", System.currentTimeMillis() < end);
			int state = cGameCanvas._gameState;
			if (cGameCanvas._subState == STATE.SUBSTATE_GAME_CHANGE_CLOTHES)
				d.key(KeyEvent.KEYCODE_DPAD_CENTER);
			else if (cGameCanvas._subState != STATE.SUBSTATE_GAME_MAIN)
				d.idle(20);
			else if (state == STATE.STRIP_POKER_SHUFFLE && Engine._dealt == 0)
			{
				stack(player, chick, chickChanges);
				d.waitFor("the deal", () -> Engine._dealt > 0, 10000);
			}
			else if (state == STATE.STRIP_POKER_BETS && Engine._playerTurn && Engine._actionCount > 0)
				act(Engine._actionIds[1] == STR.STR_ACTIONS_DOUBLE ? STR.STR_ACTIONS_DOUBLE : Engine._actionIds[0]);
			else if (state == STATE.STRIP_POKER_CHANGE_HANDS && !Engine._handChanged)
				change();
			else if (state == STATE.STRIP_POKER_END_GAME_ANIMATION && Engine._cashPot == 0)
			{
				d.key(KeyEvent.KEYCODE_DPAD_CENTER);
				d.waitFor("the result left", () -> cGameCanvas._gameState != STATE.STRIP_POKER_END_GAME_ANIMATION, 10000);
			}
			else
				d.idle(20);
		}
	}

	/** the chick runs out of cash, bets her clothes and loses them hand by hand: the won match, then the story's unlock screen */
	@Test
	public void wonMatch()
	{
		quickPlay();
		int clothes = Engine._chickClothes;
		playUntilTheMatchEnds(new int[] { card(T, S), card(J, S), card(Q, S), card(K, S), card(A, S) },
				new int[] { card(7, H), card(7, D), card(7, C), card(1, H), card(4, D) }, new int[] { card(0, C), card(5, H) });
		assertEquals(STATE.SUBSTATE_GAME_WON, cGameCanvas._subState);
		assertEquals(0, Engine._chickClothes);
		assertTrue(clothes > 0);
		d.waitFor("the victory text", () -> cGameCanvas._waitTime == -1, 10000);
		d.key(KeyEvent.KEYCODE_DPAD_CENTER);
		d.waitFor("the story's unlock screen", () -> cGameCanvas._state == 5 && cGameCanvas._subState >= 5, 10000);
	}

	/** the player runs out of cash, bets his clothes and loses them: the lost match, back to the main menu */
	@Test
	public void lostMatch()
	{
		quickPlay();
		playUntilTheMatchEnds(new int[] { card(7, H), card(7, D), card(7, C), card(1, H), card(4, D) },
				new int[] { card(T, S), card(J, S), card(Q, S), card(K, S), card(A, S) }, new int[0]);
		assertEquals(STATE.SUBSTATE_GAME_LOST, cGameCanvas._subState);
		assertEquals(1, Engine._playerClothesBet);
		d.key(KeyEvent.KEYCODE_DPAD_CENTER);
		d.waitFor("the main menu", () -> cGameCanvas._state == 2 && cGameCanvas._subState == 2, 20000);
	}

	private int helpPage() throws ReflectiveOperationException
	{
		java.lang.reflect.Field f = cGameCanvas.class.getDeclaredField("_helpPage");
		f.setAccessible(true);
		return f.getInt(GloftSPTM.theMIDlet.mGameCanvas);
	}

	/** picks in-game menu item i (0 resume .. 5 quit) by keys */
	private void menuItem(int i)
	{
		while (Steps.selection() != i)
			d.key(KeyEvent.KEYCODE_DPAD_DOWN);
		d.key(KeyEvent.KEYCODE_DPAD_CENTER);
	}

	private void inMenu()
	{
		d.waitFor("the in-game menu", () -> cGameCanvas._state == 3 && cGameCanvas._subState == 7, 10000);
	}

	@Test
	public void inGameMenu() throws Exception
	{
		quickPlay();
		d.waitFor("the player's turn", () -> cGameCanvas._gameState == STATE.STRIP_POKER_BETS, 30000);
		// the top-right soft key opens it, resume closes it
		d.tap(300, 70);
		inMenu();
		menuItem(0);
		d.waitFor("the table", () -> cGameCanvas._subState == 3, 10000);
		d.key(KeyEvent.KEYCODE_BACK);
		inMenu();
		boolean sound = cGameCanvas._soundOn;
		menuItem(1);
		d.waitFor("the sound switched", () -> cGameCanvas._soundOn != sound, 10000);
		for (int page = 2; page <= 3; page++)
		{
			menuItem(page);
			d.waitFor("help", () -> cGameCanvas._state == 7, 10000);
			d.frames(2);
			assertEquals(page, helpPage());
			d.key(KeyEvent.KEYCODE_BACK);
			inMenu();
		}
		menuItem(4);
		d.waitFor("the full screen girl", () -> cGameCanvas._subState == STATE.SUBSTATE_GAME_FULL_SCREEN, 10000);
		d.key(KeyEvent.KEYCODE_BACK);
		inMenu();
		// quit: the confirmation (no returns to the menu), then yes: a new highscore, the main menu
		menuItem(5);
		d.waitFor("the confirmation", () -> cGameCanvas._subState == STATE.SUBSTATE_GAME_INGAME_CONFIRM_MENU, 10000);
		d.key(KeyEvent.KEYCODE_DPAD_CENTER);
		inMenu();
		menuItem(5);
		d.waitFor("the confirmation", () -> cGameCanvas._subState == STATE.SUBSTATE_GAME_INGAME_CONFIRM_MENU, 10000);
		d.key(KeyEvent.KEYCODE_DPAD_UP);
		d.key(KeyEvent.KEYCODE_DPAD_CENTER);
		d.waitFor("the new highscore", () -> cGameCanvas._subState == STATE.SUBSTATE_GAME_HIGHSCORE, 10000);
		assertEquals(290, cGameCanvas._highscores[Engine._chickIndex * 3]);
		d.key(KeyEvent.KEYCODE_DPAD_CENTER);
		d.waitFor("the main menu", () -> cGameCanvas._state == 2 && cGameCanvas._subState == 2, 20000);
	}

	/** WATCH: the left soft key (tap or the menu key) shows the girl full screen; back returns to the table */
	@Test
	public void watch()
	{
		quickPlay();
		d.waitFor("the table", () -> cGameCanvas._gameState == STATE.STRIP_POKER_BETS, 30000);
		d.tap(20, 70);
		d.waitFor("the full screen girl", () -> cGameCanvas._subState == STATE.SUBSTATE_GAME_FULL_SCREEN, 10000);
		d.key(KeyEvent.KEYCODE_BACK);
		d.waitFor("the table", () -> cGameCanvas._subState == STATE.SUBSTATE_GAME_MAIN, 10000);
		d.key(KeyEvent.KEYCODE_MENU);
		d.waitFor("the full screen girl", () -> cGameCanvas._subState == STATE.SUBSTATE_GAME_FULL_SCREEN, 10000);
		d.key(KeyEvent.KEYCODE_BACK);
		d.waitFor("the table", () -> cGameCanvas._subState == STATE.SUBSTATE_GAME_MAIN, 10000);
	}

	private void keys(int... codes)
	{
		for (int code : codes)
			d.key(code);
	}

	/** *#79 shows the chick's cards, *137 wins the showdown, *777 deals the player a royal flush next */
	@Test
	public void cheats()
	{
		quickPlay();
		stack(NOTHING_LOWER, NOTHING, NO_PAIR);
		playerTurn();
		keys(KeyEvent.KEYCODE_STAR, KeyEvent.KEYCODE_POUND, KeyEvent.KEYCODE_7, KeyEvent.KEYCODE_9);
		d.waitFor("the chick's cards face up", () -> Engine._cardUp[5] && Engine._cardUp[9], 10000);
		keys(KeyEvent.KEYCODE_STAR, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_7);
		keys(KeyEvent.KEYCODE_STAR, KeyEvent.KEYCODE_7, KeyEvent.KEYCODE_7, KeyEvent.KEYCODE_7);
		act(STR.STR_ACTIONS_CHECK);
		change();
		act(STR.STR_ACTIONS_CHECK);
		result(GAME.RESULT_PLAYER_WINS);
		assertTrue(Engine._chickValue > Engine._playerValue);
		d.key(KeyEvent.KEYCODE_DPAD_CENTER);
		d.waitFor("the deal", () -> cGameCanvas._gameState == STATE.STRIP_POKER_FLIP_CARDS, 30000);
		assertEquals(GAME.PokerValue_RoyalFlush, Engine._playerValue / 1000000 * 1000000);
	}
}
