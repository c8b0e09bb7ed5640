/*
 * Unit-tests the poker engine's static methods with no app running: hand values, wild deuces, the
 * chick's decisions and discards, payments into the pot and betting rounds. A hand value is an int
 * whose millions give the category (value / 1000000 * 1000000 equals a GAME.PokerValue_ constant)
 * and whose remainder breaks ties within it. setUp resets the Engine statics the tests read,
 * because statics keep their values from one test to the next. card builds the engine's card
 * codes, and value evaluates five of them.
 */
package com.solsatra.android.SPTM_EN_FULL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/** The rules strip poker rests on: hand values, the chick's decisions, pot and clothes bookkeeping. */
public class PokerRulesTest
{
	/** a card from its rank (GAME.CardRank2 .. CardRankAce) and suit */
	static int card(int rank, int suit)
	{
		// Each suit spans 13 codes, with the ace in slot 0 and plain rank r in slot r + 1; the
		// tests count plain ranks from the deuce at 0, so suit 1 rank 5 gives 13 + 6 = 19.
		return suit * 13 + (rank == GAME.CardRankAce ? 0 : rank + 1);
	}

	static int value(int... cards)
	{
		// Evaluates five cards starting at index 0.
		return Engine.EvaluateHand(cards, 0);
	}

	static final int D = GAME.CardSuitDiamonds, H = GAME.CardSuitHearts, C = GAME.CardSuitClubs, S = GAME.CardSuitSpades;
	static final int A = GAME.CardRankAce, K = GAME.CardRankKing, Q = GAME.CardRankQueen, J = GAME.CardRankJack, T = GAME.CardRank10;

	@Before
	public void setUp()
	{
		cGameCanvas._actionNames = new String[6];
		Engine._chickIndex = 0;
		Engine._chickClothes = 4;
		Engine._baseClothValue = GAME.GameplayPokerClothValueChick;
		Engine._cashPot = 0;
		Engine._playerClothesBet = 0;
		Engine._chickClothesBet = 0;
		Engine._betRound = 0;
		Engine._toCall = 0;
		Engine._raises = 0;
		Engine._roundActions = 0;
	}

	@Test
	public void everyCategory()
	{
		// the help page's example hands, royal flush down to one pair
		for (int i = 0; i < 9; i++)
			assertEquals("example " + i, 9 - i, Engine.EvaluateHand(Engine._cardsExample[i], 0) / 1000000);
		// Dividing then multiplying by 1000000 drops the tie-break and leaves the category
		// constant.
		assertEquals(GAME.PokerValue_Nothing, value(card(A, S), card(K, H), card(8, D), card(5, C), card(3, S)) / 1000000 * 1000000);
		// the wheel is a straight, and a straight flush of it is no royal flush
		assertEquals(GAME.PokerValue_Straight, value(card(A, S), card(0, H), card(1, D), card(2, C), card(3, S)) / 1000000 * 1000000);
		assertEquals(GAME.PokerValue_StraightFlush, value(card(A, C), card(0, C), card(1, C), card(2, C), card(3, C)) / 1000000 * 1000000);
	}

	@Test
	public void tieBreaksDecideWithinACategory()
	{
		// higher pair; same pair, the kickers
		assertTrue(value(card(K, S), card(K, H), card(4, D), card(3, C), card(0, S)) > value(card(Q, S), card(Q, H), card(A, D), card(J, C), card(T, S)));
		// Both hands hold sevens; the ace kicker beats king, queen, jack.
		assertTrue(value(card(7, S), card(7, H), card(A, D), card(3, C), card(1, S)) > value(card(7, D), card(7, C), card(K, D), card(Q, C), card(J, S)));
		// two pairs: the high pair, then the low pair, then the kicker
		assertTrue(value(card(A, S), card(A, H), card(1, D), card(1, C), card(0, S)) > value(card(K, S), card(K, H), card(Q, D), card(Q, C), card(A, C)));
		assertTrue(value(card(A, S), card(A, H), card(4, D), card(4, C), card(0, S)) > value(card(A, D), card(A, C), card(3, D), card(3, C), card(K, S)));
		// full house by its three; flush by its cards from the top; a 6-high straight beats the wheel
		assertTrue(value(card(4, S), card(4, H), card(4, D), card(0, C), card(0, S)) > value(card(3, S), card(3, H), card(3, D), card(A, C), card(A, S)));
		assertTrue(value(card(K, H), card(9, H), card(7, H), card(5, H), card(3, H)) > value(card(K, C), card(9, C), card(7, C), card(5, C), card(2, C)));
		// 6, 2, 3, 4, 5 is a six-high straight and outranks A, 2, 3, 4, 5.
		assertTrue(value(card(4, S), card(0, H), card(1, D), card(2, C), card(3, S)) > value(card(A, S), card(0, D), card(1, C), card(2, H), card(3, H)));
		// the same ranks: the suit of the top card decides; every tie-break stays below 1,000,000
		int a = value(card(A, S), card(K, H), card(8, D), card(5, C), card(3, S));
		int b = value(card(A, H), card(K, S), card(8, C), card(5, D), card(3, H));
		// The two hands differ only in suits, and the ace of S against the ace of H decides.
		assertTrue(a > b);
		assertTrue(value(card(A, S), card(A, H), card(A, D), card(A, C), card(K, S)) % 1000000 < 1000000);
		assertEquals(GAME.PokerValue_Four, value(card(A, S), card(A, H), card(A, D), card(A, C), card(K, S)) / 1000000 * 1000000);
	}

	@Test
	public void deucesCountAsWildForVideoPoker()
	{
		int cards[] = { card(0, S), card(4, H), card(5, D), card(7, C), card(0, D) };
		// With true, CountHand counts the two rank-0 cards as wild.
		assertEquals(2, Engine.CountHand(cards, 0, true));
		// 6, 7, 9 and two deuces: ten-high is the best straight
		assertEquals(GAME.CardRank10, Engine.StraightHigh(2));
		assertEquals(-1, Engine.StraightHigh(0));
	}

	@Test
	public void chickDecidesFromHerHand()
	{
		Engine._cashChick = 100;
		Engine._chickValue = GAME.PokerValue_TwoPair;
		// With nothing to call (_toCall 0), two pair bets and a pair checks.
		assertEquals(STR.STR_ACTIONS_DOUBLE, Engine.ChickDecides());
		Engine._chickValue = GAME.PokerValue_Pair;
		assertEquals(STR.STR_ACTIONS_CHECK, Engine.ChickDecides());
		// facing a bet: three of a kind raises, a pair calls, nothing folds after the card change
		Engine._toCall = 10;
		assertEquals(STR.STR_ACTIONS_CALL, Engine.ChickDecides());
		Engine._chickValue = GAME.PokerValue_Three;
		assertEquals(STR.STR_ACTIONS_DOUBLE, Engine.ChickDecides());
		// At POKER_MAX_RAISES she calls instead of raising.
		Engine._raises = Engine.POKER_MAX_RAISES;
		assertEquals(STR.STR_ACTIONS_CALL, Engine.ChickDecides());
		// Category Nothing with a tie-break of 5000.
		Engine._chickValue = GAME.PokerValue_Nothing + 5000;
		assertEquals("calls one bet to change cards", STR.STR_ACTIONS_CALL, Engine.ChickDecides());
		// Round 1 comes after the card change, where the same hand folds.
		Engine._betRound = 1;
		assertEquals(STR.STR_ACTIONS_FOLD, Engine.ChickDecides());
		// out of cash she risks clothes only with a pair or better
		Engine._betRound = 0;
		// 5 cash cannot cover the 10 to call, so she would have to bet clothes.
		Engine._cashChick = 5;
		assertEquals(STR.STR_ACTIONS_FOLD, Engine.ChickDecides());
		Engine._chickValue = GAME.PokerValue_Pair;
		assertEquals(STR.STR_ACTIONS_CALL, Engine.ChickDecides());
	}

	@Test
	public void chickChangesTheCardsOutsideHerHand()
	{
		int cards[] = Engine._pokerCards;
		int hands[][] = {
			{ card(9, S), card(2, H), card(9, D), card(A, C), card(5, S) }, // a pair of jacks: 3 cards
			{ card(A, H), card(3, H), card(9, H), card(K, C), card(6, H) }, // four hearts: the club
			{ card(A, S), card(3, H), card(9, D), card(K, C), card(6, S) }, // nothing: all but ace and king
			{ card(2, S), card(3, H), card(4, D), card(5, C), card(6, S) }, // a straight: none
		};
		// Bit i marks card i for discard: hand 0 keeps the jacks at 0 and 2, giving bits 1, 3, 4 =
		// 2 + 8 + 16 = 0x1A; hand 2 keeps ace and king, giving bits 1, 2, 4 = 0x16.
		int masks[] = { 0x1A, 0x08, 0x16, 0 };
		for (int i = 0; i < hands.length; i++)
		{
			// Her five cards go to _pokerCards from index 5, where the evaluation below and
			// ChickDiscards look.
			System.arraycopy(hands[i], 0, cards, 5, 5);
			// ChickDiscards decides from _chickValue, so it is set from the same cards first.
			Engine._chickValue = Engine.EvaluateHand(cards, 5);
			assertEquals("hand " + i, masks[i], Engine.ChickDiscards());
		}
	}

	@Test
	public void potAndClothesBookkeeping()
	{
		Engine._cashPlayer = 15;
		Engine._cashChick = 0;
		// 15 covers 10: the 10 moves from the player to the pot.
		Engine.Pays(true, 10);
		assertEquals(5, Engine._cashPlayer);
		assertEquals(10, Engine._cashPot);
		// who cannot pay bets one piece of clothing, which then covers the rest of the hand
		Engine.Pays(true, 10);
		Engine.Pays(true, 20);
		assertEquals(5, Engine._cashPlayer);
		assertEquals(1, Engine._playerClothesBet);
		assertEquals(10 + GAME.GameplayPokerClothValuePlayer, Engine._cashPot);
		Engine.Pays(false, 10);
		Engine.Pays(false, 20);
		assertEquals(1, Engine._chickClothesBet);
		// the chick's piece is priced from her base value and the pieces she already lost: 100 + (4 - 4) * 50
		assertEquals(10 + GAME.GameplayPokerClothValuePlayer + GAME.GameplayPokerClothValueChick, Engine._cashPot);
		// With 2 pieces left, (4 - 2) = 2 steps are added to the base value.
		Engine._chickClothes = 2;
		Engine._chickClothesBet = 0;
		assertEquals(GAME.GameplayPokerClothValueChick + 2 * GAME.GameplayPokerCashChickStep, Engine.ChickClothValue());
	}

	@Test
	public void betsRaisesAndTheEndOfARound()
	{
		Engine._cashPlayer = 100;
		Engine._cashChick = 100;
		// round 0: the player bets 10, the chick raises (pays 20), the player calls 10: the round is over
		Engine.PokerAction(true, STR.STR_ACTIONS_DOUBLE);
		Engine.PokerAction(false, STR.STR_ACTIONS_DOUBLE);
		// She has put in 20 against his 10, so 10 is left to call and it is his turn.
		assertEquals(10, Engine._toCall);
		assertTrue(Engine._playerTurn);
		Engine.PokerAction(true, STR.STR_ACTIONS_CALL);
		assertEquals(STATE.STRIP_POKER_CALL, cGameCanvas._gameState);
		// Each paid 20 of 100, which makes a pot of 40.
		assertEquals(80, Engine._cashPlayer);
		assertEquals(80, Engine._cashChick);
		assertEquals(40, Engine._cashPot);
		// round 1: bets are 20; check, check ends it
		Engine.StartBets(1);
		Engine.PokerAction(true, STR.STR_ACTIONS_CHECK);
		// A single check leaves the round open.
		assertEquals(STATE.STRIP_POKER_BETS, cGameCanvas._gameState);
		Engine.PokerAction(false, STR.STR_ACTIONS_DOUBLE);
		// Her raise adds 20 to make the pot 60; his fold gives the hand to her.
		Engine.PokerAction(true, STR.STR_ACTIONS_FOLD);
		assertEquals(STATE.STRIP_POKER_END_GAME_INIT, cGameCanvas._gameState);
		assertTrue(Engine._folded);
		assertEquals(GAME.RESULT_CHICK_WINS, Engine._handResult);
		assertEquals(60, Engine._cashPot);
	}
}
