package com.solsatra.android.SPTM_EN_FULL;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class cGameCanvas extends Canvas implements Runnable {
    //art
    static Image _sprBackground;

    static Graphics _currentGraphics;

    static int _iStep,
    _iDialogBoxY,
    _iDialogBoxHeight,
    _iX,
    _iY,
    _iMaxWidth,
    _sel_dx,
    _sel_step,
    _sel_sgn;


    static byte _state,
    _subState;

    static boolean _soundOn, _fullPlay;

    static int _redrawFlags,
    _gFrame;

    static int _maxAvailableChicks;

    static int _counter = 0;
    static int[] _highscores = new int[12];

    //menu
    static cSprite _sprInterface;
    static cSprite _sprFontM;
    static cSprite _sprFontS;
    static cSprite _sprFontB;
    static cSprite _gallery;
    static cSprite[] _sprObjects;

    static int _menuEntries;
    static String[] _menuOptions;
    static String _menuTinyTitle;
    static int _transparentFrame;

    private static int _menuCurrentSelection;
    private static int _menuLastSel;

    static boolean b_menuInit;
    static int _numberFrameFlash = -1;
    static int _lastMainMenuSel = 0, _lastInGameMenuSel = 0;

    // pointer //
    static int[] _imenuItem_X = {-1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
    static int[] _imenuItem_Y = {-1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
    static int[] _imenuItem_W = {-1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
    static int _imenuItem_H = -1;
    static int _imenuItems = -1;
    static int _galleryHighScoreFrame = 0;

    static String[] _galleryHighScoreStrings = new String[6];
    //Drawing animation
    static boolean _bredrawArrows = false;
    static int _igaleryArrowLeft_X = -1;
    static int _igaleryArrowLeft_Y = -1;
    static int _igaleryArrowLeft_W = -1;
    static int _igaleryArrowLeft_H = -1;

    static int _igaleryArrowRight_X = -1;
    static int _igaleryArrowRight_Y = -1;
    static int _igaleryArrowRight_W = -1;
    static int _igaleryArrowRight_H = -1;

    static int _igaleryName_X = -1;
    static int _igaleryName_Y = -1;
    static int _igaleryName_W = -1;
    static int _igaleryName_H = -1;

    static int _handX, _handY;

    static void DrawArrowUpDownSelector(int iX, int iY, int iH, boolean selector, boolean upHighLight, boolean downHighLight) {
        // The clip is one pixel larger on each side than the arrow frame. Redrawing the background
        // inside it erases the arrow at its previous offset before it is painted at the new
        // _sel_dx.
        _currentGraphics.setClip(iX - (_sprInterface.GetFrameWidth(32) >> 1) - 1,
                iY - _sprInterface.GetFrameHeight(32) - _sel_dx - 1,
                _sprInterface.GetFrameWidth(32) + 2, _sprInterface.GetFrameHeight(32) + 2);
        drawBackGround();
        if (selector)
            if (upHighLight)
                _sprInterface.PaintFrame(_currentGraphics, 32 + 2, iX - (_sprInterface.GetFrameWidth(32) >> 1),
                        iY - _sprInterface.GetFrameHeight(32) - _sel_dx, 0, 0, 0);
            else {
                _sprInterface.PaintFrame(_currentGraphics, 32, iX - (_sprInterface.GetFrameWidth(32) >> 1),
                        iY - _sprInterface.GetFrameHeight(32) - _sel_dx, 0, 0, 0);
            }
        _currentGraphics.setClip(iX - (_sprInterface.GetFrameWidth(33) >> 1) - 1,
                iY + iH + _sel_dx - 1, _sprInterface.GetFrameWidth(33) + 2, _sprInterface.GetFrameHeight(33) + 2);
        drawBackGround();
        if (selector)
            if (downHighLight) {
                _sprInterface.PaintFrame(_currentGraphics, 32 + 3, iX - (_sprInterface.GetFrameWidth(33) >> 1),
                        iY + iH + _sel_dx, 0, 0, 0);
            } else {
                _sprInterface.PaintFrame(_currentGraphics, 33, iX - (_sprInterface.GetFrameWidth(33) >> 1),
                        iY + iH + _sel_dx, 0, 0, 0);
            }
        _currentGraphics.setClip(0, 0, 320, 480);
    }

    static void AnimateSelector() {
        // Any value modulo 1 is 0, so this step runs on every call. _sel_dx moves by _sel_sgn for
        // five calls, then the sixth call only flips the sign. With sign 1 from 0 it swings 0..5
        // and back.
        if (_counter % 1 == 0) {
            // Setting bit 1 makes the next DrawTinyMenu call this again, so the swing keeps going
            // by itself.
            _redrawFlags |= 1;
            if (_sel_step < 5) {
                _sel_dx += 1 * _sel_sgn;
                _sel_step++;
            } else {
                _sel_sgn *= -1;
                _sel_step = 0;
            }
        }
    }

    /**
     * Clearing b_menuInit lets the next InitTinyMenu rebuild the menu. The hit boxes go back to -1
     * so stale rows cannot match a pointer.
     */
    public static void UnloadMenu() {
        if (_sprObjects != null)
            if (_sprObjects[2] != null)
                _sprObjects[2].SetCurrentMMapping(-1);
        b_menuInit = false;
        _sprFontM.SetCurrentPalette(0);
        for (int i = 0; i < 10; i++) {
            _imenuItem_X[i] = -1;
            _imenuItem_Y[i] = -1;
            _imenuItem_W[i] = -1;
        }
        _imenuItem_H = -1;
        _imenuItems = -1;
    }

    /**
     * Nothing here runs again until UnloadMenu clears b_menuInit, so a second call keeps the first
     * layout and selection.
     */
    public static void InitTinyMenu(int option_start, int option_end, int title, int color, boolean simple_menu, int menuSelection) {
        if (!b_menuInit) {
            int options;
            _sprFontM.SetCurrentPalette(1);
            _menuLastSel = 0;
            InitSelector();

            if (simple_menu) {
                options = 2;
                _menuOptions = new String[options];
                _menuOptions[0] = StrMgr_GetString(option_start);
                _menuOptions[1] = StrMgr_GetString(option_end);
                if (title != -1)
                    _menuTinyTitle = StrMgr_GetString(title);
                else
                    _menuTinyTitle = null;
            } else {
                int iStrCount = 0;

                _menuTinyTitle = null;

                // Slots are the range size minus one, because exactly one of each sound on/off
                // pair falls in the range. In state 3/5 without full play a second entry is
                // dropped, so one fewer slot. If neither sound index falls in the range, iStrCount
                // runs past the array.
                if ((_state == 3 && _subState == 5) && !_fullPlay)
                    _menuOptions = new String[(option_end - option_start) - 2];
                else
                    _menuOptions = new String[(option_end - option_start) - 1];

                for (int i = option_start; i < option_end; i++) {

                    // the entry before last is skipped here when not in full play
                    if (_state == 3 && _subState == 5 && !_fullPlay) {
                        // Bumping i here plus the loop's own i++ skips option_end - 2 and goes
                        // straight to the last entry.
                        if (i == (option_end - 2))
                            i++;
                    }

                    // only one of the sound on / sound off entries is listed
                    if (_soundOn) {
                        if (i != 12 && i != 34 && i != 42 && i != 49)
                            _menuOptions[iStrCount++] = StrMgr_GetString(i);
                    } else {
                        if (i != 11 && i != 33 && i != 41 && i != 48)
                            _menuOptions[iStrCount++] = StrMgr_GetString(i);
                    }
                }
            }

            // A title is reformatted here once per init; DrawTinyMenu may rewrap it again when it
            // draws the background.
            _menuTinyTitle = _menuTinyTitle != null ? formatTinyMenuTitle(_menuTinyTitle, 0) : null;

            if (_menuTinyTitle == null)
                options = (_menuOptions.length);
            else {
                // A title reserves two extra rows, matching the two steps DrawTinyMenu skips after
                // drawing it.
                options = (_menuOptions.length) + 2;
            }
            int iFontHeight = _sprFontM.GetModuleHeight(0);
            // Worked example: font height 12 gives step 44. Three options with no title give
            // height 44 * 4 = 176 and Y = 240 - 88 = 152, centered on the 480-pixel screen.
            _iStep = (iFontHeight << 1) + 20;
            _iDialogBoxHeight = (_iStep * options) + _iStep;
            _iDialogBoxY = 240 - (_iDialogBoxHeight >> 1);

            _iMaxWidth = 0;
            if (_sprObjects != null) {
                if (_sprObjects[2] != null) {
                    _iMaxWidth = _sprObjects[2].GetModuleWidth(0);
                }
            }
            _iX = 160 - (_iMaxWidth >> 1);
            // First row center: with the numbers above, 152 + 22 + 1 = 175.
            _iY = _iDialogBoxY + (_iStep >> 1) + 1;
            // This counts the raw string range, not the filtered options, and the frame switch
            // below keys on it.
            _menuEntries = option_end - option_start;

            if (simple_menu) {
                if (_state != 11)
                    _transparentFrame = 15;
                else
                    _transparentFrame = 24;
            } else
                switch (_menuEntries) {
                    case 7:
                        _transparentFrame = 14;
                        break;
                    case 8:
                        _transparentFrame = 13;
                        break;
                    default:
                        _transparentFrame = 15;
                        break;
                }

            _redrawFlags = 0;
            // All bits set forces the first draw of everything: 8 is the static part, 4 the
            // selected rows, 1 the selector animation.
            _redrawFlags |= 0xff;

            _menuCurrentSelection = menuSelection;

            b_menuInit = true;
        }
    }

    public static void DrawTinyMenu(boolean bkg, boolean no_softkeys) {
        // _iY is advanced row by row while drawing, so it must restart from the first row on every
        // call.
        _iY = _iDialogBoxY + (_iStep >> 1) + 1;

        /* non animated section */
        if ((_redrawFlags & 8) != 0) {
            // The static part is drawn once, until something sets bit 8 again.
            _redrawFlags &= ~8;
            _currentGraphics.setClip(_iX, _iDialogBoxY, _iMaxWidth, _iDialogBoxHeight);

            _currentGraphics.setClip(0, 0, 320, 480);

            if (bkg) {
                _sprObjects[2].SetCurrentMMapping(-1);
                _sprObjects[2].PaintFrame(_currentGraphics, _transparentFrame, 160, 240, 0, 0, 0);
            }

            if (_menuTinyTitle != null) {
                /* format the string */
                if (bkg)
                    _menuTinyTitle = _sprFontM.Wraptext(_menuTinyTitle, 50, 50, 320 - _iX * 2, (480), _sprFontM.GetFontHeight(), 0);

                /* draw the string */
                _sprFontM.DrawPage(_currentGraphics, _menuTinyTitle, 160, _iY, 0, 1000, _sprFontM.GetStringMaxHeight(_menuTinyTitle), 17);

                _iY += _iStep * 2;
            }


            /* draw the main text */
            /* reset font */
            _sprFontM.SetCurrentPalette(1);

            for (int i = 0; i < _menuOptions.length; i++) {
                _currentGraphics.setClip(0, 0, 320, 480);
                if (_sprObjects != null) {
                    int x_start_pos_s = 160 - _sprObjects[2].GetFrameWidth(17) / 2;

                    _sprObjects[2].PaintFrame(_currentGraphics, 17, x_start_pos_s, _iY + 3 - 15, 0, 0, 0);
                }
                _sprFontM.DrawString(_currentGraphics, _menuOptions[i], 160, _iY + 3, 1);
                int iW = _sprObjects[2].GetFrameWidth(17);
                int iCenter = 320 - iW;
                // These are the pointer hit boxes, one per row. The arrays hold 10 entries, so a
                // menu can have at most 10 options.
                _imenuItem_X[i] = iCenter >> 1;
                _imenuItem_Y[i] = _iY - 13;
                _imenuItem_W[i] = iW;
                _iY += _iStep;
            }
            _imenuItem_H = 40;
            _imenuItems = _menuOptions.length;
        }

        if (!no_softkeys)
            DrawMenuOptions(-1, 17);

        /* Animated section */

        _iY = _iDialogBoxY + (_iStep >> 1) + 1;

        // The animated pass must land on the same rows as the static pass, so it repeats the title
        // offset.
        if (_menuTinyTitle != null)
            _iY += _iStep * 2;

        if ((_redrawFlags & 4) != 0) {
            _redrawFlags &= ~4;

            for (int i = 0; i < _menuOptions.length; i++) {
                // Only the new and the previous selection are repainted, which removes the old
                // highlight without redrawing the whole menu.
                if (i == _menuCurrentSelection || i == _menuLastSel) {
                    _currentGraphics.setClip(0, 0, 320, 480);
                    /* reset font */
                    _sprFontM.SetCurrentPalette(1);
                    if (i == _menuLastSel) {
                        _sprObjects[2].GetFrameWidth(17);
                    }
                    if (i == _menuCurrentSelection) {
                        _sprFontM.SetCurrentPalette(0);
                        int x_start_pos_s = 160 - _sprObjects[2].GetFrameWidth(17) / 2;
                        if (_numberFrameFlash >= 0) {
                            // While flashing, counts 0,1 of every 4 show the highlighted frame and
                            // 2,3 the plain one. Bit 4 is set again so the rows keep repainting
                            // while the flash count is non-negative.
                            if (_numberFrameFlash % 4 <= 1)
                                _sprObjects[2].PaintFrame(_currentGraphics, 17 + 12, x_start_pos_s, (_iY + 3) - 15, 0, 0, 0);
                            else
                                _sprObjects[2].PaintFrame(_currentGraphics, 17, x_start_pos_s, (_iY + 3) - 15, 0, 0, 0);
                            _redrawFlags |= 4;
                        } else {
                            _sprObjects[2].PaintFrame(_currentGraphics, 17 + 12, x_start_pos_s, (_iY + 3) - 15, 0, 0, 0);
                        }
                        //hand position next to the selection
                        int iW = _sprObjects[2].GetFrameWidth(17);
                        iW >>= 1;
                        iW = 160 - iW;
                        // The hand sits 7 pixels left of the selected item's left edge.
                        _handX = iW - 7;
                        _handY = _iY;
                    } else {
                        int x_start_pos_s = 160 - _sprObjects[2].GetFrameWidth(17) / 2;
                        _sprObjects[2].PaintFrame(_currentGraphics, 17, x_start_pos_s, (_iY + 3) - 15, 0, 0, 0);
                    }
                    _sprFontM.DrawString(_currentGraphics, _menuOptions[i], 160, (_iY + 3), 1);
                }
                _iY += _iStep;
            }
            _sprFontM.SetCurrentPalette(1);
        }

        if ((_redrawFlags & 1) != 0) {
            _redrawFlags &= ~1;
            AnimateSelector();
        }

    }

    static void drawBackGround() {
        if (_state == 2) {
        }

        // The background is anchored bottom-left at y = 480. A narrower image gets one extra copy
        // to its right, which covers up to twice its width.
        _currentGraphics.drawImage(_sprBackground, 0, 480 + 0, Graphics.BOTTOM | Graphics.LEFT);
        if (_sprBackground.getWidth() < 320) {
            _currentGraphics.drawImage(_sprBackground, _sprBackground.getWidth(), 480 + 0, Graphics.BOTTOM | Graphics.LEFT);
        }
    }

    /**
     * Adds the optional prefix and suffix strings, then wraps the result to 320 pixels wide and
     * two lines tall, with 3 pixels of padding per line.
     */
    public static String formatTinyMenuTitle(String s_tempstr, int i_font_id) {
        if (StrMgr_GetString(116) != null)
            s_tempstr = StrMgr_GetString(116) + s_tempstr;
        if (StrMgr_GetString(117) != null)
            s_tempstr = s_tempstr + StrMgr_GetString(117);

        /* format the string */
        int char_height = 0;
        cSprite currFont = fontIdToSprite(i_font_id);
        char_height = currFont.GetStringMaxHeight(s_tempstr);

        return currFont.Wraptext(s_tempstr, 0, 0,
                320,
                (char_height + 3) << 1,
                char_height, i_font_id);
    }

    /**
     * Ids other than 0..2 return null.
     */
    public static cSprite fontIdToSprite(int i_font_id) {
        cSprite ret = null;

        switch (i_font_id) {
            case 0:
                ret = _sprFontM;
                break;
            case 1:
                ret = _sprFontS;
                break;
            case 2:
                ret = _sprFontB;
                break;
        }

        return ret;
    }

    static void SaveMainMenuSel() {
        _lastMainMenuSel = _menuCurrentSelection;
    }

    static void RestoreMainMenuSel() {
        _menuCurrentSelection = _lastMainMenuSel;
    }

    static void SaveInGameMenuSel() {
        _lastInGameMenuSel = _menuCurrentSelection;
    }

    static void RestoreInGameMenuSel() {
        _menuCurrentSelection = _lastInGameMenuSel;
        if (_sprObjects != null)
            if (_sprObjects[2] != null)
                _sprObjects[2].SetCurrentMMapping(-1);
    }


    //----------------------------------------------------
    //                       GALLERY
    //----------------------------------------------------

    static final void InitGalleryHighScore(int index) {
        int strIndex = 0;

        // labels go to slots 0..2, the matching amounts to slots 3..5
        _galleryHighScoreStrings[strIndex++] = StrMgr_GetString(88);
        // Labels go to slots 0..2 and their amounts three slots later. strIndex is already 1 after
        // the post-increment, so 1 + 2 gives slot 3. Each index owns three consecutive scores, so
        // the 12-entry table allows index 0..3.
        _galleryHighScoreStrings[strIndex + 2] = Engine.formatMoney(_highscores[index * 3]);

        _galleryHighScoreStrings[strIndex++] = StrMgr_GetString(90);
        _galleryHighScoreStrings[strIndex + 2] = Engine.formatMoney(_highscores[index * 3 + 1]);

        _galleryHighScoreStrings[strIndex++] = StrMgr_GetString(92);
        _galleryHighScoreStrings[strIndex + 2] = Engine.formatMoney(_highscores[index * 3 + 2]);

        _galleryHighScoreFrame = 0;
    }

    static void drawGalleryBackGround() {
        _currentGraphics.drawImage(_sprBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    static int _tenRedraws = 0;

    static void DrawGallery() {
        cSprite currSprite;
        int posY;

        // Each chick owns four strings starting at 61. Chick 2 uses 69 for its name and 72 for its
        // score.
        Engine._chickName = StrMgr_GetString(61 + Engine._chickIndex * 4);

        if (!IsGalleryAnimEnded()) {
            _redrawFlags = 0;
            drawGalleryBackGround();
            UpdateGalleryAnim();
            DrawGalleryAnim();
        } else if (Engine._chickIndex >= 0) {

            if (_tenRedraws > 0) {
                _gFrame = 2;
                drawGalleryBackGround();
                UpdateGalleryAnim();
                DrawGalleryAnim();
            }
            posY = _gallery.GetFrameModuleY(0, 1) + (480 - 135);

            // Only the name row is cleared and repainted, so the arrows can move without redrawing
            // the whole gallery.
            _currentGraphics.setClip(0, posY - 2, 320, _sprInterface.GetFrameHeight(19) + (2));

            drawGalleryBackGround();

            String str = StrMgr_GetString(61 + Engine._chickIndex * 4);
            _sprFontM.DrawString(_currentGraphics, str, 160, posY + 7, 17);

            AnimateSelector();


            // The left arrow sits one and a half arrow widths left of the name and moves outward
            // as _sel_dx grows. The right arrow mirrors it.
            _sprInterface.PaintFrame(_currentGraphics, 19,
                    160 - _sprFontM.UpdateStringSize(str) / 2 - (_sprInterface.GetFrameWidth(19)) * 3 / 2 - _sel_dx,
                    posY - 1, 0, 0, 0);

            _sprInterface.PaintFrame(_currentGraphics, 20,
                    _sprFontM.UpdateStringSize(str) / 2 + 160 + _sprInterface.GetFrameWidth(20) - 2 + _sel_dx,
                    posY - 1, 0, 0, 0);

            _currentGraphics.setClip(0, 0, 320, 480);

            if (_bredrawArrows) {
                // The touch boxes extend well past the arrows so a finger can hit them. They are
                // recomputed only when _bredrawArrows is set.
                _igaleryArrowLeft_X = 160 - _sprFontM.UpdateStringSize(str) / 2 - (_sprInterface.GetFrameWidth(19)) * 3 / 2 - 5 - 17;
                _igaleryArrowLeft_Y = posY - 1 - 15;
                _igaleryArrowLeft_W = _sprInterface.GetFrameWidth(19) + 5 + 30;
                _igaleryArrowLeft_H = _sprInterface.GetFrameHeight(19) + 30;
                // galery right arrow
                _igaleryArrowRight_X = _sprFontM.UpdateStringSize(str) / 2 + 160 + _sprInterface.GetFrameWidth(20) - 2 - 17;
                _igaleryArrowRight_Y = posY - 1 - 15;
                _igaleryArrowRight_W = _sprInterface.GetFrameWidth(20) + 5 + 30;
                _igaleryArrowRight_H = _sprInterface.GetFrameHeight(20) + 30;

                int iW = _sprFontM.UpdateStringSize(str);
                _igaleryName_X = (320 - iW) / 2;
                _igaleryName_Y = posY + 7;
                _igaleryName_W = iW;
                _igaleryName_H = _sprFontM.GetModuleHeight(0);
                _bredrawArrows = false;
            }

            if (((isPointerEventInBox(_igaleryArrowLeft_X, _igaleryArrowLeft_Y, _igaleryArrowLeft_W,
                    _igaleryArrowLeft_H))) ||
                    isKeyPressed(21)) {
                _sprInterface.PaintFrame(_currentGraphics, 29,
                        160 - _sprFontM.UpdateStringSize(str) / 2 - (_sprInterface.GetFrameWidth(19)) * 3 / 2 - _sel_dx,
                        posY - 1, 0, 0, 0);
            }
            if (((isPointerEventInBox(_igaleryArrowRight_X, _igaleryArrowRight_Y, _igaleryArrowRight_W, _igaleryArrowRight_H)) ||
                    isKeyPressed(22))) {
                _sprInterface.PaintFrame(_currentGraphics, 30,
                        _sprFontM.UpdateStringSize(str) / 2 + 160 + _sprInterface.GetFrameWidth(20) - 2 + _sel_dx,
                        posY - 1, 0, 0, 0);
            }

            // Draw high score part
            _sprFontS.SetCurrentPalette(1);
            posY = _gallery.GetFrameModuleY(0, 2) + (480 - 100);

            str = StrMgr_GetString(64 + (Engine._chickIndex * 4));

            // A score string of "0" is treated as no score and is not shown.
            if (!(str.trim().equals("0"))) {
                str += StrMgr_GetString(77);

                _sprFontS.DrawString(_currentGraphics, str, 160, posY, 17);
            }

            // Draw rounds' stars below the high score
            int stars = Engine._chickIndex + 1;
            int starWidth = _sprInterface.GetFrameWidth(12);
            // Stars are spaced at 1.25 times their width: width 12 gives 15. sx centers the label
            // plus the star row with a 2-pixel gap.
            starWidth += starWidth >> 2;
            int sx = ((320
                    - _sprFontS.UpdateStringSize(StrMgr_GetString(78))
                    - starWidth
                    * stars
                    - 2) / 2);
            posY = _gallery.GetFrameModuleY(0, 3) + (480 - 22);
            str = StrMgr_GetString(78);

            _sprFontS.DrawString(_currentGraphics, str, sx, posY, Graphics.TOP | Graphics.LEFT);
            _sprFontS.SetCurrentPalette(0);
            sx += _sprFontS.UpdateStringSize(StrMgr_GetString(78)) + 1;

            for (int s = 0; s < stars; s++)
                _sprInterface.PaintFrame(_currentGraphics, 12,
                        sx + s * starWidth,
                        posY - 9, 0, 0, 0);

            String gStr1 = "",
                    gStr2 = "";

            // the shown high score line changes every 32 frames
            if ((_galleryHighScoreFrame++ & 31) == 0) {
                currSprite = _sprFontM;

                int fontH = currSprite.GetFontHeight();
                int halfLineSpacing = currSprite.GetLineSpacing() >> 1;
                posY = _gallery.GetFrameModuleY(0, 4) + (480 + 5);

                _currentGraphics.setClip(0, posY - fontH - 5, 320, fontH + halfLineSpacing + 10);

                drawGalleryBackGround();

                // high score label
                gStr1 = _galleryHighScoreStrings[(_galleryHighScoreFrame >> 5) % 3];

                // high score money text
                gStr2 = _galleryHighScoreStrings[((_galleryHighScoreFrame >> 5) % 3) + 3];

                currSprite.DrawString(_currentGraphics, gStr1 + " " + gStr2, 160, posY, Graphics.HCENTER | Graphics.BOTTOM);
                // A second clip below the text line, between the side margins, is cleared to the
                // background.
                _currentGraphics.setClip(_sprInterface.GetFrameWidth(16) << 1,
                        posY + halfLineSpacing,
                        320 - (_sprInterface.GetFrameWidth(17) << 1)
                                - (_sprInterface.GetFrameWidth(16) << 1),
                        (fontH + halfLineSpacing) << 1);

                drawGalleryBackGround();
                _currentGraphics.setClip(0, 0, 320, 480);
            }

            // notice for a chick that is not available yet
            if (Engine._chickIndex >= _maxAvailableChicks && _fullPlay) {
                posY = _gallery.GetFrameModuleY(0, 5) + 480;
                _sprFontM.DrawString(_currentGraphics, StrMgr_GetString(60), 160, posY, Graphics.TOP | Graphics.HCENTER);
            }
        }

        // A chick that is not available yet gets only the left softkey.
        if (Engine._chickIndex >= _maxAvailableChicks && _fullPlay) {
            DrawMenuOptions(16, -1);
        } else
            DrawMenuOptions(16, 17);

    }

}
