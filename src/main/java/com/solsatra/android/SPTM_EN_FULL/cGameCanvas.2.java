package com.solsatra.android.SPTM_EN_FULL;

import com.solsatra.android.wrapper.IGP;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

public class cGameCanvas extends Canvas implements Runnable
{
    public static boolean _exit;
    static cObject[] _gameObjects;
    static byte _gameState;
    static byte _gameType;
    static Image _girl;
    static Image[] _girlBlurImage;
    static int[] _girlBlurX;
    static int[] _girlBlurY;
    static int _girlBubbleArrowPosX;
    static int _girlBubbleArrowPosY;
    static int _girlBubblePosX;
    static int _girlBubblePosY;
    static int _girlNumberOfBlurs;
    static int _girlPosX;
    static int _girlPosY;
    static boolean _inGame;
    static byte _nextSubState;
    static int _redrawFlags;
    static boolean _soundOn;
    static Image _sprBackground;
    static cSprite[] _sprGirlsData;
    static byte _state;
    static byte _subState;
    static byte[] buf_img_data;
    static int yDraw;
    static int _nSlow = 1;
    static long timeToGC = 0L;
    static boolean _resumeOnPause = false;
    static boolean needSizeChange = false;
    static boolean isPointerInLeftSoftKey = false;
    static boolean isPointerInRightSoftKey = false;
    static int _iSysKeyLeft_X = -1;
    static int _iSysKeyLeft_Y = -1;
    static int _iSysKeyLeft_W = -1;
    static int _iSysKeyLeft_H = -1;
    static int _iSysKeyRight_X = -1;
    static int _iSysKeyRight_Y = -1;
    static int _iSysKeyRight_W = -1;
    static int _iSysKeyRight_H = -1;
    static int _numberFrameFlash = -1;
    static int[] _imenuItem_X = {-1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
    static int[] _imenuItem_Y = {-1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
    static int[] _imenuItem_W = {-1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
    static int _imenuItem_H = -1;
    static int _imenuItems = -1;
    static int _requestedSoundIndex = -1;
    static byte _sprBackgroundData = 10;
    long cnt;
    long fps;
    long ftime;
    private long m_lTimeCurrent;
    long time;
    long lastInterruptTime = -1L;

    public static boolean _paused = true;

    private int _helpPage;
    static long timeWhenPaused = 0L;

    static void LoadGirlMenuBackground()
    {
        if (_sprBackgroundData != 1)
        {
            _sprBackground = null;
            try
            {
                _sprBackground = createImageFromFile("/m");
                _sprBackgroundData = 1;
            }
            catch (Exception e) {
            }
        }
    }

    static void LoadGirlBackground()
    {
        int chickImg = Engine._chickInitialMapping[Engine._chickIndex];
        // _sprBackgroundData caches which background is loaded. 1 means the menu image, chickImg +
        // 2 means a girl background, and 10 means nothing is loaded. A reload happens only when
        // the wanted key differs.
        if (_sprBackgroundData != chickImg + 2)
        {
            _sprBackground = null;
            // Tries "/chickImg", then lower numbers, until an image is created. The cache key
            // records the number that actually loaded.
            int i = chickImg;
            // fall back to lower-numbered backgrounds until one loads
            while (_sprBackground == null)
            {
                try
                {
                    _sprBackground = createImageFromFile("/" + i);

                    if (_sprBackground == null)
                        --i;
                }
                catch (Exception e) {
                    --i;
                }
                _sprBackgroundData = (byte) (i + 2);
            }
        }
    }

    /**
     * Returns null unless dim is a whole multiple of tex. cSprite.temp holds two dim*dim halves:
     * the sprite pixels first, then the background pixels. So it must have room for at least
     * 2*dim*dim ints.
     */
    static Image Createblur(Image img, Image _back, int dim, int tex, int sx, int sy, int xo, int yo)
    {
        if ((dim % tex) == 0)
        {
            sx = Math.max(sx, 0);
            sy = Math.max(sy, 0);

            // Clamps the window so it stays inside img. The sum reduces to sx = width - dim. For
            // example, width 100, dim 16 and sx 90 gives sx 84.
            if (sx > img.getWidth() - dim)
                sx += img.getWidth() - dim - sx;

            if (sy > img.getHeight() - dim)
                sy += img.getHeight() - dim - sy;

            img.getRGB(cSprite.temp, 0, dim, sx, sy, dim, dim);
            _back.getRGB(cSprite.temp, dim * dim, dim, sx + xo, sy + yo, dim, dim);

            // fill transparent pixels with the background
            for (int i = 0; i < dim * dim; i++)
                if (((cSprite.temp[i] >> 24) & 0xFF) == 0)
                    cSprite.temp[i] = cSprite.temp[dim * dim + i];

            // pixelate in blocks of tex x tex
            for (int i = 0; i < dim * dim; i++)
            {
                int x = i % dim;
                int y = i / dim;
                x /= tex;
                y /= tex;

                // Each pixel takes the top-left pixel of its tex-by-tex block. For example, with
                // dim 8 and tex 4, index 13 (x 5, y 1) reads index 4. Working in place is
                // consistent because the source index is never greater than i, and a block's
                // top-left pixel is copied onto itself.
                cSprite.temp[i] = cSprite.temp[x * tex + (y * tex) * dim];
            }

            return Image.createRGBImage(cSprite.temp, dim, dim, true);
        }

        return null;
    }

    static void loadGirl(int gAnim)
    {
        int chickImg = Engine._chickInitialMapping[Engine._chickIndex];
        freeGirl(false);
        Engine._chickClothes = gAnim;
        String rc = "/g" + (chickImg + 1);
        int len = Lib_ReadResourceFromLib(rc, gAnim, buf_img_data);
        try
        {
            _girl = Image.createImage(buf_img_data, 0, len);
        }
        catch (Exception e) {
        }
        LoadGirlBackground();
        try
        {
            // Module 1 gives the girl position and module 2 the bubble position. Both are shifted
            // by 480 / 3 = 160 horizontally and 640 - 160 = 480 vertically. The -1 and the ++ that
            // follows cancel out.
            _girlPosX = _sprGirlsData[Engine._chickIndex].GetFrameModuleX(gAnim, 1) + 480 / 3;
            _girlPosY = _sprGirlsData[Engine._chickIndex].GetFrameModuleY(gAnim, 1) + 640 - 160 + 0 - 1;
            _girlPosY ++;
            _girlBubblePosX = _sprGirlsData[Engine._chickIndex].GetFrameModuleX(gAnim, 2) + 480 / 3;
            _girlBubblePosY = _sprGirlsData[Engine._chickIndex].GetFrameModuleY(gAnim, 2) + 640 - 160 + 0;
            _girlBubbleArrowPosX = 13;
            _girlBubbleArrowPosY = 90;
            _girlBlurX = null;
            _girlBlurY = null;
            _girlNumberOfBlurs = 0;
            _girlBlurImage = null;

            // Modules from index 4 onward are blur spots, so a frame with 4 or fewer modules has
            // none. The blur fields are cleared first, so an exception part way through leaves at
            // most a partial set.
            _girlNumberOfBlurs = _sprGirlsData[Engine._chickIndex].GetFModules(gAnim) - 4;
            if (_girlNumberOfBlurs > 0)
            {
                _girlBlurX = new int[_girlNumberOfBlurs];
                _girlBlurY = new int[_girlNumberOfBlurs];
                for (int i = 0; i < _girlNumberOfBlurs; i++)
                {
                    _girlBlurX[i] = _sprGirlsData[Engine._chickIndex].GetFrameModuleX(gAnim, i + 4) + 480 / 3;
                    _girlBlurY[i] = _sprGirlsData[Engine._chickIndex].GetFrameModuleY(gAnim, i + 4) + 640 - 160 + 0 - 1;
                }
            }
        }
        catch (Exception e) {
        }
    }

    /**
     * The background is dropped only when a girl was loaded and onMenu is set. Resetting the key
     * to 10 makes the next load call read the image again.
     */
    static void freeGirl(boolean onMenu)
    {
        if (_girl != null)
        {
            _girl = null;
            if (onMenu)
            {
                _sprBackground = null;
                _sprBackgroundData = 10;
            }
        }
    }
    static int _tenRedraws = 0;

    /**
     * Main game loop: updates sounds, renders the frame and limits the loop
     * to the target frame rate.
     */
    @Override
    public void run()
    {
        _exit = false;
        while (!_exit)
        {
            // Remember when the pause began
            if (_paused && !_resumeOnPause)
            {
                timeWhenPaused = System.currentTimeMillis();
                _resumeOnPause = true;
            }
            if (_paused && _resumeOnPause && System.currentTimeMillis() - timeWhenPaused > 1000L)
            {
            }
            if (_paused)
            {
                try
                {
                    Thread.sleep(10);
                }
                catch (Exception e)
                {
                }
                continue;
            }
            _resumeOnPause = false;

            updateSounds();
            long tCurrent = System.currentTimeMillis();
            if (tCurrent - timeToGC > 500L)
            {
                timeToGC = tCurrent;
            }
            // Update, render and display the scene
            repaint();
            serviceRepaints();

            // Each rendered frame uses up one frame of the DisableKeys countdown.
            if (_keysDisabled > 0)
                --_keysDisabled;
            // State 3, sub-states 5 and 6, run without the frame cap.
            if (_state == 3 && _subState >= 5 && _subState < 7)
            {
                // no frame limiting in these sub-states
                continue;
            }
            // Limit the game loop to the target frame rate
            while (System.currentTimeMillis() - tCurrent < _nSlow * 1000 / 30)
            {
                Thread.yield();
            }
        }

        // Reached only after _exit is set. Sound is stopped before the MIDlet is destroyed.
        stopSound();

        GloftSPTM.theMIDlet.destroyApp(true);
    }

    public static GloftSPTM mGameMIDlet;

    public void start()
    {
        // GloftSPTM.isStarted keeps the setup, save creation and game load to the first call.
        if (!GloftSPTM.isStarted)
        {
            if (_paused)
            {
                GloftSPTM.isStarted = true;
                mGameMIDlet = GloftSPTM.theMIDlet;
                _paused = false;
                _state = 1;
                yDraw = 480;
            }
            m_lTimeCurrent = System.currentTimeMillis();
            repaint();
            CreateSaveGame();
            LoadGame();
        }
    }

    @Override
    public void hideNotify()
    {
        System.out.println("???_state = " + _state);
        System.out.println("???_subState = " + _subState);
        System.out.println("???_gameState = " + _gameState);
        stopSound();

        if (_inGame)
        {
            // During play in state 3, sub-state 3, losing focus switches to sub-state 5 unless
            // _gameState is 9, 6, 18 or 12.
            if (_state == 3 && _subState == 3 && 19 != _gameState && 19 != _gameState && 19 != _gameState)
            {
                if (_gameState != 9 && _gameState != 6 && _gameState != 18 && _gameState != 12)
                {
                    _subState = 5;
                    stopSound();
                }
                _gameObjects[2].SetAnim(0, 0, true);
            }
            // Game type 2 in game state 19 marks all 11 cards for refresh, because their drawn
            // content must be redrawn after focus returns.
            if (_gameType == 2 && 19 == _gameState)
            {
                for (int i = 0; i < 11; i++)
                {
                    Engine._cardNeedRefresh[i] = true;
                }
            }
        }

        if (_state == 11)
        {
            _subState = 4;
        }
        _paused = true;
    }

    @Override
    public void showNotify()
    {
        ResetPointerEvent();
        lastInterruptTime = System.currentTimeMillis();
        // 0xFF sets every redraw flag so the whole screen is painted again after being covered.
        // _tenRedraws asks for the next 10 redraws as well.
        _redrawFlags = 0xFF;
        if ((_state == 2 && (_subState == 10 || _subState == 11)) || (_state == 3 && _subState == 14))
            _menuCurrentSelection = 1;

        if ((_state == 2) && (_subState == 2 || _subState == 3) && !needSizeChange)
        {
            playSound(0);
        }
        _tenRedraws = 10;
        // Stays paused if an exit is already under way.
        if (!_exit)
            _paused = false;

    }

    /**
     * Accumulates frame time and updates fps every 16 frames. fps is in tenths of a frame per
     * second: 16 frames in 533 ms gives 160000 / 533 = 300, meaning 30.0.
     */
    void ComputeFPS()
    {
        int cnt_add = 0x0F;
        ftime -= time;
        time = System.currentTimeMillis();
        ftime += time;
        if ((cnt & cnt_add) == 0)
        {
            if (ftime != 0)
                fps = (10000 * (cnt_add + 1)) / ftime;
            ftime = 0;
        }

        cnt++;
    }

    // key flags
    static boolean _isLeftKeys = false, _isRightKeys = false, _isUpKeys = false, _isDownKeys = false, _isFireKeys = false;
    static int _keys = 0;
    static int _keysPressed = 0;
    static int _keysCurrent = 0;
    static int _keysOff = 0;
    /** Number of frames during which key presses are ignored. */
    static int _keysDisabled = 0;

    public static boolean isKeyPressed(int nKey)
    {
        return false;
    }

    static int _keysCode = 0;

    /**
     * Event when a key is pressed
     */
    @Override
    public void keyPressed(int keyCode)
    {
        // Presses are dropped during the selection flash, a pending size change, or a DisableKeys
        // countdown.
        if (_numberFrameFlash >= 0 || needSizeChange || _keysDisabled > 0)
        {
            return;
        }

        int gameKey = getGameAction(keyCode);
        int iCurrentKey;
        // d-pad game actions map to the matching number-key masks
        if (gameKey != 0 && keyCode != 32 && keyCode != 97 && keyCode != 112 && keyCode != 113 && keyCode != 44
                && keyCode != -99)
        {
            switch (gameKey)
            {
                case 19:
                    iCurrentKey = getKeyMask(9);
                    break;
                case 20:
                    iCurrentKey = getKeyMask(15);
                    break;
                case 21:
                    iCurrentKey = getKeyMask(11);
                    break;
                case 22:
                    iCurrentKey = getKeyMask(13);
                    break;
                case 23:
                    iCurrentKey = getKeyMask(12);
                    break;
                default:
                    iCurrentKey = 0;
                    break;
            }
        }
        else
        {
            iCurrentKey = getKeyMask(keyCode);
        }
        _keysCurrent = iCurrentKey;
        // Only keyPressed records the raw code for CheckCheatCode. Repeats clear it.
        _keysCode = keyCode;

        CheckCheatCode(iCurrentKey);
    }

    /**
     * Event when a key is pressed and held
     */
    @Override
    public void keyRepeated(int keyCode)
    {
        if (_numberFrameFlash >= 0 || needSizeChange || _keysDisabled > 0)
        {
            return;
        }

        int gameKey = getGameAction(keyCode);
        int iCurrentKey;
        if (gameKey != 0 && keyCode != 32 && keyCode != 97 && keyCode != 112 && keyCode != 113 && keyCode != 44
                && keyCode != -99)
        {
            switch (gameKey)
            {
                case 19:
                    iCurrentKey = getKeyMask(9);
                    break;
                case 20:
                    iCurrentKey = getKeyMask(15);
                    break;
                case 21:
                    iCurrentKey = getKeyMask(11);
                    break;
                case 22:
                    iCurrentKey = getKeyMask(13);
                    break;
                case 23:
                    iCurrentKey = getKeyMask(12);
                    break;
                default:
                    iCurrentKey = 0;
                    break;
            }
        }
        else
        {
            iCurrentKey = getKeyMask(keyCode);
        }
        _keysCurrent = iCurrentKey;
        _keysCode = 0;
    }

    /**
     * Event when a pressed key is released
     */
    @Override
    public void keyReleased(int keyCode)
    {
        // Releases are not blocked by _keysDisabled, so a key held through the countdown can still
        // be cleared.
        if (_numberFrameFlash >= 0 || needSizeChange)
        {
            return;
        }

        int gameKey = getGameAction(keyCode);
        int iCurrentKey;
        if (gameKey != 0 && keyCode != 32 && keyCode != 97 && keyCode != 112 && keyCode != 113 && keyCode != 44
                && keyCode != -99)
        {
            switch (gameKey)
            {
                case 19:
                    iCurrentKey = getKeyMask(9);
                    break;
                case 20:
                    iCurrentKey = getKeyMask(15);
                    break;
                case 21:
                    iCurrentKey = getKeyMask(11);
                    break;
                case 22:
                    iCurrentKey = getKeyMask(13);
                    break;
                case 23:
                    iCurrentKey = getKeyMask(12);
                    break;
                default:
                    iCurrentKey = 0;
                    break;
            }
        }
        else
        {
            iCurrentKey = getKeyMask(keyCode);
        }
        int keyMask = iCurrentKey;
        // A key already latched into _keys is removed from the current set. Otherwise the release
        // is remembered in _keysOff, because it came before the press was latched.
        if ((_keys & keyMask) != 0)
        {
            _keysCurrent &= ~keyMask;
        }
        else
        {
            _keysOff |= keyMask;
        }
    }

    /**
     * Clears every key set as well as the raw code, so nothing pressed before the call survives
     * the countdown.
     */
    static void DisableKeys(int aniCount)
    {
        _keysDisabled = aniCount;
        _keys = _keysPressed = _keysCurrent = 0;
        _keysCode = 0;
    }

    /**
     * Maps a raw key code to the game's key bit mask.
     */
    private static int getKeyMask(int keyCode)
    {
        switch (keyCode)
        {
            case -100:
                return 131072;
            case -99:
            case -96:
            case -11:
            case -8:
            case 108:
            case 111:
            case 112:
                return 32768;
            case -98:
                return 524288;
            case -97:
                return 262144;
            case -95:
                return 65536;
            case 7:
                return 1;
            case 8:
                return 2;
            case 9:
                return 4;
            case 10:
                return 8;
            case 11:
                return 16;
            case 12:
                return 32;
            case 13:
                return 64;
            case 14:
                return 128;
            case 15:
                return 256;
            case 16:
                return 512;
            case 19:
                return 1024;
            case 20:
                return 2048;
            case 21:
                return 4096;
            case 22:
                return 8192;
            case 23:
                // 16416 is 0x4020, which sets both bit 0x4000 and the 0x20 confirm bit.
                return 16416;
            case 32:
                return 1;
            case 44:
            case 97:
            case 113:
            case 115:
            case 119:
            case 121:
            case 122:
                return 65536;
            case 98:
            case 118:
                return 2048;
            case 99:
            case 120:
                return 128;
            case 100:
            case 102:
                return 4096;
            case 101:
            case 114:
                return 2;
            case 103:
            case 104:
                return 16416;
            case 105:
            case 117:
                return 8;
            case 106:
            case 107:
                return 8192;
            case 109:
            case 110:
                return 512;
            case 116:
                return 1024;
            default:
                return 0;
        }
    }

    /**
     * Process general input (pause key)
     */
    static void ProcessGeneralInput(boolean enabled)
    {
        // 0x10000 is the mask of codes -95, 44, 97 and others. It opens pause sub-state 8 and
        // returns to sub-state 3.
        if (enabled && ((_keysPressed & 0x10000) != 0))
        {
            _subState = 8;
            _nextSubState = 3;

            return;
        }
    }

    private static int _menuCurrentSelection;
    private static int _menuLastSel;
    static String[] _menuOptions;

    private static boolean ProcessMenuInput(boolean isMenuIgnorePauseKey)
    {
        boolean retval = false;

        // the selection flash has finished: confirm the selection
        if (_numberFrameFlash >= 6)
        {
            _numberFrameFlash = -1;
            emulateKey(32);
        }
        else if (isPointerReleased())
        {
            // Only a release inside the currently selected item starts the flash.
            // isPointerReleased does not clear its flag, so ResetPointerEvent is what ends it.
            if (isPointerReleasedInBox(_imenuItem_X[_menuCurrentSelection], _imenuItem_Y[_menuCurrentSelection],
                    _imenuItem_W[_menuCurrentSelection], _imenuItem_H))
            {
                _numberFrameFlash = 0;
                _redrawFlags |= 4;

                ResetPointerEvent();
            }
        } /*
         * if the user touches a menu option change the _menuCurrentSelection
         * and move the cursor
         */ else if (isPointerClicked())
        {
            // Item boxes cover _imenuItems entries, which must not exceed the 10 slots of the
            // _imenuItem arrays.
            for (int i = 0; i < _imenuItems; i++)
            {
                if (isPointerInBox(_imenuItem_X[i], _imenuItem_Y[i], _imenuItem_W[i], _imenuItem_H))
                {
                    if (i != _menuCurrentSelection)
                    {
                        _redrawFlags |= 4;
                        _menuLastSel = _menuCurrentSelection;
                        _menuCurrentSelection = i;
                    }
                    break;
                }
            }

        } /* if the user drags onto a menu option change the _menuCurrentSelection and move the cursor */ else if (isPointerDragged())
        {
            for (int i = 0; i < _imenuItems; i++)
            {
                if (isPointerDraggedInBox(_imenuItem_X[i], _imenuItem_Y[i], _imenuItem_W[i], _imenuItem_H))
                {

                    _redrawFlags |= 4;
                    _menuLastSel = _menuCurrentSelection;
                    _menuCurrentSelection = i;
                    break;
                }
            }
            _bpointerPressed = false;
        }

        // if UP or DOWN is pressed change the _menuCurrentSelection accordingly
        if ((_keysPressed & 0x900) != 0)
        {
            // DOWN
            _redrawFlags |= 4;
            _menuLastSel = _menuCurrentSelection;
            // Wraps around. From the last of 4 options, down gives 0.
            _menuCurrentSelection = (_menuCurrentSelection + 1) % _menuOptions.length;
        }
        else if ((_keysPressed & 0x404) != 0)
        {
            // UP
            _redrawFlags |= 4;
            _menuLastSel = _menuCurrentSelection;
            // Adding the length keeps the value non-negative. From option 0 of 4, up gives (0 + 4
            // - 1) % 4 = 3.
            _menuCurrentSelection = (_menuCurrentSelection + _menuOptions.length - 1) % _menuOptions.length;
        }
        else if ((_keysPressed & 0x10020) != 0)
        {
            retval = true;
            if (_menuCurrentSelection == 1 && _soundOn == false && _state == 3 && _subState == 7)
            {
                _requestedSoundIndex = 3;
            }
            else if (_menuCurrentSelection == 1 && _soundOn == true && _state == 3 && _subState == 7)
            {
                retval = true;
            }
        }
        else if ((_keysPressed & 0x8000) != 0 && isMenuIgnorePauseKey)
        {
            _menuCurrentSelection = 0;
            retval = true;
        }

        return retval;
    }

    /**
     * keyCode is used as a key mask and ORed into _keysPressed. Values 32, 4, 256, 16 and 64 also
     * set the matching direction or fire flag.
     */
    public static void emulateKey(int keyCode)
    {
        if (keyCode == 32)
            _isFireKeys = true;
        if (keyCode == 4)
            _isUpKeys = true;
        if (keyCode == 256)
            _isDownKeys = true;
        if (keyCode == 16)
            _isLeftKeys = true;
        if (keyCode == 64)
            _isRightKeys = true;
        _keysPressed |= keyCode;
    }
    // pointer state
    static int _pointerx = -1, _pointery = -1, _pointerPressx = -1, _pointerPressy = -1;
    static boolean _bpointerReleased = false, _bpointerPressed = false, _bpointerClicked = false, _bpointerDragged = false;

    /**
     * Reading clears the flag, so only the first caller per press sees it. isPointerDragged
     * behaves the same way.
     */
    public static boolean isPointerClicked()
    {
        boolean tmp = _bpointerPressed;
        _bpointerPressed = false;
        return tmp;
    }

    public static boolean isPointerReleased()
    {
        boolean tmp = _bpointerReleased;
        return tmp;
    }

    public static boolean isPointerDragged()
    {
        boolean tmp = _bpointerDragged;
        _bpointerDragged = false;
        return tmp;
    }

    /**
     * Event when the screen is pressed
     */
    @Override
    public void pointerPressed(int x, int y)
    {
        if (needSizeChange || _numberFrameFlash >= 0)
        {
            return;
        }

        ResetPointerEvent();
        _pointerx = x;
        _pointery = y;

        // In state 11, touches in the 50 by 50 corners at y 430 are moved to fixed points, and the
        // press goes to IGP instead of the game's pointer flags.
        if (_state == 11)
        {
            // snap touches near the bottom corners onto the soft key positions
            if (isPointerEventInBox(0, 430, 50, 50))
            {
                _pointerx = 10;
                _pointery = 470;
            }
            else if (isPointerEventInBox(270, 430, 50, 50))
            {
                _pointerx = 310;
                _pointery = 470;
            }
            IGP.updatePointerPressed(_pointerx, _pointery);
        }
        else
        {
            _pointerPressx = x;
            _pointerPressy = y;
            _bpointerClicked = _bpointerPressed = true;
            // The right soft-key box sets isPointerInLeftSoftKey and the left box sets
            // isPointerInRightSoftKey. Keep this pairing where the flags are read. Boxes are -1
            // until they are laid out.
            if (isPointerInBox(_iSysKeyRight_X, _iSysKeyRight_Y, _iSysKeyRight_W, _iSysKeyRight_H)
                    && !(_state == 3 && _subState == 7))
            {
                isPointerInLeftSoftKey = true;
            }
            else if ((!(_state == 2) || (_state == 2 && _subState == 2))
                    && !(_state == 10)
                    && !(_state == 7)
                    && !(_state == 1)
                    && !(_state == 5 && _subState == 2)
                    && !(_state == 3 && _subState == 7)
                    && !(_state == 3 && _subState == 14)
                    && isPointerInBox(_iSysKeyLeft_X, _iSysKeyLeft_Y, _iSysKeyLeft_W, _iSysKeyLeft_H))
            {
                isPointerInRightSoftKey = true;
            }
            // Help pages 2 to 4 of state 7 repaint fully on every press.
            if ((_state == 7 && _subState == 1 && _helpPage == 2) || (_state == 7 && _subState == 1 && _helpPage == 3) || (_state == 7 && _subState == 1 && _helpPage == 4))
            {
                _redrawFlags |= 0xFF;
            }
        }
    }

}
