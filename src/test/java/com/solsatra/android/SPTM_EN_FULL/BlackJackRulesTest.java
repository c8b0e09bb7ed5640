/*
 * Checks Engine's black jack rules directly, without the UI. Helpers turn ranks into the card
 * codes Engine reads and write hands straight into its static arrays and counts. Each test then
 * calls one Engine rule and compares the outcome. The tests share Engine's static state, so each
 * one sets every field it reads before the call.
 */
package com.solsatra.android.SPTM_EN_FULL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The rules of black jack in Engine: totals, the house rule, results, settlement, strip thresholds. */
@RunWith(Driver.Runner.class)
public class BlackJackRulesTest
{
	/**
	 * Ranks of the ace and face cards; 2 to 10 are written as plain numbers.
	 */
	static final int A = 1, J = 11, Q = 12, K = 13;

	/** the cards of ranks r (1 ace .. 13 king), hearts */
	static int[] cards(int... r)
	{
		int c[] = new int[r.length];
		for (int i = 0; i < r.length; i++)
			c[i] = 13 + (r[i] == A ? 0 : r[i] - 1);
		return c;
	}

	static int value(int... r)
	{
		// Counts all r.length cards of the hand.
		return Engine.BlackJackValue(cards(r), r.length);
	}

	static void hands(int player[], int chick[])
	{
		int p[] = cards(player), c[] = cards(chick);
		// Only the first cards of each array are overwritten; the counts tell Engine how many
		// belong to the hand.
		System.arraycopy(p, 0, Engine._bjPlayerCards, 0, p.length);
		System.arraycopy(c, 0, Engine._bjChickCards, 0, c.length);
		Engine._bjPlayerCount = p.length;
		Engine._bjChickCount = c.length;
	}

	@Test
	public void totalsCountAcesAsOneOrEleven()
	{
		assertEquals(20, value(K, Q));
		assertEquals(21, value(A, J));
		// Two aces: one counts 11 and the other 1, giving 12.
		assertEquals(12, value(A, A));
		assertEquals(21, value(A, A, 9));
		assertEquals(16, value(A, 5, K));
		// Any ace at 11 would pass 21, so all three count 1: 3 + 10 = 13.
		assertEquals(13, value(A, A, A, K));
		// A total over 21 is returned as it is, not capped.
		assertEquals(22, value(K, Q, 2));
		assertTrue(Engine.BlackJackNatural(cards(A, K), 2));
		assertFalse(Engine.BlackJackNatural(cards(7, 7, 7), 3));
	}

	@Test
	public void chickDrawsBelowSeventeenAndStandsFromIt()
	{
		// Her 16 draws; the 17 below stands.
		hands(new int[] { 10, 8 }, new int[] { 10, 6 });
		assertTrue(Engine.BlackJackChickDraws());
		hands(new int[] { 10, 8 }, new int[] { 10, 7 });
		assertFalse(Engine.BlackJackChickDraws());
		// a soft 17 stands too
		hands(new int[] { 10, 8 }, new int[] { A, 6 });
		assertFalse(Engine.BlackJackChickDraws());
		// never more than NUM_CARDS_BLACKJACK cards
		hands(new int[] { 10, 8 }, new int[] { A, A, A, A, 2, 2, 2, 2, 3 });
		assertTrue(Engine.BlackJackChickDraws());
		// Eleven cards total 15 with every ace at 1, still under 17, so the refusal below comes
		// from the card count alone.
		hands(new int[] { 10, 8 }, new int[] { A, A, A, A, 2, 2, 2, 2, A, A, A });
		assertEquals(GAME.NUM_CARDS_BLACKJACK, Engine._bjChickCount);
		assertFalse(Engine.BlackJackChickDraws());
	}

	@Test
	public void resultsBustNaturalHigherTotalAndPush()
	{
		hands(new int[] { 10, 9 }, new int[] { 10, 8 });
		// 19 against 18 with neither bust: the higher total wins.
		assertEquals(GAME.RESULT_PLAYER_WINS, Engine.BlackJackResult());
		// a bust loses, even when she busts as well
		hands(new int[] { 10, 6, K }, new int[] { 10, 6, Q });
		assertEquals(GAME.RESULT_CHICK_WINS, Engine.BlackJackResult());
		hands(new int[] { 10, 6 }, new int[] { 10, 6, Q });
		// Only she busts, at 26, so his 16 wins.
		assertEquals(GAME.RESULT_PLAYER_WINS, Engine.BlackJackResult());
		// a blackjack beats a 21 of three cards; two of them push
		hands(new int[] { 7, 7, 7 }, new int[] { A, K });
		assertEquals(GAME.RESULT_CHICK_WINS, Engine.BlackJackResult());
		hands(new int[] { A, Q }, new int[] { A, K });
		assertEquals(GAME.RESULT_DRAW, Engine.BlackJackResult());
		hands(new int[] { 10, 8 }, new int[] { 9, 9 });
		// Equal totals of 18 push.
		assertEquals(GAME.RESULT_DRAW, Engine.BlackJackResult());
		// the cheat_win cheat gives the player the hand
		cGameCanvas.cheat_win = true;
		try
		{
			// The hands left from above are 18 each, a push without the cheat.
			assertEquals(GAME.RESULT_PLAYER_WINS, Engine.BlackJackResult());
		}
		finally
		{
			cGameCanvas.cheat_win = false;
		}
	}

	@Test
	public void settlementPaysEvenMoneyThreeToTwoForANaturalAndReturnsAPush()
	{
		// a doubled bet of 20 won
		hands(new int[] { 6, 5, 10 }, new int[] { 10, 7 });
		// Even money: the 20 in the pot comes back with 20 of hers, so he has 280 + 40 = 320 and
		// she has 280.
		settle(20, GAME.RESULT_PLAYER_WINS);
		assertEquals(300 + 20, Engine._cashPlayer);
		assertEquals(300 - 20, Engine._cashChick);
		hands(new int[] { A, K }, new int[] { 10, 7 });
		settle(10, GAME.RESULT_PLAYER_WINS);
		// A natural on a bet of 10 pays 3 to 2: 10 * 3 / 2 = 15 on top of the returned bet.
		assertEquals(300 + 15, Engine._cashPlayer);
		assertEquals(300 - 15, Engine._cashChick);
		hands(new int[] { 10, 7 }, new int[] { 10, 9 });
		settle(10, GAME.RESULT_CHICK_WINS);
		assertEquals(300 - 10, Engine._cashPlayer);
		assertEquals(300 + 10, Engine._cashChick);
		hands(new int[] { 10, 8 }, new int[] { 10, 8 });
		// A push returns the stake: 290 + 10 = 300, and the pot is emptied.
		settle(10, GAME.RESULT_DRAW);
		assertEquals(300, Engine._cashPlayer);
		assertEquals(300, Engine._cashChick);
		assertEquals(0, Engine._cashPot);
	}

	/** 300 each, the bet already taken from the player into _cashPot */
	static void settle(int bet, int result)
	{
		Engine._cashPlayer = 300 - bet;
		Engine._cashChick = 300;
		Engine._cashPot = bet;
		Engine.BlackJackSettle(result);
	}

	@Test
	public void chickTakesAnItemOffAtEachThresholdOfHerLosses()
	{
		Engine._chickIndex = 1;
		Engine._chickClothes = Engine._chickInitialClothes[1];
		// start is her cash at the beginning of the match for girl 1, and her losses from it are
		// counted in steps of the strip threshold.
		int start = Engine.BlackJackChickCash(), step = GAME.GameplayBlackJackStripThreshold, all = Engine._chickClothes;
		assertEquals(GAME.GameplayBlackJackCashStartup + GAME.GameplayBlackJackCashDifficulty, start);
		Engine._cashChick = start + 100;
		assertEquals(all, Engine.BlackJackClothes());
		Engine._cashChick = start - step + 1;
		assertEquals(all, Engine.BlackJackClothes());
		// Losing exactly one threshold takes one item off; one less, as above, takes none.
		Engine._cashChick = start - step;
		assertEquals(all - 1, Engine.BlackJackClothes());
		// Three thresholds and one more still make three items, since only whole steps count.
		Engine._cashChick = start - 3 * step - 1;
		assertEquals(all - 3, Engine.BlackJackClothes());
		Engine._cashChick = start - 10 * step;
		// Ten thresholds lost clears every item here.
		assertEquals(0, Engine.BlackJackClothes());
		// what is off stays off when she wins back
		Engine._chickClothes = all - 2;
		Engine._cashChick = start;
		assertEquals(all - 2, Engine.BlackJackClothes());
	}
}
