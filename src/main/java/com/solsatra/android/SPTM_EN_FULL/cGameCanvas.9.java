package com.solsatra.android.SPTM_EN_FULL;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

// This file is an excerpt of the cGameCanvas class. It covers drawing the win/lose result screen
// and setting up, laying out and scrolling the help pages. Members used here but declared
// elsewhere in the class:
//   static String StrMgr_GetString(int string)
//   public static void emulateKey(int key)
//   public static boolean isPointerClicked()
//   public static boolean isPointerReleased()
//   public static boolean isPointerReleasedInBox(int x, int y, int width, int height)
//   static void paintGirl(Graphics g1, boolean currentClip)
//   static void GameDrawScrollableText(String strText, int line, int maxLines, int iY, int iWidth, int iHeight, int charHeight, int str_lines)
//   static void stopSound()
//   static void playSound(int midIndex)
public class cGameCanvas extends Canvas implements Runnable {
    public static int _numberOfRows = 0;
    static byte _gameState;
    static byte _gameType;
    static int _redrawFlags;
    static int _fontMHeight;
    static cSprite _sprFontM;
    static byte _subState;
    static Graphics _currentGraphics;
    static int _keysPressed;
    static cSprite _sprFontS;
    static cSprite _sprObjects[];
    static byte _result;
    static int _winloseCnt;
    static int _mel_nr;
    static cSprite _sprInterface;
    static long _waitTime;
    static cObject _gameObjects[];
    static int _counter = 0;
    static boolean _bdrawHandSelector;

    static {
        _keysPressed = 0;
        _iArrowUp_X = -1;
        _iArrowUp_Y = -1;
        _iArrowUp_W = -1;
        _iArrowUp_H = -1;
        _iArrowDown_X = -1;
        _iArrowDown_Y = -1;
        _iArrowDown_W = -1;
        _iArrowDown_H = -1;

        _bdrawHandSelector = true;
        // Only slot 0 is used by the result screen.
        _bottomTextLines = new String[5];
    }

    private int _helpPage;

    static int _iArrowUp_X = -1, _iArrowUp_Y = -1, _iArrowUp_W = -1, _iArrowUp_H = -1;
    static int _iArrowDown_X = -1, _iArrowDown_Y = -1, _iArrowDown_W = -1, _iArrowDown_H = -1;
    static int _pageScrollIndex;
    static String[] _bottomTextLines;

    /**
     * Indexed by help page number, 0..5.
     */
    String helpPage[] = new String[6];
    int help_page_lines[] = new int[6];
    int help_page_char_max_height[] = new int[6];

    static void DrawWinLose(int anim) {
        String message;
        if (_gameType != 0)
            paintGirl(cGameCanvas._currentGraphics, true);

        // Setup runs on every call until the not-yet-ended branch sets _winloseCnt to 1. It picks
        // a new random text and resets _waitTime each time it runs.
        if (_winloseCnt == 0) {
            Engine._showWatch = false;
            if (3 != anim) {
                // This equals anim. Anim 3 gets -1, and the check at the sound call only plays
                // values above 0, so anim 0 is silent too.
                _mel_nr = (anim + 4) - 4;
            } else {
                _mel_nr = -1;                // NO SOUND
            }

            cGameCanvas._gameObjects[anim].SetAnim(0, 0, true);

            // -----------------------------------------------------
            if (_gameType == 0)
            {
                if (_result == 1) {
                    if (Engine._folded)
                        message = StrMgr_GetString(171);
                    else
                        message = StrMgr_GetString(173 + Engine.random(53));        // winning text string
                } else {
                    if (Engine._folded)
                        message = StrMgr_GetString(172);
                    else
                        message = StrMgr_GetString(226 + Engine.random(53));        // losing text string
                }
                _bottomTextLines[0] = message;
                _waitTime = 0;

                _gameObjects[anim].SetPosition(160, 160);
            } else {
                _gameObjects[anim].SetPosition(160, 240);
            }
            // -----------------------------------------------------

        }

        if (_gameObjects[anim].IsAnimEnded())        // POSITION UPDATE ENDED
        {
            if (_mel_nr > 0)
            {
                cGameCanvas.playSound(_mel_nr);
                _mel_nr = -1;
            }

            cGameCanvas._gameObjects[anim].Paint(cGameCanvas._currentGraphics);

            // The text shows for 15 of every 30 counter ticks.
            if ((_counter % 30) < 15)                // blinking
            {
                _sprFontM.DrawString(cGameCanvas._currentGraphics, StrMgr_GetString(4), 160, _fontMHeight + 440 + (_fontMHeight >> 1) + 20, 1);
            }

            // ---------------------------------------------------------------------------------
            if (_gameType == 0)
            {
                // slowly transfer cashPot between players while no key is pressed and the pot, the delay or the girl's face is still pending
                if ((_keysPressed == 0) && (!isPointerClicked())
                        && (Engine._cashPot > 15 || _waitTime < 2000L || Engine._chickFaceTime != Long.MIN_VALUE))
                {
                    // Only the part of the rectangle below drawn inside this clip, rows 240 to
                    // 399, is cleared.
                    cGameCanvas._currentGraphics.setClip(0, 240, 320, 240);    // for text

                    cGameCanvas._currentGraphics.drawRect(0, 160, 320, 240);
                    paintGirl(cGameCanvas._currentGraphics, false);

                    // redraw addition text
                    if ((_counter % 30) < 15)                // blinking
                    {
                        _sprFontM.DrawString(cGameCanvas._currentGraphics, StrMgr_GetString(4), 160, _fontMHeight + 440 + (_fontMHeight >> 1) + 20, 1);
                    }

                    // move cashes
                    int i = Math.min(15, Engine._cashPot);
                    Engine._cashPot -= i;
                    if (_result == 1)
                        Engine._cashPlayer += i;
                    else
                        Engine._cashChick += i;

                    _redrawFlags |= 0x20;                // draw top stuff

                    // redraw winning text in a message box
                    int iY = 155;
                    _sprFontM.SetLineSpacing(2);
                    int char_height = _sprFontM.GetStringMaxHeight(_bottomTextLines[0]);
                    int extraSpace = 10;
                    int frameWidth = _sprObjects[2].GetFrameWidth(18);
                    extraSpace *= 2;
                    // The wrap width is frame 18's width minus 30.
                    int wrapWidth = frameWidth - extraSpace - 10;
                    String message1 = _sprFontM.Wraptext(_bottomTextLines[0], 0, 0, wrapWidth, 480, char_height, 0);
                    int nr_str = _numberOfRows + 1;
                    int fontSHeight = _sprFontM.GetFontHeight();
                    // The frame index grows with the row count. Frame 18 is the base and also
                    // gives the wrap width above.
                    _sprObjects[2].PaintFrame(cGameCanvas._currentGraphics, nr_str + 18, 160,
                            iY - (_sprFontM.GetLineSpacing() + fontSHeight) * nr_str / 2 + 5 + 80, 0, 0, 0);
                    _sprFontM.DrawPage(cGameCanvas._currentGraphics, message1, 160,
                            iY - (fontSHeight + _sprFontM.GetLineSpacing()) * nr_str / 2 + 5 + 80, 0, 10, char_height, 17);
                    // Restores the spacing set above so that later text on this font is not spaced
                    // by 2.
                    _sprFontM.SetLineSpacingToDefault();
                    int nextLineY = iY + 24;
                } else {
                    stopSound();                                // disable previous winning / losing sound

                    paintGirl(cGameCanvas._currentGraphics, true);

                    Engine._chickFace = 0;
                    Engine._chickFaceTime = Long.MIN_VALUE;

                    // Transfer the remaining _cashPot to the winner and take the winner's clothes bet from the winner's cash
                    if (_result == 1)                                            // player win
                    {
                        Engine._cashPlayer += Engine._cashPot;

                        // The player pays a flat 300 per item of clothes bet, so a bet of 2 costs
                        // 600. The bet is counted down to 0.
                        for (int i = Engine._playerClothesBet; i > 0; ) {                // substract clothesBet from player
                            int j = 300;

                            Engine._cashPlayer -= j;
                            --i;
                            --Engine._playerClothesBet;
                        }
                    } else        // BOT WIN
                    {
                        Engine._cashChick += Engine._cashPot;

                        for (int i = Engine._chickClothesBet; i > 0; ) {                // substract clothesBet from chick
                            // The chick pays for each bet item at a cost that rises with how many
                            // clothes she has already lost: base + (initial - clothes + i - 1) *
                            // 50. With base 100, initial 5, clothes 3 and bet 2, she pays 250 then
                            // 200, and the bet ends at 0.
                            int j = Engine._baseClothValue + (Engine._chickInitialClothes[Engine._chickIndex] - Engine._chickClothes + i - 1) * 50;

                            Engine._cashChick -= j;
                            --i;
                            --Engine._chickClothesBet;
                        }
                    }
                    Engine._cashPot = 0;
                    _redrawFlags |= 0x20;

                    // Alternates who opens the next hand.
                    Engine._chickStarts = !Engine._chickStarts;
                    // CHECK IF CHICK LOST HER CLOTHES BET
                    if ((_result == 1) && (Engine._chickClothesBet > 0) && (!Engine._playingForHighScore))
                    {
                        Engine.InsertMessage(StrMgr_GetString(147));
                        Engine._chickClothesNew = Engine._chickClothes - Engine._chickClothesBet;
                        // This can go negative if the bet exceeds the clothes she is wearing, so
                        // it is clamped at 0.
                        if (Engine._chickClothesNew < 0) Engine._chickClothesNew = 0;

                        _waitTime = 0;
                        _gameState = 12;                            // warning msg
                    } else {
                        _gameState = 0;

                        // CHECK IF CHICK WON
                        if (_result == 2)
                        {
                            if (Engine._playerClothesBet > 0)
                            {
                                _subState = 13;
                                playSound(5);
                            } else {
                                // chick buys back clothes up to her initial count while her cash allows it
                                if (!Engine._playingForHighScore)
                                {
                                    Engine._chickClothesNew = Engine._chickClothes;

                                    for (; Engine._chickClothesNew < Engine._chickInitialClothes[Engine._chickIndex]; ) {
                                        // Each next item costs less as the count nears her initial
                                        // clothes. With base 100, initial 5 and 3 worn, the costs
                                        // are 150 then 100. Her cash must stay strictly above the
                                        // cost, and buying stops at the first item she cannot
                                        // afford.
                                        int j = Engine._baseClothValue + (Engine._chickInitialClothes[Engine._chickIndex] - Engine._chickClothesNew - 1) * 50;
                                        if (Engine._cashChick > j)
                                        {
                                            Engine._cashChick -= j;
                                            _redrawFlags |= 0x20;

                                            ++Engine._chickClothesNew;
                                        } else {
                                            break;
                                        }
                                    }
                                }

                                // _chickClothesNew is only refreshed when not playing for high
                                // score, so the same condition guards its use here.
                                if ((Engine._chickClothesNew > Engine._chickClothes) && (!Engine._playingForHighScore))        // playingForHighScore
                                {
                                    Engine.InsertMessage(StrMgr_GetString(148));

                                    _waitTime = 0;
                                    _gameState = 12;                            // warning msg
                                }
                            }
                        }
                    }
                }
            }

            // Only game types 1 and 2 leave the screen on a key or tap. Type 0 changes state in
            // the branch above.
            if ((_keysPressed != 0) || ((isPointerClicked()))) {
                switch (_gameType) {
                    case 1:
                        Engine._showPlayerCards = false;
                        Engine._showChickCards = false;

                        paintGirl(cGameCanvas._currentGraphics, true);

                        cGameCanvas._gameState = 9;
                        break;

                    case 2:
                        paintGirl(cGameCanvas._currentGraphics, true);

                        cGameCanvas._gameState = 3;
                        break;
                }
            } else
            {
                // The text shows for 7 of every 15 counter ticks. The clip covers a band 2.5 font
                // heights plus 5 tall at the bottom and is reset to full screen afterwards.
                if ((_counter % 15) < 7)            // blinking
                {
                    cGameCanvas._currentGraphics.setClip(0, 480 - _fontMHeight - _fontMHeight - (_fontMHeight >> 1) - 5, 320, _fontMHeight + _fontMHeight + (_fontMHeight >> 1) + 5);

                    _sprFontM.DrawString(cGameCanvas._currentGraphics, StrMgr_GetString(4), 160, 480 - _fontMHeight - _fontMHeight - (_fontMHeight >> 1), 1);

                    cGameCanvas._currentGraphics.setClip(0, 0, 320, 480);
                }
            }
            // ---------------------------------------------------------------------------------
        } else {
            paintGirl(cGameCanvas._currentGraphics, true);
            _winloseCnt = 1;
            _gameObjects[anim].UpdateSpriteAnim();
            _gameObjects[anim].Paint(cGameCanvas._currentGraphics);
        }
    }

    /**
     * Only pages 2, 4 and 5 are built. Other pages return without touching their entries.
     */
    private void InitHelpPage(int page) {

        switch (page) {
            case 2:
                helpPage[page] = StrMgr_GetString(439);
                break;

            case 4:
                helpPage[page] = StrMgr_GetString(451);
                break;

            case 5:
                helpPage[page] = StrMgr_GetString(453);
                break;

            default:
                return;
        } // end switch

        help_page_char_max_height[page] = _sprFontS.GetModuleHeight(1);

        cGameCanvas._currentGraphics.setClip(0, 0, 320, 480);        // set no clip

        help_page_char_max_height[page] = _sprFontS.GetStringMaxHeight(helpPage[page]);

        // Wraps with the small font to the screen width minus two medium-font heights of margin.
        helpPage[page] = _sprFontS.Wraptext(helpPage[page], 0, 0, 320 - (_sprFontM.GetFontHeight() << 1),
                1000, help_page_char_max_height[page], 1);
        help_page_lines[page] = _sprFontS.GetNrOfSubstrings(helpPage[page]);
    }

    private void DrawHelpPage(int helpStart, int y, int dy) {
        // With y 40, both frames 30 high, and a line height of 18 plus 2 spacing: 324 px
        // available, 16 lines, 320 px used, and 4 px of leftover that is split above and below.
        int displayAvailableHeight = ((480 - y) -
                _sprInterface.GetFrameHeight(14) -
                _sprInterface.GetFrameHeight(13) -
                10 - 6 - 40);
        int str_max_lines = displayAvailableHeight / (help_page_char_max_height[_helpPage] + _sprFontS.GetLineSpacing());
        int displayHeight = (help_page_char_max_height[_helpPage] + _sprFontS.GetLineSpacing()) * str_max_lines;
        int difference = (displayAvailableHeight - displayHeight);

        // Drawing happens only while a low-byte redraw flag is set, and those flags are cleared
        // after drawing. Scrolling sets all of them.
        if ((_redrawFlags & 0xff) != 0)
        {
            _bdrawHandSelector = true;
            _currentGraphics.setClip(0, 0, 320, 480);    // set no clip
            _sprFontM.DrawString(_currentGraphics, StrMgr_GetString(helpStart), 160, 6, 0x01);

            // A page that fits is drawn centred on the screen without scrolling.
            if (help_page_lines[_helpPage] > str_max_lines)    // more strings to display
            {
                // draw page
                GameDrawScrollableText(helpPage[_helpPage], cGameCanvas._pageScrollIndex, str_max_lines,
                        difference / 2 + y + 20 + 5 + 3 + _sprInterface.GetFrameHeight(14), 320 - (_sprFontM.GetFontHeight() << 1), displayHeight,
                        help_page_char_max_height[_helpPage], help_page_lines[_helpPage]);
            } else {    // draw string
                _sprFontS.DrawPage(_currentGraphics, helpPage[_helpPage], 160, 240, 0,
                        str_max_lines + 1, help_page_char_max_height[_helpPage], 0x03);
            }

            _redrawFlags &= ~0xff;
        }

        //if pointer up
        if (isPointerReleased()) {
            // The arrow boxes stay at -1 until they are set. Codes 4 and 256 fall within the
            // scroll masks 0x404 and 0x900 tested below.
            if (isPointerReleasedInBox(_iArrowUp_X, _iArrowUp_Y, _iArrowUp_W, _iArrowUp_H)) {
                emulateKey(4);
            } else if (isPointerReleasedInBox(_iArrowDown_X, _iArrowDown_Y, _iArrowDown_W, _iArrowDown_H)) {
                emulateKey(256);
            }
        }

        if ((_keysPressed & 0x404) != 0)// scroll up
        {
            // Moves up one screenful, or snaps to 0 when less than a screenful remains. At 0
            // nothing happens and nothing is redrawn.
            if ((cGameCanvas._pageScrollIndex - str_max_lines) > 0) {
                cGameCanvas._pageScrollIndex -= str_max_lines;

                _redrawFlags = 255;    // redraw page
            } else if (cGameCanvas._pageScrollIndex > 0)        // move to first index
            {
                cGameCanvas._pageScrollIndex = 0;

                _redrawFlags = 255;    // redraw page
            }
        } else if (((_keysPressed & 0x900) != 0) &&
                (((cGameCanvas._pageScrollIndex + str_max_lines) <=
                        help_page_lines[_helpPage]))) {
            cGameCanvas._pageScrollIndex += str_max_lines;

            _redrawFlags = 255;    // redraw page
        }
    }    // end DrawHelpPage

}
