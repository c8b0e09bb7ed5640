package com.solsatra.android.SPTM_EN_FULL;
import com.solsatra.android.wrapper.Utils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

public class cGameCanvas extends Canvas implements Runnable
{
    static int Clothes;
    static int GFX_LOADINGX;
    static int GFX_LOADINGY;
    static int GFX_LOADING_HEIGHT;
    static int GFX_LOADING_WIDTH;
    private static Image IGPsplash1;
    private static Image IGPsplash2;
    private static Image IGPsplash3;
    static int InterfaceBlackJackCardOffsetX2;
    static int InterfaceCardsY;
    static int InterfaceControlsY;
    static int InterfaceTableHeight;
    static int PlayerCardsY;
    static int TEXT_LOADING_Y;
    static short _StrMgr_Offsets[];
    static byte _StrMgr_Packs[];
    static ByteArrayInputStream _aIS[];
    static Player _aPlayers[];
    static String _actionNames[];
    static boolean _backBufferDirty;
    static Graphics _backBufferGraphics;
    static Image _backBufferImage;
    static int _boxHeight;
    static int _cheatCodeIndex;
    static boolean _chickUnlocked;
    static Graphics _currentGraphics;
    public static Display _display;
    static int _drawFlag;
    public static boolean _exit;
    static int _fontMHeight;
    static boolean _fullPlay;
    static int _gAnim;
    static int _gFrame;
    static cSprite _gallery;
    static cObject _gameObjects[];
    static byte _gameState;
    static byte _gameType;
    static boolean _gameUnlocked;
    static Image _girl;
    static Image _girlBlurImage[];
    static int _girlBlurX[];
    static int _girlBlurY[];
    static int _girlBubbleArrowPosX;
    static int _girlBubbleArrowPosY;
    static int _girlBubblePosX;
    static int _girlBubblePosY;
    static int _girlNumberOfBlurs;
    static int _girlPosX;
    static int _girlPosY;
    static int _handDX;
    static int _handDirection;
    static int _handX;
    static int _handY;
    static int _iDialogBoxHeight;
    static int _iDialogBoxY;
    static int _iMaxWidth;
    static int _iStep;
    static int _iX;
    static int _iY;
    static Image _imgSolsatra;
    static cSprite _imgSel;
    static boolean _inGame;
    static int _interfaceMenuH;
    static int _interfaceMenuSpace;
    static int _interfaceMenuW;
    static long _lastSoundMoment;
    static int _lastSoundPlayed;
    static int _lib_nChunks;
    static byte _lib_pData[][];
    static int _lib_pOffset[];
    static String _lib_sFileName;
    static int _mainMenuOptions;
    static int _maxAvailableChicks;
    static int _maxAvailableGames;
    static int _mel_nr;
    private static int _menuCurrentSelection;
    static int _menuEntries;
    private static int _menuLastSel;
    static String _menuOptions[];
    static String _menuTinyTitle;
    static Player _music;
    static boolean _musicWasPlaying;
    static int _nBottomTextLines;
    static byte _nextGameState;
    static byte _nextState;
    static byte _nextSubState;
    static int _pageScrollIndex;
    static int _redrawFlags;
    static byte _result;
    static int _savedChick;
    static boolean _scrollEnd;
    static int _sel_dx;
    static int _sel_sgn;
    static int _sel_step;
    static boolean _soundOn;
    static Image _sprAdd;
    static cSprite _sprAddsArows;
    static Image _sprBackground;
    static cSprite _sprFontB;
    static cSprite _sprFontM;
    static cSprite _sprFontS;
    static cSprite _sprGirlsData[];
    static cSprite _sprInterface;
    static cSprite _sprInterfaceModule;
    static cSprite _sprObjects[];
    static byte _state;
    static byte _subState;
    static int _textHeight;
    static int _text_x_start_pos;
    static int _transparentFrame;
    static long _waitTime;
    static byte _winloseAnimFrames[];
    static int _winloseCnt;
    static int audio_TTL[];
    static int audio_max_TTL[];
    static int availableChickClothes;
    static boolean b_menuInit;
    static int backup_InterfaceCardsY;
    static byte buf_img_data[];
    static int i_old_hand_x;
    public static GloftSPTM mGameMIDlet;
    static int m_iStringSearchIndex;
    static int m_iStringSearchLast;
    static int m_iTimeDiff;
    static boolean s_igpDisabled;
    static int striPokerBubbleY;
    static int tempbuffer[];
    static int yDown;
    static int yDraw;
    static int yUp;
    static int maxSizeModule = 0;
    public static boolean _paused = true;
    public static long frameDelay = 0L;
    public static RecordStore mSaveGameStore = null;
    public static boolean _newToAdds = true;
    static int _soundFinishedLongAgo = 10000;
    static boolean _bSaveAndExit = false;
    static int show_hands_dist_cards = 0;
    static int show_hands_startX = 0;
    public static String _sMIDletVersion = "MIDlet-Version";
    static boolean _bGameFinished = false;
    static boolean _endGameAbout = true;
    static boolean s_menuIgpNew = true;
    public static String change_font = "";

    /**
     * Each sequence below must be no longer than _cheatCodeKeys (six entries), because matchCheat
     * walks both arrays from the end and would index below zero otherwise.
     */
    static int _cheatCode[] = {
            262144, 524288, 128, 512
    };
    static int _cheatCodeHand[] = {
            262144, 524288, 128, 512
    };
    static int _cheatCodeWin[] = {
            262144, 2, 8, 128
    };
    static int _cheatCodeUnlock[] = {
            262144, 2, 8, 512
    };
    static int _cheatCodeFlush[] = {
            262144, 128, 128, 128
    };
    static int _cheatCodeCurrent[] = {
            262144, 2, 2
    };
    static int _cheatCodeBlur[] = {
            128, 256, 128, 128, 512
    };
    // the most recent key codes, newest last
    static int _cheatCodeKeys[] = {
            0, 0, 0, 0, 0, 0
    };
    static boolean cheat_unlock_all = false;
    static boolean cheat_see_all = false;
    static boolean cheat_new_message = false;
    static boolean cheat_continue = false;
    static boolean cheat_win = false;
    static boolean cheat_blur = false;
    static boolean cheat_royal_flush = false;
    static boolean cheat_current_hand = false;
    static boolean cheat_first_unlock = false;

    public static InputStream is = null;

    static int _nSlow = 1;
    static int _tenRedraws = 0;
    static long timeToGC = 0L;
    static boolean _resumeOnPause = false;
    static long timeWhenPaused = 0L;
    static boolean _isLeftKeys = false;
    static boolean _isRightKeys = false;
    static boolean _isUpKeys = false;
    static boolean _isDownKeys = false;
    static boolean _isFireKeys = false;
    static int _keys = 0;
    static int _keysPressed = 0;
    static int _keysReleased = 0;
    static int _keysCurrent = 0;
    static int _keysOff = 0;
    static int _keysDisabled = 0;
    static int _keysCode = 0;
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
    static boolean inPaint = false;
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
    static boolean isSelectButton = false;
    static int _numberFrame = -1;
    static int _numberFrameFlash = -1;
    static String text_skip = null;
    static int _yNewIGP = -1;
    static boolean _just_flickered = false;
    static long TimeDragInMainArrow = System.currentTimeMillis();
    static int _lastMainMenuSel = 0;
    static int _lastInGameMenuSel = 0;
    static int _imenuItem_X[] = {
            -1, -1, -1, -1, -1, -1, -1, -1, -1, -1
    };
    static int _imenuItem_Y[] = {
            -1, -1, -1, -1, -1, -1, -1, -1, -1, -1
    };
    static int _imenuItem_W[] = {
            -1, -1, -1, -1, -1, -1, -1, -1, -1, -1
    };
    static int _imenuItem_H = -1;
    static int _imenuItems = -1;
    static int _imainMenuItem_X = -1;
    static int _imainMenuItem_Y = -1;
    static int _imainMenuItem_W = -1;
    static int _imainMenuItem_H = -1;
    static int _imainMenuArrow_X[] = {
            -1, -1
    };
    static int _imainMenuArrow_Y[] = {
            -1, -1
    };
    static int _imainMenuArrow_W[] = {
            -1, -1
    };
    static int _imainMenuArrow_H[] = {
            -1, -1
    };
    static int _iArrowUp_X = -1;
    static int _iArrowUp_Y = -1;
    static int _iArrowUp_W = -1;
    static int _iArrowUp_H = -1;
    static int _iArrowDown_X = -1;
    static int _iArrowDown_Y = -1;
    static int _iArrowDown_W = -1;
    static int _iArrowDown_H = -1;
    static int _galleryHighScoreFrame = 0;
    static String _galleryHighScoreStrings[] = new String[6];
    static boolean _startMusic = false;
    static int _storyCurrentLine = 0;
    public static int _highScoreMoney = 0;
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
    static int _igaleryChickLeft_X = -1;
    static int _igaleryChickLeft_Y = -1;
    static int _igaleryChickLeft_W = -1;
    static int _igaleryChickLeft_H = -1;
    static int _igaleryChickRight_X = -1;
    static int _igaleryChickRight_Y = -1;
    static int _igaleryChickRight_W = -1;
    static int _igaleryChickRight_H = -1;
    static int _igaleryChickCenter_X = -1;
    static int _igaleryChickCenter_Y = -1;
    static int _igaleryChickCenter_W = -1;
    static int _igaleryChickCenter_H = -1;
    static boolean _bredrawArrows = false;
    static int _gChick[] = new int[3];
    static int _gCoord[] = new int[4];
    static int _gPercent[] = {
            2, 3, 1, 3, 1, 3, 2, 3
    };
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
    static int _idialogItem_X[] = {
            -1, -1, -1, -1, -1, -1, -1, -1, -1, -1
    };
    static int _idialogItem_Y[] = {
            -1, -1, -1, -1, -1, -1, -1, -1, -1, -1
    };
    static int _idialogItem_W[] = {
            -1, -1, -1, -1, -1, -1, -1, -1, -1, -1
    };
    static int _idialogItem_H = -1;
    static boolean _bdrawHandSelector = true;
    static int _iwavSounds = 1;
    static boolean _babout_didyoulike = false;
    static int _row_distance = 3;
    static boolean _bHarcodeLoad = false;
    static boolean _showmessage = false;
    static boolean _stopGalleryMusic = false;
    static boolean _startGalleryMusic = false;
    static int iBoxHeight = 0;
    public static int _numberOfRows = 0;
    public static int _numberOfRowsFontSystem = 0;
    static int PageMaxWidth = 0;
    static int PagePressFiveMaxWidth = 0;
    static int TextPressFiveHeight = 0;
    static int _rowNr[] = new int[3];
    static byte _loadingStatus = -1;
    static int _startItemMainMenu = 0;
    static int _dislayItemMainMenu = 7;
    static int _interfaceCursor = -1;
    static int _oldInterfaceCursor = -1;
    static int _counter = 0;
    static int _requestedSoundIndex = -1;
    static boolean _firstTime = false;
    private static final int _startHelp[] = {
            2, 4, 5
    };
    static boolean _bSave = false;
    /**
     * Records which menu background is loaded: 0 for "/b", 3 for "/c". The starting value 10
     * matches neither, so the first load call always reads the file.
     */
    static byte _sprBackgroundData = 10;
    static String _bottomTextLines[] = new String[5];
    static int _highscores[] = new int[12];
    static byte _minAvailableClothes[] = new byte[4];
    static int _storyIndex = 0;

    String _copyRight;
    private int _helpPage;
    int about_cursor;
    long cnt;
    cSprite current_font;
    long fps;
    long ftime;
    public byte mSaveStatusBuffer[];
    private long m_lTimeCurrent;
    private long m_lTimeLast;
    long time;
    long lastInterruptTime = -1L;
    String helpPage[] = new String[6];
    int help_page_lines[] = new int[6];
    int help_page_char_max_height[] = new int[6];
    private int _creditLine = 0;

    public void InitcGameCanvas()
    {
        int chixorIndex = 0;
        // addChixor(i, 1) adds 1 to every entry from index i to the end. Calls run at 0, 1, 2, 3,
        // 3, 4, so entries gain 1, 2, 3, 5, 6, and 6 for every later index. Calling this method
        // twice doubles the shift.
        addChixor(chixorIndex++, 1);
        addChixor(chixorIndex++, 1);
        addChixor(chixorIndex++, 1);
        // chixorIndex is not advanced here, so index 3 gets a second call on the next line.
        addChixor(chixorIndex, 1);
        addChixor(chixorIndex++, 1);
        addChixor(chixorIndex, 1);

        for ( int num = 0; num < Engine._chickInitialMapping.length; num++)
        {
        }
    }

    private void addChixor(int index, int count)
    {
        // Entries before index are left alone. An index past the end changes nothing.
        for ( int i = index; i < Engine._chickInitialMapping.length; i++)
        {
            Engine._chickInitialMapping[i] += count;
        }
    }

    // true when the last keys entered end with the given sequence
    private boolean matchCheat( int[] v )
    {
        // Compares the newest keys against the sequence, newest to oldest. v.length must not
        // exceed _cheatCodeKeys.length.
        int index1 = _cheatCodeKeys.length - 1;
        for ( int index2 = v.length - 1; index2 >= 0; index2-- )
        {
            if ( _cheatCodeKeys[index1--] != v[index2] )
                return false;
        }
        return true;
    }

    public void CheckCheatCode( int k )
    {
        // Shifts the history left by one so the oldest key drops out and the new key takes the
        // last slot.
        for ( int i = 1; i < _cheatCodeKeys.length; i++ )
            _cheatCodeKeys[i - 1] = _cheatCodeKeys[i];
        _cheatCodeKeys[_cheatCodeKeys.length - 1] = k;
        // A match toggles the flag, so entering the same sequence again turns the cheat off.
        // History is not cleared after a match. More than one cheat can toggle on the same key if
        // their sequences share a tail.
        if ( matchCheat( _cheatCodeFlush ) )
            cheat_royal_flush = !cheat_royal_flush;
        if ( matchCheat( _cheatCodeHand ) )
            cheat_current_hand = !cheat_current_hand;
        if ( matchCheat( _cheatCodeWin ) )
            cheat_win = !cheat_win;
        if ( matchCheat( _cheatCodeUnlock ) )
        {
            cheat_unlock_all = !cheat_unlock_all;
            if ( cheat_unlock_all )
            {
                _maxAvailableGames = 3; //allow user to play all games
                _maxAvailableChicks = 4; //allow user to play all chicks
                _bGameFinished = true;
            }
            else
            {
                _maxAvailableGames = 1;
                _maxAvailableChicks = 1;
                _bGameFinished = false;
            }
            // The unlock state is saved at once. Toggling back to 1 game and 1 chick also
            // overwrites the stored progress.
            SaveGame( false );
        }
    }

    private static int Lib_ReadResourceFromLib( String fileName, int resId, byte buffer[] )
    {
        int resSize = -1;
        try
        {
            // Opens without caching, so the library stream stays positioned just after the offset
            // table.
            Lib_Open( fileName, false );
            int i1 = 0;
            // The sizes of all earlier chunks add up to _lib_pOffset[resId] - _lib_pOffset[0]. For
            // example, offsets {0, 100, 250, 400} with resId 2 skip 250 bytes and then read 150.
            for ( int k1 = 0; k1 < resId; k1++ )
                i1 += _lib_pOffset[k1 + 1] - _lib_pOffset[k1];
            if ( i1 > 0 )
                is.skip( i1 );
            resSize = _lib_pOffset[resId + 1] - _lib_pOffset[resId];
            // buffer must hold at least resSize bytes. An out-of-range resId or any I/O error
            // makes this method return -1.
            is.read( buffer, 0, resSize );
            is.close();
            is = null;
            // The library is closed again on success, so offsets loaded earlier by another
            // Lib_Open are gone afterwards.
            Lib_Close();
        }
        catch ( Exception exception )
        {
            resSize = -1;
        }
        return resSize;
    }

    private static boolean Lib_Open( String fileName )
    {
        return Lib_Open( fileName, true );
    }

    // header: 16-bit chunk count, then a 32-bit little-endian offset per chunk
    public static boolean Lib_Open( String fileName, boolean flag )
    {
        // Clears the previous library first, so only one library is open at a time. On failure the
        // method returns false and may leave the state half-filled.
        Lib_Close();
        String fullPath = "" + fileName;
        boolean result = false;
        try
        {
            is = Utils.getResourceAsStream( fullPath );
            // Chunk count is an unsigned 16-bit little-endian value, so it ranges from 0 to 65535.
            _lib_nChunks = is.read() & 0xff;
            _lib_nChunks += ( is.read() & 0xff ) << 8;
            // n offsets describe n - 1 resources. The last offset only marks where the final
            // resource ends.
            _lib_pOffset = new int[_lib_nChunks];
            for ( int i = 0; i < _lib_nChunks; i++ )
            {
                _lib_pOffset[i] = is.read() & 0xff;
                _lib_pOffset[i] += ( is.read() & 0xff ) << 8;
                _lib_pOffset[i] += ( is.read() & 0xff ) << 16;
                _lib_pOffset[i] += ( is.read() & 0xff ) << 24;
            }
            // When flag is false, nothing is cached and the stream is left open for the caller to
            // read from.
            if ( flag )
            {
                _lib_pData = new byte[_lib_nChunks][];
                // Resources of size zero keep a null entry in _lib_pData.
                for ( int i1 = 0; i1 < _lib_nChunks - 1; i1++ )
                {
                    int k1 = _lib_pOffset[i1 + 1] - _lib_pOffset[i1];
                    if ( k1 > 0 )
                    {
                        _lib_pData[i1] = new byte[k1];
                        is.read( _lib_pData[i1] );
                    }
                }

                is.close();
                is = null;
            }
            result = true;
        }
        catch ( Exception exception )
        {
        }
        return result;
    }

    public static void Lib_Close()
    {
        _lib_sFileName = null;
        _lib_pOffset = null;
        _lib_pData = ( byte[][] ) null;
        _lib_nChunks = 0;
    }

    public static byte[] Lib_GetData( int resId )
    {
        return Lib_GetData( resId, false );
    }

    public static byte[] Lib_GetData( int resId, boolean copyData )
    {
        byte resData[] = null;
        // Valid ids run from 0 to _lib_nChunks - 2. Any other id, or an empty resource, gives
        // null.
        if ( resId >= 0 && resId < _lib_nChunks - 1 )
        {
            int resSize = _lib_pOffset[resId + 1] - _lib_pOffset[resId];
            if ( resSize == 0 )
                return null;
            if ( _lib_pData != null )
            {
                // Without copyData the cached array itself is returned, so writing into it changes
                // what later callers get.
                if ( copyData )
                {
                    resData = new byte[resSize];
                    System.arraycopy( _lib_pData[resId], 0, resData, 0, resSize );
                }
                else
                {
                    resData = _lib_pData[resId];
                }
            }
            else
            {
                try
                {
                    resData = null;
                    InputStream inputstream = Utils.getResourceAsStream( _lib_sFileName );
                    // Data starts after the header: 2 bytes of count plus 4 per offset. For
                    // example, 5 chunks give a 22-byte header before _lib_pOffset[resId] is added.
                    inputstream.skip( 2 + 4 * _lib_nChunks + _lib_pOffset[resId] );
                    resData = new byte[resSize];
                    inputstream.read( resData );
                    inputstream.close();
                }
                catch ( Exception exception )
                {
                }
            }
        }
        return resData;
    }

    static boolean StrMgr_LoadStrPack( byte strPack[], byte strPackOffsets[] )
    {
        // A null pack is rejected outright.
        if ( strPack == null )
            throw new IllegalArgumentException();
        // Only the first pack is kept. Later calls return false and do not replace it until
        // _StrMgr_Packs is cleared.
        if ( _StrMgr_Packs != null )
            return false;
        _StrMgr_Packs = strPack;
        if ( strPackOffsets != null )
        {
            // Offset table layout: a 16-bit little-endian count, then one 16-bit little-endian
            // offset per string. Each offset points just past that string's terminator.
            int stringCount = ( strPackOffsets[0] & 0xff ) | ( strPackOffsets[1] & 0xff ) << 8;
            _StrMgr_Offsets = new short[stringCount];
            for ( int i = 0; i < stringCount; i++ )
                _StrMgr_Offsets[i] = (short) ( ( strPackOffsets[2 + i * 2] & 0xff ) + ( ( strPackOffsets[2 + i * 2 + 1] & 0xff ) << 8 ) );
        }
        else
        {
            StrMgr_UpdatePackOffsets();
        }
        return true;
    }

    // strings are zero-terminated; each offset points past a terminator
    static void StrMgr_UpdatePackOffsets()
    {
        // Offsets are stored as short and read back with & 0xffff, so a pack can be at most 65535
        // bytes long. Bytes after the last zero do not form a string.
        int stringCount = 0;
        int j = 0;
        for ( ; j < _StrMgr_Packs.length; j++ )
            if ( _StrMgr_Packs[j] == 0 )
                stringCount++;

        _StrMgr_Offsets = new short[stringCount];
        j = 0;
        int i = 0;
        for ( ; j < _StrMgr_Packs.length; j++ )
            if ( _StrMgr_Packs[j] == 0 )
                _StrMgr_Offsets[i++] = (short) ( j + 1 );

    }

    static String StrMgr_GetString( int stringId )
    {
        String resultString = "";
        // No pack or an id out of range gives "", not null.
        if ( _StrMgr_Packs != null && stringId >= 0 && stringId < _StrMgr_Offsets.length )
        {
            // A string spans from the end of the previous string to just before its own
            // terminator. With offsets {3, 4, 6}, id 0 covers 0..1 ("ab"), id 1 has length 4 - 3 -
            // 1 = 0, and id 2 is "c".
            int offsetFrom = stringId == 0 ? 0 : _StrMgr_Offsets[stringId - 1] & 0xffff;
            int stringLength = ( _StrMgr_Offsets[stringId] & 0xffff ) - offsetFrom - 1;
            if ( stringLength == 0 )
            {
                resultString = "";
            }
            else
            {
                // Stays "unknown" only if decoding fails. ISO-8859-1 maps each byte to one char.
                resultString = "unknown";
                try
                {
                    resultString = new String( _StrMgr_Packs, offsetFrom, stringLength, "ISO-8859-1" );
                }
                catch ( Exception exception )
                {
                }
            }
        }
        return resultString;
    }

    static Image createImageFromFile( String fileName )
    {
        try
        {
            is = Utils.getResourceAsStream( fileName );
            if ( is != null )
            {
                // The whole file must arrive in this single read into buf_img_data. That buffer is
                // shared by every call, so the image is built before any other load reuses it.
                int bytesRead = is.read( buf_img_data );
                is.close();
                is = null;
                return Image.createImage( buf_img_data, 0, bytesRead );
            }
        }
        catch ( Exception exception )
        {
        }
        // A missing resource or any failure gives null rather than an exception.
        return null;
    }

    static void LoadMenuBackground()
    {
        if ( _sprBackgroundData != 0 )
        {
            // The old image is dropped before loading so both backgrounds are never held at once.
            _sprBackground = null;
            try
            {
                _sprBackground = createImageFromFile( "/b" );
                // The marker is set even when createImageFromFile returned null, so a failed load
                // is not retried until the other background is loaded.
                _sprBackgroundData = 0;
            }
            catch ( Exception exception )
            {
            }
        }
    }

    static void LoadOldMenuBackground()
    {
        if ( _sprBackgroundData != 3 )
        {
            _sprBackground = null;
            try
            {
                _sprBackground = createImageFromFile( "/c" );
                // The same rule applies as for "/b": the marker 3 is set even if the image came
                // back null.
                _sprBackgroundData = 3;
            }
            catch ( Exception exception )
            {
            }
        }
    }
}
