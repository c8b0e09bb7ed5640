package com.solsatra.android.SPTM_EN_FULL;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class cGameCanvas extends Canvas implements Runnable {
	static long _waitTime;

	static int _interfaceMenuW, _interfaceMenuH;
	static cSprite _sprFontM = null;
	static int _fontMHeight;

	static cObject _gameObjects[];

	static byte _state;
	static byte _subState;
	static byte _nextState;
	static byte _nextSubState;
	static byte _gameState;

	static int _redrawFlags;

	static boolean _backBufferDirty;

	static Graphics _currentGraphics;

	static int _maxAvailableChicks;
	static int _maxAvailableGames;

	public static boolean _newToAdds = true;

	static boolean _fullPlay;
	static boolean _bSaveAndExit = false;
	static boolean _bGameFinished = false;
	static boolean _endGameAbout = true;
	static String _actionNames[];

	static int _interfaceMenuSpace;

	static cSprite _sprObjects[];

	static cSprite _sprInterfaceModule;

	static byte _gameType;

	static int _keysPressed = 0;

	static int m_iTimeDiff;

	static boolean _inGame;

	static boolean _babout_didyoulike = false;

	public static int _numberOfRows = 0;

	static byte _loadingStatus = -1;

	private int _helpPage;

	static boolean _soundOn;
	static int _counter = 0;

	private static int _menuCurrentSelection;
	static String _menuOptions[];

	// first help page of each game type
	private static final int _startHelp[] = { 2, 4, 5 };

	static boolean _bSave = false;

	// 4 chicks x 3 game types
	static int _highscores[] = new int[12];
	static byte _minAvailableClothes[] = new byte[4];

	/**
	 * Per-frame step of the in-game state machine; _subState picks the step, and most steps set
	 * the next one rather than looping.
	 */
	private void UpdateGame() {
		switch (_subState) {
		case 0:
			_loadingStatus = 0;

			_actionNames = new String[6];

			switch (_gameType) {
			case 0:
				Engine.LoadStripPoker();
				break;
			case 1:
				Engine.LoadBlackJack();
				break;
			case 2:
				Engine.LoadVideoPoker();
				break;
			}

			_menuCurrentSelection = 0;

			_subState = 1;

			break;
		case 1:
			_subState = 2;
			break;
		case 2:

			_inGame = true;

			_interfaceMenuW = (int) _sprInterfaceModule.GetFrameWidth(2);
			_interfaceMenuH = (int) 50;
			// Width left over after three menu buttons on the 320-pixel screen. For example, a
			// width of 90 leaves 50.
			_interfaceMenuSpace = 320 - _interfaceMenuW * 3;

			// Each chick has four strings starting at 61, with the name first; chick 1 reads
			// string 65.
			Engine._chickName = StrMgr_GetString(Engine._chickIndex * 4
					+ 61);

			switch (_gameType) {
			case 0:
				Engine.StripPokerInit();
				break;
			case 1:
				Engine.BlackJackInit();
				break;
			case 2:
				Engine.VideoPokerInit();
				break;
			}

			_subState = 3;

			break;
		case 3:
			// Bit 0x20 requests a reload of the cash data before the game step.
			if ((_redrawFlags & 0x20) != 0)
				Engine.LoadCashData(_gameType);

			switch (_gameType) {
			case 0:
				Engine.StripPoker();
				break;
			case 1:
				Engine.BlackJack();
				break;
			case 2:
				Engine.VideoPoker();
				break;
			}
			break;
		case 4:
			_inGame = false;
			freeGirl(true);
			stopSound();

			LoadMenuBackground();

			_state = 2;
			_redrawFlags = 0;
			_redrawFlags |= 255;
			_subState = 0;
			RestoreMainMenuSel();
			break;
		case 5:
			int quickopt = 0;
			switch (_gameType) {
			case 0:
				InitTinyMenu(32, 40 - quickopt, -1, 0xff000000, false,
						_menuCurrentSelection);
				break;
			case 1:
				InitTinyMenu(40, 47 - quickopt, -1, 0xff000000, false,
						_menuCurrentSelection);
				break;
			case 2:
				InitTinyMenu(47, 55 - quickopt, -1, 0xff000000, false,
						_menuCurrentSelection);
				break;
			}
			InitHand();

			if ((_redrawFlags & 8) != 0)
				paintGirl(_currentGraphics, true);

			_subState = 6;
		// Cases 5 and 6 have no break on purpose. The first frame builds the pause menu, forces a
		// full redraw and then draws and reads input in case 7, all in the same frame.
		case 6:
			_subState = 7;
			_redrawFlags = 255;
		case 7:
			if ((_redrawFlags & 8) != 0)
				paintGirl(_currentGraphics, true);

			DrawTinyMenu(false, true);

			DrawMenuOptions(16, 17);

			// False means nothing was chosen this frame, so the menu just stays open.
			if (ProcessMenuInput(true) == false) {
				return;
			} else {
				// The BlackJack menu has no second help entry, so its choices past index 2 shift
				// up by one to share the case numbers below. Any saved selection must undo this
				// shift when it is restored.
				if (_gameType == 1 && _menuCurrentSelection > 2) // BlackJack
					_menuCurrentSelection++;

				// Without full play, entry 5 is Exit, not Save & Exit.
				if (!_fullPlay && _menuCurrentSelection == 5)
					_menuCurrentSelection = 6;

				switch (_menuCurrentSelection) {
				// Resume game
				case 0:
					_subState = 3;
					UnloadMenu();
					_redrawFlags |= 255;
					// All 11 card slots are marked for repaint after the menu covered them.
					for (int i = 0; i < 11; i++)
						Engine._cardNeedRefresh[i] = true;

					break;

				// Sound
				case 1:
					_soundOn = !_soundOn;

					if (_soundOn) {
						switch (_gameType) {
						case 0:
							_menuOptions[1] = StrMgr_GetString(33);
							break;
						case 1:
							_menuOptions[1] = StrMgr_GetString(41);
							break;
						case 2:
							_menuOptions[1] = StrMgr_GetString(48);
							break;
						}

					} else {
						stopSound();
						switch (_gameType) {
						case 0:
							_menuOptions[1] = StrMgr_GetString(34);
							break;
						case 1:
							_menuOptions[1] = StrMgr_GetString(42);
							break;
						case 2:
							_menuOptions[1] = StrMgr_GetString(49);
							break;
						}
					}
					_redrawFlags = 255;

					break;

				// Help
				case 2:
				case 3:
					LoadMenuBackground();
					UnloadMenu();

					_redrawFlags = 255;
					_state = 7;
					_subState = 0;

					SaveInGameMenuSel();
					// Case 2 opens the game's first help page and case 3 the next one. For
					// example, game type 0 with selection 3 gives page 2 + 1 = 3.
					_helpPage = _startHelp[_gameType]
							+ (_menuCurrentSelection - 2);
					break;
				case 4:
					_nextSubState = 7;
					_subState = 8;
					SaveInGameMenuSel();

					break;

				// Save & Exit
				case 5:
					SaveInGameMenuSel();
					UnloadMenu();

					// The last argument starts the cursor on option 1, which returns to the pause
					// menu.
					InitTinyMenu(110, 111, 28, 0xff000000, true, 1);
					_bSave = true;
					_redrawFlags = 255;
					_subState = 14;

					break;

				// Exit
				case 6:
					// Undoes the remap above so the saved cursor matches the visible menu row.
					if (!_fullPlay)
						_menuCurrentSelection--;

					SaveInGameMenuSel();
					UnloadMenu();

					InitTinyMenu(110, 111, 27, 0xff000000, true, 1);
					_bSave = false;
					_redrawFlags = 255;
					_subState = 14;

					break;
				}
			}

			break;

		case 8:
			DrawChick(16);
			if ((_keysPressed & 0x8000) != 0) {
				// 7 marks a return to the pause menu. The saved selection includes the BlackJack
				// shift, so it is taken back off here.
				if (_nextSubState == 7) {
					_redrawFlags = 255;
					RestoreInGameMenuSel();
					if (_gameType == 1)
						_menuCurrentSelection--;
					_state = 3;
					_subState = 7;
					_gameObjects[2].SetAnim(0, -1, true);
				} else {
					_subState = _nextSubState;
					_redrawFlags = 255;
					for (int i = 0; i < 11; i++)
						Engine._cardNeedRefresh[i] = true;
				}
			}
			break;
		// new highscore
		case 9: {
			DrawChick(-1);

			String message;
			int iY = 155;
			_sprFontM.SetLineSpacing(2);
			int char_height = _sprFontM
					.GetStringMaxHeight(StrMgr_GetString(170));

			int wrapWidth = 312;

			message = _sprFontM.Wraptext(
					StrMgr_GetString(170), 0, 0, wrapWidth, 480,
					char_height, 0);

			int nr_str = _numberOfRows + 1;

			int fontSHeight = _sprFontM.GetFontHeight();
			int pageHeight = nr_str * (fontSHeight + _sprFontM.GetLineSpacing());

			// The frame is chosen by row count and centred on y = 155. Text height is rows * (font
			// height + line spacing), centred inside the frame plus one pixel.
			int py = iY - _sprObjects[2].GetFrameHeight(nr_str + 18) / 2;
			_sprObjects[2].PaintFrame(_currentGraphics, nr_str + 18, 160, py,
					0, 0, 0);

			_sprFontM.DrawPage(
					_currentGraphics,
					message,
					160,
					py + (_sprObjects[2].GetFrameHeight(nr_str + 18) - pageHeight) / 2 + 1,
					0, 10, char_height, 17);

			if ((_keysPressed & 0x14020) != 0
					|| isPointerReleasedInBox(0, 0, 320, 480)) {
				_state = _nextState;
				_subState = _nextSubState;
			}

			else {
				// The prompt blinks: it is drawn for 15 of every 30 ticks of _counter.
				if (_counter % 30 < 15) {
					// The clip is 2.5 font heights plus 5 tall at the bottom of the 320x480
					// screen. With a font height of 20 that is y = 425, height 55. The full-screen
					// clip is restored straight after.
					_currentGraphics
							.setClip(
									0,
									480 - _fontMHeight - _fontMHeight
											- (_fontMHeight >> 1) - 5, 320,
									_fontMHeight + _fontMHeight
											+ (_fontMHeight >> 1) + 5);
					_sprFontM.DrawString(_currentGraphics,
							StrMgr_GetString(4), 160, 480
									- _fontMHeight - _fontMHeight
									- (_fontMHeight >> 1), 1);
					_currentGraphics.setClip(0, 0, 320, 480);
				}
			}
		}
			break;

		case 10: // end of game

			_backBufferDirty = true;
			if (_fullPlay) {
				// Keeps the lowest clothes count reached for each chick across sessions.
				if (Engine._chickClothes < _minAvailableClothes[Engine._chickIndex])
					_minAvailableClothes[Engine._chickIndex] = (byte) (Engine._chickClothes & 0xff);
			}
			Engine._playingForHighScore = false;
			_bSaveAndExit = false;
			SaveGame(false);

			// The highscore slot is chickIndex * 3 + gameType; chick 2 in game 1 uses slot 7. A
			// score only counts while no clothes bet is pending.
			if (Engine._cashPlayer > _highscores[Engine._chickIndex * 3 + _gameType] && Engine._playerClothesBet == 0) {
				_highscores[Engine._chickIndex * 3 + _gameType] = Engine._cashPlayer;
				_subState = 9;
				_nextState = 3;
				_nextSubState = 4;
			} else {
				_subState = 4;
			}

			break;

		case 11: // REDRESS
			if (Engine._chickClothes != Engine._chickClothesNew)
				loadGirl(Engine._chickClothesNew);

			DrawChick(-1);

			if ((_keysPressed & 0x10020) != 0
					|| isPointerReleasedInBox(0, 0, 320, 480)) {

				stopSound();

				Engine._chickClothes = Engine._chickClothesNew;
				// Any clothes left means play goes on; none means game over, and only full play
				// saves it.
				if (Engine._chickClothes > 0) {
					_subState = 3;
					_gameState = 0;
				} else { // GAMEOVER
					if (_fullPlay) {
						_bSaveAndExit = false;
						SaveGame(true);
					}

					// Starts the short delay counted in case 12 before input is read.
					_waitTime = 0;
					_subState = 12;
					_inGame = false;
				}
							
			} else {
				if (_counter % 30 < 15) {
					_currentGraphics
							.setClip(
									0,
									480 - _fontMHeight - _fontMHeight
											- (_fontMHeight >> 1) - 5, 320,
									_fontMHeight + _fontMHeight
											+ (_fontMHeight >> 1) + 5);
					_sprFontM.DrawString(_currentGraphics,
							StrMgr_GetString(4), 160, 480
									- _fontMHeight - _fontMHeight
									- (_fontMHeight >> 1), 1);
					_currentGraphics.setClip(0, 0, 320, 480);
				}
			}

			break;

		case 12:
		
			DrawChick(-1);

			if (_waitTime == -1) {

				int h = 0;
				if (Engine._cashPlayer > _highscores[Engine._chickIndex * 3 + _gameType] && Engine._playerClothesBet == 0) {
					h = Engine._cashPlayer;
				}
				if (h != 0) {
					_highscores[Engine._chickIndex * 3 + _gameType] = h;
				}

				if ((_keysPressed & 0x14020) != 0
						|| isPointerReleasedInBox(0, 0, 320, 480)) {

					UnloadMenu();
					_state = 5;
					_subState = 5;

				} else {
					if (_counter % 30 < 15) {
						_currentGraphics
								.setClip(
										0,
										480 - _fontMHeight - _fontMHeight
												- (_fontMHeight >> 1) - 5,
										320,
										_fontMHeight + _fontMHeight
												+ (_fontMHeight >> 1) + 5);
						_sprFontM
								.DrawString(_currentGraphics,
										StrMgr_GetString(4), 160,
										480 - _fontMHeight - _fontMHeight
												- (_fontMHeight >> 1),
										1);
						_currentGraphics.setClip(0, 0, 320, 480);
					}
				}
			} else {

				// Adds elapsed time until it reaches 100, then -1 marks the delay as done. From
				// then on the highscore check and key input run each frame.
				_waitTime += m_iTimeDiff;

				if (_waitTime >= 100) {
					_waitTime = -1;
				}

			}

			{
				String msgVct = "";

				// A different closing message is picked when this is the last unlocked chick and
				// the game is not yet finished.
				if (Engine._chickIndex >= _maxAvailableChicks - 1
						&& !_bGameFinished) {
					msgVct = StrMgr_GetString(298 + Engine._chickIndex);
				} else {
					msgVct = StrMgr_GetString(306 + Engine._chickIndex);
				}

				msgVct = _sprFontM.Wraptext(msgVct, 0, 0, 300, 1000, 10, 0);

				_sprFontM.DrawPage(_currentGraphics, msgVct, 160, 240, 0, 10,
						22, 3);
			}

			break;
		case 13: // FINISH
			DrawChick(-1);
			_sprFontM.DrawString(_currentGraphics,
					StrMgr_GetString(166), 160, 240, 1);

			if ((_keysPressed & 0x14020) != 0
					|| isPointerReleasedInBox(0, 0, 320, 480)) {
				_subState = 10;
			} else {
				if (_counter % 30 < 15) {
					_currentGraphics
							.setClip(
									0,
									480 - _fontMHeight - _fontMHeight
											- (_fontMHeight >> 1) - 5, 320,
									_fontMHeight + _fontMHeight
											+ (_fontMHeight >> 1) + 5);
					_sprFontM.DrawString(_currentGraphics,
							StrMgr_GetString(4), 160, 480
									- _fontMHeight - _fontMHeight
									- (_fontMHeight >> 1), 1);
					_currentGraphics.setClip(0, 0, 320, 480);
				}
			}

			break;
		// -------------------- exit confirmation menu
		case 14:

			if ((_redrawFlags & 8) != 0)
				paintGirl(_currentGraphics, true);

			DrawTinyMenu(true, true);

			DrawMenuOptions(-1, 17);

			if (ProcessMenuInput(false) == false) {
				return;
			} else {

				switch (_menuCurrentSelection) {
				case 0:
					_inGame = false;
					if (_bSave) {
						_bSaveAndExit = true;

						int h = 0;
						if (Engine._cashPlayer > _highscores[Engine._chickIndex * 3 + _gameType]	&& Engine._playerClothesBet == 0) {
							h = Engine._cashPlayer;
						}
						if (h != 0) {
							_highscores[Engine._chickIndex * 3 + _gameType] = h;
							_subState = 9;
							_nextState = 3;
							_nextSubState = 4;
						} else {
							_subState = 4;
						}

						SaveGame(false);
						UnloadMenu();
					} else {
						Engine._playingForHighScore = false;
						if (_fullPlay) {
							// check highscore
							int h = 0;
							
							_bSaveAndExit = false;

							if (Engine._cashPlayer > _highscores[Engine._chickIndex * 3	+ _gameType] && Engine._playerClothesBet == 0) {
								h = Engine._cashPlayer;
							}
							if (h != 0) {
								_highscores[Engine._chickIndex * 3 + _gameType] = h;
								_subState = 9;
								_nextState = 10;
								_nextSubState = 0;
								// Only once: the fourth chick fully undressed sends play to state
								// 6 instead. Clearing _endGameAbout stops it from firing again.
								if (Engine._chickIndex + 1 == 4 && _endGameAbout && Engine._chickClothes == 0) {
									_nextState = 6;
									_nextSubState = 2;
									_endGameAbout = false;
									Engine._playingForHighScore = false;
									_bSaveAndExit = false;
									SaveGame(false);
									_babout_didyoulike = true;
								}
							} else {
								_state = 10;
								_subState = 0;
								if (Engine._chickIndex + 1 == 4 && _endGameAbout && Engine._chickClothes == 0) {
									_state = 6;
									_subState = 2;
									_endGameAbout = false;
									Engine._playingForHighScore = false;
									_bSaveAndExit = false;
									SaveGame(false);
									_babout_didyoulike = true;
								}
							}

							if (Engine._playingForHighScore)
								Engine._chickIndex++;

							DressChicks();

							SaveGame(false);
						} else {
							// check highscore
							int h = 0;
							
							if (Engine._cashPlayer > _highscores[Engine._chickIndex * 3
							                      				+ _gameType] && Engine._playerClothesBet == 0) {
								h = Engine._cashPlayer;
							}

							// Stored in locals before LoadGame so the score goes to the slot of
							// the session just played.
							int _cidx = Engine._chickIndex;
							int _gt = _gameType;
							LoadGame();

							if (h != 0) {
								_highscores[_cidx * 3 + _gt] = h;
								_subState = 9;
								_nextState = 3;
								_nextSubState = 4;
							} else {
								_subState = 4;
							}

							SaveGame(false);
						}

						UnloadMenu();

					}

					break;

				// Returns to the pause menu with only the girl marked for redraw.
				case 1:
					UnloadMenu();
					_redrawFlags = 8;
					_subState = 5;
					stopSound();
					RestoreInGameMenuSel();
					if (_gameType == 1)
						_menuCurrentSelection--;

					break;
				}
			}

			break;
		}
	}

	/**
	 * Resets the current chick's clothes and the lowest-clothes record of all four chicks to their
	 * starting values.
	 */
	static void DressChicks() {
		Engine._chickClothes = Engine._chickInitialClothes[Engine._chickIndex];

		for (int i = 0; i < 4; i++)
			_minAvailableClothes[i] = Engine._chickInitialClothes[i];
		
	}

	/**
	 * Resets progress: one chick and one game unlocked, all 12 highscores zero, and the first
	 * chick fully dressed.
	 */
	private void InitGame() {
		Engine._showWatch = true;
		_maxAvailableChicks = 1;
		_maxAvailableGames = 1;

		_bGameFinished = false;

		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 3; j++)
				_highscores[i * 3 + j] = 0;
		}

		for (int i = 0; i < 4; i++)
			_minAvailableClothes[i] = Engine._chickInitialClothes[i];

		_bSaveAndExit = false;
		Engine._cashPlayerForSave = 0;
		Engine._cashChickForSave = 0;
		Engine._chickIndex = 0;
		Engine._chickClothes = Engine._chickInitialClothes[Engine._chickIndex];

		_endGameAbout = true;

		_newToAdds = true;
	}

}
