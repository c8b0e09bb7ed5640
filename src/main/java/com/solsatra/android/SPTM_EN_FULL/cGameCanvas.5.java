package com.solsatra.android.SPTM_EN_FULL;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Menu state and layout live in statics shared by all draw routines. Sizes assume a 320x480
 * screen.
 */
public class cGameCanvas extends Canvas implements Runnable {
    static byte _state = 0;
    static byte _subState = 0;

    static String[] _menuOptions;
    static boolean _soundOn;
    static int _mainMenuOptions;
    private static int _menuLastSel;

    public static boolean _newToAdds = true;

    static boolean s_igpDisabled;
    static boolean s_menuIgpNew = true;
    static int _numberFrameFlash = -1;
    static int _yNewIGP = -1;
    static boolean _just_flickered = false;
    static int _counter = 0;

    /**
     * Touch hit boxes per menu item, -1 until a draw pass fills them. Their size limits a menu to
     * 10 items.
     */
    static int[] _imenuItem_X = {-1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
    static int[] _imenuItem_Y = {-1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
    static int[] _imenuItem_W = {-1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
    static int _imenuItem_H = -1;
    static int _imainMenuItem_X = -1;
    static int _imainMenuItem_Y = -1;
    static int _imainMenuItem_W = -1;
    static int _imainMenuItem_H = -1;
    static int[] _imainMenuArrow_X = {-1, -1};
    static int[] _imainMenuArrow_Y = {-1, -1};
    static int[] _imainMenuArrow_W = {-1, -1};
    static int[] _imainMenuArrow_H = {-1, -1};
    static int _imenuItems = -1;

    // <editor-fold defaultstate="collapsed" desc=" Menu Selector Variables ">
    private static int _menuCurrentSelection;
    static int _sel_dx;
    static int _sel_sgn;
    static int _sel_step;

    static cSprite _sprFontM;
    static boolean _bdrawHandSelector = true;

    static int _row_distance = 3;

    // Redraw Main Menu Flags: 8 = background, 4 = all items, 1 = dynamic part (arrows, IGP marker)
    static int _redrawFlags;

    // Draw function flags
    static int _fontMHeight;
    static int _drawFlag;
    static int _text_x_start_pos;
    static int _boxHeight;
    static int _textHeight;
    static int _startItemMainMenu = 0;
    static int _dislayItemMainMenu = 7;
    // </editor-fold>

    static Graphics _currentGraphics;

    static cSprite _sprInterface;
    static cSprite _sprObjects[];

    static void InitMainMenu(int strBegin, int strEnd, int row_dist) {
        _sprFontM.SetCurrentPalette(0);
        _row_distance = row_dist;
        _fontMHeight = _sprFontM.GetFontHeight();

        if (strBegin == 7) {
            _mainMenuOptions = strEnd - strBegin - 1;
        } else {
            _mainMenuOptions = strEnd - strBegin;
        }
        _menuOptions = new String[_mainMenuOptions];
        int k = 0;

        // The number of kept indices must not exceed the array length, or the write throws
        // ArrayIndexOutOfBoundsException. Slots that are never written stay null.
        for (int i = strBegin; i < strEnd; ++i) {
            if (_soundOn == true) {
                // With sound on, 11/33/41/48 are kept and 12/34/42/49 dropped. With sound off it
                // is the other way round, so exactly one string of each adjacent pair is shown.
                if (i != 12 && i != 34 && i != 42 && i != 49) {
                    _menuOptions[k] = StrMgr_GetString(i);
                    ++k;
                }
            } else {
                if (i != 11 && i != 33 && i != 41 && i != 48) {
                    _menuOptions[k] = StrMgr_GetString(i);
                    ++k;
                }
            }
        }

        if ((_state == 2)&&(_subState == 0)) {
            _mainMenuOptions--;
            // Removes entry 4 by shifting later entries one slot left. With the decrement below,
            // the count ends two lower than the number of kept strings.
            for (int i = 4; i < _mainMenuOptions; i++) {
                _menuOptions[i] = _menuOptions[i + 1];
            }
        }

        if ((_state == 2)&&(_subState == 0)) {
            --_mainMenuOptions;

        }

        // Example: font height 20, row distance 3, 5 options gives a box of 23*6 = 138 and text of
        // 20*5 + 3*4 = 112.
        _boxHeight = (_fontMHeight + _row_distance) * (_mainMenuOptions + 1);
        _textHeight = _fontMHeight * (_mainMenuOptions) + _row_distance * (_mainMenuOptions - 1);

        // Setting every bit forces the next draw to repaint background, items and dynamic parts.
        _redrawFlags = 0x00;
        _redrawFlags |= 0xff;
        _just_flickered = false;
    }

    private void DrawMainMenu2004(Graphics gFrontBuffer, int sk_left, int sk_right) {
        int start_x;
        int sprW;
        int arrows_left1_x_pos;
        boolean is_high_lighted = false;
        boolean is_high_lighted2 = false;
        int small_offset = (_menuCurrentSelection == 3) && _newToAdds ? 0 : 0;

        // Each redraw bit is cleared before its part is drawn, so that part is painted once until
        // something sets the bit again.
        if ((_redrawFlags & 8) != 0x00) {
            _redrawFlags &= ~8;
            drawBackGround();
        }


        if ((_redrawFlags & 4) != 0x00) {
            _redrawFlags &= ~4;
            if (_menuCurrentSelection != 3) {
                // When item 3 is not selected, the marker area is cleared so the IGP marker does
                // not remain from an earlier selection.
                _currentGraphics.setClip(285, 400, _sprInterface.GetFrameWidth(22), _sprInterface.GetFrameHeight(22));
                drawBackGround();
            }

            gFrontBuffer.setClip(0, 400, 320, _fontMHeight * 2);

            drawBackGround();
            int indexAni = 17;
            sprW = _sprObjects[2].GetFrameWidth(indexAni);
            start_x = 160 - sprW / 2;

            gFrontBuffer.setClip(0, 0, 320, 480);
            // The hit box is centred on the item frame, e.g. width 200 gives x = 60.
            _imainMenuItem_X = 0 + (320 - sprW) / 2;
            _imainMenuItem_Y = 400;
            _imainMenuItem_W = sprW;
            _imainMenuItem_H = 40;

            // While pressed by touch or key 23, frame 29 is painted over the normal frame 17.
            if ((isPointerEventInBox(_imainMenuItem_X, _imainMenuItem_Y, _imainMenuItem_W, _imainMenuItem_H) == true ? true : false) || isKeyPressed(23)) {
                _sprObjects[2].PaintFrame(_currentGraphics, indexAni, start_x, 395, 0, 0, 0);
                _sprObjects[2].PaintFrame(_currentGraphics, 29, start_x, 395, 0, 0, 0);

            } else {
                _sprObjects[2].PaintFrame(_currentGraphics, indexAni, start_x, 395, 0, 0, 0);

            }
            gFrontBuffer.setClip(0, 400, 320, _fontMHeight * 2);
            if (_menuCurrentSelection == 3) {
                _sprFontM.SetCurrentPalette(2);
            }
            _sprFontM.DrawString(gFrontBuffer, _menuOptions[_menuCurrentSelection], 320 / 2 + 0, _fontMHeight + 400 + 2, 3);


            int frame1W = _sprObjects[2].GetFrameWidth(17);
            int start1_x = 160 - frame1W / 2;
            int frame2W = frame1W;

            // For item 3 with _newToAdds, the right arrow moves 4 px left.
            if (_menuCurrentSelection == 3 && _newToAdds) {
                frame2W -= 4;
            }

            // Arrow hit boxes are 30 px wider and taller than the arrow frames, plus a few pixels
            // of margin.
            arrows_left1_x_pos = start1_x - 2 * _sprInterface.GetFrameWidth(19) - 1 - small_offset - 5 - 17;
            _imainMenuArrow_X[0] = arrows_left1_x_pos;
            _imainMenuArrow_Y[0] = 387;
            _imainMenuArrow_W[0] = _sprInterface.GetFrameWidth(19) + 2 + 5 + 30;
            _imainMenuArrow_H[0] = _sprInterface.GetFrameHeight(19) + 30;
            _imainMenuArrow_X[1] = start1_x + frame2W + _sprInterface.GetFrameWidth(20) - 1 - 13;
            _imainMenuArrow_Y[1] = 387;
            _imainMenuArrow_W[1] = _sprInterface.GetFrameWidth(20) + 2 + 5 + 30;
            _imainMenuArrow_H[1] = _sprInterface.GetFrameHeight(20) + 30;

            if (_menuCurrentSelection == 3) {
                _sprFontM.SetCurrentPalette(0);
            }

        }
        AnimateSelector();

        if ((_redrawFlags & 1) != 0x00) {
            sprW = _sprObjects[2].GetFrameWidth(17);
            _redrawFlags &= ~1;
            start_x = 160 - sprW / 2;

            if ((isPointerEventInBox(_imainMenuArrow_X[0], _imainMenuArrow_Y[0], _imainMenuArrow_W[0], _imainMenuArrow_H[0]) == true ? true : false) || isKeyPressed(21)) {
                is_high_lighted = true;
            }

            if ((isPointerEventInBox(_imainMenuArrow_X[1], _imainMenuArrow_Y[1], _imainMenuArrow_W[1], _imainMenuArrow_H[1]) == true ? true : false) || isKeyPressed(22)) {
                is_high_lighted2 = true;
            }

            // sprW is already reduced by 4 here, so both branches pass the narrowed width.
            if (_menuCurrentSelection == 3 && _newToAdds) {
                sprW -= 4;
                DrawArrowSelector(start_x, 401, sprW, true, is_high_lighted, is_high_lighted2);
            } else {
                DrawArrowSelector(start_x, 401, sprW, true, is_high_lighted, is_high_lighted2);
            }

            if (s_menuIgpNew && !s_igpDisabled && _menuCurrentSelection == 3) {
                // The marker is painted for 7 of every 10 counter values. For the other 3, the
                // background is repainted under a clip the size of frame 22, which erases it.
                if ((_counter % 10) < 7) {
                    _sprInterface.PaintFrame(_currentGraphics, 22, 285, 400, 0, 0, 0);
                } else {
                    _currentGraphics.setClip(285, 400, _sprInterface.GetFrameWidth(22), _sprInterface.GetFrameHeight(22));
                    drawBackGround();
                }
            }
        }

        _currentGraphics.setClip(0, 0, 320, 480);
        DrawMenuOptions(sk_left, sk_right);
    }

    private void DrawMainMenu(Graphics gFrontBuffer, int sk_left, int sk_right, int aligment, boolean arrows, boolean rectInBg) {
        int offset_x = 20;
        // Centres the text block vertically after reserving 20 px, e.g. text height 112 gives
        // (480-112-20)/2 = 174.
        int offset_y = (480 - _textHeight - offset_x) / 2;
        int offset_y2 = offset_y - 13;
        int box_offset_y = (480 - _boxHeight) / 2;
        int start_x;
        boolean is_high_lighted = false;
        boolean is_high_lighted2 = false;

        gFrontBuffer.setClip(0, 0, 320, 480);

        if ((_redrawFlags & 8) != 0x00) {
            // -1 means centre the text at x 160 with draw flag 1. Any other value is used as the x
            // position with flag 4.
            if (aligment == -1) {
                _text_x_start_pos = 320 / 2;
                _drawFlag = 1;
            } else {
                _text_x_start_pos = aligment;
                _drawFlag = 4;
            }
            _redrawFlags &= ~8;
            if (_state != 7) {
                drawBackGround();
            } else {
                DrawHelpBackground(false, 0, 480);

            }
            if (rectInBg) {
                gFrontBuffer.setColor(0x00A161FF);
                gFrontBuffer.fillRoundRect(offset_x, box_offset_y, 320 - (offset_x << 1), _boxHeight, 5, 5);
            }
            _sprFontM.SetCurrentPalette(1);

            for (int i = 0; i < _mainMenuOptions; i++) {
                // Rows are spaced font height + row distance + 10. The item frame is painted 14 px
                // above the text y.
                _sprObjects[2].PaintFrame(_currentGraphics, 27, 5, offset_y + (_fontMHeight + _row_distance + 10) * i - 14, 0, 0, 0);
                _sprFontM.DrawString(gFrontBuffer, _menuOptions[i], _text_x_start_pos, offset_y + (_fontMHeight + _row_distance + 10) * i, _drawFlag);
                _imenuItem_X[i] = (320 >> 1) - (_sprObjects[2].GetFrameWidth(28) >> 1);
                _imenuItem_Y[i] = (_fontMHeight + _row_distance + 10) * i + offset_y2;
                _imenuItem_W[i] = _sprObjects[2].GetFrameWidth(28);
                _imenuItem_H = 40;
            }
            _imenuItems = _mainMenuOptions;
            _bdrawHandSelector = true;
        }
        DrawMenuOptions(sk_left, sk_right);

        if ((_redrawFlags & 4) != 0x00) {
            _redrawFlags &= ~4;

            for (int i = 0; i < _mainMenuOptions; i++) {
                // Only the current and the previous selection are repainted, so the old row goes
                // back to the plain frame.
                if (i == _menuCurrentSelection || i == _menuLastSel) {
                    // Arrows Selection
                    int frameW = _sprObjects[2].GetFrameWidth(28);
                    if (aligment != -1) {
                        start_x = aligment;
                    } else {
                        start_x = (320 >> 1) - (frameW >> 1);
                    }
                    if (arrows) {
                        DrawArrowSelector(start_x, offset_y + (_fontMHeight + _row_distance) * i, frameW, false, is_high_lighted, is_high_lighted2);
                    }
                    _sprFontM.SetCurrentPalette(1);
                    if (_menuCurrentSelection == i) {
                        _sprFontM.SetCurrentPalette(0);
                        if (_numberFrameFlash >= 0) {
                            // Counter values 0 and 1 (mod 4) show the selected frame and 2 and 3
                            // the plain one, so it blinks every two frames.
                            if (_numberFrameFlash % 4 <= 1) {
                                _sprObjects[2].PaintFrame(_currentGraphics, 28, 5, offset_y + (_fontMHeight + _row_distance + 10) * i - 14, 0, 0, 0);
                            } else {
                                _sprObjects[2].PaintFrame(_currentGraphics, 27, 5, offset_y + (_fontMHeight + _row_distance + 10) * i - 14, 0, 0, 0);

                            }
                            // Re-arms the item bit while flashing, so the selected frame keeps
                            // toggling on later frames until _numberFrameFlash goes negative.
                            _redrawFlags |= 4;

                        } else {
                            _sprObjects[2].PaintFrame(_currentGraphics, 28, 5, offset_y + (_fontMHeight + _row_distance + 10) * i - 14, 0, 0, 0);
                        }


                    } else {
                        _sprObjects[2].PaintFrame(_currentGraphics, 27, 5, offset_y + (_fontMHeight + _row_distance + 10) * i - 14, 0, 0, 0);
                    }

                    _sprFontM.DrawString(gFrontBuffer, _menuOptions[i], _text_x_start_pos, offset_y + (_fontMHeight + _row_distance + 10) * i, _drawFlag);
                    _sprFontM.SetCurrentPalette(1);
                }

            }

        }
        _sprFontM.SetCurrentPalette(1);
        AnimateSelector();
        if ((_redrawFlags & 1) != 0x00) {
            int frameW = _sprObjects[2].GetFrameWidth(28);
            _redrawFlags &= ~1;
            if (aligment != -1) {
                start_x = aligment;
            } else {
                start_x = (320 >> 1) - (frameW >> 1);
            }
            // Arrows Selection
            if (arrows) {
                DrawArrowSelector(start_x, offset_y + (_fontMHeight + _row_distance + 10) * _menuCurrentSelection, frameW, true, is_high_lighted, is_high_lighted2);
            }
        }

    }

    // Menu 2009 in here
    private void DrawMainMenu2009(Graphics gFrontBuffer, int sk_left, int sk_right, int aligment, boolean arrows, boolean rectInBg) {
        int offset_x = 20;
        int offset_y = 60;
        int offset_y2 = offset_y - 13;
        // Unlike the other layout, the first row is fixed at y 60 and only _dislayItemMainMenu
        // rows are shown, scrolled by _startItemMainMenu.
        int box_offset_y = (480 - _boxHeight) / 2;
        int start_x;
        boolean is_high_lighted = false;
        boolean is_high_lighted2 = false;

        gFrontBuffer.setClip(0, 0, 320, 480);

        if ((_redrawFlags & 8) != 0x00) {
            if (aligment == -1) {
                _text_x_start_pos = 320 / 2;
                _drawFlag = 1;
            } else {
                _text_x_start_pos = aligment;
                _drawFlag = 4;
            }
            _redrawFlags &= ~8;
            if (_state != 7) {
                drawBackGround();
            } else {
                DrawHelpBackground(false, 0, 480);

            }
            if (rectInBg) {
                gFrontBuffer.setColor(0x00A161FF);
                gFrontBuffer.fillRoundRect(offset_x, box_offset_y, 320 - (offset_x << 1), _boxHeight, 5, 5);
            }
            _sprFontM.SetCurrentPalette(0);

            // Reset so the new-IGP marker is drawn only while item 3 is among the visible rows.
            _yNewIGP = -1;
            for (int i = 0; i < _dislayItemMainMenu; i++) {
                // Rows wrap around the option list, e.g. 9 options, start 7, row 3 gives id 1.
                // _mainMenuOptions must be above zero or the modulo throws ArithmeticException. It
                // must be at most 10, the size of the hit-box arrays.
                int id = (i + _startItemMainMenu) % _mainMenuOptions;

                if (id == 3) {
                    _sprFontM.SetCurrentPalette(2);
                } else {
                    _sprFontM.SetCurrentPalette(0);
                }
                if (id == 3) {
                    // Y of the row showing item 3, used later to place the blinking marker.
                    _yNewIGP = (_fontMHeight + _row_distance + 10) * i + offset_y;
                }
                _sprObjects[2].PaintFrame(_currentGraphics, 17, 160 - _sprObjects[2].GetFrameWidth(29) / 2, offset_y + (_fontMHeight + _row_distance + 10) * i - 14, 0, 0, 0);
                _sprFontM.DrawString(gFrontBuffer, _menuOptions[id], _text_x_start_pos, offset_y + (_fontMHeight + _row_distance + 10) * i, _drawFlag);

                _imenuItem_X[id] = (320 >> 1) - (_sprObjects[2].GetFrameWidth(29) >> 1);
                _imenuItem_Y[id] = (_fontMHeight + _row_distance + 10) * i + offset_y2;
                _imenuItem_W[id] = _sprObjects[2].GetFrameWidth(29);
                _imenuItem_H = 40;

            }

            _imenuItems = _mainMenuOptions;
            _bdrawHandSelector = true;

            // Up arrow
            _imainMenuArrow_X[0] = 320 / 2 - 25;
            // The up arrow's 50x50 touch box sits above the first visible row.
            _imainMenuArrow_Y[0] = offset_y - _sprInterface.GetFrameWidth(32) - 50 - 2;
            _imainMenuArrow_W[0] = 50;
            _imainMenuArrow_H[0] = 50;
            // Down arrow
            _imainMenuArrow_X[1] = 320 / 2 - 25;
            // The down arrow is placed below the last visible row: up-arrow y plus all row heights
            // plus twice the width of frame 32 plus 4.
            _imainMenuArrow_Y[1] = _imainMenuArrow_Y[0] + (_fontMHeight + _row_distance + 10) * _dislayItemMainMenu + (_sprInterface.GetFrameWidth(32) << 1) + 2 + 2;
            _imainMenuArrow_W[1] = 50;
            _imainMenuArrow_H[1] = 50;


        }
        DrawMenuOptions(sk_left, sk_right);

        if ((_redrawFlags & 4) != 0x00) {
            _redrawFlags &= ~4;

            for (int i = 0; i < _dislayItemMainMenu; i++) {
                int id = (i + _startItemMainMenu) % _mainMenuOptions;

                if (id == _menuCurrentSelection || id == _menuLastSel) {
                    // Arrows Selection
                    int frameW = _sprObjects[2].GetFrameWidth(29);
                    if (aligment != -1) {
                        start_x = aligment;
                    } else {
                        start_x = (320 >> 1) - (frameW >> 1);
                    }
                    if (arrows) {
                        DrawArrowSelector(start_x, offset_y + (_fontMHeight + _row_distance) * i, frameW, false, is_high_lighted, is_high_lighted2);
                    }

                    if (id == 3) {
                        _sprFontM.SetCurrentPalette(2);
                    } else {
                        _sprFontM.SetCurrentPalette(0);
                    }
                    if (_menuCurrentSelection == id) {
                        if (id == 3) {
                            _sprFontM.SetCurrentPalette(2);
                        } else {
                            _sprFontM.SetCurrentPalette(0);
                        }
                        if (_numberFrameFlash >= 0) {
                            if (_numberFrameFlash % 4 <= 1) {
                                _sprObjects[2].PaintFrame(_currentGraphics, 29, 160 - _sprObjects[2].GetFrameWidth(29) / 2, offset_y + (_fontMHeight + _row_distance + 10) * i - 14, 0, 0, 0);
                            } else {
                                _sprObjects[2].PaintFrame(_currentGraphics, 17, 160 - _sprObjects[2].GetFrameWidth(29) / 2, offset_y + (_fontMHeight + _row_distance + 10) * i - 14, 0, 0, 0);

                            }
                            _redrawFlags |= 4;

                        } else {
                            _sprObjects[2].PaintFrame(_currentGraphics, 29, 160 - _sprObjects[2].GetFrameWidth(29) / 2, offset_y + (_fontMHeight + _row_distance + 10) * i - 14, 0, 0, 0);
                        }


                    } else {
                        _sprObjects[2].PaintFrame(_currentGraphics, 17, 160 - _sprObjects[2].GetFrameWidth(29) / 2, offset_y + (_fontMHeight + _row_distance + 10) * i - 14, 0, 0, 0);
                    }

                    _sprFontM.DrawString(gFrontBuffer, _menuOptions[id], _text_x_start_pos, offset_y + (_fontMHeight + _row_distance + 10) * i, _drawFlag);

                    if (id == 3) {
                        _sprFontM.SetCurrentPalette(2);
                    } else {
                        _sprFontM.SetCurrentPalette(0);
                    }

                }
            }
        }
        _sprFontM.SetCurrentPalette(0);
        // _yNewIGP is -1 when item 3 is scrolled out of view, and then no marker is drawn.
        if (s_menuIgpNew && !s_igpDisabled && _yNewIGP != -1) {
            if ((cGameCanvas._counter % 10) < 7) {
                _sprInterface.PaintFrame(_currentGraphics, 22, 285, _yNewIGP + 0, 0, 0, 0);
            } else {
                _currentGraphics.setClip(285, _yNewIGP + 0, _sprInterface.GetFrameWidth(22), _sprInterface.GetFrameHeight(22));
                drawBackGround();
            }
        }

        DrawMenuOptions(sk_left, sk_right);

    }

    // <editor-fold defaultstate="collapsed" desc=" Selector Menu routines ">
    static void InitSelector() {
        // Arrows start at rest with offset 0 and move outward first, since the sign is positive.
        _sel_dx = 0;
        _sel_step = 0;
        _sel_sgn = 1;
        cGameCanvas._menuLastSel = 0;
    }

    static void DrawArrowSelector(int start_x, int start_y, int frameW, boolean moveSel,
            boolean leftHighLight, boolean rightHighLight) {

        // Clean between arrow 1 and item
        _currentGraphics.setClip(start_x - 2 * _sprInterface.GetFrameWidth(19) - _sel_dx - 1, start_y + 1,
                _sprInterface.GetFrameWidth(19) + 2, _sprInterface.GetFrameHeight(19));
        drawBackGround();
        if (moveSel) {
            // Arrow 1
            if (leftHighLight) {
                _sprInterface.PaintFrame(_currentGraphics, 29, start_x - 2 * _sprInterface.GetFrameWidth(19) - _sel_dx, start_y + 1, 0, 0, 0);
            } else {
                _sprInterface.PaintFrame(_currentGraphics, 19, start_x - 2 * _sprInterface.GetFrameWidth(19) - _sel_dx, start_y + 1, 0, 0, 0);
            }
        }

        // Clean between arrow 2 and item
        _currentGraphics.setClip(start_x + frameW + _sprInterface.GetFrameWidth(20) + _sel_dx - 1, start_y + 1,
                _sprInterface.GetFrameWidth(20) + 2, _sprInterface.GetFrameHeight(20));
        drawBackGround();
        if (moveSel) {
            // Arrow 2
            if (rightHighLight) {
                _sprInterface.PaintFrame(_currentGraphics, 30, start_x + frameW + _sprInterface.GetFrameWidth(20) + _sel_dx, start_y + 1, 0, 0, 0);
            } else {
                _sprInterface.PaintFrame(_currentGraphics, 20, start_x + frameW + _sprInterface.GetFrameWidth(20) + _sel_dx, start_y + 1, 0, 0, 0);
            }
        }

        // Clip is restored to the full 320x480 screen so later drawing is not cut to the arrow
        // strip.
        _currentGraphics.setClip(0, 0, 320, 480);
    }
    // </editor-fold>

}
