package com.solsatra.android.SPTM_EN_FULL;

import java.util.Random;

/**
 * The three card games (strip poker, black jack, video poker) and the state they share with the
 * canvas: the current chick, her clothes, the cash of both sides and the chick's messages.
 */
class Engine
{
	// ************************************
	// * CHICKS
	// **********************************

	/**
	 * Logical chick -> number of her resources (girl images "/g" + (v + 1), background "/" + v).
	 * destroyApp resets it to this value and InitcGameCanvas shifts it to {0, 1, 2, 5}.
	 */
	static int _chickInitialMapping[] = { -1, -1, -1, 0 };
	/** clothes level of each chick when fully dressed */
	static byte _chickInitialClothes[] = { 4, 4, 4, 4 };
	static int _chickIndex;
	static int _chickClothes;
	static int _chickClothesNew;
	static String _chickName = "";
	static int _chickFace;
	static long _chickFaceTime = Long.MIN_VALUE;

	// circular queue of the chick's messages, shown in her bubble
	static String _chickMessages[] = new String[GAME.MAX_CHICK_MESSAGES];
	static int _chickMessagesFront;
	static int _chickMessagesRear;

	// ************************************
	// * CASH
	// **********************************
	static int _cashPlayer;
	static int _cashChick;
	static int _cashPot;
	static int _loadCashPlayer;
	static int _loadCashChick;
	static int _cashPlayerForSave;
	static int _cashChickForSave;
	static int _loadChickIndex;
	static int _loadChickClothes;
	static int _baseClothValue;
	static int _chickClothesBet;
	static int _playerClothesBet;

	static boolean _chickStarts;
	static boolean _folded;
	static boolean _playingForHighScore;
	static boolean _showChickCards;
	static boolean _showPlayerCards;
	static boolean _showWatch;
	/** number of entries of the action bar (cGameCanvas._interfaceCursor counts modulo it) */
	static int _interfaceLast = 1;

	// ************************************
	// * CARDS
	// **********************************
	/** per card slot repaint flag */
	static boolean _cardNeedRefresh[] = new boolean[11];

	/**
	 * Example hands of the poker hands help page, one per string 441..449, from the royal flush
	 * down to one pair (card frame = suit * 13 + (ace ? 0 : rank + 1)).
	 */
	static int _cardsExample[][] = {
		{ 48, 49, 50, 51, 39 },
		{ 17, 18, 19, 20, 21 },
		{ 11, 24, 37, 50, 2 },
		{ 7, 20, 33, 4, 17 },
		{ 27, 30, 32, 34, 36 },
		{ 3, 17, 31, 45, 7 },
		{ 0, 13, 26, 43, 21 },
		{ 12, 25, 6, 45, 27 },
		{ 9, 48, 15, 5, 36 },
	};

	static Random _random = new Random();

	/** a random number from 0 to n - 1 */
	static int random(int n)
	{
		return (_random.nextInt() & 0x7FFFFFFF) % n;
	}

	/** the text shown for an amount of cash */
	static String formatMoney(int amount)
	{
		return cGameCanvas.StrMgr_GetString(STR.STR_SUM_PREFIX) + amount + cGameCanvas.StrMgr_GetString(STR.STR_SUM_SUFFIX);
	}

	/** queues a message for the chick's bubble */
	static void InsertMessage(String message)
	{
		_chickMessages[_chickMessagesRear] = message;
		_chickMessagesRear = (_chickMessagesRear + 1) % GAME.MAX_CHICK_MESSAGES;
		if (_chickMessagesRear == _chickMessagesFront)
		{
			_chickMessagesFront = (_chickMessagesFront + 1) % GAME.MAX_CHICK_MESSAGES;
		}
	}

	// ************************************
	// * SHARED GAME PARTS (deck, cards, cash bar, action bar)
	// **********************************

	static void LoadCashData(int gameType)
	{
	}

	// ************************************
	// * STRIP POKER
	// **********************************

	static void LoadStripPoker()
	{
	}

	static void StripPokerInit()
	{
	}

	static void StripPoker()
	{
	}

	// ************************************
	// * BLACK JACK
	// **********************************

	static void LoadBlackJack()
	{
	}

	static void BlackJackInit()
	{
	}

	static void BlackJack()
	{
	}

	// ************************************
	// * VIDEO POKER
	// **********************************

	static void LoadVideoPoker()
	{
	}

	static void VideoPokerInit()
	{
	}

	static void VideoPoker()
	{
	}
}
