/*
 * Plays black jack end to end through the running app. Each test reaches a Quick Play black jack
 * game through the unlock cheat and a seeded Random. It then drives bets, hands and menus with
 * keys and taps while reading Engine and cGameCanvas statics. The cards are fixed: stack
 * rearranges Engine._deck in place just above _deckTop before each deal, and deal stacks after the
 * shuffle when the game reshuffles first. waitPhase and awaitResult gate each step on the game's
 * phase, so every input lands in the phase it is meant for.
 */
package com.solsatra.android.SPTM_EN_FULL;

import static com.solsatra.android.SPTM_EN_FULL.BlackJackRulesTest.A;
import static com.solsatra.android.SPTM_EN_FULL.BlackJackRulesTest.K;
import static com.solsatra.android.SPTM_EN_FULL.BlackJackRulesTest.Q;
import static com.solsatra.android.SPTM_EN_FULL.BlackJackRulesTest.cards;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Random;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Black jack through the app: Quick Play, hands by keys and by touch, the match's ends, the in-game menu. */
@RunWith(Driver.Runner.class)
public class BlackJackTest
{
	/**
	 * Unlike AppTest, this class reaches the main menu inside each test.
	 */
	private final Driver d = new Driver();

	static final int UP = KeyEvent.KEYCODE_DPAD_UP, DOWN = KeyEvent.KEYCODE_DPAD_DOWN, RIGHT = KeyEvent.KEYCODE_DPAD_RIGHT,
			SELECT = KeyEvent.KEYCODE_DPAD_CENTER;

	@After
	public void close()
	{
		d.close();
	}

	/** Quick Play after the unlock cheat (*, 1, 3, 9), the random source steered to black jack */
	void quickPlayBlackJack()
	{
		Steps.mainMenu(d);
		// the cheat toggles (its flag outlives a test in this class loader): entered again when it locked
		for (int i = 0; i < 2 && cGameCanvas._maxAvailableGames != 3; i++)
			for (int k : new int[] { KeyEvent.KEYCODE_STAR, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_9 })
				d.key(k);
		// Three available games shows the cheat is on.
		assertEquals(3, cGameCanvas._maxAvailableGames);
		long seed = 0;
		// Finds the smallest seed whose first nextInt, made non-negative and taken modulo 3,
		// equals GAME_BLACK_JACK, matching the draw over three games that Quick Play makes.
		while ((new Random(seed).nextInt() & 0x7FFFFFFF) % 3 != GAME.GAME_BLACK_JACK)
			seed++;
		// Unlike AppTest.quickPlay, this source stays for the whole test, so later draws follow
		// the same seed.
		Engine._random = new Random(seed);
		d.key(SELECT);
		waitPhase(STATE.BLACKJACK_BET_FIRST);
		assertEquals(GAME.GAME_BLACK_JACK, cGameCanvas._gameType);
	}

	void waitPhase(int phase)
	{
		d.waitFor("black jack phase " + phase, () -> cGameCanvas._state == 3 && cGameCanvas._subState == 3 && cGameCanvas._gameState == phase, 20000);
	}

	/** puts cards on top of the shoe in dealing order: player, chick, player, chick, then the draws */
	static void stack(int cards[])
	{
		// Card i goes to slot _deckTop + i. It is searched from that slot onward and swapped with
		// the card there. Example: with the wanted card at slot top + 5, that slot gets the old
		// top card and the top slot gets the wanted one.
		for (int i = 0; i < cards.length; i++)
		{
			int top = Engine._deckTop + i;
			int j = top;
			while (j < 52 && Engine._deck[j] != cards[i])
				j++;
			if (j < 52)
				Engine._deck[j] = Engine._deck[top];
			Engine._deck[top] = cards[i];
		}
	}

	/** confirms the bet (select, or a tap on DONE) with the cards stacked, after the shuffle when the shoe is low */
	void deal(boolean touch, int cards[])
	{
		// Read before the bet is confirmed, because a shoe below BLACKJACK_MIN_CARDS_LEFT is
		// shuffled on the deal, which would undo stacking done now.
		boolean shuffles = 52 - Engine._deckTop < GAME.BLACKJACK_MIN_CARDS_LEFT;
		if (!shuffles)
			stack(cards);
		if (touch)
			tapAction(0);
		else
			d.key(SELECT);
		if (shuffles)
		{
			// Stacking waits for the shuffle phase so that it lands on the new order.
			waitPhase(STATE.BLACKJACK_SHUFFLE);
			stack(cards);
		}
	}

	void tapAction(int i)
	{
		d.tap(Engine.ActionX(i) + 20, Engine.ActionY(i) + 20);
	}

	void awaitResult(int result)
	{
		d.waitFor("the result screen", () -> cGameCanvas._gameState == STATE.BLACKJACK_END_GAME_ANIMATION, 20000);
		assertEquals(result, cGameCanvas._result);
	}

	/** leaves the result screen by a key or a tap (taken once its animation has ended) */
	void leaveResult(boolean touch)
	{
		// One press per turn; the loop ends as soon as the phase changes, so no extra press
		// reaches the next bet.
		for (long end = System.currentTimeMillis() + 10000; cGameCanvas._gameState == STATE.BLACKJACK_END_GAME_ANIMATION; )
		{
			assertTrue("the result screen stays", System.currentTimeMillis() < end);
			if (touch)
				d.tap(160, 240);
			else
				d.key(SELECT);
		}
	}

	@Test
	public void quickPlayHandsWonLostAndPushByKeysAndTouch()
	{
		quickPlayBlackJack();
		int cash = Engine._cashPlayer, chick = Engine._cashChick;
		assertEquals(GAME.GameplayBlackJackCashStartup, cash);

		// won by keys: bet 30, his 20 against her 17 (the first hand shuffles)
		d.key(UP);
		// The bet starts at 10 and each UP adds 10: 10 + 2 * 10 = 30.
		d.key(UP);
		assertEquals(30, Engine._cashPot);
		// The cards are dealt player, chick, player, chick: he gets 10 and Q (20), she gets 9 and
		// 8 (17).
		deal(false, cards(10, 9, Q, 8));
		waitPhase(STATE.BLACKJACK_CALL);
		// The bet leaves his cash at the deal.
		assertEquals(cash - 30, Engine._cashPlayer);
		// RIGHT moves from HIT, the first button, to STAND.
		d.key(RIGHT);
		d.key(SELECT);
		awaitResult(GAME.RESULT_PLAYER_WINS);
		// Won: the 30 comes back with 30 of hers, so he is 30 up.
		assertEquals(cash + 30, Engine._cashPlayer);
		assertEquals(chick - 30, Engine._cashChick);
		leaveResult(false);

		// lost by touch: the down arrow makes it 20, DONE, STAND: 17 against her 19
		waitPhase(STATE.BLACKJACK_BET_FIRST);
		// The bet of 30 is still set from the last hand, and one step down gives 20.
		d.tap(160, Engine._bjBetY + 34);
		assertEquals(20, Engine._cashPot);
		// He gets 10 and 7 (17), she gets 10 and 9 (19).
		deal(true, cards(10, 10, 7, 9));
		waitPhase(STATE.BLACKJACK_CALL);
		// Button 1 is STAND.
		tapAction(1);
		awaitResult(GAME.RESULT_CHICK_WINS);
		// 30 up less the 20 lost leaves him 10 up.
		assertEquals(cash + 10, Engine._cashPlayer);
		assertEquals(chick - 10, Engine._cashChick);
		leaveResult(true);

		// a push, the shoe below BLACKJACK_MIN_CARDS_LEFT: shuffled before the deal; 18 each, the bet comes back
		waitPhase(STATE.BLACKJACK_BET_FIRST);
		// One card fewer than the minimum left, so the deal shuffles first.
		Engine._deckTop = 52 - GAME.BLACKJACK_MIN_CARDS_LEFT + 1;
		deal(false, cards(10, 10, 8, 8));
		// The shuffle puts her shuffle message among _chickMessages.
		assertTrue(Arrays.asList(Engine._chickMessages).contains(cGameCanvas.StrMgr_GetString(STR.STR_BLACKJACK_TIME_SHUFFLE)));
		waitPhase(STATE.BLACKJACK_CALL);
		// A fresh shoe of 52 less the four dealt cards leaves 48.
		assertEquals(48, 52 - Engine._deckTop);
		d.key(RIGHT);
		d.key(SELECT);
		awaitResult(GAME.RESULT_DRAW);
		// A push leaves his cash 10 up.
		assertEquals(cash + 10, Engine._cashPlayer);
		leaveResult(false);
		waitPhase(STATE.BLACKJACK_BET_FIRST);
	}

	@Test
	public void doublingBustingAndANatural()
	{
		quickPlayBlackJack();
		int cash = Engine._cashPlayer;

		// DOUBLE on 11: the bet doubles, one more card (21), she stands on 17
		deal(false, cards(6, 10, 5, 7, 10));
		waitPhase(STATE.BLACKJACK_CALL);
		d.key(RIGHT);
		d.key(RIGHT);
		d.key(SELECT);
		// Doubling moves another 10 from his cash into the pot, 20 in all.
		assertEquals(20, Engine._cashPot);
		assertEquals(cash - 20, Engine._cashPlayer);
		awaitResult(GAME.RESULT_PLAYER_WINS);
		// A double takes exactly one card.
		assertEquals(3, Engine._bjPlayerCount);
		assertEquals(cash + 20, Engine._cashPlayer);
		leaveResult(false);

		// HIT on 16 busts; she draws nothing
		waitPhase(STATE.BLACKJACK_BET_FIRST);
		// He gets 10 and 6, she gets 10 and 6; his HIT draws the king and busts him at 26.
		deal(false, cards(10, 10, 6, 6, K));
		waitPhase(STATE.BLACKJACK_CALL);
		// the cheat_current_hand keys show her face-down card; entered again, they hide it
		for (boolean shown : new boolean[] { true, false })
		{
			for (int k : new int[] { KeyEvent.KEYCODE_STAR, KeyEvent.KEYCODE_POUND, KeyEvent.KEYCODE_7, KeyEvent.KEYCODE_9 })
				d.key(k);
			assertEquals(shown, Engine._bjHoleUp);
		}
		d.key(SELECT);
		awaitResult(GAME.RESULT_CHICK_WINS);
		// She keeps two cards: with him bust she does not draw on her 16.
		assertEquals(2, Engine._bjChickCount);
		// Losing 10 takes him from 20 up back to 10 up.
		assertEquals(cash + 10, Engine._cashPlayer);
		leaveResult(false);

		// a natural settles at once, 3 to 2
		waitPhase(STATE.BLACKJACK_BET_FIRST);
		// He gets A and K, a natural, against her 10 and 9; no CALL phase comes, so the result is
		// awaited at once.
		deal(false, cards(A, 10, K, 9));
		awaitResult(GAME.RESULT_PLAYER_WINS);
		assertEquals(2, Engine._bjPlayerCount);
		// 10 up before, plus 15 for the natural on a bet of 10, gives 25.
		assertEquals(cash + 25, Engine._cashPlayer);
	}

	@Test
	public void chickUndressesToTheWonMatch()
	{
		quickPlayBlackJack();
		int initial = Engine._chickInitialClothes[Engine._chickIndex];
		// a bet of one threshold: each won hand takes one item off
		while (Engine._cashPot < GAME.GameplayBlackJackStripThreshold)
			d.key(UP);
		// One won hand per item, so the outfit count must fall by one each time.
		for (int item = initial - 1; item >= 0; item--)
		{
			deal(false, cards(10, 9, Q, 8));
			waitPhase(STATE.BLACKJACK_CALL);
			d.key(RIGHT);
			d.key(SELECT);
			awaitResult(GAME.RESULT_PLAYER_WINS);
			leaveResult(false);
			// Each won hand passes through the clothes change, which the tap below ends.
			d.waitFor("the clothes change", () -> cGameCanvas._subState == STATE.SUBSTATE_GAME_CHANGE_CLOTHES, 10000);
			assertEquals(item, Engine._chickClothesNew);
			d.tap(160, 240);
			// After the last item the game goes on to the won match instead of another bet.
			if (item > 0)
				waitPhase(STATE.BLACKJACK_BET_FIRST);
		}
		d.waitFor("the won match", () -> cGameCanvas._subState == STATE.SUBSTATE_GAME_WON, 10000);
		assertEquals(0, Engine._chickClothes);
		d.waitFor("the victory text", () -> cGameCanvas._waitTime == -1, 10000);
		d.tap(160, 240);
		d.waitFor("the story's end of the match", () -> cGameCanvas._state == STATE.STATE_STORY, 10000);
	}

	@Test
	public void brokePlayerLosesTheMatch()
	{
		quickPlayBlackJack();
		// all in, 17 against her 19
		while (Engine._cashPot < Engine._cashPlayer)
			d.key(UP);
		deal(false, cards(10, 10, 7, 9));
		waitPhase(STATE.BLACKJACK_CALL);
		d.key(RIGHT);
		d.key(SELECT);
		awaitResult(GAME.RESULT_CHICK_WINS);
		assertEquals(0, Engine._cashPlayer);
		leaveResult(false);
		// Zero cash ends the match as lost once the result screen is left.
		d.waitFor("the lost match", () -> cGameCanvas._subState == STATE.SUBSTATE_GAME_LOST, 10000);
		d.key(SELECT);
		d.waitFor("the main menu", () -> cGameCanvas._state == STATE.STATE_MENU, 10000);
	}

	@Test
	public void inGameMenuRulesFullScreenAndExit()
	{
		quickPlayBlackJack();
		d.key(KeyEvent.KEYCODE_BACK);
		d.waitFor("the in-game menu", () -> cGameCanvas._subState == STATE.SUBSTATE_GAME_INGAME_MENU, 10000);
		// the third entry: the black jack rules, help page 4
		d.key(DOWN);
		d.key(DOWN);
		d.key(SELECT);
		d.waitFor("help page 4", () -> cGameCanvas._state == STATE.STATE_HELP && helpPage() == STATE.HELP_BLACKJACK_RULES, 10000);
		d.key(KeyEvent.KEYCODE_BACK);
		d.waitFor("the in-game menu again", () -> cGameCanvas._state == STATE.STATE_GAME && cGameCanvas._subState == STATE.SUBSTATE_GAME_INGAME_MENU, 10000);
		// the fourth: full screen (the menu has one help entry, so the selection shifts)
		d.key(DOWN);
		d.key(SELECT);
		d.waitFor("the full screen girl", () -> cGameCanvas._subState == STATE.SUBSTATE_GAME_FULL_SCREEN, 10000);
		d.key(KeyEvent.KEYCODE_BACK);
		d.waitFor("the in-game menu again", () -> cGameCanvas._subState == STATE.SUBSTATE_GAME_INGAME_MENU, 10000);
		// the last: exit, confirmed with yes; the new highscore screen, then the main menu
		d.key(DOWN);
		d.key(SELECT);
		d.waitFor("the exit confirmation", () -> cGameCanvas._subState == STATE.SUBSTATE_GAME_INGAME_CONFIRM_MENU, 10000);
		d.key(UP);
		d.key(SELECT);
		d.waitFor("the highscore", () -> cGameCanvas._subState == STATE.SUBSTATE_GAME_HIGHSCORE, 10000);
		// Highscores hold three entries per girl, one per game type, at chickIndex * 3 + game;
		// leaving before any hand records the starting cash.
		assertEquals(GAME.GameplayBlackJackCashStartup, cGameCanvas._highscores[Engine._chickIndex * 3 + GAME.GAME_BLACK_JACK]);
		d.key(SELECT);
		d.waitFor("the main menu", () -> cGameCanvas._state == STATE.STATE_MENU, 10000);
	}

	private static int helpPage()
	{
		try
		{
			// _helpPage is private in cGameCanvas, so it is read by reflection from the running
			// canvas.
			Field f = cGameCanvas.class.getDeclaredField("_helpPage");
			f.setAccessible(true);
			return f.getInt(GloftSPTM.theMIDlet.mGameCanvas);
		}
		catch (ReflectiveOperationException e)
		{
			throw new AssertionError(e);
		}
	}
}
