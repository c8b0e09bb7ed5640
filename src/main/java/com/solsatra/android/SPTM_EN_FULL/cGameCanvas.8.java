package com.solsatra.android.SPTM_EN_FULL;
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Game canvas. This part holds the story screen's state machine. All of its state is static, and
 * layout assumes a fixed 320 by 480 screen.
 */
public class cGameCanvas extends Canvas implements Runnable {

    static int _counter = 0;
    static cSprite _sprObjects[];
    static cSprite _sprInterface;
    static byte _nextState;
    static byte _nextSubState;
    static byte _loadingStatus = -1;
    static byte _state;
    static byte _subState;
    static byte _gameType;
    static byte _gameState;
    static boolean _gameUnlocked;
    static boolean _chickUnlocked;
    static int _maxAvailableGames;
    static int _maxAvailableChicks;
    static int _pageScrollIndex;
    static byte _minAvailableClothes[] = new byte[4];
    static boolean _fullPlay;
    static cSprite _sprFontM;
    static cSprite _sprFontS;
    static boolean _bSaveAndExit = false;
    static boolean _bGameFinished = false;
    static boolean _endGameAbout = true;
    static Graphics _currentGraphics;
    private static int _menuCurrentSelection;
    public static InputStream is = null;
    static int _fontMHeight;
    static int _keysPressed = 0;
    static boolean _bpointerPressed = false;
    static int _numberFrameFlash = -1;
    public static int _numberOfRows = 0;
    static int _interfaceCursor = -1;
    static int _oldInterfaceCursor = -1;
    static int _redrawFlags;
    static int _nBottomTextLines;
    static int _storyCurrentLine = 0;
    public static int _highScoreMoney = 0;
    static String[] _bottomTextLines = new String[5];
    static int _istoryArrowUp_X = -1;
    static int _istoryArrowUp_Y = -1;
    static int _istoryArrowUp_W = -1;
    static int _istoryArrowUp_H = -1;
    static int _istoryArrowDown_X = -1;
    static int _istoryArrowDown_Y = -1;
    static int _istoryArrowDown_W = -1;
    static int _istoryArrowDown_H = -1;
    static boolean _bhasDialogItems = false;
    static int _idialogItems = 0;
    static int[] _idialogItem_X = {-1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
    static int[] _idialogItem_Y = {-1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
    static int[] _idialogItem_W = {-1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
    static int _idialogItem_H = -1;
    static int _highscores[] = new int[12];

    /**
     * Runs one frame of the story screen, chosen by _subState. 0 sets up, 1 shows the scrolling
     * story, 2 picks a game, 3 and 4 show the post-game menu, 5 applies unlocks, and 6 announces
     * them.
     */
    public static void Story() {
        switch (_subState) {
            case 0:
                DressChicks();
                SaveGame(false);
                loadGirl(_minAvailableClothes[Engine._chickIndex]);
                if (_sprObjects != null && _sprObjects[2] != null) {
                    _sprObjects[2].SetCurrentMMapping(-1);
                }
                _startMusic = true;
                _pageScrollIndex = 0;
                _backBufferDirty = true;
                _subState = 1;
                _storyCurrentLine = 0;
                _redrawFlags |= 0xc;
                _bdrawHandSelector = true;
                break;

            case 1:
                // The clip is reset to the full screen because substate 2 and the blink prompt
                // narrow it.
                _currentGraphics.setClip(0, 0, 320, 480);
                DrawStory(_currentGraphics);
                if (_startMusic) {
                    _startMusic = false;
                    playSound(Engine._chickIndex + 7);
                }
                if ((_redrawFlags & 4) != 0) {
                    // Spacing is forced to 1 for wrapping and drawing, as the scroll-down code
                    // also uses, so row counts agree. It is restored afterwards.
                    int old_interspace = _sprFontS.GetLineSpacing();
                    _sprFontS.SetLineSpacing(1);
                    String msgGreet;
                    // The newest chick uses the texts from 294 until the game is finished; the
                    // others use those from 302.
                    if (Engine._chickIndex >= _maxAvailableChicks - 1 && !_bGameFinished) {
                        msgGreet = StrMgr_GetString(Engine._chickIndex + 294);
                    } else {
                        msgGreet = StrMgr_GetString(Engine._chickIndex + 302);
                    }
                    int char_h = _sprFontS.GetStringMaxHeight(msgGreet);
                    msgGreet = _sprFontS.Wraptext(msgGreet, 20, 10, 285, 480, char_h, 1);
                    int nlines = _numberOfRows + 1;
                    int checkerHeight = _sprObjects[2].GetFrameHeight(18);
                    int arrows_docusunselect_WH = 40;
                    int arrows_extra_offset_x = 20;
                    int middle_screen_text_y = 480 - checkerHeight / 2;
                    _sprObjects[2].PaintFrame(_currentGraphics, 18, 160, middle_screen_text_y, 0, 0, 0);
                    // at most 4 lines of the story are visible at once
                    int totallines = (nlines > 4) ? 4 : nlines;
                    // Up to 4 lines are centred on the panel. With a midpoint of 440 and a
                    // 15-pixel font, 4 lines start at 440 - 32 - 5 = 403.
                    _sprFontS.DrawPage(_currentGraphics, msgGreet, 160, middle_screen_text_y - totallines * (_sprFontS.GetFontHeight() + 1) / 2 - 5, _storyCurrentLine, 4, char_h, 17);
                    _sprFontS.SetLineSpacing(old_interspace);
                    if (nlines > 4) {
                        if (_storyCurrentLine != 0) {
                            // The up arrow sits half a panel height above the midpoint, and its
                            // hit box starts 10 pixels above where it is painted.
                            middle_screen_text_y -= checkerHeight / 2;
                            _sprInterface.PaintFrame(_currentGraphics, 14, 160 - arrows_extra_offset_x, middle_screen_text_y - 3, 0, 0, 0);
                            _istoryArrowUp_X = 160 - arrows_extra_offset_x;
                            _istoryArrowUp_Y = middle_screen_text_y - 13;
                            _istoryArrowUp_W = arrows_extra_offset_x << 1;
                            _istoryArrowUp_H = arrows_docusunselect_WH;
                            if (isPointerEventInBox(_istoryArrowUp_X, _istoryArrowUp_Y, _istoryArrowUp_W, _istoryArrowUp_H) || isKeyPressed(19)) {
                                _sprInterface.PaintFrame(_currentGraphics, 28, 160 - arrows_extra_offset_x, middle_screen_text_y - 3, 0, 0, 0);
                            }
                        }
                        if (_storyCurrentLine + 4 < nlines) {
                            _sprInterface.PaintFrame(_currentGraphics, 13, 160 - arrows_extra_offset_x, 480 - arrows_docusunselect_WH + 8, 0, 0, 0);
                            _istoryArrowDown_X = 160 - arrows_extra_offset_x;
                            _istoryArrowDown_Y = 480 - arrows_docusunselect_WH - 2;
                            _istoryArrowDown_W = arrows_extra_offset_x << 1;
                            _istoryArrowDown_H = arrows_docusunselect_WH;
                            if (isPointerEventInBox(_istoryArrowDown_X, _istoryArrowDown_Y, _istoryArrowDown_W, _istoryArrowDown_H) || isKeyPressed(20)) {
                                _sprInterface.PaintFrame(_currentGraphics, 27, 160 - arrows_extra_offset_x, 480 - arrows_docusunselect_WH + 8, 0, 0, 0);
                            }
                        }
                    }
                    // Clearing bit 4 means the text panel is redrawn only after a key or tap sets
                    // it again.
                    _redrawFlags &= ~4;
                }
                DrawMenuOptions(16, 17);
                if (isPointerReleased()) {
                    if (isPointerReleasedInBox(_istoryArrowUp_X, _istoryArrowUp_Y, _istoryArrowUp_W, _istoryArrowUp_H)) {
                        // Arrow taps become keys. 4 falls in the scroll-up mask 0x2444 and 256 in
                        // the scroll-down mask 0x1910.
                        emulateKey(4);
                    } else if (isPointerReleasedInBox(_istoryArrowDown_X, _istoryArrowDown_Y, _istoryArrowDown_W, _istoryArrowDown_H)) {
                        emulateKey(256);
                    }
                }
                // Only one action runs per frame. Confirm wins over back, and back over scrolling.
                if ((_keysPressed & 0x14020) != 0) {
                    _interfaceCursor = 0;
                    Engine._interfaceLast = _maxAvailableGames;
                    InitHand();
                    _subState = 2;
                    _redrawFlags |= 0xc;
                    // One title line plus one line per game; entries for locked games are
                    // overwritten below.
                    _nBottomTextLines = 4;
                    _bottomTextLines[0] = StrMgr_GetString(87);
                    _bottomTextLines[1] = StrMgr_GetString(83);
                    _bottomTextLines[2] = StrMgr_GetString(84);
                    _bottomTextLines[3] = StrMgr_GetString(85);
                    // games not yet unlocked are shown as locked
                    for (int i = _maxAvailableGames; i < 3; i++) {
                        _bottomTextLines[i + 1] = StrMgr_GetString(86);
                    }
                } else if ((_keysPressed & 0x8000) != 0) {
                    _loadingStatus = 0;
                    _state = 10;
                    _subState = 0;
                    stopSound();
                } else if ((_keysPressed & 0x2444) != 0) {
                    _backBufferDirty = true;
                    _storyCurrentLine--;
                    if (_storyCurrentLine < 0) {
                        _storyCurrentLine = 0;
                    }
                    _redrawFlags |= 0xc;
                } else if ((_keysPressed & 0x1910) != 0) {
                    _sprFontS.SetLineSpacing(1);
                    String msgGreet;
                    if (Engine._chickIndex >= _maxAvailableChicks - 1 && !_bGameFinished) {
                        msgGreet = StrMgr_GetString(Engine._chickIndex + 294);
                    } else {
                        msgGreet = StrMgr_GetString(Engine._chickIndex + 302);
                    }
                    int char_h = _sprFontS.GetStringMaxHeight(msgGreet);
                    // wrapping updates _numberOfRows
                    _sprFontS.Wraptext(msgGreet, 20, 10, 285, 480, char_h, 1);
                    // The line count is recomputed here because the one from the drawing branch is
                    // local to it.
                    int nlines = _numberOfRows + 1;
                    _backBufferDirty = true;
                    _storyCurrentLine++;
                    // The first visible line is capped at nlines - 4, so 6 lines allow a start of
                    // 2. With fewer than 4 lines the cap is negative, and the next check lifts it
                    // to 0.
                    if (_storyCurrentLine + 4 > nlines) {
                        _storyCurrentLine = nlines - 4;
                    }
                    if (_storyCurrentLine < 0) {
                        _storyCurrentLine = 0;
                    }
                    _redrawFlags |= 0xc;
                }
                break;

            case 2:
                _currentGraphics.setClip(0, 0, 320, 480);
                DrawStory(_currentGraphics);
                // The dialog is (tallest glyph + 25) per line and pinned to the bottom. A 20-pixel
                // font with 4 lines gives 180, so iY is 300.
                int char_height = _sprFontM.GetStringMaxHeight(_bottomTextLines[0]);
                char_height += 25;
                char_height *= _nBottomTextLines;
                int iY = (480 - char_height);
                if ((_redrawFlags & 8) != 0) {
                    _currentGraphics.setClip(0, iY, 320, 480 - iY);
                    paintGirl(_currentGraphics, false);
                }
                DrawDialog(iY, 480 - iY, 0, (1 + _interfaceCursor));
                DrawMenuOptions(16, 17);
                // A released tap only starts the flash. Once the counter reaches 6, the confirm is
                // sent as key 32, which falls in the confirm mask 0x14020.
                if (_numberFrameFlash >= 6) {
                    _numberFrameFlash = -1;
                    emulateKey(32);
                } else if (isPointerReleased()) {
                    for (int i = 1; i < _idialogItems; i++) {
                        if (isPointerReleasedInBox(_idialogItem_X[i], _idialogItem_Y[i], _idialogItem_W[i], _idialogItem_H)) {
                            _numberFrameFlash = 0;
                            break;
                        }
                    }
                } else if (isPointerClicked()) {
                    for (int i = 1; i < _idialogItems; i++) {
                        if (isPointerInBox(_idialogItem_X[i], _idialogItem_Y[i], _idialogItem_W[i], _idialogItem_H)) {
                            // Item 0 is the title, so item i stands for game i - 1, and only games
                            // below _interfaceLast can be picked. Assigning 4 also drops bit 8, so
                            // the girl is not repainted.
                            if (_interfaceCursor != (i - 1) && (i - 1) < Engine._interfaceLast) {
                                _interfaceCursor = i - 1;
                                if (_oldInterfaceCursor != _interfaceCursor) {
                                    _redrawFlags = 4;
                                }
                                _oldInterfaceCursor = _interfaceCursor;
                            }
                            break;
                        }
                    }
                } else if (isPointerDragged()) {
                    for (int i = 1; i < _idialogItems; i++) {
                        if (isPointerDraggedInBox(_idialogItem_X[i], _idialogItem_Y[i], _idialogItem_W[i], _idialogItem_H)) {
                            if (_interfaceCursor != (i - 1) && (i - 1) < Engine._interfaceLast) {
                                _interfaceCursor = i - 1;
                                if (_oldInterfaceCursor != _interfaceCursor) {
                                    _redrawFlags = 4;
                                }
                                _oldInterfaceCursor = _interfaceCursor;
                            }
                            break;
                        }
                    }
                    _bpointerPressed = false;
                }

                if ((_keysPressed & 0x14020) != 0) {
                    // The cursor stays in 0 to _interfaceLast - 1, so it fits in a byte.
                    _gameType = (byte) (_interfaceCursor & 0xFF);
                    Engine.LoadCashData(_gameType);
                    _state = 3;
                    _subState = 0;
                    _redrawFlags = 255;
                    _bhasDialogItems = false;

                } else if ((_keysPressed & 0x8000) != 0) {
                    stopSound();
                    _loadingStatus = 0;
                    _state = 10;
                    _subState = 0;
                    _redrawFlags |= 0xc;
                    _bhasDialogItems = false;
                } else if ((_keysPressed & 0x404) != 0) {
                    // Adding _interfaceLast before the modulo keeps the result non-negative,
                    // because Java's % keeps the dividend's sign. Cursor 0 with 3 games wraps to
                    // 2. _interfaceLast must be above zero, or % throws ArithmeticException.
                    _interfaceCursor = (_interfaceCursor - 1 + Engine._interfaceLast) % Engine._interfaceLast;
                    _oldInterfaceCursor = _interfaceCursor;
                    _redrawFlags = 4;
                } else if ((_keysPressed & 0x900) != 0) {
                    _interfaceCursor = (_interfaceCursor + 1) % Engine._interfaceLast;
                    _oldInterfaceCursor = _interfaceCursor;
                    _redrawFlags = 4;
                }
                break;

            case 3:
                InitTinyMenu(110, 111, 108, 0, true, 0);
                _subState = 4;
                _redrawFlags = 255;
                break;

            case 4:
                if ((_redrawFlags & 8) != 0) {
                    paintGirl(_currentGraphics, true);
                }
                DrawTinyMenu(true, false);
                DrawMenuOptions(-1, 17);
                if (ProcessMenuInput(false)) {
                    switch (_menuCurrentSelection) {
                        case 0: //try again
                            Engine._playingForHighScore = true;
                            // Try again plays the same game for a high score, starting from the
                            // cash just earned.
                            _highScoreMoney = Engine._cashPlayer;
                            UnloadMenu();
                            _storyCurrentLine = 0;
                            _state = 3;
                            _subState = 2;
                            _gameState = 0;
                            break;
                        case 1: //new challenge
                            UnloadMenu();
                            Engine._playingForHighScore = false;
                            int oldchickid = Engine._chickIndex;
                            if (_chickUnlocked) {
                                if (_fullPlay) {
                                    _state = 10;
                                    _subState = 0;
                                    Engine._chickIndex++;
                                } else {
                                    _state = 2;
                                    _subState = 0;
                                }
                            } else if (Engine._chickIndex + 1 == 4 && _fullPlay && _endGameAbout) {
                                _state = 6;
                                _subState = 2;
                                _endGameAbout = false;
                                Engine._playingForHighScore = false;
                                _bSaveAndExit = false;
                                SaveGame(false);
                                _babout_didyoulike = true;
                            } else {
                                _state = 10;
                                _subState = 0;
                            }
                            // a new high score is shown before moving on
                            if (Engine._cashPlayer >= _highscores[oldchickid * 3 + _gameType]) {
                                // The destination just chosen is parked while substate 9 shows the
                                // score.
                                _nextState = _state;
                                _nextSubState = _subState;
                                _state = 3;
                                _subState = 9;
                            }
                            break;
                    }
                }
                break;

            case 5: //end of game
                // Only winning with the newest available chick unlocks anything: the next chick,
                // plus a game while fewer than 3 are open. Replaying an earlier chick clears both
                // flags.
                if (Engine._chickIndex == _maxAvailableChicks - 1 && _maxAvailableChicks < 4) {
                    _maxAvailableChicks++;
                    _chickUnlocked = true;
                    if (_maxAvailableGames < 3) {
                        _maxAvailableGames++;
                        _gameUnlocked = true;
                    } else {
                        _gameUnlocked = false;
                    }
                } else {
                    _chickUnlocked = false;
                    _gameUnlocked = false;
                }
                // This runs after the unlock above, so it fires only when the fourth chick's own
                // game is won, not when she is unlocked.
                if (Engine._chickIndex == _maxAvailableChicks - 1 && _maxAvailableChicks == 4) {
                    _bGameFinished = true;
                }
                _pageScrollIndex = 0;
                // The clothes reached are stored before the save below.
                _minAvailableClothes[Engine._chickIndex] = (byte) (Engine._chickClothes & 0xFF);
                // With nothing unlocked the message screen is skipped and the menu comes straight
                // back.
                if ((_gameUnlocked == false && _chickUnlocked == false)) {
                    _backBufferDirty = true;
                    _loadingStatus = 0;
                    _subState = 3;
                } else {
                    _subState = 6;
                    if (_chickUnlocked) {
                        Engine._chickIndex++;
                        loadGirl(Engine._chickInitialClothes[Engine._chickIndex]);
                    }
                    _backBufferDirty = true;
                }
                SaveGame(false);
                break;

            case 6: {

                paintGirl(_currentGraphics, true);
                String strText = "";
                if (_chickUnlocked) {
                    strText += StrMgr_GetString(118) + StrMgr_GetString(167) + "\n" + StrMgr_GetString(168) + StrMgr_GetString(119) + "\n";
                    // Chick names are 4 strings apart from 61, as in the name lookup below.
                    strText += StrMgr_GetString(((_maxAvailableChicks - 1) * 4) + 61) + "\n\n";
                }
                if (_gameUnlocked) {
                    strText += StrMgr_GetString(118) + StrMgr_GetString(167) + "\n" + StrMgr_GetString(169) + StrMgr_GetString(119) + "\n";
                    // Game names sit at 83 to 85, matching the selection list, so 2 available
                    // games names 84.
                    strText += StrMgr_GetString(_maxAvailableGames + 83 - 1);
                }
                _currentGraphics.setClip(0, 0, 320, 480);
                int char_h = _sprFontS.GetStringMaxHeight(strText);
                _sprFontS.DrawPage(_currentGraphics, strText, 160, 240, 0, 10, char_h, 3);
                if (((_keysPressed & 0x14020) != 0) || isPointerReleasedInBox(0, 0, 320, 480)) {
                    _pageScrollIndex = 0;
                    _backBufferDirty = true;
                    _redrawFlags = 255;

                    _storyCurrentLine = 0;
                    _subState = 3;

                    // Every path into substate 6 unlocked a chick and advanced the index, so this
                    // steps back to the chick just played.
                    if (Engine._chickIndex > 0) {
                        Engine._chickIndex--;
                    }
                    _redrawFlags = 255;
                    loadGirl(0);
                    Engine._chickName = StrMgr_GetString(61 + (Engine._chickIndex * 4));
                    _startMusic = true;
                } else if ((_counter % 30 < 15)) {
                    // The clip covers a band of two and a half font heights plus 5 at the bottom,
                    // so only the prompt is touched.
                    _currentGraphics.setClip(0, (480 - _fontMHeight - _fontMHeight - (_fontMHeight >> 1) - 5), 320, _fontMHeight + _fontMHeight + (_fontMHeight >> 1) + 5);
                    _sprFontM.DrawString(_currentGraphics, StrMgr_GetString(4), 160, (480 - _fontMHeight - _fontMHeight - (_fontMHeight >> 1)), 1);
                    _currentGraphics.setClip(0, 0, 320, 480);
                }
                break;
            }
        }
    }

    static boolean _backBufferDirty;
    static boolean _startMusic = false;
    static boolean _bdrawHandSelector = true;
    static boolean _babout_didyoulike = false;
}
