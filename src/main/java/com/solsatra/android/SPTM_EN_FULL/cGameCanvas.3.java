package com.solsatra.android.SPTM_EN_FULL;

import com.solsatra.android.wrapper.IGP;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Pointer events, key state, the main paint loop, and the drawing helpers for the girl image
// and gradient backgrounds.
// Members used here but declared elsewhere in the class:
//   public void hideNotify()
//   public void showNotify()
//   public static void emulateKey(int key)
//   public static boolean isPointerReleased()
//   private void InitApp()
//   private void UpdateMenu()
//   static void drawBackGround()
//   private static void Gallery()
//   public static void Story()
//   private void UpdateHelp()
//   static String WraptextFont(Font fontString, String s, int x_start, int y_start, int width, int height, int char_height, int bigFnt)
//   static void DrawStringFont(Graphics pGraphics, Font fontString, String s, int x_start, int y_start, int anchor)
//   static void DrawMenuOptions(int strLeft, int strRight)
//   public static void SaveGame(boolean saveCash)
//   private void UpdateAbout()
//   private void UpdateGame()
public class cGameCanvas extends Canvas implements Runnable {
    public static boolean _newToAdds = true;
    static int _tenRedraws = 0;
    private static Image IGPsplash1 = null;
    private static Image IGPsplash2 = null;
    private static Image IGPsplash3 = null;

    //- Buttons
    static boolean _isLeftKeys = false;
    static boolean _isRightKeys = false;
    static boolean _isUpKeys = false;
    static boolean _isDownKeys = false;
    static boolean _isFireKeys = false;

    //- Key
    static int _keys = 0;

    static int _keysPressed = 0;
    static int _keysReleased = 0;
    static int _keysCurrent = 0;

    //- Touch
    static int _pointerx = -1;
    static int _pointery = -1;
    static int _pointerPressx = -1;
    static int _pointerPressy = -1;
    static int _pointerReleasedx = -1;
    static int _pointerReleasedy = -1;
    static int _pointerDragx = -1;
    static int _pointerDragy = -1;
    static boolean _bpointerReleased = false;
    static boolean _bpointerPressed = false;
    static boolean _bpointerClicked = false;
    static boolean _bpointerDragged = false;

    //- Windows
    public static boolean _exit = false;
    static boolean inPaint = false;

    //- Resize
    static boolean needSizeChange = false;
    static boolean isPointerInLeftSoftKey = false;
    static boolean isPointerInRightSoftKey = false;

    static boolean _bHasSysKeys = false;
    static int _iSysKeyLeft_X = -1;
    static int _iSysKeyLeft_Y = -1;
    static int _iSysKeyLeft_W = -1;
    static int _iSysKeyLeft_H = -1;
    static int _iSysKeyRight_X = -1;
    static int _iSysKeyRight_Y = -1;
    static int _iSysKeyRight_W = -1;
    static int _iSysKeyRight_H = -1;

    static int _backState = -1;
    static int _backSubState = -1;
    static int _backGameState = -1;

    static int _numberFrame = -1;
    static int _numberFrameFlash = -1;

    static Graphics _currentGraphics;
    static cSprite _sprFontS;
    static cSprite _sprFontM;

    static cSprite _sprInterface;

    private int _helpPage;
    static String text_skip = null;

    static Image _girl;
    static int _girlPosX;
    static int _girlPosY;
    static int[] _girlBlurX;
    static int[] _girlBlurY;
    static int _girlNumberOfBlurs; // number of blurs to be printed when drawing
    static byte _state; // the current "scene" state, usually present in all screen-switching or
    // basic processes
    static byte _subState; // further separation of states
    static byte _gameState;
    static int _counter = 0;
    static int _interfaceCursor = -1;
    static int _oldInterfaceCursor = -1;
    /**
     * 0xFF marks every process for redraw.
     */
    static int _redrawFlags;// These flags determine which process to redraw (i.e. how necessary it is)
    private long m_lTimeLast;
    private long m_lTimeCurrent;
    static int m_iTimeDiff;

    @Override
    public void pointerReleased(int px, int py) {
        // Pointer input is dropped while the screen is landscape or while the flash counter is
        // running (0..6).
        if (needSizeChange || _numberFrameFlash >= 0) {
            return;
        }
        _pointerx = px;
        _pointery = py;

        // Touch Menu - pointer press MENU keys
        if (_state == 11) {
            if (isPointerEventInBox(0, 430, 50, 50)) {
                _pointerx = 10;
                _pointery = 470;
            }

            if (isPointerEventInBox(270, 430, 50, 50)) {
                _pointerx = 310;
                _pointery = 470;
            }

            IGP.updatePointerReleased(_pointerx, _pointery);
        } else {
            // Clearing these makes isPointerEvent() false outside state 11. The release is
            // reported only through the _pointerReleased fields and flag.
            _pointerx = -1;
            _pointery = -1;

            _pointerReleasedx = px;
            _pointerReleasedy = py;

            _bpointerClicked = false;
            _bpointerReleased = true;
            isPointerInLeftSoftKey = false;
            isPointerInRightSoftKey = false;
            // Help pages 2 to 4 repaint everything on every release.
            if ((_state == 7 && _subState == 1 && _helpPage == 2)
                    || (_state == 7 && _subState == 1 && _helpPage == 3) || (_state == 7 && _subState == 1 && _helpPage == 4)) {

                _redrawFlags |= 0xff;
            }
        }
    }

    @Override
    public void pointerDragged(int x, int y) {
        if (needSizeChange || _numberFrameFlash >= 0) {
            return;
        }

        _pointerx = x;
        _pointery = y;

        if (_state == 11) {
            if (isPointerEventInBox(0, 430, 50, 50)) {
                _pointerx = 10;
                _pointery = 470;
            }

            if (isPointerEventInBox(270, 430, 50, 50)) {
                _pointerx = 310;
                _pointery = 470;
            }

            IGP.updatePointerDragged(_pointerx, _pointery);

        } else {

            _pointerDragx = x;
            _pointerDragy = y;

            _bpointerDragged = true;

            if (isPointerDraggedInBox(_iSysKeyRight_X, _iSysKeyRight_Y, _iSysKeyRight_W, _iSysKeyRight_H) && (!(_state == 3 && _subState == 7))) {
                isPointerInLeftSoftKey = true;
            } else if (((_state == 2) && !((_state == 2) && (_subState == 2))) ||
                    _state == 10 || _state == 7 || _state == 1 || (_state == 5 && _subState == 2) || (_state == 3 && _subState == 7)
                    || (_state == 3 && _subState == 14)) {
                isPointerInLeftSoftKey = false;
                isPointerInRightSoftKey = false;
            } else if (isPointerDraggedInBox(_iSysKeyLeft_X, _iSysKeyLeft_Y, _iSysKeyLeft_W, _iSysKeyLeft_H)) {
                isPointerInRightSoftKey = true;
            } else {
                isPointerInLeftSoftKey = false;
                isPointerInRightSoftKey = false;
            }

            // Same full repaint on drag for help pages 2 to 4.
            if ((_state == 7 && _subState == 1 && _helpPage == 2)
                    || (_state == 7 && _subState == 1 && _helpPage == 3) || (_state == 7 && _subState == 1 && _helpPage == 4)) {

                _redrawFlags |= 0xff;
            }
        }
    }

    /**
     * _keys and _keysReleased are left untouched. Keys held before the reset therefore show up in
     * _keysReleased on the next paint, because _keysCurrent is now 0.
     */
    public static void ResetPointerEvent() {
        _pointerPressx = -1;
        _pointerPressy = -1;

        _pointerDragx = -1;
        _pointerDragy = -1;

        _pointerReleasedx = -1;
        _pointerReleasedy = -1;

        _pointerx = -1;
        _pointery = -1;

        _keysCurrent = 0;
        _keysPressed = 0;
        _bpointerPressed = false;
        _bpointerDragged = false;
        _bpointerReleased = false;
        _bpointerClicked = false;
        _isFireKeys = false;
        _isLeftKeys = false;
        _isRightKeys = false;
        _isDownKeys = false;
        _isUpKeys = false;
    }

    /**
     * Tests the press position. Bounds are inclusive, so the box spans w+1 by h+1 pixels.
     */
    public static boolean isPointerInBox(int x, int y, int w, int h) {
        return (_pointerPressx >= x && _pointerPressx <= x + w && _pointerPressy >= y
                && _pointerPressy <= y + h);
    }

    /**
     * -1 on either coordinate means no pending pointer event.
     */
    public static boolean isPointerEvent() {
        return (_pointerx != -1 && _pointery != -1);
    }

    public static boolean isPointerEventInBox(int x, int y, int w, int h) {
        return (_pointerx >= x && _pointerx <= x + w && _pointery >= y && _pointery <= y + h);
    }

    public static boolean isPointerDraggedInBox(int x, int y, int w, int h) {
        return (_pointerDragx >= x && _pointerDragx <= x + w && _pointerDragy >= y
                && _pointerDragy <= y + h);
    }

    public static boolean isPointerReleasedInBox(int x, int y, int w, int h) {
        boolean ret = false;
        // A release is consumed by the first box test that matches, so later tests for the same
        // tap return false until a new release arrives.
        if (_pointerReleasedx >= x && _pointerReleasedx <= x + w && _pointerReleasedy >= y && _pointerReleasedy <= y + h && _bpointerReleased) {
            _bpointerReleased = false;
            ret = true;
        }
        return ret;
    }

    public void paint(Graphics g) {

        // A restart forces state 1 so InitApp runs again.
        if (GloftSPTM.isRestarted) {
            _state = (byte) 1;
            _subState = 0;
            GloftSPTM.isRestarted = false;
        }

        // Wrapped once, and only after _sprFontM exists. Until then text_skip stays null.
        if (text_skip == null && _sprFontM != null) {
            text_skip = "TAP ON THE SCREEN TO SKIP";
            text_skip = _sprFontM.Wraptext(text_skip, 0, 0, 305, 480, 9, 0);
        }

        // Landscape shows only a message. needSizeChange and the pointer reset fire once per
        // switch, but hideNotify/showNotify run on every landscape paint.
        if (getHeight() < getWidth()) {
            // landscape

            int Widthtemp = (int) getWidth();
            int Heighttemp = (int) getHeight();

            if (!needSizeChange) {
                // Reset flag
                needSizeChange = true;

                // Re-init touch
                ResetPointerEvent();
            }

            // Clear resources
            hideNotify();
            showNotify();

            // Set clip
            g.setClip(0, 0, Widthtemp, Heighttemp);

            // Draw background
            g.setColor(0);
            g.fillRect(0, 0, Widthtemp, Heighttemp);

            // Set font
            g.setColor(0xFFFFFF);
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE));

            // Text is measured with the default font
            Font ftemp = Font.getDefaultFont();

            int htemp = ftemp.getHeight() + 3;

            int hs_widthtemp = Widthtemp >> 1;

            int hs_heighttemp = (Heighttemp >> 1);

            String strLanscape = "This game is not supported in landscape mode. Please close your keyboard to initiate portrait mode.";

            // The message wraps to two thirds of the width. For example, a width of 480 gives a
            // wrap width of 320.
            String tempStrLanscape = WraptextFont(ftemp, (strLanscape).toUpperCase(), 0, 0, (Widthtemp / 3) * 2, Heighttemp, htemp, 0);

            DrawStringFont(g, ftemp, tempStrLanscape, hs_widthtemp, hs_heighttemp, Graphics.HCENTER | Graphics.TOP);
        } else {

            // First portrait paint after landscape. Resources are cycled once and the flag is
            // cleared.
            if (needSizeChange) {
                needSizeChange = false;

                // Free resources
                hideNotify();
                showNotify();
            }

            try {
                // A cursor move invalidates the whole screen and all 11 card shadows. The old
                // cursor is updated so this fires once per move.
                if (_oldInterfaceCursor != _interfaceCursor) {
                    _redrawFlags |= 0xFF; // redraw everything
                    for (int n = 0; n < 11; n++) {
                        Engine._cardNeedRefresh[n] = true; // shadow redraw
                    }
                    _oldInterfaceCursor = _interfaceCursor;
                }

                // reset pointer events
                if (_state != _backState || _subState != _backSubState || _gameState != _backGameState) {
                    _backState = _state;
                    _backSubState = _subState;
                    _backGameState = _gameState;
                    ResetPointerEvent();
                }

                if (inPaint || _exit) {
                    return;
                }

                inPaint = true;
                _currentGraphics = g;

                m_lTimeLast = m_lTimeCurrent;
                m_lTimeCurrent = System.currentTimeMillis();
                m_iTimeDiff = (int) (m_lTimeCurrent - m_lTimeLast);
                // A gap of more than two seconds between paints runs hideNotify/showNotify.
                if (m_iTimeDiff > 2000) {
                    // Clear resources
                    hideNotify();
                    showNotify();
                }

                // Each paint with _tenRedraws non-zero uses up one count and forces a full redraw,
                // including the 11 card shadows.
                if (_tenRedraws != 0) {
                    _tenRedraws--;
                    _redrawFlags = 0xFF;
                    for (int n = 0; n < 11; n++) {
                        Engine._cardNeedRefresh[n] = true; // shadow redraw
                    }

                }
                // Edge detection against the previous paint: pressed holds bits set now but not
                // before, released holds bits set before but not now. Example: _keys 0b0110 and
                // _keysCurrent 0b0011 give xor 0b0101, so pressed 0b0001 and released 0b0100.
                _keysPressed = (_keys ^ _keysCurrent) & _keysCurrent;
                _keysReleased = (_keys ^ _keysCurrent) & _keys;
                _keys = _keysCurrent;

                // Turn soft key taps into key presses
                if (isPointerReleased() && _bHasSysKeys) {
                    // The right box is tested first. If it misses, the release flag is still set
                    // for the left-box test below.
                    if (isPointerReleasedInBox(_iSysKeyRight_X, _iSysKeyRight_Y, _iSysKeyRight_W, _iSysKeyRight_H) && (!(_state == 3 && _subState == 7))) {
                        // 32768 is 0x8000, which state 11 maps to IGP action 26. The left box's
                        // 65536 (0x10000) falls in mask 0x14020 and becomes action 25.
                        emulateKey(32768);
                    } else if ((!(_state == 2) || ((_state == 2) && (_subState == 2))) && _state != 10 && _state != 7 && _state != 1 && (!(_state == 5 && _subState == 2)
                            && !(_state == 3 && _subState == 7) && !(_state == 3 && _subState == 14))) {

                        if (isPointerReleasedInBox(_iSysKeyLeft_X, _iSysKeyLeft_Y, _iSysKeyLeft_W, _iSysKeyLeft_H)) {
                            emulateKey(65536);
                        }
                    }
                }

                switch (_state) {
                    case 1:
                        InitApp();
                        break;

                    case 2:
                        UpdateMenu();
                        break;

                    case 3:
                        UpdateGame();
                        break;

                    case 5:
                        cGameCanvas.Story();
                        break;

                    case 6:
                        _sprFontS.SetCurrentPalette(0);
                        UpdateAbout();
                        break;

                    case 7:
                        _sprFontS.SetCurrentPalette(0);
                        UpdateHelp();
                        break;

                    case 10:
                        cGameCanvas.Gallery();
                        break;

                    case 11:

                        // Runs only on the first entry to state 11, then stays off until
                        // _newToAdds is set again.
                        if (_newToAdds) {
                            _newToAdds = false;

                            SaveGame(false);
                        }
                        // map pressed keys to IGP actions
                        int igp_action = 0;
                        // Later tests overwrite earlier ones, so when several keys go down in one
                        // frame the last matching mask wins. For example, 0x10 together with
                        // 0x8000 gives 26.
                        if ((_keysPressed & 0x1010) != 0) {
                            igp_action = 23;
                        }
                        if ((_keysPressed & 0x2040) != 0) {
                            igp_action = 24;
                        }
                        if ((_keysPressed & 0x404) != 0) {
                            igp_action = 21;
                        }
                        if ((_keysPressed & 0x900) != 0) {
                            igp_action = 32;
                        }
                        if ((_keysPressed & 0x14020) != 0) {
                            igp_action = 25;
                        }
                        if ((_keysPressed & 0x8000) != 0) {
                            igp_action = 26;
                        }

                        boolean exit = IGP.update(igp_action);

                        // Leaving IGP returns to the menu (state 2, substate 0) and drops the
                        // splash image references.
                        if (exit) {
                            _state = 2;
                            _subState = 0;
                            try {
                                IGPsplash1 = null;
                                IGPsplash2 = null;
                                IGPsplash3 = null;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        IGP.paint(_currentGraphics);
                        break;
                }
                _counter++;

                inPaint = false;

                // -1 means idle. A counter started at 0 counts up to 6 and becomes -1 on the
                // following paint, so it is active for 7 paints.
                if (_numberFrame >= 0) {
                    if (_numberFrame < 6) {
                        _numberFrame++;
                    } else {
                        _numberFrame = -1;
                    }
                }
                if (_numberFrameFlash >= 0) {
                    if (_numberFrameFlash < 6) {
                        _numberFrameFlash++;
                    } else {
                        _numberFrameFlash = -1;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * _girlBlurX and _girlBlurY must hold at least _girlNumberOfBlurs entries.
     */
    static void paintGirl(Graphics g, boolean clipReset) {
        if (clipReset) {
            g.setClip(0, 0, 320, 480);
        }
        drawBackGround();
        g.drawImage(_girl, _girlPosX, _girlPosY, 20);
        if (_girlNumberOfBlurs > 0) {
            for (int i = 0; i < _girlNumberOfBlurs; i++) {
                _sprInterface.PaintFrame(g, 12, _girlBlurX[i], _girlBlurY[i], 0, 0, 0);
            }
        }
        // The clip always ends at the full 320x480 screen, whatever clipReset was.
        g.setClip(0, 0, 320, 480);
    }

    static void DrawChick(int leftCommand) {
        paintGirl(_currentGraphics, true);
        DrawMenuOptions(leftCommand, -1);
    }

    /**
     * Vertical gradient: colorStart to colorMiddle over y 0..239, then colorMiddle to colorEnd
     * over y 240..479. Colors are 0xRRGGBB, and bits above 23 are masked off.
     */
    static void DrawDoubleGradient(int colorStart, int colorMiddle, int colorEnd, boolean clipKeep, int startClipY, int endClipY) {

        if (!clipKeep) { // otherwise the clip will give us some problems
            _currentGraphics.setClip(0, 0, 320, 480);
        }
        final int ICAP = 480;
        final int IHALFICAP = (ICAP >> 1);
        final int LINH = 5; // important to ensure that ICAP % LINH == 0
        // Start and end are rounded down to a multiple of 5. For example, 123 becomes 120. ENDY is
        // inclusive, so the last band covers ENDY..ENDY+4.
        final int STARTY = startClipY / LINH * LINH;
        final int ENDY = endClipY / LINH * LINH;
        int i, j, color;
        int r, g, b;
        for (i = STARTY; i <= ENDY; i += LINH) {
            if (i < IHALFICAP) {
                j = i;
                // Per-channel integer blend that truncates. At i=120, each channel is half the
                // middle value plus half the start value.
                r = ((colorMiddle >> 16) & 255) * j / IHALFICAP + ((colorStart >> 16) & 255) * (IHALFICAP - j) / IHALFICAP;
                g = ((colorMiddle >> 8) & 255) * j / IHALFICAP + ((colorStart >> 8) & 255) * (IHALFICAP - j) / IHALFICAP;
                b = (colorMiddle & 255) * j / IHALFICAP + (colorStart & 255) * (IHALFICAP - j) / IHALFICAP;
            } else {
                j = i - IHALFICAP;
                r = ((colorEnd >> 16) & 255) * j / IHALFICAP + ((colorMiddle >> 16) & 255) * (ICAP - IHALFICAP - j) / IHALFICAP;
                g = ((colorEnd >> 8) & 255) * j / IHALFICAP + ((colorMiddle >> 8) & 255) * (ICAP - IHALFICAP - j) / IHALFICAP;
                b = (colorEnd & 255) * j / IHALFICAP + (colorMiddle & 255) * (ICAP - IHALFICAP - j) / IHALFICAP;
            }
            r <<= 16;
            g <<= 8;
            // Alpha is forced opaque. Shifted channels never overlap because each lies in 0..255.
            color = 0xFF000000 | r | g | b;
            _currentGraphics.setColor(color);
            _currentGraphics.fillRect(0, i, 320, LINH);
        }
    }

    /**
     * Fixed gradient from (99,145,255) at the top toward (79,94,209) at y=480, drawn in the same
     * 5-pixel bands.
     */
    static void DrawHelpBackground(boolean clipKeep, int startClipY, int endClipY) {

        if (!clipKeep) { // otherwise the clip will give us some problems
            _currentGraphics.setClip(0, 0, 320, 480);
        }

        final int ICAP = 480;
        final int LINH = 5; // important to ensure that ICAP % LINH == 0
        final int STARTY = startClipY / LINH * LINH;
        final int ENDY = endClipY / LINH * LINH;
        int i, color;
        int r, g, b;

        for (i = STARTY; i <= ENDY; i += LINH) {
            // At i=240: r = 18960/480 + 23760/480 = 39 + 49 = 88. Each term truncates separately.
            r = (i * 79 / ICAP + (ICAP - i) * 99 / ICAP);
            g = (i * 94 / ICAP + (ICAP - i) * 145 / ICAP);
            b = (i * 209 / ICAP + (ICAP - i) * 255 / ICAP);
            color = 0xFF000000 | (r << 16) | (g << 8) | b;
            _currentGraphics.setColor(color);
            _currentGraphics.fillRect(0, i, 320, LINH);
        }
    }
}
