/*
 * Runs the three card games (strip poker, black jack, video poker) frame by frame, as state
 * machines over static state shared with cGameCanvas. Each game has an Init that calls InitGame to
 * set the cash and the first phase, and a Load that lays out the cards. Its per-frame method
 * switches on cGameCanvas._gameState and then calls its Draw method, which repaints only what
 * cGameCanvas._redrawFlags and the per-slot _cardNeedRefresh flags ask for, then clears the flags.
 * Phases change through SetGameState, which zeroes _waitTime so that Wait can time them. The deck,
 * card slots, action bar, cash bar and message queue serve all three games, and cash moves between
 * _cashPlayer, _cashPot and _cashChick.
 */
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
	/**
	 * Index of the current chick. It scales the starting cash, cloth values and strip thresholds
	 * of all three games, and picks her entry of _chickInitialClothes.
	 */
	static int _chickIndex;
	/**
	 * Clothes she wears now. ChickClothValue and the black jack and video poker strip checks
	 * compare against it.
	 */
	static int _chickClothes;
	/**
	 * The lower clothes count that black jack and video poker set just before they leave for the
	 * clothes change.
	 */
	static int _chickClothesNew;
	static String _chickName = "";
	static int _chickFace;
	static long _chickFaceTime = Long.MIN_VALUE;

	// circular queue of the chick's messages, shown in her bubble
	static String _chickMessages[] = new String[GAME.MAX_CHICK_MESSAGES];
	/**
	 * The queue is empty when front equals rear, and front is the message the bubble shows. One
	 * slot always stays unused, so at most MAX_CHICK_MESSAGES - 1 messages wait.
	 */
	static int _chickMessagesFront;
	static int _chickMessagesRear;

	// ************************************
	// * CASH
	// **********************************
	static int _cashPlayer;
	static int _cashChick;
	/**
	 * The strip poker pot. In black jack and video poker it holds the player's stake, and the cash
	 * bar shows it as the bet.
	 */
	static int _cashPot;
	/**
	 * Cash of both sides, taken at a moment when nothing is staked: the start of a poker hand, or
	 * before a bet. InitGame restores these when a full play game is continued after save and
	 * exit.
	 */
	static int _loadCashPlayer;
	static int _loadCashChick;
	static int _cashPlayerForSave;
	static int _cashChickForSave;
	static int _loadChickIndex;
	static int _loadChickClothes;
	/**
	 * _baseClothValue is set by StripPokerInit. The two clothes bets count the pieces staked this
	 * hand, at most one a side.
	 */
	static int _baseClothValue;
	static int _chickClothesBet;
	static int _playerClothesBet;

	/**
	 * Decides who opens the betting and who changes cards first in strip poker. StripPokerInit
	 * makes the player open.
	 */
	static boolean _chickStarts;
	/**
	 * Set by a fold in PokerAction. END_GAME_INIT then keeps the _handResult the fold chose
	 * instead of comparing the hands.
	 */
	static boolean _folded;
	/**
	 * While set, InitGame starts the player's cash from _highScoreMoney, and neither black jack
	 * nor video poker sends the game to the clothes change.
	 */
	static boolean _playingForHighScore;
	/**
	 * Black jack only: _showChickCards turns her second card face up, and _showPlayerCards lets
	 * both hands be drawn at all.
	 */
	static boolean _showChickCards;
	static boolean _showPlayerCards;
	/**
	 * Adds the WATCH soft key. Each game sets it at the start of a hand or a bet.
	 */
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

	/**
	 * One generator for all the games; random() folds its output into a range.
	 */
	static Random _random = new Random();

	/** a random number from 0 to n - 1 */
	static int random(int n)
	{
		// Masking the sign bit makes the value non-negative before the modulo, so n = 4 gives
		// 0..3. n must be above zero, or the modulo throws.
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
		// Writes at rear and advances it modulo the queue size.
		_chickMessages[_chickMessagesRear] = message;
		_chickMessagesRear = (_chickMessagesRear + 1) % GAME.MAX_CHICK_MESSAGES;
		// Rear catching up with front means the queue was full. Front moves on, and the oldest
		// unread message is dropped.
		if (_chickMessagesRear == _chickMessagesFront)
		{
			_chickMessagesFront = (_chickMessagesFront + 1) % GAME.MAX_CHICK_MESSAGES;
		}
	}

	// ************************************
	// * SHARED GAME PARTS (deck, cards, cash bar, action bar)
	// **********************************

	// the deck: card values are card frames 0..51 (suit * 13 + (ace ? 0 : rank + 1))
	static int _deck[] = new int[52];
	/** index of the next card to deal; 52 - _deckTop cards are left */
	static int _deckTop;

	/** per card slot (same slots as _cardNeedRefresh): shown face up, marked (drawn raised), flip aframe or -1 */
	static boolean _cardUp[] = new boolean[11];
	static boolean _cardMarked[] = new boolean[11];
	/**
	 * -1 means no flip is running. Otherwise it is the next aframe of the flip animation that
	 * DrawCardSlot paints.
	 */
	static int _cardFlip[] = { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };

	/** action bar: string ids and number of the buttons, and the cursor value of the first one (buttons are _actionOffset + i) */
	static int _actionIds[];
	/**
	 * _actionCount can be smaller than _interfaceLast. During the card change the cursor runs over
	 * five cards before reaching the single DONE button.
	 */
	static int _actionCount;
	static int _actionOffset;

	/** cash bar texts: label and amount of the player, the pot (or bet) and the chick */
	static String _cashTexts[] = new String[6];

	/** how long the oldest message of the queue has been shown; the rear seen last frame */
	static long _messageTime;
	/**
	 * UpdateMessages compares this with _chickMessagesRear every frame to notice inserted
	 * messages.
	 */
	static int _messageRear;

	/** rank and suit counts of the last CountHand */
	static int _rankCount[] = new int[13];
	static int _suitCount[] = new int[4];

	/**
	 * Fisher-Yates shuffle. The deck is reset to 0..51 first, so the result never depends on the
	 * previous order.
	 */
	static void ShuffleDeck()
	{
		for (int i = 0; i < 52; i++)
			_deck[i] = i;
		// Each position i, from the top down, swaps with a random position in 0..i.
		for (int i = 51; i > 0; i--)
		{
			int j = random(i + 1);
			int card = _deck[i];
			_deck[i] = _deck[j];
			_deck[j] = card;
		}
		// Dealing starts from the top of the deck again.
		_deckTop = 0;
	}

	static int DealCard()
	{
		// There is no bound check, so callers stay within 52 cards. A strip poker hand takes at
		// most 20 (ten dealt, ten changed) and a video poker hand 10. Black jack reshuffles at a
		// new hand when few cards remain.
		return _deck[_deckTop++];
	}

	/** GAME.CardRank2 .. GAME.CardRankAce */
	static int CardRank(int card)
	{
		// Frame 0 of each suit is the ace, so card 13 is an ace. The other frames shift down by
		// one: card 14 gives rank 0, the deuce, and card 12 gives 11.
		return (card % 13 == 0) ? GAME.CardRankAce : card % 13 - 1;
	}

	/** GAME.CardSuitDiamonds .. GAME.CardSuitSpades */
	static int CardSuit(int card)
	{
		// Thirteen frames per suit, so card 27 is suit 2.
		return card / 13;
	}

	/** paints a card, top-left at x, y: its face (frame = card) or its back */
	static void DrawCard(int card, int x, int y, boolean faceUp)
	{
		// Face-up cards use the card number directly as the sprite frame; all backs share one
		// module.
		if (faceUp)
			cGameCanvas._sprObjects[0].PaintFrame(cGameCanvas._currentGraphics, card, x, y, 0, 0, 0);
		else
			cGameCanvas._sprObjects[0].PaintModule(cGameCanvas._currentGraphics, ANM.CARD_MODULE_BACK, x, y, 0);
	}

	/** repaints the background and the girl inside a rectangle (the clip is full screen after) */
	static void RestoreBackground(int x, int y, int w, int h)
	{
		cGameCanvas._currentGraphics.setClip(x, y, w, h);
		cGameCanvas.paintGirl(cGameCanvas._currentGraphics, false);
	}

	/** turns the card of a slot face up with the flip animation */
	static void FlipCard(int slot)
	{
		// _cardUp is set first, so the card stays face up when the animation ends. The refresh
		// request makes the next DrawCardSlot start at aframe 0.
		_cardUp[slot] = true;
		_cardFlip[slot] = 0;
		_cardNeedRefresh[slot] = true;
	}

	/**
	 * Draws the card of a slot if _cardNeedRefresh asks for it: background, then the flip
	 * animation's next aframe, or the card (a marked card is raised by a quarter of its height).
	 * Returns true while the slot's flip runs.
	 */
	static boolean DrawCardSlot(int slot, int card, int x, int y)
	{
		// Slots without a refresh request keep what was painted, so unchanged cards are not
		// repainted every frame.
		if (!_cardNeedRefresh[slot])
			return false;
		int h = cGameCanvas._sprObjects[0].GetModuleHeight(0);
		// A marked card is drawn higher; with a card height of 64 it moves up 16 pixels. The
		// background is restored over that raised rectangle.
		if (_cardMarked[slot])
			y -= h >> 2;
		RestoreBackground(x, y, cGameCanvas._sprObjects[0].GetModuleWidth(0), h);
		// While the flip runs, the refresh flag stays set, so the slot repaints every frame. Once
		// the last aframe sets _cardFlip back to -1, the next call paints the still card.
		if (_cardFlip[slot] >= 0)
		{
			// Suits up to hearts use the red flip animation, the others the black one.
			int anim = (CardSuit(card) <= GAME.CardSuitHearts) ? ANM.CARD_ANIM_RED : ANM.CARD_ANIM_BLACK;
			cGameCanvas._sprObjects[0].PaintAFrame(cGameCanvas._currentGraphics, anim, _cardFlip[slot], x, y, 0, 0, 0);
			if (++_cardFlip[slot] >= cGameCanvas._sprObjects[0].GetAFrames(anim))
				_cardFlip[slot] = -1;
			return true;
		}
		DrawCard(card, x, y, _cardUp[slot]);
		_cardNeedRefresh[slot] = false;
		return false;
	}

	/**
	 * Draws n cards (cards[from..]) in slots slot0.., left to right from x by dx, at y.
	 * Returns true while one of them flips.
	 */
	static boolean DrawHand(int cards[], int from, int n, int slot0, int x, int y, int dx)
	{
		boolean flipping = false;
		// The non-short-circuit |= keeps drawing every slot even after one of them reports a flip.
		for (int i = 0; i < n; i++)
			flipping |= DrawCardSlot(slot0 + i, cards[from + i], x + i * dx, y);
		return flipping;
	}

	/** sets the buttons of the action bar (string ids) and puts the cursor on the first */
	static void SetActions(int ids[])
	{
		// Labels are looked up once here, so DrawActionBar only paints strings.
		for (int i = 0; i < ids.length; i++)
			cGameCanvas._actionNames[i] = cGameCanvas.StrMgr_GetString(ids[i]);
		_actionIds = ids;
		_actionCount = ids.length;
		_actionOffset = 0;
		// At least 1, so the modulo in ActionInput never divides by zero when a phase has no
		// buttons.
		_interfaceLast = Math.max(1, ids.length);
		cGameCanvas._interfaceCursor = 0;
		// All redraw flags are set so the old bar is painted over.
		cGameCanvas._redrawFlags = 0xFF;
	}

	/** top-left x of button i: up to three a row, centred */
	static int ActionX(int i)
	{
		// Buttons sit three to a row, and n is the count in button i's row. With five buttons, i =
		// 3 lies in a row of n = 2. That row is centred on x 160 by subtracting half of two widths
		// plus one gap.
		int n = Math.min(3, _actionCount - i / 3 * 3);
		int gap = cGameCanvas._interfaceMenuSpace / 4;
		return 160 - (n * cGameCanvas._interfaceMenuW + (n - 1) * gap) / 2 + i % 3 * (cGameCanvas._interfaceMenuW + gap);
	}

	static int ActionY(int i)
	{
		// Each further row of three lies one button height lower.
		return cGameCanvas.InterfaceControlsY + i / 3 * cGameCanvas._interfaceMenuH;
	}

	/** draws the action bar when the selector or text redraw flag is set */
	static void DrawActionBar()
	{
		// Paints nothing unless one of the two flags in 0x05 is set.
		if ((cGameCanvas._redrawFlags & 0x05) == 0)
			return;
		cSprite spr = cGameCanvas._sprInterfaceModule;
		for (int i = 0; i < _actionCount; i++)
		{
			// Button i is highlighted when the cursor equals _actionOffset + i. A cursor on a
			// card, below the offset, highlights no button.
			int frame = (cGameCanvas._interfaceCursor == _actionOffset + i) ? ANM.INTERFACE_MODULE_SELECTED : ANM.INTERFACE_MODULE_STANDARD;
			spr.PaintFrame(cGameCanvas._currentGraphics, frame, ActionX(i), ActionY(i), 0, 0, 0);
			// The label is centred horizontally in the button, and vertically by the difference
			// between frame height and font height.
			cGameCanvas._sprFontM.DrawString(cGameCanvas._currentGraphics, cGameCanvas._actionNames[i], ActionX(i) + (cGameCanvas._interfaceMenuW >> 1),
					ActionY(i) + ((spr.GetFrameHeight(frame) - cGameCanvas._sprFontM.GetFontHeight()) >> 1), 17);
		}
	}

	/**
	 * Left/right move _interfaceCursor (modulo _interfaceLast); select, or a tap on button i,
	 * returns the chosen cursor value (a tap moves the cursor there). -1 when nothing is chosen.
	 */
	static int ActionInput()
	{
		// Moving back from cursor 0 wraps to _interfaceLast - 1; adding _interfaceLast before the
		// modulo keeps the value non-negative.
		if ((cGameCanvas._keysPressed & 0x1010) != 0)
			cGameCanvas._interfaceCursor = (cGameCanvas._interfaceCursor - 1 + _interfaceLast) % _interfaceLast;
		else if ((cGameCanvas._keysPressed & 0x2040) != 0)
			cGameCanvas._interfaceCursor = (cGameCanvas._interfaceCursor + 1) % _interfaceLast;
		else if ((cGameCanvas._keysPressed & 0x4020) != 0)
			return cGameCanvas._interfaceCursor;
		else
		{
			// Taps are tested against the buttons only. Phases that let cards be chosen test the
			// card rectangles themselves.
			for (int i = 0; i < _actionCount; i++)
			{
				if (cGameCanvas.isPointerReleasedInBox(ActionX(i), ActionY(i), cGameCanvas._interfaceMenuW, cGameCanvas._interfaceMenuH))
				{
					// The tap moves the cursor, so the highlight follows it.
					cGameCanvas._interfaceCursor = _actionOffset + i;
					return cGameCanvas._interfaceCursor;
				}
			}
		}
		return -1;
	}

	/** rebuilds the cash bar texts; the middle one is the pot in strip poker, the bet (_cashPot) otherwise */
	static void LoadCashData(int gameType)
	{
		// Pairs of label and amount, one pair per column of the cash bar.
		_cashTexts[0] = cGameCanvas.StrMgr_GetString(STR.STR_YOU);
		_cashTexts[1] = formatMoney(_cashPlayer);
		_cashTexts[2] = cGameCanvas.StrMgr_GetString(gameType == GAME.GAME_STRIP_POKER ? STR.STR_POT : STR.STR_BET);
		_cashTexts[3] = formatMoney(_cashPot);
		_cashTexts[4] = _chickName;
		_cashTexts[5] = formatMoney(_cashChick);
	}

	/** draws the cash bar at the top when the cash redraw flag is set, and clears the flag */
	static void DrawCashBar()
	{
		if ((cGameCanvas._redrawFlags & 0x20) == 0)
			return;
		// The texts are rebuilt at every drawing, so a cash change only needs the 0x20 flag.
		LoadCashData(cGameCanvas._gameType);
		cSprite font = cGameCanvas._sprFontS;
		// The restored strip spans the full 320 pixel width and is two font lines plus margins
		// high.
		RestoreBackground(0, 0, 320, font.GetFontHeight() * 2 + 6);
		for (int i = 0; i < 3; i++)
		{
			// Three columns centred at x 54, 160 and 266; the middle one, the pot or bet, gets the
			// purple bar.
			int x = 54 + i * 106;
			int frame = (i == 1) ? ANM.INTERFACE_PURPLE_BAR : ANM.INTERFACE_BLUE_BAR;
			cGameCanvas._sprInterface.PaintFrame(cGameCanvas._currentGraphics, frame, x - (cGameCanvas._sprInterface.GetFrameWidth(frame) >> 1), 2, 0, 0, 0);
			font.DrawString(cGameCanvas._currentGraphics, _cashTexts[i * 2], x, 2, 17);
			font.DrawString(cGameCanvas._currentGraphics, _cashTexts[i * 2 + 1], x, 4 + font.GetFontHeight(), 17);
		}
		cGameCanvas._redrawFlags &= ~0x20;
	}

	/** empties the chick's message queue */
	static void ClearMessages()
	{
		// Moving front to rear drops every waiting message at once; the old array entries are
		// never read again.
		_chickMessagesFront = _chickMessagesRear;
	}

	/** true when the bubble shows the newest message of the queue (or it is empty) */
	static boolean MessagesShown()
	{
		// front + 1 == rear means exactly one message is queued, the one on show. front == rear
		// means none.
		return (_chickMessagesFront + 1) % GAME.MAX_CHICK_MESSAGES == _chickMessagesRear || _chickMessagesFront == _chickMessagesRear;
	}

	/**
	 * The chick's bubble shows the oldest queued message; after MESSAGE_SHOW_PERIOD the next one
	 * (when there is one) takes its place. A new or next message asks for a full redraw. Call it
	 * before the frame's drawing.
	 */
	static void UpdateMessages()
	{
		// The time counts for the message at the front. It is zeroed while the queue is empty, so
		// a first message gets a full period.
		_messageTime += cGameCanvas.m_iTimeDiff;
		if (_chickMessagesFront == _chickMessagesRear)
			_messageTime = 0;
		// A changed rear means messages were inserted since the last frame, and a full redraw
		// repaints the bubble.
		if (_messageRear != _chickMessagesRear)
		{
			_messageRear = _chickMessagesRear;
			cGameCanvas._redrawFlags = 0xFF;
		}
		// Steps on only while more than one message is queued, so the last one stays on show until
		// the queue is cleared.
		if (!MessagesShown() && _messageTime >= MESSAGE_SHOW_PERIOD)
		{
			_chickMessagesFront = (_chickMessagesFront + 1) % GAME.MAX_CHICK_MESSAGES;
			_messageTime = 0;
			cGameCanvas._redrawFlags = 0xFF;
		}
	}

	/** draws the chick's bubble on the bubble redraw flag */
	static void DrawChickMessage()
	{
		// Needs both the flag and a non-empty queue; an empty queue draws no bubble.
		if ((cGameCanvas._redrawFlags & 0x40) != 0 && _chickMessagesFront != _chickMessagesRear)
			cGameCanvas.DrawMessageBubble(_chickMessages[_chickMessagesFront]);
	}

	/**
	 * How long each queued message stays before the next one replaces it; compared with
	 * _messageTime.
	 */
	static final long MESSAGE_SHOW_PERIOD = 1000;

	/** paints background and girl when the background flag is set, and asks for everything else on top */
	static void DrawGirl()
	{
		// Works only on the background flag. The full paint covers cards, bars and bubble, so the
		// following 0xFF and per-slot refresh flags make every later Draw call paint them again on
		// top.
		if ((cGameCanvas._redrawFlags & 0x08) == 0)
			return;
		cGameCanvas.paintGirl(cGameCanvas._currentGraphics, true);
		cGameCanvas._redrawFlags = 0xFF;
		for (int i = 0; i < _cardNeedRefresh.length; i++)
			_cardNeedRefresh[i] = true;
	}

	/** the soft keys: menu on the right, WATCH on the left while _showWatch */
	static void DrawSoftKeys()
	{
		// Also repaints while the pointer lies in either soft key area, whatever the flags.
		if ((cGameCanvas._redrawFlags & 0x80) != 0 || cGameCanvas.isPointerInLeftSoftKey || cGameCanvas.isPointerInRightSoftKey)
			cGameCanvas.DrawMenuOptions(ANM.INTERFACE_MENU_ARROW, _showWatch ? ANM.INTERFACE_WATCH : -1);
	}

	/** back/menu opens the in-game menu, the left soft key the full screen girl (while _showWatch); true when the game screen is left */
	static boolean ProcessSoftKeys()
	{
		// The 0x8000 key opens the in-game menu in place of the general soft key handling.
		if ((cGameCanvas._keysPressed & 0x8000) != 0)
			cGameCanvas._subState = STATE.SUBSTATE_GAME_INGAME_MENU_INIT;
		else
			cGameCanvas.ProcessGeneralInput(_showWatch);
		// Callers return at once on true, so no game logic or drawing runs in the frame the screen
		// is left.
		return cGameCanvas._subState != STATE.SUBSTATE_GAME_MAIN;
	}

	/**
	 * Starts a match in phase state: no bets, an empty pot and queue, no actions; the cash saved
	 * when a full play game is continued, else cashPlayer (or the money won, when playing for a
	 * highscore) and cashChick.
	 */
	static void InitGame(int state, int cashPlayer, int cashChick)
	{
		// SetGameState also zeroes _waitTime and asks for a full redraw.
		SetGameState(state);
		_cashPot = 0;
		_chickClothesBet = 0;
		_playerClothesBet = 0;
		_folded = false;
		// Both indices at 0 empty the message queue.
		_chickMessagesFront = _chickMessagesRear = 0;
		// No buttons; this also sets _interfaceLast to 1.
		SetActions(new int[0]);
		cGameCanvas._winloseCnt = 0;
		// Continuing a saved full play game restores the saved cash and ignores the arguments.
		if (cGameCanvas._fullPlay && cGameCanvas._bSaveAndExit)
		{
			_cashPlayer = _loadCashPlayer;
			_cashChick = _loadCashChick;
		}
		else
		{
			_cashPlayer = _playingForHighScore ? cGameCanvas._highScoreMoney : cashPlayer;
			_cashChick = cashChick;
		}
	}

	/** leaves the table for a substate of UpdateGame (clothes change, lost match) with its sound */
	static void LeaveTable(int sound, byte subState)
	{
		cGameCanvas.playSound(sound);
		cGameCanvas._subState = subState;
	}

	/** enters a phase: _gameState, _waitTime = 0 and a full redraw */
	static void SetGameState(int state)
	{
		// Zeroing _waitTime here lets each phase time itself with Wait from its first frame.
		cGameCanvas._gameState = (byte) state;
		cGameCanvas._waitTime = 0;
		cGameCanvas._redrawFlags = 0xFF;
	}

	/** advances _waitTime by the frame time; true once it reached period */
	static boolean Wait(long period)
	{
		// Accumulates on every call, so a phase calls it once a frame. In "a && Wait(p)" the time
		// only runs while a is true; in "Wait(p) && a" it always runs.
		cGameCanvas._waitTime += cGameCanvas.m_iTimeDiff;
		return cGameCanvas._waitTime >= period;
	}

	/** enters the result screen (phase 19) with _result = GAME.RESULT_* */
	static void StartResult(int result)
	{
		SetGameState(STATE.STRIP_POKER_END_GAME_ANIMATION);
		// _winloseCnt restarts for the animation of DrawWinLose.
		cGameCanvas._result = (byte) result;
		cGameCanvas._winloseCnt = 0;
	}

	/** one frame of the result screen: DrawWinLose(win, lose or draw), _waitTime advanced */
	static void DrawResult()
	{
		// Any result other than a win or a loss shows the draw sprite.
		cGameCanvas.DrawWinLose(cGameCanvas._result == GAME.RESULT_PLAYER_WINS ? DEF.WINGAME_SPRITE
				: (cGameCanvas._result == GAME.RESULT_CHICK_WINS ? DEF.LOOSEGAME_SPRITE : DEF.DRAWGAME_SPRITE));
		// _waitTime is advanced here because the result phase itself does not call Wait.
		cGameCanvas._waitTime += cGameCanvas.m_iTimeDiff;
	}

	/**
	 * Counts ranks and suits of the five cards cards[off..off+4] into _rankCount/_suitCount.
	 * With deucesWild the deuces are left out and returned as the number of wild cards.
	 */
	static int CountHand(int cards[], int off, boolean deucesWild)
	{
		// The counts are shared statics left over from the last call, so they are cleared first.
		int wild = 0;
		for (int i = 0; i < 13; i++)
			_rankCount[i] = 0;
		for (int i = 0; i < 4; i++)
			_suitCount[i] = 0;
		for (int i = off; i < off + 5; i++)
		{
			// With deucesWild a deuce counts in neither array. For example, 2, 2, 7, 7, K gives
			// wild 2, a count of 2 for sevens and 1 for kings.
			if (deucesWild && CardRank(cards[i]) == GAME.CardRank2)
			{
				wild++;
			}
			else
			{
				_rankCount[CardRank(cards[i])]++;
				_suitCount[CardSuit(cards[i])]++;
			}
		}
		return wild;
	}

	/** true when the counted cards are all of one suit */
	static boolean IsFlush(int wild)
	{
		// A suit holding 5 - wild cards, plus the wild cards, makes a flush. With one wild card
		// four of a suit are enough, which ChickDiscards uses to find four to a flush.
		for (int i = 0; i < 4; i++)
			if (_suitCount[i] == 5 - wild)
				return true;
		return false;
	}

	/** top rank of the best straight the counted cards make with 'wild' wild cards (ace low: 5-high), or -1 */
	static int StraightHigh(int wild)
	{
		// Tries each window of five ranks, from ace-high down to five-high, so the first hit is
		// the highest straight.
		for (int high = GAME.CardRankAce; high >= GAME.CardRank5; high--)
		{
			int found = 0;
			for (int k = 0; k < 5; k++)
			{
				// In the five-high window the fifth rank is -1, which stands for the ace.
				int r = high - k;
				// Only ranks held exactly once count, so a pair inside the window leaves found
				// short. With one wild card, 5, 6, 7, 9 and a deuce find 4 in the nine-high
				// window, and that window's top rank is returned.
				if (_rankCount[r < 0 ? GAME.CardRankAce : r] == 1)
					found++;
			}
			if (found == 5 - wild)
				return high;
		}
		return -1;
	}

	/**
	 * Value of five cards without wild cards: GAME.PokerValue_* plus a tie-break below 1,000,000.
	 * The tie-break orders the ranks that decide (groups first, then kickers) and ends with the
	 * suit of the hand's top card (clubs, diamonds, hearts, spades), so two hands from one deck
	 * never have the same value.
	 */
	static int EvaluateHand(int cards[], int off)
	{
		// Counts the hand first; every check below reads _rankCount and _suitCount.
		CountHand(cards, off, false);
		boolean flush = IsFlush(0);
		int straight = StraightHigh(0);
		int four = -1, three = -1, pairHi = -1, pairLo = -1, singles = 0, high = -1;
		// Scanning from the ace down fills pairHi before pairLo and makes high the top single.
		// singles gets one bit per single rank, so comparing it as a number compares the kickers
		// from the top.
		for (int r = GAME.CardRankAce; r >= 0; r--)
		{
			switch (_rankCount[r])
			{
			case 4: four = r; break;
			case 3: three = r; break;
			case 2: if (pairHi < 0) pairHi = r; else pairLo = r; break;
			case 1: singles |= 1 << r; if (high < 0) high = r; break;
			}
		}
		int value, key, top;
		if (straight >= 0 && flush)
		{
			// A straight flush up to the ace is the royal flush.
			value = (straight == GAME.CardRankAce) ? GAME.PokerValue_RoyalFlush : GAME.PokerValue_StraightFlush;
			key = straight;
			top = straight;
		}
		else if (four >= 0)
		{
			value = GAME.PokerValue_Four;
			// rank * 13 + kicker, so four of a higher rank wins whatever the kickers.
			key = four * 13 + high;
			top = four;
		}
		else if (three >= 0 && pairHi >= 0)
		{
			value = GAME.PokerValue_Full;
			key = three * 13 + pairHi;
			top = three;
		}
		else if (flush || straight >= 0)
		{
			value = flush ? GAME.PokerValue_Flush : GAME.PokerValue_Straight;
			key = flush ? singles : straight;
			top = flush ? high : straight;
		}
		else if (three >= 0)
		{
			value = GAME.PokerValue_Three;
			// 8192 is 2^13, above any singles mask, so the rank of the three always outweighs the
			// kickers.
			key = three * 8192 + singles;
			top = three;
		}
		else if (pairLo >= 0)
		{
			value = GAME.PokerValue_TwoPair;
			// Base-13 digits: higher pair, lower pair, then the kicker.
			key = (pairHi * 13 + pairLo) * 13 + high;
			top = pairHi;
		}
		else if (pairHi >= 0)
		{
			value = GAME.PokerValue_Pair;
			key = pairHi * 8192 + singles;
			top = pairHi;
		}
		else
		{
			value = GAME.PokerValue_Nothing;
			key = singles;
			top = high;
		}
		// Among the cards of the top rank, the best suit by SUIT_ORDER breaks the tie. suit starts
		// at 0, which is also the lowest order.
		int suit = 0;
		for (int i = off; i < off + 5; i++)
			if (CardRank(cards[i]) == top)
				suit = Math.max(suit, SUIT_ORDER[CardSuit(cards[i])]);
		// key * 4 leaves room for suit orders 0..3. The largest key, a three or pair with all
		// singles, stays below 13 * 8192, so key * 4 + 3 stays under 430,000, well inside the
		// 1,000,000 step between categories.
		return value + key * 4 + suit;
	}

	/** rank of each suit in the tie-break: clubs lowest, then diamonds, hearts, spades */
	static final int SUIT_ORDER[] = { 1, 2, 0, 3 };

	/** the name (string) of a hand value */
	static String HandName(int value)
	{
		// Checks from the top down. Values at or above PokerValue_RoyalFlush are named first, the
		// wild-card royal flush shares that name, and everything below PokerValue_Five falls
		// through to HAND_NAMES by its million.
		int id;
		if (value >= GAME.PokerValue_RoyalFlush)
			id = STR.STR_ROYAL_FLUSH;
		else if (value >= GAME.PokerValue_Four_Wild)
			id = STR.STR_FOUR_WILD;
		else if (value >= GAME.PokerValue_RoyalFlush_Wild)
			id = STR.STR_ROYAL_FLUSH;
		else if (value >= GAME.PokerValue_Five)
			id = STR.STR_FIVE_KIND;
		else
			id = HAND_NAMES[value / 1000000];
		return cGameCanvas.StrMgr_GetString(id);
	}

	/**
	 * Indexed by category, from 0 (nothing) up to 8 (straight flush).
	 */
	static final int HAND_NAMES[] = { STR.STR_NOTHING, STR.STR_A_PAIR, STR.STR_TWO_PAIRS, STR.STR_THREE_KIND, STR.STR_STRAIGHT,
		STR.STR_FLUSH, STR.STR_FULL_HOUSE, STR.STR_FOUR_KIND, STR.STR_STRAIGHT_FLUSH };

	// ************************************
	// * STRIP POKER
	// **********************************

	/** the hand's cards: slots 0..4 the player's, 5..9 the chick's */
	static int _pokerCards[] = new int[10];
	/**
	 * EvaluateHand values of the two hands. They are recomputed after each card change and
	 * compared at the showdown.
	 */
	static int _playerValue;
	static int _chickValue;
	/** layout: x of the first card, distance between cards, tops of the player's and the chick's rows */
	static int _pokerCardsX;
	static int _pokerCardsDX;
	static int _pokerPlayerY;
	static int _pokerChickY;
	/** betting round (0 before the card change, 1 after), what the side to act must pay, bets and actions of the round */
	static int _betRound;
	/**
	 * What the side to act must add. After a bet or a raise it equals BetUnit(), because the
	 * raiser stands one unit ahead.
	 */
	static int _toCall;
	/**
	 * Bets and raises of this round, capped at POKER_MAX_RAISES.
	 */
	static int _raises;
	/**
	 * Lets a first check pass the turn and a second check end the round.
	 */
	static int _roundActions;
	/**
	 * Whose turn it is. PokerAction hands the turn to the other side after every action.
	 */
	static boolean _playerTurn;
	/** cards dealt so far (deal order: player, chick, player, ...) */
	static int _dealt;
	/**
	 * Set during drawing while any card slot still flips; the phases wait for it to clear.
	 */
	static boolean _cardsFlipping;
	/** the player has changed his cards */
	static boolean _handChanged;
	/** GAME.RESULT_* of the hand */
	static int _handResult;

	/**
	 * These periods are compared with _waitTime, which grows by m_iTimeDiff each frame.
	 */
	static final int POKER_MAX_RAISES = 2;
	static final long SHUFFLE_ANIM_PERIOD = 2000;
	static final long DEAL_CARD_PERIOD = 100;
	static final long FLIP_CARD_PERIOD = 150;
	static final long CHICK_THINK_PERIOD = 800;
	static final long POKER_PAUSE_PERIOD = 1000;
	static final long SHOW_HANDS_PERIOD = 2500;

	static void LoadStripPoker()
	{
		int w = cGameCanvas._sprObjects[0].GetModuleWidth(0);
		int h = cGameCanvas._sprObjects[0].GetModuleHeight(0);
		// Cards are 5 pixels apart.
		_pokerCardsDX = w + 5;
		// Five cards and four gaps make 5w + 20 pixels, centred on x 160.
		_pokerCardsX = 160 - (5 * w + 20) / 2;
		_pokerPlayerY = cGameCanvas.PlayerCardsY;
		// the row of the chick's cards leaves room above the player's for a raised card and a line of text
		_pokerChickY = _pokerPlayerY - (h >> 2) - cGameCanvas._sprFontM.GetFontHeight() - 4 - h;
	}

	static void StripPokerInit()
	{
		InitGame(STATE.STRIP_POKER_NEW_HAND, GAME.GameplayPokerCashStartupPlayer,
				GAME.GameplayPokerCashStartupChick + _chickIndex * GAME.GameplayPokerCashDifficulty);
		// the player opens the first hand
		_chickStarts = false;
		// Her clothes are worth more for later chicks, by the same step as her starting cash.
		_baseClothValue = GAME.GameplayPokerClothValueChick + _chickIndex * GAME.GameplayPokerCashDifficulty;
	}

	static void StripPoker()
	{
		// Phases that lead to or show the result or a clothes change skip soft key handling, so
		// the menu cannot interrupt them.
		int state = cGameCanvas._gameState;
		if (state != STATE.STRIP_POKER_END_GAME_ANIMATION && state != STATE.STRIP_POKER_CHANGE_CLOTHES_MESSAGE
				&& state != STATE.STRIP_POKER_CHANGE_CLOTHES && ProcessSoftKeys())
			return;

		switch (state)
		{
		case STATE.STRIP_POKER_NEW_HAND:
			PokerNewHand();
			break;

		case STATE.STRIP_POKER_SHUFFLE:
			// the shuffle animation, then the cards are dealt from the deck one by one
			int dealt = (cGameCanvas._waitTime < SHUFFLE_ANIM_PERIOD) ? 0
					: Math.min(10, (int) ((cGameCanvas._waitTime - SHUFFLE_ANIM_PERIOD) / DEAL_CARD_PERIOD) + 1);
			// dealt is how many cards should be down by now: 0 during the animation, then one more
			// every DEAL_CARD_PERIOD, up to 10. 2,250 into the phase gives 3. A full redraw runs
			// every frame of the animation and whenever another card lands.
			if (dealt == 0 || dealt != _dealt)
				cGameCanvas._redrawFlags = 0xFF;
			// Catches up with several cards at once when a long frame skipped some; DealSlot
			// alternates between the two rows.
			for (; _dealt < dealt; _dealt++)
				_pokerCards[DealSlot(_dealt)] = DealCard();
			// Both hands are valued once all ten cards are down, before any change.
			if (Wait(GAME.SHUFFLE_WAIT_PERIOD) && _dealt == 10)
			{
				_playerValue = EvaluateHand(_pokerCards, 0);
				_chickValue = EvaluateHand(_pokerCards, 5);
				cGameCanvas.playSound(SOUND.SOUND_FLIP);
				SetGameState(STATE.STRIP_POKER_FLIP_CARDS);
			}
			break;

		case STATE.STRIP_POKER_FLIP_CARDS:
			// The player's cards turn one after another, FLIP_CARD_PERIOD apart: at 0, 150, 300,
			// 450 and 600.
			for (int k = 0; k < 5; k++)
				if (!_cardUp[k] && cGameCanvas._waitTime >= k * FLIP_CARD_PERIOD)
					FlipCard(k);
			// The first betting round opens after five periods, once no slot is still flipping.
			if (Wait(5 * FLIP_CARD_PERIOD) && !_cardsFlipping)
				StartBets(0);
			break;

		case STATE.STRIP_POKER_BETS:
			// With _actionOffset 0 the cursor value indexes _actionIds. The chick's branch calls
			// MessagesShown first, so her think time only runs once her bubble has caught up.
			if (_playerTurn)
			{
				int a = ActionInput();
				if (a >= 0)
					PokerAction(true, _actionIds[a]);
			}
			else if (MessagesShown() && Wait(CHICK_THINK_PERIOD))
			{
				// she answers once the bubble has caught up
				PokerAction(false, ChickDecides());
			}
			break;

		case STATE.STRIP_POKER_CALL:
			// Round 0 leads to the card change, round 1 to the showdown.
			if (Wait(POKER_PAUSE_PERIOD) && MessagesShown())
				SetGameState(_betRound == 0 ? STATE.STRIP_POKER_CHANGE_HANDS_INIT : STATE.STRIP_POKER_SHOW_HANDS_INIT);
			break;

		case STATE.STRIP_POKER_CHANGE_HANDS_INIT:
			// the one who opens the betting changes first
			if (_chickStarts)
				ChickChangesCards();
			// While false, CHANGE_HANDS keeps running PlayerMarksCards until DONE.
			_handChanged = false;
			SetActions(new int[] { STR.STR_ACTIONS_DONE });
			// the cursor runs over the five cards, then DONE
			_actionOffset = 5;
			// Cursor values 0..4 are the cards and 5 is DONE, the button at _actionOffset. This is
			// set after SetActions, which would reset both values.
			_interfaceLast = 6;
			cGameCanvas.InitHand();
			SetGameState(STATE.STRIP_POKER_CHANGE_HANDS);
			break;

		case STATE.STRIP_POKER_CHANGE_HANDS:
			if (!_handChanged)
				PlayerMarksCards();
			else if (Wait(POKER_PAUSE_PERIOD) && !_cardsFlipping)
				StartBets(1);
			break;

		case STATE.STRIP_POKER_SHOW_HANDS_INIT:
			// Turns only her cards that are still face down; with cheat_current_hand they are
			// already up.
			for (int k = 5; k < 10; k++)
				if (!_cardUp[k])
					FlipCard(k);
			cGameCanvas.playSound(SOUND.SOUND_FLIP);
			SetGameState(STATE.STRIP_POKER_SHOW_HANDS);
			break;

		case STATE.STRIP_POKER_SHOW_HANDS:
			if (Wait(GAME.SHOW_CARDS_WAIT_PERIOD) && !_cardsFlipping)
			{
				// Her hand is queued first, so the bubble names hers before the player's.
				InsertMessage(cGameCanvas.StrMgr_GetString(STR.STR_COMMENTS_GIRL_HAVE) + " " + HandName(_chickValue));
				InsertMessage(cGameCanvas.StrMgr_GetString(STR.STR_COMMENTS_PLAYER_HAVE) + " " + HandName(_playerValue));
				SetGameState(STATE.STRIP_POKER_SHOW_HANDS_MESSAGE);
			}
			break;

		case STATE.STRIP_POKER_SHOW_HANDS_MESSAGE:
			// The timer only runs once the bubble has reached the last message, so both names get
			// their time on show.
			if (MessagesShown() && Wait(SHOW_HANDS_PERIOD))
				SetGameState(STATE.STRIP_POKER_END_GAME_INIT);
			break;

		case STATE.STRIP_POKER_END_GAME_INIT:
			// A fold has already chosen the winner. Otherwise the higher value wins, and cheat_win
			// makes the player win whatever the cards.
			if (!_folded)
				_handResult = (cGameCanvas.cheat_win || _playerValue > _chickValue) ? GAME.RESULT_PLAYER_WINS : GAME.RESULT_CHICK_WINS;
			SetGameState(STATE.STRIP_POKER_END_GAME);
			break;

		case STATE.STRIP_POKER_END_GAME:
			if (Wait(POKER_PAUSE_PERIOD))
				StartResult(_handResult);
			break;

		case STATE.STRIP_POKER_CHANGE_CLOTHES_MESSAGE:
			// DrawWinLose queued the message: the bubble shows it, then the clothes change
			if (MessagesShown() && Wait(DEF.MESSAGE_WAIT_PERIOD))
				SetGameState(STATE.STRIP_POKER_CHANGE_CLOTHES);
			break;

		case STATE.STRIP_POKER_CHANGE_CLOTHES:
			// Returns before drawing, because the substate has changed.
			LeaveTable(SOUND.SOUND_STRIP, STATE.SUBSTATE_GAME_CHANGE_CLOTHES);
			return;
		}
		DrawStripPoker();
	}

	/** slot of the d-th card dealt: player, chick, player, ... */
	static int DealSlot(int d)
	{
		// d = 0 goes to slot 0, d = 1 to slot 5, d = 2 to slot 1, and d = 9 to slot 9.
		return (d & 1) * 5 + (d >> 1);
	}

	/** bet and raise size of the betting round */
	static int BetUnit()
	{
		// Round 0 bets CASH_INITIAL_BET, round 1 twice that.
		return (_betRound + 1) * GAME.CASH_INITIAL_BET;
	}

	/** new hand: antes, the deck shuffled (the cards are dealt from it in SHUFFLE) */
	static void PokerNewHand()
	{
		// Clothes bets, the fold and the queue belong to one hand, so they are reset here.
		ClearMessages();
		_chickClothesBet = 0;
		_playerClothesBet = 0;
		_folded = false;
		_showWatch = true;
		// the pot is empty: the save keeps this cash
		if (cGameCanvas._fullPlay)
		{
			// Saved before the antes, while nothing is in the pot.
			_loadCashPlayer = _cashPlayer;
			_loadCashChick = _cashChick;
		}
		InsertMessage(cGameCanvas.StrMgr_GetString(STR.STR_NEW_DEAL));
		// Each side antes one initial bet; a side that cannot pay antes a piece of clothing
		// instead.
		Pays(true, GAME.CASH_INITIAL_BET);
		Pays(false, GAME.CASH_INITIAL_BET);
		InsertMessage(formatMoney(_cashPot) + " " + cGameCanvas.StrMgr_GetString(STR.STR_IN_DA_POT));
		ShuffleDeck();
		if (cGameCanvas.cheat_royal_flush)
		{
			// the player's cards (dealt 1st, 3rd, ...) are the ten to the ace of one suit
			int suit = random(4);
			for (int k = 0; k < 5; k++)
			{
				// k = 0 is offset 0 of the suit, the ace; k = 1..4 give offsets 9..12, ranks 8 up
				// to 11.
				int card = suit * 13 + (k == 0 ? 0 : 8 + k);
				for (int i = 0; i < 52; i++)
				{
					if (_deck[i] == card)
					{
						// Deck position 2k is where the player's k-th card is dealt from (deal
						// numbers 0, 2, 4, 6, 8).
						_deck[i] = _deck[2 * k];
						_deck[2 * k] = card;
						break;
					}
				}
			}
			cGameCanvas.cheat_royal_flush = false;
		}
		// All ten slots start face down, unmarked and still.
		for (int k = 0; k < 10; k++)
		{
			_cardUp[k] = false;
			_cardMarked[k] = false;
			_cardFlip[k] = -1;
		}
		_dealt = 0;
		cGameCanvas._gameObjects[0].SetAnim(ANM.CARD_ANIM_CARDS_MULTIPLE_FLIP, 0, true);
		cGameCanvas.playSound(SOUND.SOUND_SHUFFLE);
		SetGameState(STATE.STRIP_POKER_SHUFFLE);
	}

	/**
	 * Pays into the pot. Who cannot pays with a piece of clothing instead (its value goes into the
	 * pot), once a hand: the piece then covers the rest of the hand.
	 */
	static void Pays(boolean player, int amount)
	{
		// Cash pays only if it covers the whole amount; there is no partial payment.
		if (player ? _cashPlayer >= amount : _cashChick >= amount)
		{
			if (player)
				_cashPlayer -= amount;
			else
				_cashChick -= amount;
			_cashPot += amount;
		}
		else if (player && _playerClothesBet == 0)
		{
			// The first shortfall of the hand puts a piece of clothing into the pot at its value.
			// Later shortfalls in the same hand add nothing to the pot.
			InsertMessage(cGameCanvas.StrMgr_GetString(STR.STR_COMMENTS_PLAYER_BET_CLOTHES));
			_cashPot += GAME.GameplayPokerClothValuePlayer;
			_playerClothesBet++;
		}
		else if (!player && _chickClothesBet == 0)
		{
			InsertMessage(cGameCanvas.StrMgr_GetString(STR.STR_COMMENTS_GIRL_BET_CLOTHES));
			_cashPot += ChickClothValue();
			_chickClothesBet++;
		}
		// The pot or the cash has changed, so the cash bar repaints.
		cGameCanvas._redrawFlags |= 0x20;
	}

	/** value of the chick's next piece of clothing: dearer the fewer she wears */
	static int ChickClothValue()
	{
		// Each piece already off, and each one already staked, adds a step. With four pieces at
		// the start, a chick wearing two pays base + 2 steps.
		return _baseClothValue + (_chickInitialClothes[_chickIndex] - _chickClothes + _chickClothesBet) * GAME.GameplayPokerCashChickStep;
	}

	/** a betting round starts: the opener alternates with _chickStarts */
	static void StartBets(int round)
	{
		_betRound = round;
		_toCall = 0;
		_raises = 0;
		_roundActions = 0;
		// The opener is the opposite of _chickStarts, so the same side opens both rounds of a
		// hand.
		_playerTurn = !_chickStarts;
		InsertMessage(cGameCanvas.StrMgr_GetString(_chickStarts ? (round == 0 ? STR.STR_MY_TURN_FIRST : STR.STR_MY_TURN)
				: (round == 0 ? STR.STR_YOUR_TURN_FIRST : STR.STR_YOUR_TURN)));
		SetGameState(STATE.STRIP_POKER_BETS);
		SetPlayerActions();
	}

	/** the player's buttons: CHECK or CALL, DOUBLE while a bet or raise is allowed and paid in cash, FOLD */
	static void SetPlayerActions()
	{
		// DOUBLE is offered only while raises remain and the player's cash covers the call plus a
		// unit. A call he cannot pay can still go into a clothes bet.
		int first = (_toCall == 0) ? STR.STR_ACTIONS_CHECK : STR.STR_ACTIONS_CALL;
		if (!_playerTurn)
			SetActions(new int[0]);
		else if (_raises < POKER_MAX_RAISES && _cashPlayer >= _toCall + BetUnit())
			SetActions(new int[] { first, STR.STR_ACTIONS_DOUBLE, STR.STR_ACTIONS_FOLD });
		else
			SetActions(new int[] { first, STR.STR_ACTIONS_FOLD });
	}

	/**
	 * One betting action (STR.STR_ACTIONS_CHECK, CALL, DOUBLE or FOLD) of the player or the chick,
	 * said in the bubble. DOUBLE bets the round's unit, or raises by it. A call, or a second check,
	 * ends the round.
	 */
	static void PokerAction(boolean player, int action)
	{
		// say is the offset of the line from the speaker's comment base: 0 check, 1 bet, 2 raise,
		// 3 or 4 call depending on the round, 5 fold.
		int say;
		int pay = 0;
		boolean roundOver = false;
		switch (action)
		{
		case STR.STR_ACTIONS_CHECK:
			say = 0;
			// Checks only happen with nothing to call, so "someone already acted" here means a
			// check answering a check.
			roundOver = _roundActions > 0;
			break;
		case STR.STR_ACTIONS_CALL:
			say = (_betRound == 0) ? 3 : 4;
			pay = _toCall;
			roundOver = true;
			break;
		case STR.STR_ACTIONS_DOUBLE:
			say = (_toCall == 0) ? 1 : 2;
			// Pays what is owed plus a unit and leaves the other side owing one unit. With unit U:
			// a bet pays U, a raise 2U, and the call U.
			pay = _toCall + BetUnit();
			_toCall = BetUnit();
			_raises++;
			break;
		default:
			say = 5;
			_folded = true;
			// The side that folds loses the hand.
			_handResult = player ? GAME.RESULT_CHICK_WINS : GAME.RESULT_PLAYER_WINS;
		}
		// the chick's and the player's lines are in the same order from their bases
		InsertMessage(cGameCanvas.StrMgr_GetString((player ? STR.STR_COMMENTS_PLAYER_BASE : STR.STR_COMMENTS_GIRL_BASE) + say));
		// A check or a fold pays nothing.
		if (pay > 0)
			Pays(player, pay);
		_roundActions++;
		_playerTurn = !player;
		if (_folded || roundOver)
		{
			SetActions(new int[0]);
			// A fold goes straight to the result, a finished round to the pause in CALL.
			SetGameState(_folded ? STATE.STRIP_POKER_END_GAME_INIT : STATE.STRIP_POKER_CALL);
		}
		else
		{
			// Restarts the timer so the chick gets her full think time before she answers.
			cGameCanvas._waitTime = 0;
			SetPlayerActions();
		}
	}

	/** the chick's betting decision from her hand (one of the STR.STR_ACTIONS_* of PokerAction) */
	static int ChickDecides()
	{
		// category is the million of her value: 0 nothing, 1 a pair, 2 two pairs, 3 three of a
		// kind and up.
		int category = _chickValue / 1000000;
		boolean canRaise = _raises < POKER_MAX_RAISES && _cashChick >= _toCall + BetUnit();
		if (_toCall == 0)
		{
			// two pairs or better bet; now and then she bluffs before the card change
			if (canRaise && (category >= 2 || (category == 0 && _betRound == 0 && random(8) == 0)))
				return STR.STR_ACTIONS_DOUBLE;
			return STR.STR_ACTIONS_CHECK;
		}
		// Facing a bet, she raises with three of a kind or better while raises remain.
		if (canRaise && category >= 3)
			return STR.STR_ACTIONS_DOUBLE;
		// a call she cannot pay costs her a piece of clothing: only with a pair or better
		if (_cashChick < _toCall && _chickClothesBet == 0 && category == 0)
			return STR.STR_ACTIONS_FOLD;
		// She calls with a pair or better, when her clothes are already staked, or in round 0 when
		// one unit at most is owed; otherwise she folds.
		if (category >= 1 || _chickClothesBet > 0 || (_betRound == 0 && _toCall <= BetUnit()))
			return STR.STR_ACTIONS_CALL;
		return STR.STR_ACTIONS_FOLD;
	}

	/**
	 * The cards the chick changes (bit k = her card k): none with a straight or better; the odd
	 * one of four to a flush; the cards outside her pairs or three; else all but her two highest.
	 */
	static int ChickDiscards()
	{
		int category = _chickValue / 1000000;
		// Counts her own cards, slots 5..9, for the tests below.
		CountHand(_pokerCards, 5, false);
		int keepFrom = 0;
		// keepFrom ends at the second-highest rank she holds. With A, K, 7, 4, 3 it is the king,
		// so the 7, 4 and 3 go.
		for (int r = GAME.CardRankAce, kept = 0; r >= 0 && kept < 2; r--)
		{
			if (_rankCount[r] > 0)
			{
				kept++;
				keepFrom = r;
			}
		}
		int mask = 0;
		for (int k = 0; k < 5; k++)
		{
			int card = _pokerCards[5 + k];
			boolean change;
			// Straights and better keep everything. With a pair, two pairs or three of a kind she
			// changes the cards whose rank is single.
			if (category >= GAME.PokerValue_Straight / 1000000)
				change = false;
			else if (category > 0)
				change = _rankCount[CardRank(card)] == 1;
			else if (IsFlush(1))
				change = _suitCount[CardSuit(card)] == 1;
			else
				change = CardRank(card) < keepFrom;
			if (change)
				mask |= 1 << k;
		}
		return mask;
	}

	/** the chick changes her cards and says how many (asking the player when he changes after her) */
	static void ChickChangesCards()
	{
		int mask = ChickDiscards();
		int n = 0;
		for (int k = 0; k < 5; k++)
		{
			if ((mask & (1 << k)) != 0)
			{
				// New cards come off the deck face down, and their slots repaint.
				_pokerCards[5 + k] = DealCard();
				_cardUp[5 + k] = false;
				_cardNeedRefresh[5 + k] = true;
				n++;
			}
		}
		// Her value is recomputed for the second betting round and the showdown.
		_chickValue = EvaluateHand(_pokerCards, 5);
		// The AND_U lines are used when she changes first, that is when she opened the betting.
		if (n == 0)
			InsertMessage(cGameCanvas.StrMgr_GetString(_chickStarts ? STR.STR_COMMENTS_GIRL_NO_CARDS_AND_U : STR.STR_COMMENTS_GIRL_NO_CARDS));
		else if (n == 1)
			InsertMessage(cGameCanvas.StrMgr_GetString(_chickStarts ? STR.STR_COMMENTS_GIRL_ONE_CARD_AND_U : STR.STR_COMMENTS_GIRL_ONE_CARD));
		else
			InsertMessage(cGameCanvas.StrMgr_GetString(STR.STR_COMMENTS_GIRL_MORE_CARDS1) + " " + n + " "
					+ cGameCanvas.StrMgr_GetString(_chickStarts ? STR.STR_COMMENTS_GIRL_MORE_CARDS_AND_U : STR.STR_COMMENTS_GIRL_MORE_CARDS2));
	}

	/** the card change: the cursor or a tap marks a card; DONE changes the marked ones */
	static void PlayerMarksCards()
	{
		int w = cGameCanvas._sprObjects[0].GetModuleWidth(0);
		int h = cGameCanvas._sprObjects[0].GetModuleHeight(0);
		// With _actionOffset 5 and _interfaceLast 6, a select on a card returns 0..4 and DONE
		// returns 5, whether by cursor or by tap.
		int a = ActionInput();
		for (int k = 0; a < 0 && k < 5; k++)
		{
			// Card k's tap area reaches a quarter card height above the row, so a raised card can
			// be tapped too.
			if (cGameCanvas.isPointerReleasedInBox(_pokerCardsX + k * _pokerCardsDX, _pokerPlayerY - (h >> 2), w, h + (h >> 2)))
			{
				a = k;
				cGameCanvas._interfaceCursor = k;
			}
		}
		if (a == 5)
		{
			int n = 0;
			for (int k = 0; k < 5; k++)
			{
				if (_cardMarked[k])
				{
					_cardMarked[k] = false;
					// Each marked card is replaced from the deck and flips face up while
					// DrawStripPoker paints it.
					_pokerCards[k] = DealCard();
					FlipCard(k);
					n++;
				}
			}
			if (n > 0)
				cGameCanvas.playSound(SOUND.SOUND_FLIP);
			_playerValue = EvaluateHand(_pokerCards, 0);
			// When the player opened, the chick changes after him, once his new cards are dealt.
			if (!_chickStarts)
				ChickChangesCards();
			_handChanged = true;
			SetActions(new int[0]);
			// The pause before the second round starts now.
			cGameCanvas._waitTime = 0;
		}
		else if (a >= 0)
		{
			// Selecting a card toggles its mark; the full redraw shows it raised or lowered.
			_cardMarked[a] = !_cardMarked[a];
			cGameCanvas._redrawFlags = 0xFF;
		}
	}

	/** draws the strip poker screen as the redraw flags ask */
	static void DrawStripPoker()
	{
		int state = cGameCanvas._gameState;
		// Messages are updated before any drawing, as UpdateMessages requires.
		UpdateMessages();
		// The result screen forces the cash bar every frame, then clears all flags so nothing else
		// paints over it.
		if (state == STATE.STRIP_POKER_END_GAME_ANIMATION)
		{
			DrawGirl();
			DrawResult();
			cGameCanvas._redrawFlags |= 0x20;
			DrawCashBar();
			cGameCanvas._redrawFlags = 0;
			return;
		}
		int w = cGameCanvas._sprObjects[0].GetModuleWidth(0);
		int h = cGameCanvas._sprObjects[0].GetModuleHeight(0);
		// True while the player is choosing cards and the cursor is on a card rather than on DONE.
		boolean changing = state == STATE.STRIP_POKER_CHANGE_HANDS && !_handChanged && cGameCanvas._interfaceCursor < 5;
		// cheat_current_hand shows the chick's cards until the showdown
		if ((state > 0 && state < 8 && state != STATE.STRIP_POKER_SHOW_HANDS) || state == STATE.STRIP_POKER_BETS)
		{
			// Before the showdown her cards follow cheat_current_hand every frame: flipped up
			// while it is set, turned down again once it is cleared.
			for (int k = 5; k < 10; k++)
			{
				if (cGameCanvas.cheat_current_hand && !_cardUp[k])
					FlipCard(k);
				else if (!cGameCanvas.cheat_current_hand && _cardUp[k])
				{
					_cardUp[k] = false;
					_cardNeedRefresh[k] = true;
				}
			}
		}
		// the hand is painted over the card under the cursor every frame
		if (changing)
			_cardNeedRefresh[cGameCanvas._interfaceCursor] = true;
		DrawGirl();
		// The deck animation shows only until the first card is dealt.
		if (state == STATE.STRIP_POKER_SHUFFLE && _dealt == 0)
		{
			// centred between the rows
			int rc[] = new int[4];
			cGameCanvas._sprObjects[0].GetAFrameRect(rc, ANM.CARD_ANIM_CARDS_MULTIPLE_FLIP, 0, 0, 0, 32, 0, 0);
			cGameCanvas._gameObjects[0].SetPosition(160 - ((rc[0] + rc[2]) >> 9), ((_pokerChickY + _pokerPlayerY + h) >> 1) - ((rc[1] + rc[3]) >> 9));
			cGameCanvas._gameObjects[0].Paint(cGameCanvas._currentGraphics);
			cGameCanvas._gameObjects[0].UpdateSpriteAnim();
		}
		DrawCashBar();
		DrawChickMessage();
		// Only cards dealt so far are drawn, in deal order. None are drawn while a new hand starts
		// or while the clothes message shows.
		if (state != STATE.STRIP_POKER_NEW_HAND && state != STATE.STRIP_POKER_CHANGE_CLOTHES_MESSAGE)
		{
			// Rebuilt from this frame's slots; the phases read it on the next frame.
			_cardsFlipping = false;
			for (int d = 0; d < _dealt; d++)
			{
				int slot = DealSlot(d);
				// slot % 5 gives the column, and slot < 5 picks the player's row.
				_cardsFlipping |= DrawCardSlot(slot, _pokerCards[slot], _pokerCardsX + slot % 5 * _pokerCardsDX, slot < 5 ? _pokerPlayerY : _pokerChickY);
			}
		}
		// Both hand names are written on the text flag: hers under her row, his at the action
		// bar's place.
		if (state == STATE.STRIP_POKER_SHOW_HANDS_MESSAGE && (cGameCanvas._redrawFlags & 0x04) != 0)
		{
			cGameCanvas._sprFontM.DrawString(cGameCanvas._currentGraphics, HandName(_chickValue), 160, _pokerChickY + h + 2, 17);
			cGameCanvas._sprFontM.DrawString(cGameCanvas._currentGraphics, HandName(_playerValue), 160, cGameCanvas.InterfaceControlsY + 4, 17);
		}
		DrawActionBar();
		if (changing)
		{
			int k = cGameCanvas._interfaceCursor;
			// The hand selector points at the cursor's card and rises with it when the card is
			// marked.
			cGameCanvas._handX = _pokerCardsX + k * _pokerCardsDX + ((w + cGameCanvas._sprInterface.GetFrameWidth(ANM.INTERFACE_HAND)) >> 1) - 17;
			cGameCanvas._handY = _pokerPlayerY + (h >> 1) - (_cardMarked[k] ? h >> 2 : 0) - 12;
			cGameCanvas.DrawHandSelector();
		}
		DrawSoftKeys();
		// All flags are cleared, so the next frame paints only what is asked again.
		cGameCanvas._redrawFlags = 0;
	}

	// ************************************
	// * BLACK JACK
	// **********************************

	/** the hands: cards (frames) and how many of them are on the table */
	static int _bjPlayerCards[] = new int[GAME.NUM_CARDS_BLACKJACK];
	/**
	 * Each array holds NUM_CARDS_BLACKJACK cards. Dealing stops at that count for both sides: his
	 * HIT ends there, and BlackJackChickDraws refuses.
	 */
	static int _bjChickCards[] = new int[GAME.NUM_CARDS_BLACKJACK];
	static int _bjPlayerCount;
	static int _bjChickCount;
	/** the bet of the last hand, offered again */
	static int _bjBet;
	/** layout: tops of the player's and the chick's cards, top of the bet box */
	static int _bjPlayerY;
	/**
	 * Top of her row, and top of the bet box used while betting.
	 */
	static int _bjChickY;
	static int _bjBetY;
	/** the chick's second card was last drawn face up */
	static boolean _bjHoleUp;

	/** card slots (_cardNeedRefresh): the player's row, the chick's row, her face-down card while it turns */
	static final int BJ_SLOT_PLAYER = 0;
	/**
	 * The hole slot animates her second card alone, while the chick slot repaints her whole row.
	 */
	static final int BJ_SLOT_CHICK = 1;
	static final int BJ_SLOT_HOLE = 2;

	/** the smallest bet; the bet moves by it */
	static final int BLACKJACK_MIN_BET = GAME.CASH_INITIAL_BET;
	/**
	 * Pauses between dealt cards, between her draws, and after the hole card turns or she speaks.
	 */
	static final long BJ_DEAL_PERIOD = 300;
	static final long BJ_CHICK_DRAW_PERIOD = 700;
	static final long BJ_PAUSE_PERIOD = 1000;

	static void LoadBlackJack()
	{
		int h = cGameCanvas._sprObjects[0].GetModuleHeight(0);
		_bjPlayerY = cGameCanvas.PlayerCardsY;
		// Her row lies one card height plus 24 pixels above his; the bet box lies 40 pixels above
		// his row.
		_bjChickY = _bjPlayerY - h - 24;
		_bjBetY = _bjPlayerY - 40;
	}

	static void BlackJackInit()
	{
		// Her starting cash grows with _chickIndex.
		InitGame(STATE.BLACKJACK_BET_FIRST_INIT, GAME.GameplayBlackJackCashStartup, BlackJackChickCash());
		_bjBet = BLACKJACK_MIN_BET;
		_bjPlayerCount = _bjChickCount = 0;
		_showPlayerCards = _showChickCards = false;
		// the first hand shuffles
		_deckTop = 52;
	}

	/** the chick's cash when a match begins */
	static int BlackJackChickCash()
	{
		// Also the reference for BlackJackClothes, which measures her losses from it.
		return GAME.GameplayBlackJackCashStartup + _chickIndex * GAME.GameplayBlackJackCashDifficulty;
	}

	/** value of a hand: 2..10 their number, pictures 10, an ace 11 unless that goes over 21, then 1 */
	static int BlackJackValue(int cards[], int n)
	{
		int value = 0;
		boolean ace = false;
		for (int i = 0; i < n; i++)
		{
			int rank = CardRank(cards[i]);
			if (rank == GAME.CardRankAce)
				ace = true;
			// Pictures count 10 because rank + 2 is capped, so the ten and up give 10; an ace
			// counts 1 here.
			value += (rank == GAME.CardRankAce) ? 1 : Math.min(10, rank + 2);
		}
		// One ace becomes 11 when the total allows it. A + K gives 1 + 10 = 11, then 21; A + 9 + 5
		// stays 15.
		return (ace && value <= 11) ? value + 10 : value;
	}

	/** a blackjack: 21 with the first two cards */
	static boolean BlackJackNatural(int cards[], int n)
	{
		return n == 2 && BlackJackValue(cards, n) == 21;
	}

	/** the house rule: the chick draws below 17 and stands on 17 and above */
	static boolean BlackJackChickDraws()
	{
		// Also stops when her array is full.
		return BlackJackValue(_bjChickCards, _bjChickCount) < 17 && _bjChickCount < GAME.NUM_CARDS_BLACKJACK;
	}

	/** GAME.RESULT_* of the hands: a bust loses, a blackjack beats any other hand, else the higher total wins */
	static int BlackJackResult()
	{
		int player = BlackJackValue(_bjPlayerCards, _bjPlayerCount);
		int chick = BlackJackValue(_bjChickCards, _bjChickCount);
		boolean playerNatural = BlackJackNatural(_bjPlayerCards, _bjPlayerCount);
		boolean chickNatural = BlackJackNatural(_bjChickCards, _bjChickCount);
		// cheat_win overrides the cards.
		if (cGameCanvas.cheat_win)
			return GAME.RESULT_PLAYER_WINS;
		// His bust is tested first, so it loses even if her total is over 21 too.
		if (player > 21)
			return GAME.RESULT_CHICK_WINS;
		if (chick > 21)
			return GAME.RESULT_PLAYER_WINS;
		// A blackjack beats any other hand, even a drawn 21; two blackjacks push.
		if (playerNatural != chickNatural)
			return playerNatural ? GAME.RESULT_PLAYER_WINS : GAME.RESULT_CHICK_WINS;
		if (player != chick)
			return player > chick ? GAME.RESULT_PLAYER_WINS : GAME.RESULT_CHICK_WINS;
		return GAME.RESULT_DRAW;
	}

	/**
	 * Settles the stake (_cashPot) by the result: the player gets it back and as much again from
	 * the chick (half as much again with a blackjack), the chick takes it, or a push gives it back.
	 */
	static void BlackJackSettle(int result)
	{
		// The stake already left his cash when the hand was dealt. With a stake of 10 a win
		// returns 10 plus 10 from her, or plus 15 with a blackjack. A loss gives her the 10, and a
		// push returns it.
		int win = _cashPot;
		if (BlackJackNatural(_bjPlayerCards, _bjPlayerCount))
			win += _cashPot >> 1;
		if (result == GAME.RESULT_PLAYER_WINS)
		{
			_cashPlayer += _cashPot + win;
			_cashChick -= win;
		}
		else if (result == GAME.RESULT_CHICK_WINS)
			_cashChick += _cashPot;
		else
			_cashPlayer += _cashPot;
		_cashPot = 0;
		cGameCanvas._redrawFlags |= 0x20;
	}

	/** the clothes the chick keeps: one item less each time her losses since the match began cross another threshold */
	static int BlackJackClothes()
	{
		// items counts how many thresholds her cash has fallen below the match start. It can only
		// lower _chickClothes, never below 0. With start 500, threshold 100 and cash 280, two
		// pieces come off.
		int items = (BlackJackChickCash() - _cashChick) / GAME.GameplayBlackJackStripThreshold;
		return Math.max(0, Math.min(_chickClothes, _chickInitialClothes[_chickIndex] - items));
	}

	/** deals a card to the player or the chick; her row or his is drawn again */
	static void BlackJackDeal(boolean player)
	{
		if (player)
			_bjPlayerCards[_bjPlayerCount++] = DealCard();
		else
			_bjChickCards[_bjChickCount++] = DealCard();
		// Only the row that got a card repaints.
		_cardNeedRefresh[player ? BJ_SLOT_PLAYER : BJ_SLOT_CHICK] = true;
	}

	/** the player's turn: his total, and HIT, STAND (and DOUBLE on the first two cards when he can pay it) */
	static void BlackJackPlayerTurn()
	{
		// the bubble shows his total now, not after what is queued
		ClearMessages();
		// The queue is cleared first so the bubble shows his total at once.
		InsertMessage(cGameCanvas.StrMgr_GetString(STR.STR_BLACKJACK_YOU_HAVE) + " " + BlackJackValue(_bjPlayerCards, _bjPlayerCount));
		// DOUBLE needs the first two cards and enough cash for a second stake of the same size.
		if (_bjPlayerCount == 2 && _cashPlayer >= _cashPot)
			SetActions(new int[] { STR.STR_ACTIONS_HIT, STR.STR_ACTIONS_STAND, STR.STR_ACTIONS_DOUBLE });
		else
			SetActions(new int[] { STR.STR_ACTIONS_HIT, STR.STR_ACTIONS_STAND });
		// He chooses in BLACKJACK_CALL.
		SetGameState(STATE.BLACKJACK_CALL);
	}

	/** the chick turns her face-down card */
	static void BlackJackShowHole()
	{
		_showChickCards = true;
		// With cheat_current_hand her card is already face up, so no flip plays.
		if (!cGameCanvas.cheat_current_hand)
		{
			FlipCard(BJ_SLOT_HOLE);
			cGameCanvas.playSound(SOUND.SOUND_FLIP);
		}
		// Her row repaints to show the card.
		_cardNeedRefresh[BJ_SLOT_CHICK] = true;
	}

	/** the hand is over: the stake is settled and the chick says who won */
	static void BlackJackEndHand()
	{
		int result = BlackJackResult();
		BlackJackSettle(result);
		cGameCanvas._result = (byte) result;
		InsertMessage(cGameCanvas.StrMgr_GetString(result == GAME.RESULT_PLAYER_WINS ? STR.STR_BLACKJACK_YOU_WIN
				: (result == GAME.RESULT_CHICK_WINS ? STR.STR_BLACKJACK_I_WIN : STR.STR_BLACKJACK_DRAW)));
		SetGameState(STATE.BLACKJACK_END_GAME_INIT);
	}

	static void BlackJack()
	{
		int state = cGameCanvas._gameState;
		// The result screen, its follow-up and the ways out of the table skip soft keys.
		if (state != STATE.BLACKJACK_END_GAME_ANIMATION && state != STATE.BLACKJACK_END_GAME && state != STATE.BLACKJACK_CHANGE_CLOTHES
				&& state != STATE.BLACKJACK_GAME_LOST && ProcessSoftKeys())
			return;

		switch (state)
		{
		case STATE.BLACKJACK_BET_FIRST_INIT:
			_showWatch = true;
			// nothing is on the table: the save keeps this cash
			if (cGameCanvas._fullPlay)
			{
				// Saved before the stake is taken, while nothing is on the table.
				_loadCashPlayer = _cashPlayer;
				_loadCashChick = _cashChick;
			}
			// Too little for the smallest bet ends the match.
			if (_cashPlayer < BLACKJACK_MIN_BET)
			{
				SetGameState(STATE.BLACKJACK_GAME_LOST);
				break;
			}
			// The last bet is offered again, cut to what he has and never below the minimum: a
			// last bet of 50 with 30 in cash offers 30.
			_cashPot = Math.max(BLACKJACK_MIN_BET, Math.min(_bjBet, _cashPlayer));
			_bjPlayerCount = _bjChickCount = 0;
			InsertMessage(cGameCanvas.StrMgr_GetString(STR.STR_BLACKJACK_PRESS_KEY));
			SetActions(new int[] { STR.STR_ACTIONS_DONE });
			SetGameState(STATE.BLACKJACK_BET_FIRST);
			break;

		case STATE.BLACKJACK_BET_FIRST:
			// up/down (keys or the arrows) move the bet, DONE deals
			int w = cGameCanvas._sprInterface.GetFrameWidth(ANM.INTERFACE_GALLERY_ARROW_UP) + 30;
			int h = cGameCanvas._sprInterface.GetFrameHeight(ANM.INTERFACE_GALLERY_ARROW_UP) + 20;
			// A tap above or below the box becomes emulateKey(4), a bit of the 0x404 mask tested
			// next, or emulateKey(256), a bit of 0x900.
			if (cGameCanvas.isPointerReleasedInBox(160 - (w >> 1), _bjBetY - h, w, h))
				cGameCanvas.emulateKey(4);
			else if (cGameCanvas.isPointerReleasedInBox(160 - (w >> 1), _bjBetY + 24, w, h))
				cGameCanvas.emulateKey(256);
			int bet = _cashPot;
			// One key raises the bet by the minimum, up to all his cash; the other lowers it, down
			// to no less than the minimum.
			if ((cGameCanvas._keysPressed & 0x404) != 0)
				bet = Math.min(bet + BLACKJACK_MIN_BET, _cashPlayer);
			else if ((cGameCanvas._keysPressed & 0x900) != 0)
				bet = Math.max(bet - BLACKJACK_MIN_BET, BLACKJACK_MIN_BET);
			if (bet != _cashPot)
			{
				_cashPot = bet;
				// 0x24 repaints both the cash bar and the bet text.
				cGameCanvas._redrawFlags |= 0x24;
			}
			// DONE is the only button, so any choice deals.
			if (ActionInput() >= 0)
			{
				_bjBet = _cashPot;
				SetActions(new int[0]);
				SetGameState(STATE.BLACKJACK_NEW_HAND);
			}
			break;

		case STATE.BLACKJACK_NEW_HAND:
			// Reshuffles before dealing when too few cards are left; the shuffle phase then
			// returns here to deal.
			if (52 - _deckTop < GAME.BLACKJACK_MIN_CARDS_LEFT)
			{
				ShuffleDeck();
				cGameCanvas.playSound(SOUND.SOUND_SHUFFLE);
				InsertMessage(cGameCanvas.StrMgr_GetString(STR.STR_BLACKJACK_TIME_SHUFFLE));
				cGameCanvas._gameObjects[0].SetAnim(ANM.CARD_ANIM_CARDS_MULTIPLE_FLIP, 0, true);
				SetGameState(STATE.BLACKJACK_SHUFFLE);
				break;
			}
			// The stake leaves his cash here and stays in _cashPot until BlackJackSettle.
			_cashPlayer -= _cashPot;
			_showPlayerCards = true;
			_showChickCards = false;
			// Her face-down card is reset for the new hand.
			_cardUp[BJ_SLOT_HOLE] = false;
			_cardFlip[BJ_SLOT_HOLE] = -1;
			SetGameState(STATE.BLACKJACK_WAIT_DISTRIBUTING);
			break;

		case STATE.BLACKJACK_SHUFFLE:
			if (Wait(GAME.SHUFFLE_WAIT_PERIOD))
				SetGameState(STATE.BLACKJACK_NEW_HAND);
			break;

		case STATE.BLACKJACK_WAIT_DISTRIBUTING:
			// two cards each, one by one: player, chick, player, chick
			if (Wait(BJ_DEAL_PERIOD))
			{
				// The number of cards out picks who gets the next one: even counts go to the
				// player, odd to the chick, until four are out.
				int dealt = _bjPlayerCount + _bjChickCount;
				if (dealt == 4)
					SetGameState(STATE.BLACKJACK_CHECK_INIT);
				else
				{
					BlackJackDeal((dealt & 1) == 0);
					cGameCanvas._waitTime = 0;
				}
			}
			break;

		case STATE.BLACKJACK_CHECK_INIT:
			boolean playerNatural = BlackJackNatural(_bjPlayerCards, _bjPlayerCount);
			boolean chickNatural = BlackJackNatural(_bjChickCards, _bjChickCount);
			// A blackjack on either side turns her card and settles the hand before the player
			// acts.
			if (playerNatural || chickNatural)
			{
				// a blackjack settles at once
				BlackJackShowHole();
				if (playerNatural)
					InsertMessage(cGameCanvas.StrMgr_GetString(STR.STR_BLACKJACK_YOU_HAVE_BLACKJACK));
				if (chickNatural)
					InsertMessage(cGameCanvas.StrMgr_GetString(STR.STR_BLACKJACK_I_HAVE_BLACKJACK));
				BlackJackEndHand();
			}
			else
				BlackJackPlayerTurn();
			break;

		case STATE.BLACKJACK_CALL:
			int a = ActionInput();
			if (a < 0)
				break;
			// _actionOffset is 0, so the cursor value indexes _actionIds.
			int action = _actionIds[a];
			if (action == STR.STR_ACTIONS_DOUBLE)
			{
				// DOUBLE pays the stake again and doubles the pot; he then gets exactly one card
				// and his turn ends.
				_cashPlayer -= _cashPot;
				_cashPot <<= 1;
				cGameCanvas._redrawFlags |= 0x20;
				InsertMessage(cGameCanvas.StrMgr_GetString(STR.STR_BLACKJACK_DOUBLE));
			}
			// STAND deals nothing; HIT and DOUBLE deal one card.
			if (action != STR.STR_ACTIONS_STAND)
				BlackJackDeal(true);
			// a bust ends his turn, so do 21, a full hand and a double
			int value = BlackJackValue(_bjPlayerCards, _bjPlayerCount);
			if (value > 21)
				InsertMessage(cGameCanvas.StrMgr_GetString(STR.STR_BLACKJACK_YOU_BUST));
			// Only a HIT below 21 with room for another card returns to his choice, which also
			// shows his new total.
			if (action == STR.STR_ACTIONS_HIT && value < 21 && _bjPlayerCount < GAME.NUM_CARDS_BLACKJACK)
				BlackJackPlayerTurn();
			else
			{
				SetActions(new int[0]);
				BlackJackShowHole();
				SetGameState(STATE.BLACKJACK_FLIP);
			}
			break;

		case STATE.BLACKJACK_FLIP:
			// Waits for the pause and for the end of her card's flip.
			if (Wait(BJ_PAUSE_PERIOD) && _cardFlip[BJ_SLOT_HOLE] < 0)
				SetGameState(STATE.BLACKJACK_CHICK);
			break;

		case STATE.BLACKJACK_CHICK:
			// after a bust of the player she draws nothing
			if (BlackJackValue(_bjPlayerCards, _bjPlayerCount) <= 21 && BlackJackChickDraws())
			{
				// She draws one card every BJ_CHICK_DRAW_PERIOD until BlackJackChickDraws tells
				// her to stand.
				if (Wait(BJ_CHICK_DRAW_PERIOD))
				{
					BlackJackDeal(false);
					cGameCanvas._waitTime = 0;
				}
			}
			else
			{
				// After his bust she says nothing, and the hand settles as his loss.
				if (BlackJackValue(_bjPlayerCards, _bjPlayerCount) <= 21)
					InsertMessage(cGameCanvas.StrMgr_GetString(BlackJackValue(_bjChickCards, _bjChickCount) > 21 ? STR.STR_BLACKJACK_I_BUST : STR.STR_BLACKJACK_STAND));
				SetGameState(STATE.BLACKJACK_TALK);
			}
			break;

		case STATE.BLACKJACK_TALK:
			// The hand settles only after her last words have been on show for the pause.
			if (MessagesShown() && Wait(BJ_PAUSE_PERIOD))
				BlackJackEndHand();
			break;

		case STATE.BLACKJACK_END_GAME_INIT:
			// Waits for the message, the pause and the end of the flip before the result screen.
			if (MessagesShown() && Wait(BJ_PAUSE_PERIOD) && _cardFlip[BJ_SLOT_HOLE] < 0)
				StartResult(cGameCanvas._result);
			break;

		case STATE.BLACKJACK_END_GAME:
			// DrawWinLose left the result screen
			int clothes = BlackJackClothes();
			if (!_playingForHighScore && clothes < _chickClothes)
			{
				_chickClothesNew = clothes;
				SetGameState(STATE.BLACKJACK_CHANGE_CLOTHES);
			}
			else if (_cashPlayer < BLACKJACK_MIN_BET)
				SetGameState(STATE.BLACKJACK_GAME_LOST);
			else
			{
				InsertMessage(cGameCanvas.StrMgr_GetString(STR.STR_BLACKJACK_NEXT));
				SetGameState(STATE.BLACKJACK_BET_FIRST_INIT);
			}
			break;

		case STATE.BLACKJACK_CHANGE_CLOTHES:
			LeaveTable(SOUND.SOUND_STRIP, STATE.SUBSTATE_GAME_CHANGE_CLOTHES);
			return;

		case STATE.BLACKJACK_GAME_LOST:
			LeaveTable(SOUND.SOUND_LOSE, STATE.SUBSTATE_GAME_LOST);
			// LeaveTable changes the substate, so nothing is drawn.
			return;
		}
		DrawBlackJack();
	}

	/** draws a hand centred in its row when its slot asks for it; the chick's second card face down until shown, left out while it turns */
	static void DrawBlackJackHand(int slot, int cards[], int n, int y)
	{
		int w = cGameCanvas._sprObjects[0].GetModuleWidth(0);
		// Cards close up as the hand grows so it fits 310 pixels: w + 4 apart, or (310 - w) / (n -
		// 1) when that is less. With w = 40, five cards sit 44 apart and nine only 33.
		int dx = (n > 1) ? Math.min(w + 4, (310 - w) / (n - 1)) : 0;
		// Centres the hand's width on x 160.
		int x = 160 - (w + (n - 1) * dx) / 2;
		boolean holeUp = _showChickCards || cGameCanvas.cheat_current_hand;
		// A change in the face of her second card since the last drawing repaints her whole row.
		if (slot == BJ_SLOT_CHICK && holeUp != _bjHoleUp)
		{
			_bjHoleUp = holeUp;
			_cardNeedRefresh[slot] = true;
		}
		if (_cardNeedRefresh[slot])
		{
			RestoreBackground(0, y, 320, cGameCanvas._sprObjects[0].GetModuleHeight(0));
			for (int i = 0; i < n; i++)
			{
				boolean hole = slot == BJ_SLOT_CHICK && i == 1;
				// While it flips, her second card is left out of the row and DrawCardSlot paints
				// the animation instead.
				if (!hole || _cardFlip[BJ_SLOT_HOLE] < 0)
					DrawCard(cards[i], x + i * dx, y, !hole || holeUp);
			}
			_cardNeedRefresh[slot] = false;
			// A row repaint covers the turning card, so the flip slot is asked to paint again.
			_cardNeedRefresh[BJ_SLOT_HOLE] |= _cardFlip[BJ_SLOT_HOLE] >= 0;
		}
		// the turning card (it is the chick's last when it turns)
		if (slot == BJ_SLOT_CHICK && _cardFlip[BJ_SLOT_HOLE] >= 0)
			DrawCardSlot(BJ_SLOT_HOLE, cards[1], x + dx, y);
	}

	/** draws the black jack screen as the redraw flags ask */
	static void DrawBlackJack()
	{
		int state = cGameCanvas._gameState;
		UpdateMessages();
		if (state == STATE.BLACKJACK_END_GAME_ANIMATION)
		{
			DrawResult();
			cGameCanvas._redrawFlags |= 0x20;
			DrawCashBar();
			cGameCanvas._redrawFlags = 0;
			return;
		}
		// The shuffle animation repaints everything every frame.
		if (state == STATE.BLACKJACK_SHUFFLE)
			cGameCanvas._redrawFlags = 0xFF;
		DrawGirl();
		DrawCashBar();
		DrawChickMessage();
		if (state == STATE.BLACKJACK_SHUFFLE)
		{
			cGameCanvas._gameObjects[0].SetPosition(160 - (cGameCanvas._sprObjects[0].GetModuleWidth(0) >> 1), _bjChickY);
			cGameCanvas._gameObjects[0].Paint(cGameCanvas._currentGraphics);
			cGameCanvas._gameObjects[0].UpdateSpriteAnim();
		}
		// The hands are drawn once dealing has begun, hers first.
		if (_showPlayerCards)
		{
			DrawBlackJackHand(BJ_SLOT_CHICK, _bjChickCards, _bjChickCount, _bjChickY);
			DrawBlackJackHand(BJ_SLOT_PLAYER, _bjPlayerCards, _bjPlayerCount, _bjPlayerY);
		}
		// On the text flag the area from the upper arrow to below the lower one is restored, then
		// bar, amount and both arrows are painted.
		if (state == STATE.BLACKJACK_BET_FIRST && (cGameCanvas._redrawFlags & 0x04) != 0)
		{
			// the bet between the arrows that move it
			cSprite spr = cGameCanvas._sprInterface;
			int ah = spr.GetFrameHeight(ANM.INTERFACE_GALLERY_ARROW_UP);
			RestoreBackground(0, _bjBetY - ah - 4, 320, ah * 2 + 32);
			spr.PaintFrame(cGameCanvas._currentGraphics, ANM.INTERFACE_PURPLE_BAR, 160 - (spr.GetFrameWidth(ANM.INTERFACE_PURPLE_BAR) >> 1), _bjBetY, 0, 0, 0);
			cGameCanvas._sprFontM.DrawString(cGameCanvas._currentGraphics, formatMoney(_cashPot), 160, _bjBetY + 2, 17);
			spr.PaintFrame(cGameCanvas._currentGraphics, ANM.INTERFACE_GALLERY_ARROW_UP, 160 - (spr.GetFrameWidth(ANM.INTERFACE_GALLERY_ARROW_UP) >> 1), _bjBetY - ah - 4, 0, 0, 0);
			spr.PaintFrame(cGameCanvas._currentGraphics, ANM.INTERFACE_GALLERY_ARROW_DOWN, 160 - (spr.GetFrameWidth(ANM.INTERFACE_GALLERY_ARROW_DOWN) >> 1), _bjBetY + 28, 0, 0, 0);
		}
		DrawActionBar();
		DrawSoftKeys();
		cGameCanvas._redrawFlags = 0;
	}

	// ************************************
	// * VIDEO POKER
	// **********************************

	/**
	 * The pay table of help page 6 (hand names 455..465 beside 467..477): what a hand pays per
	 * unit of the bet. Two pairs or less pay nothing.
	 */
	static final int VIDEO_POKER_HANDS[] = { GAME.PokerValue_RoyalFlush, GAME.PokerValue_Four_Wild, GAME.PokerValue_RoyalFlush_Wild,
		GAME.PokerValue_Five, GAME.PokerValue_StraightFlush, GAME.PokerValue_Four, GAME.PokerValue_Full, GAME.PokerValue_Flush,
		GAME.PokerValue_Straight, GAME.PokerValue_Three };
	/**
	 * VIDEO_POKER_PAYS[i] is the multiple for VIDEO_POKER_HANDS[i], so both arrays keep the same
	 * order and length.
	 */
	static final int VIDEO_POKER_PAYS[] = { 250, 200, 25, 15, 9, 5, 3, 2, 2, 1 };

	/**
	 * The largest bet, five minimum bets.
	 */
	static final int VIDEO_POKER_MAX_BET = 5 * GAME.CASH_INITIAL_BET;

	/** the bet chosen last, the value (bare category) of the final hand and what it paid */
	static int _videoPokerBet;
	/**
	 * Bare category of the final hand; HandName names it after the result screen.
	 */
	static int _videoPokerValue;
	/**
	 * What the final hand paid; SHOW_HAND reports it when above 0.
	 */
	static int _videoPokerWin;
	/** the second deal (the draw) is done */
	static boolean _videoPokerDrawn;

	static void LoadVideoPoker()
	{
		// the five cards lie where strip poker puts the player's (_pokerCards 0..4)
		LoadStripPoker();
	}

	static void VideoPokerInit()
	{
		// the chick's cash is what the player may still win from her: one threshold a piece of clothing
		InitGame(STATE.VIDEO_POKER_BET_INIT, GAME.GameplayVideoPokerCashStartup, VideoPokerThreshold() * _chickClothes);
		// The bet starts at the minimum.
		_videoPokerBet = GAME.CASH_INITIAL_BET;
	}

	/** the player's winnings that take one piece of clothing off; more for the later chicks */
	static int VideoPokerThreshold()
	{
		// Sets her cash at the match start (one threshold per piece) and how VideoPokerNextHand
		// counts her clothes.
		return GAME.GameplayVideoPokerStripThreshold + _chickIndex * GAME.GameplayVideoPokerCashDifficulty;
	}

	/**
	 * Bare PokerValue_* category of cards[0..4] with the deuces wild. Four deuces and a royal
	 * flush made with deuces have values of their own, and so has five of a kind.
	 */
	static int VideoPokerValue(int cards[])
	{
		// Deuces are counted apart as wild cards and added to the biggest group below.
		int wild = CountHand(cards, 0, true);
		int most = 0, groups = 0;
		// most is the largest count of one natural rank; groups is the number of ranks held at
		// least twice.
		for (int r = 0; r < 13; r++)
		{
			most = Math.max(most, _rankCount[r]);
			if (_rankCount[r] >= 2)
				groups++;
		}
		boolean flush = IsFlush(wild);
		int straight = StraightHigh(wild);
		// Every wild card joins the biggest group: 7, 7, 7, 2, K makes four sevens.
		most += wild;
		// Four deuces are tested first; otherwise they would count as five of a kind with any
		// fifth card.
		if (wild == 4)
			return GAME.PokerValue_Four_Wild;
		// A natural royal flush has its own value, and one made with deuces has another.
		if (flush && straight == GAME.CardRankAce)
			return (wild == 0) ? GAME.PokerValue_RoyalFlush : GAME.PokerValue_RoyalFlush_Wild;
		if (most == 5)
			return GAME.PokerValue_Five;
		if (flush && straight >= 0)
			return GAME.PokerValue_StraightFlush;
		if (most == 4)
			return GAME.PokerValue_Four;
		// Three with two groups is a full house: a natural three plus a pair, or two pairs plus a
		// deuce (7, 7, K, K, 2).
		if (most == 3 && groups == 2)
			return GAME.PokerValue_Full;
		if (flush)
			return GAME.PokerValue_Flush;
		if (straight >= 0)
			return GAME.PokerValue_Straight;
		if (most == 3)
			return GAME.PokerValue_Three;
		if (groups == 2)
			return GAME.PokerValue_TwoPair;
		return (most == 2) ? GAME.PokerValue_Pair : GAME.PokerValue_Nothing;
	}

	/** what a hand value pays per unit of the bet (the pay table) */
	static int VideoPokerPays(int value)
	{
		// Exact match, because VideoPokerValue returns bare categories without tie-breaks. Any
		// value not in the table pays 0.
		for (int i = 0; i < VIDEO_POKER_HANDS.length; i++)
			if (VIDEO_POKER_HANDS[i] == value)
				return VIDEO_POKER_PAYS[i];
		return 0;
	}

	static void VideoPoker()
	{
		int state = cGameCanvas._gameState;
		// Soft keys are skipped on the result screen and on the ways out of the table.
		if (state != STATE.VIDEO_POKER_GAME_ANIMATION && state != STATE.VIDEO_POKER_CHANGE_CLOTHES && state != STATE.VIDEO_POKER_GAME_LOST
				&& ProcessSoftKeys())
			return;

		switch (state)
		{
		case STATE.VIDEO_POKER_BET_INIT:
			// Below the minimum bet the match is lost.
			if (_cashPlayer < GAME.CASH_INITIAL_BET)
			{
				SetGameState(STATE.VIDEO_POKER_GAME_LOST);
				break;
			}
			// the bet is not placed yet: the save keeps this cash
			if (cGameCanvas._fullPlay)
			{
				// Saved before the bet is placed.
				_loadCashPlayer = _cashPlayer;
				_loadCashChick = _cashChick;
			}
			_showWatch = true;
			// The last bet is offered again, kept within the minimum bet, the player's cash and
			// VIDEO_POKER_MAX_BET.
			_cashPot = Math.max(GAME.CASH_INITIAL_BET, Math.min(_videoPokerBet, Math.min(_cashPlayer, VIDEO_POKER_MAX_BET)));
			for (int k = 0; k < 5; k++)
			{
				_cardUp[k] = false;
				_cardMarked[k] = false;
				_cardFlip[k] = -1;
			}
			InsertMessage(cGameCanvas.StrMgr_GetString(STR.STR_PLACE_BET));
			SetActions(new int[] { STR.STR_ACTIONS_DONE });
			SetGameState(STATE.VIDEO_POKER_BET);
			break;

		case STATE.VIDEO_POKER_BET:
			VideoPokerBetInput();
			break;

		case STATE.VIDEO_POKER_FLIP_CARDS:
			// Only cards still face down turn, so after the draw the held cards stay up and only
			// the new ones flip.
			for (int k = 0; k < 5; k++)
				if (!_cardUp[k] && cGameCanvas._waitTime >= k * FLIP_CARD_PERIOD)
					FlipCard(k);
			// after the draw the final hand stays a moment before the result screen
			if (Wait(5 * FLIP_CARD_PERIOD + (_videoPokerDrawn ? POKER_PAUSE_PERIOD : 0)) && !_cardsFlipping)
			{
				// After the draw the hand is paid; after the first deal the hold phase starts.
				if (_videoPokerDrawn)
					VideoPokerSettle();
				else
				{
					InsertMessage(cGameCanvas.StrMgr_GetString(STR.STR_VIDEO_POKER_CHANGE_CARDS));
					SetActions(new int[] { STR.STR_ACTIONS_DONE });
					// the cursor runs over the five cards, then DONE
					_actionOffset = 5;
					// Cursor values 0..4 are the cards and 5 is DONE; this is set after
					// SetActions, which would reset it.
					_interfaceLast = 6;
					cGameCanvas.InitHand();
					SetGameState(STATE.VIDEO_POKER_CHANGE_HAND);
				}
			}
			break;

		case STATE.VIDEO_POKER_CHANGE_HAND:
			VideoPokerHold();
			break;

		case STATE.VIDEO_POKER_SHOW_HAND:
			// The hand's name and any winnings show for SHOW_HANDS_PERIOD before the next bet or a
			// clothes change.
			if (Wait(SHOW_HANDS_PERIOD) && MessagesShown())
				VideoPokerNextHand();
			break;

		case STATE.VIDEO_POKER_CHANGE_CLOTHES:
			LeaveTable(SOUND.SOUND_STRIP, STATE.SUBSTATE_GAME_CHANGE_CLOTHES);
			return;

		case STATE.VIDEO_POKER_GAME_LOST:
			LeaveTable(SOUND.SOUND_LOSE, STATE.SUBSTATE_GAME_LOST);
			return;
		}
		DrawVideoPoker();
	}

	/** y of the bet line, in the middle of the card row */
	static int VideoPokerBetY()
	{
		// The bet text sits vertically centred in the row where the cards lie.
		return _pokerPlayerY + ((cGameCanvas._sprObjects[0].GetModuleHeight(0) - cGameCanvas._sprFontM.GetFontHeight()) >> 1);
	}

	/**
	 * The bet: up/down (or a tap above/below the bet line) raise or lower it by CASH_INITIAL_BET
	 * up to what the player has and VIDEO_POKER_MAX_BET; DONE deals.
	 */
	static void VideoPokerBetInput()
	{
		int y = VideoPokerBetY();
		int bet = _cashPot;
		// Taps use a box 120 pixels wide, on x 100..220: the 40 pixels above the bet line raise
		// the bet, the 40 below lower it.
		if ((cGameCanvas._keysPressed & 0x404) != 0 || cGameCanvas.isPointerReleasedInBox(100, y - 40, 120, 40))
			bet += GAME.CASH_INITIAL_BET;
		else if ((cGameCanvas._keysPressed & 0x900) != 0 || cGameCanvas.isPointerReleasedInBox(100, y, 120, 40))
			bet -= GAME.CASH_INITIAL_BET;
		// Clamped every frame: with a minimum of 10, a maximum of 50 and 30 in cash, the bet stays
		// in 10..30.
		bet = Math.max(GAME.CASH_INITIAL_BET, Math.min(bet, Math.min(_cashPlayer, VIDEO_POKER_MAX_BET)));
		if (bet != _cashPot)
		{
			_cashPot = bet;
			cGameCanvas._redrawFlags = 0xFF;
		}
		// DONE is the only button, at value 0; -1 means nothing was chosen.
		if (ActionInput() != 0)
			return;
		// the bet is placed, five cards are dealt face down and flip
		_videoPokerBet = bet;
		// The stake leaves his cash now and stays in _cashPot until VideoPokerSettle.
		_cashPlayer -= bet;
		cGameCanvas._redrawFlags |= 0x20;
		// A fresh deck for every hand.
		ShuffleDeck();
		if (cGameCanvas.cheat_royal_flush)
		{
			// the top five of the deck: the ten to the ace of one suit
			int suit = random(4) * 13;
			// (k + 9) % 13 gives frames 9..12 and then 0: the ten up to the king, then the ace,
			// moved to deck positions 0..4.
			for (int k = 0, i; k < 5; k++)
			{
				// The search starts at k because the positions below hold the cards already
				// placed.
				for (i = k; _deck[i] != suit + (k + 9) % 13; i++)
					;
				_deck[i] = _deck[k];
				_deck[k] = suit + (k + 9) % 13;
			}
			cGameCanvas.cheat_royal_flush = false;
		}
		// The first five cards go into the player's slots 0..4.
		for (int k = 0; k < 5; k++)
			_pokerCards[k] = DealCard();
		_videoPokerDrawn = false;
		SetActions(new int[0]);
		ClearMessages();
		cGameCanvas.playSound(SOUND.SOUND_SHUFFLE);
		SetGameState(STATE.VIDEO_POKER_FLIP_CARDS);
	}

	/** the hold: the cursor or a tap marks the cards to keep; DONE changes the others */
	static void VideoPokerHold()
	{
		int w = cGameCanvas._sprObjects[0].GetModuleWidth(0);
		int h = cGameCanvas._sprObjects[0].GetModuleHeight(0);
		// With _actionOffset 5, a card selection returns 0..4 and toggles that card's hold; 5 is
		// DONE.
		int a = ActionInput();
		for (int k = 0; a < 0 && k < 5; k++)
		{
			if (cGameCanvas.isPointerReleasedInBox(_pokerCardsX + k * _pokerCardsDX, _pokerPlayerY - (h >> 2), w, h + (h >> 2)))
				a = cGameCanvas._interfaceCursor = k;
		}
		if (a >= 0 && a < 5)
		{
			_cardMarked[a] = !_cardMarked[a];
			cGameCanvas._redrawFlags = 0xFF;
			return;
		}
		if (a < 0)
			return;
		// cheat_win: the cards changed are the deuces left in the deck first
		for (int i = _deckTop, n = _deckTop; cGameCanvas.cheat_win && i < 52; i++)
		{
			// Deuces found past the deck top are swapped forward to n, so they are the next cards
			// dealt.
			if (CardRank(_deck[i]) == GAME.CardRank2)
			{
				int card = _deck[i];
				_deck[i] = _deck[n];
				_deck[n++] = card;
			}
		}
		boolean changed = false;
		for (int k = 0; k < 5; k++)
		{
			// Unheld cards are replaced face down, and FLIP_CARDS then turns only those.
			if (!_cardMarked[k])
			{
				_pokerCards[k] = DealCard();
				_cardUp[k] = false;
				changed = true;
			}
			// Marks are cleared so the final hand shows no raised cards.
			_cardMarked[k] = false;
		}
		if (changed)
			cGameCanvas.playSound(SOUND.SOUND_FLIP);
		// Tells FLIP_CARDS to settle instead of starting another hold.
		_videoPokerDrawn = true;
		SetActions(new int[0]);
		ClearMessages();
		SetGameState(STATE.VIDEO_POKER_FLIP_CARDS);
	}

	/** the final hand is paid by the table; the bet the hand does not win back goes to the chick */
	static void VideoPokerSettle()
	{
		_videoPokerValue = VideoPokerValue(_pokerCards);
		// Pays the stake times the table entry: a bet of 10 on a full house pays 30.
		_videoPokerWin = _cashPot * VideoPokerPays(_videoPokerValue);
		_cashPlayer += _videoPokerWin;
		// She gets the stake minus the payout, which goes negative for a winning hand: she loses
		// 20 on the 30 above. A hand paying 1 leaves her cash unchanged.
		_cashChick += _cashPot - _videoPokerWin;
		_cashPot = 0;
		// Any payout counts as a win on the result screen.
		StartResult(_videoPokerWin > 0 ? GAME.RESULT_PLAYER_WINS : GAME.RESULT_CHICK_WINS);
	}

	/**
	 * After the hand is named: a piece of clothing comes off for each threshold the player's
	 * winnings crossed (the chick's cash falls below another multiple of it); else the next bet.
	 */
	static void VideoPokerNextHand()
	{
		int threshold = VideoPokerThreshold();
		// Ceiling division: the clothes she still wears equal the number of thresholds her cash
		// still reaches. With threshold 100, cash 250 gives 3, and 0 or less gives 0.
		int clothes = (_cashChick <= 0) ? 0 : (_cashChick + threshold - 1) / threshold;
		if (!_playingForHighScore && clothes < _chickClothes)
		{
			_chickClothesNew = clothes;
			SetGameState(STATE.VIDEO_POKER_CHANGE_CLOTHES);
		}
		else
			SetGameState(STATE.VIDEO_POKER_BET_INIT);
	}

	/** draws the video poker screen as the redraw flags ask */
	static void DrawVideoPoker()
	{
		int state = cGameCanvas._gameState;
		UpdateMessages();
		if (state == STATE.VIDEO_POKER_GAME_ANIMATION)
		{
			DrawGirl();
			DrawResult();
			// Only the cash flag is set before DrawCashBar; then every flag is cleared.
			cGameCanvas._redrawFlags = 0x20;
			DrawCashBar();
			cGameCanvas._redrawFlags = 0;
			// a key or tap left the result screen: the hand is named over the redrawn table
			if (cGameCanvas._gameState == STATE.VIDEO_POKER_SHOW_HAND)
			{
				// SetGameState zeroes the _waitTime that DrawResult advanced and forces a full
				// redraw. The names are queued only once, since the next frame is no longer in the
				// result phase.
				SetGameState(STATE.VIDEO_POKER_SHOW_HAND);
				InsertMessage(HandName(_videoPokerValue));
				if (_videoPokerWin > 0)
					InsertMessage(cGameCanvas.StrMgr_GetString(STR.STR_VIDEO_POKER_YOU_WON) + " " + formatMoney(_videoPokerWin));
			}
			return;
		}
		int w = cGameCanvas._sprObjects[0].GetModuleWidth(0);
		int h = cGameCanvas._sprObjects[0].GetModuleHeight(0);
		// True while the player is choosing holds and the cursor is on a card rather than on DONE.
		boolean holding = state == STATE.VIDEO_POKER_CHANGE_HAND && cGameCanvas._interfaceCursor < 5;
		// the hand is painted over the card under the cursor every frame
		if (holding)
			_cardNeedRefresh[cGameCanvas._interfaceCursor] = true;
		DrawGirl();
		DrawCashBar();
		DrawChickMessage();
		// While betting, the bet line shows instead of cards; later the five cards are drawn, and
		// their flipping state is what FLIP_CARDS waits on.
		if (state == STATE.VIDEO_POKER_BET)
		{
			if ((cGameCanvas._redrawFlags & 0x04) != 0)
			{
				int y = VideoPokerBetY();
				// the bubble leaves its clip
				cGameCanvas._currentGraphics.setClip(0, 0, 320, 480);
				cGameCanvas._sprFontM.DrawString(cGameCanvas._currentGraphics, cGameCanvas.StrMgr_GetString(STR.STR_BET) + " " + formatMoney(_cashPot), 160, y, 17);
				cGameCanvas.DrawArrowUpDownSelector(160, y - 2, cGameCanvas._sprFontM.GetFontHeight() + 4, true, false, false);
			}
		}
		else if (state != STATE.VIDEO_POKER_BET_INIT)
			_cardsFlipping = DrawHand(_pokerCards, 0, 5, 0, _pokerCardsX, _pokerPlayerY, _pokerCardsDX);
		DrawActionBar();
		if (holding)
		{
			int k = cGameCanvas._interfaceCursor;
			cGameCanvas._handX = _pokerCardsX + k * _pokerCardsDX + ((w + cGameCanvas._sprInterface.GetFrameWidth(ANM.INTERFACE_HAND)) >> 1) - 17;
			cGameCanvas._handY = _pokerPlayerY + (h >> 1) - (_cardMarked[k] ? h >> 2 : 0) - 12;
			cGameCanvas.DrawHandSelector();
		}
		DrawSoftKeys();
		// All flags are cleared, so the next frame paints only what is asked again.
		cGameCanvas._redrawFlags = 0;
	}
}
