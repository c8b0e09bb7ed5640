package com.solsatra.android.SPTM_EN_FULL;

import static com.solsatra.android.SPTM_EN_FULL.PokerRulesTest.card;
import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;

/** The rules video poker rests on: deuces wild hand values, the pay table, the strip threshold. */
public class VideoPokerRulesTest
{
	static final int D = GAME.CardSuitDiamonds, H = GAME.CardSuitHearts, C = GAME.CardSuitClubs, S = GAME.CardSuitSpades;
	static final int A = GAME.CardRankAce, K = GAME.CardRankKing, Q = GAME.CardRankQueen, J = GAME.CardRankJack, T = GAME.CardRank10;
	/** a deuce (wild) */
	static final int W = GAME.CardRank2;

	static int value(int... cards)
	{
		return Engine.VideoPokerValue(cards);
	}

	/**
	 * Each row of the pay table (help page 6): hands of that row without and with deuces get its
	 * value, and the Engine pays what the page says (strings 467..477).
	 */
	@Test
	public void everyCategoryWithAndWithoutDeucesPaysAsTheHelpPageSays() throws Exception
	{
		int hands[][][] = {
			{ { card(T, S), card(J, S), card(Q, S), card(K, S), card(A, S) } },
			{ { card(W, S), card(W, H), card(W, D), card(W, C), card(7, S) } },
			{ { card(W, C), card(J, S), card(Q, S), card(K, S), card(A, S) }, { card(W, C), card(W, D), card(T, H), card(Q, H), card(A, H) } },
			{ { card(W, C), card(7, S), card(7, H), card(7, D), card(7, C) }, { card(W, C), card(W, D), card(W, H), card(K, S), card(K, H) } },
			{ { card(3, H), card(4, H), card(5, H), card(6, H), card(7, H) }, { card(W, C), card(A, D), card(1, D), card(2, D), card(3, D) } },
			{ { card(7, S), card(7, H), card(7, D), card(7, C), card(K, S) }, { card(W, C), card(W, D), card(7, S), card(7, H), card(K, S) } },
			{ { card(K, S), card(K, H), card(K, D), card(2, C), card(2, S) }, { card(W, C), card(K, S), card(K, H), card(2, D), card(2, C) } },
			{ { card(1, S), card(5, S), card(7, S), card(J, S), card(K, S) }, { card(W, C), card(1, S), card(5, S), card(7, S), card(K, S) } },
			{ { card(T, S), card(J, H), card(Q, D), card(K, C), card(A, S) }, { card(W, C), card(A, D), card(1, S), card(2, H), card(3, C) },
				{ card(W, C), card(W, D), card(3, S), card(5, H), card(7, D) } },
			{ { card(7, S), card(7, H), card(7, D), card(K, C), card(2, S) }, { card(W, C), card(7, S), card(7, H), card(K, D), card(2, C) },
				{ card(W, C), card(W, D), card(7, S), card(K, H), card(3, D) } },
		};
		int values[] = { GAME.PokerValue_RoyalFlush, GAME.PokerValue_Four_Wild, GAME.PokerValue_RoyalFlush_Wild, GAME.PokerValue_Five,
			GAME.PokerValue_StraightFlush, GAME.PokerValue_Four, GAME.PokerValue_Full, GAME.PokerValue_Flush, GAME.PokerValue_Straight,
			GAME.PokerValue_Three };
		List<String> strings = Files.readAllLines(Paths.get("src/main/assets-src/strings.txt"), StandardCharsets.ISO_8859_1);
		for (int row = 0; row < values.length; row++)
		{
			for (int hand[] : hands[row])
				assertEquals(strings.get(STR.STR_HELP_VIDEO_PAYOFFS_1 + row), values[row], value(hand));
			assertEquals(strings.get(STR.STR_HELP_VIDEO_PAYOFFS_1 + row), pays(strings.get(STR.STR_HELP_VIDEO_PAYOFFS_12 + row)), Engine.VideoPokerPays(values[row]));
		}
		// the last row: two pairs or less pay nothing; a deuce alone makes a pair
		assertEquals(0, pays(strings.get(STR.STR_HELP_VIDEO_PAYOFFS_22)));
		int less[][] = {
			{ card(7, S), card(7, H), card(K, D), card(K, C), card(3, S) },
			{ card(7, S), card(7, H), card(K, D), card(5, C), card(3, S) },
			{ card(W, C), card(7, S), card(K, H), card(3, D), card(5, C) },
			{ card(1, S), card(5, H), card(7, D), card(J, C), card(K, S) },
		};
		int lessValues[] = { GAME.PokerValue_TwoPair, GAME.PokerValue_Pair, GAME.PokerValue_Pair, GAME.PokerValue_Nothing };
		for (int i = 0; i < less.length; i++)
		{
			assertEquals("hand " + i, lessValues[i], value(less[i]));
			assertEquals(0, Engine.VideoPokerPays(lessValues[i]));
		}
	}

	/** the number of an amount string such as "x 25" */
	static int pays(String amount)
	{
		return Integer.parseInt(amount.replaceAll("[^0-9]", ""));
	}

	/** the clothes the chick keeps after a hand, her cash being what the player may still win from her */
	static int clothesAfter(int chick, int clothes, int cashChick)
	{
		Engine._chickIndex = chick;
		Engine._chickClothes = clothes;
		Engine._cashChick = cashChick;
		Engine._chickClothesNew = clothes;
		Engine.VideoPokerNextHand();
		assertEquals(Engine._chickClothesNew < clothes ? STATE.VIDEO_POKER_CHANGE_CLOTHES : STATE.VIDEO_POKER_BET_INIT, cGameCanvas._gameState);
		return Engine._chickClothesNew;
	}

	@Test
	public void aPieceComesOffForEachThresholdTheWinningsCross()
	{
		Engine._playingForHighScore = false;
		// the first chick: 100 a piece, 400 for her four
		assertEquals(4, clothesAfter(0, 4, 301));
		assertEquals(3, clothesAfter(0, 4, 300));
		assertEquals(2, clothesAfter(0, 4, 150));
		assertEquals(0, clothesAfter(0, 1, -50));
		// lost back and won again: only a threshold not crossed before takes a piece
		assertEquals(3, clothesAfter(0, 3, 390));
		assertEquals(2, clothesAfter(0, 3, 200));
		// the third chick: 100 + 2 * 50 a piece
		assertEquals(4, clothesAfter(2, 4, 601));
		assertEquals(3, clothesAfter(2, 4, 600));
		// playing on for a highscore, the clothes stay
		Engine._playingForHighScore = true;
		assertEquals(4, clothesAfter(0, 4, 0));
		Engine._playingForHighScore = false;
	}
}
