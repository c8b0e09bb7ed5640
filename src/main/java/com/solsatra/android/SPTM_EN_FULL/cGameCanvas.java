/*
 * Drives the whole game as one MIDP Canvas. run() services queued sounds and repaints at a fixed
 * frame rate. paint() turns the key and pointer events recorded since the last frame into edge
 * masks, then dispatches on _state to the loading, menu, card game, story, about, help, gallery or
 * IGP screens, each a switch on _subState. Almost all state is static and shared with Engine and
 * cSprite; drawing code records touch boxes that the next frame's input tests read, and
 * _redrawFlags bits choose what gets repainted. Resources come from packed library files and one
 * string pack, and progress lives in record 1 of a record store.
 */
package com.solsatra.android.SPTM_EN_FULL;
import com.solsatra.android.wrapper.IGP;
import com.solsatra.android.wrapper.Utils;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

public class cGameCanvas extends Canvas implements Runnable
{
    /**
     * Clothes count read from the save when the gallery opens; the dress-up view uses it as the
     * lower limit when the player returns to the chick of a saved game.
     */
    static int _savedClothes;
    // loading screen layout
    static int GFX_LOADINGX;
    static int GFX_LOADINGY;
    /**
     * Size of the loading box: five card widths plus 4 px by one card height plus 4 px, computed
     * in loading step 0 and centred on the 320 x 480 screen.
     */
    static int GFX_LOADING_HEIGHT;
    static int GFX_LOADING_WIDTH;
    /**
     * Splash images handed to IGP just before entering it; they are dropped again when IGP.update
     * reports that the player left.
     */
    private static Image IGPsplash1;
    private static Image IGPsplash2;
    private static Image IGPsplash3;
    /**
     * Width of a row of five cards with 4 px gaps, set in the layout loading step; the other
     * Interface and PlayerCardsY values there are derived from InterfaceControlsY, which is 355.
     */
    static int InterfaceBlackJackCardOffsetX2;
    static int InterfaceCardsY;
    static int InterfaceControlsY;
    static int InterfaceTableHeight;
    static int PlayerCardsY;
    static int TEXT_LOADING_Y;
    /**
     * End offset of each string in _StrMgr_Packs, one past its zero terminator; string i starts at
     * entry i - 1 (or at 0). Entries are read back masked with 0xffff, so offsets up to 65535
     * work.
     */
    static short _StrMgr_Offsets[];
    /**
     * The one loaded string pack; StrMgr_LoadStrPack refuses to replace it once it is set.
     */
    static byte _StrMgr_Packs[];
    /**
     * One stream per sound index, built from the sound library chunk and reset before every player
     * is created from it.
     */
    static ByteArrayInputStream _aIS[];
    /**
     * Wave players, one per _iwavSounds slot, indexed by the value GetPlayerIndex returns.
     */
    static Player _aPlayers[];
    static String _actionNames[];
    static boolean _backBufferDirty;
    static Graphics _backBufferGraphics;
    static Image _backBufferImage;
    /**
     * Height of the optional rounded box behind the main menu: one row (font height plus row
     * distance) per option plus one spare row.
     */
    static int _boxHeight;
    static int _cheatCodeIndex;
    /**
     * Set by the story's end-of-game step when beating the newest chick unlocked another one; it
     * decides where the replay dialog leads and what the unlock screen lists.
     */
    static boolean _chickUnlocked;
    // graphics
    static Graphics _currentGraphics;
    public static Display _display;
    /**
     * Anchor used for main menu text: 1 when the text is centred at x 160, 4 when the caller
     * passes a fixed x.
     */
    static int _drawFlag;
    /**
     * Set by the exit confirmation. It ends the run() loop, which then stops sound and destroys
     * the MIDlet; showNotify does not unpause once it is set.
     */
    public static boolean _exit;
    /**
     * Big font height cached by InitMainMenu; the blinking prompts use it to place their clip near
     * the bottom of the screen.
     */
    static int _fontMHeight;
    /**
     * True for a game started through the gallery's full-play path. It decides whether the current
     * chick and clothes are saved, which in-game menu entries exist and where the exit paths lead.
     */
    static boolean _fullPlay;
    /**
     * Gallery slide direction: 0 none, 1 after moving to the next chick, 2 after moving to the
     * previous one.
     */
    static int _gAnim;
    /**
     * Gallery animation step: SetGalleryAnim starts it at 0, each UpdateGalleryAnim adds 1, steps
     * 1 and 2 draw scaled transition images and step 3 draws the final three chicks.
     */
    static int _gFrame;
    /**
     * Gallery layout sprite; module positions in its frame 0 place the name, age, stars, scores
     * and the chick images.
     */
    static cSprite _gallery;
    /**
     * Animated objects, indexed like _sprObjects; entries 0 and 2 to 5 are created during loading.
     */
    static cObject _gameObjects[];
    /**
     * Step of the running card game, advanced by Engine; hideNotify, DrawWinLose and the game
     * screens here also set or test it.
     */
    static byte _gameState;
    /**
     * Game played: 0, 1 or 2 select Engine's StripPoker, BlackJack or VideoPoker routines, and
     * also pick the high score slot and the strings of the in-game menu.
     */
    static byte _gameType;
    static boolean _gameUnlocked;
    static Image _girl;
    /**
     * Positions of the frame-12 patches drawn over the girl, one per sprite module from index 4
     * on, filled by loadGirl.
     */
    static Image _girlBlurImage[];
    static int _girlBlurX[];
    static int _girlBlurY[];
    static int _girlBubbleArrowPosX;
    static int _girlBubbleArrowPosY;
    static int _girlBubblePosX;
    static int _girlBubblePosY;
    static int _girlNumberOfBlurs; // number of blurs to be printed when drawing
    static int _girlPosX;
    static int _girlPosY;
    /**
     * Hand selector swing in 1/256 pixel units; DrawHandSelector shifts the hand by _handDX >> 8
     * and reverses _handDirection at plus or minus 128.
     */
    static int _handDX;
    static int _handDirection;
    static int _handX;
    static int _handY;
    /**
     * Tiny dialog layout computed by InitTinyMenu: box height and top, widest item, row step, and
     * the running x and y used while the rows are drawn.
     */
    static int _iDialogBoxHeight;
    static int _iDialogBoxY;
    static int _iMaxWidth;
    static int _iStep;
    static int _iX;
    static int _iY;
    static Image _imgSolsatra;
    static cSprite _imgSel;
    /**
     * True from game set-up until the game is left; hideNotify, the help back key and
     * DrawHandSelecto use it to tell in-game screens apart.
     */
    static boolean _inGame;
    static int _interfaceMenuH;
    /**
     * In-game menu bar: button width from interface module frame 2, a fixed height of 50 and the
     * width left over after three buttons.
     */
    static int _interfaceMenuSpace;
    static int _interfaceMenuW;
    /**
     * Time of the last accepted playSound call, used to drop a repeated select sound within 750
     * ms.
     */
    static long _lastSoundMoment;
    static int _lastSoundPlayed;
    /**
     * Header of the open library file: number of offsets, offset table, per-chunk cached data
     * (null when not cached) and the file name used for uncached reads.
     */
    static int _lib_nChunks;
    static byte _lib_pData[][];
    static int _lib_pOffset[];
    static String _lib_sFileName;
    static int _mainMenuOptions;
    // general vars
    static int _maxAvailableChicks;
    static int _maxAvailableGames;
    static int _mel_nr;
    private static int _menuCurrentSelection;
    static int _menuEntries;
    private static int _menuLastSel;
    // resources
    static String _menuOptions[];
    static String _menuTinyTitle;
    static Player _music;
    static boolean _musicWasPlaying;
    static int _nBottomTextLines;
    static byte _nextGameState;
    static byte _nextState;
    static byte _nextSubState;
    static int _pageScrollIndex;
    // Redraw Main Menu Flags: 8 = background, 4 = all items, 1 = dynamic part (arrows, IGP marker)
    static int _redrawFlags; // These flags determine which process to redraw (i.e. how necessary it is)
    static byte _result;
    static int _savedChick;
    static boolean _scrollEnd;
    static int _sel_dx;
    static int _sel_sgn;
    static int _sel_step;
    static boolean _soundOn;
    static Image _sprAdd;
    static cSprite _sprAddsArows;
    //art
    static Image _sprBackground;
    static cSprite _sprFontB;
    static cSprite _sprFontM; // big font
    static cSprite _sprFontS; // small font
    static cSprite _sprGirlsData[];
    // sprites
    static cSprite _sprInterface;
    static cSprite _sprInterfaceModule;
    static cSprite _sprObjects[];
    static byte _state; // the current "scene" state, usually present in all screen-switching or
    // basic processes
    static byte _subState; // further separation of states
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
    static int stripPokerBubbleY;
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
    // key flags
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
    static int _keysOff = 0;
    /** Number of frames during which key presses are ignored. */
    static int _keysDisabled = 0;
    static int _keysCode = 0;
    // pointer state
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
    static boolean inPaint = false;
    //- Resize
    static boolean needSizeChange = false;
    // soft keys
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
    // button coordinates & sizes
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
    /**
     * Touch boxes of the scroll arrows, -1 while an arrow is hidden.
     */
    //arrows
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
    // chick galery menu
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
    //Drawing animation
    static boolean _bredrawArrows = false;
    // previous, current and next chick shown in the gallery
    static int _gChick[] = new int[3];
    // x positions used while the gallery slides between chicks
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
    //Dialog Menu Items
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
    static boolean _bReloadGirl = false;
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
    static int _displayItemMainMenu = DEF.DISPLAY_ITEM;
    static int _interfaceCursor = -1;
    static int _oldInterfaceCursor = -1;
    static int _counter = 0;
    static int _requestedSoundIndex = -1;
    static boolean _firstTime = false;
    // first help page of each game type
    private static final int _startHelp[] = {
            2, 4, 5
    };
    static boolean _bSave = false;
    static byte _sprBackgroundData = DEF.UNKNOWN_DATA;
    // dialog text lines
    static String _bottomTextLines[] = new String[5];
    // highscores, three per chick
    // 4 chicks x 3 game types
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
        addChixor(chixorIndex++, 1);
        addChixor(chixorIndex++, 1);
        addChixor(chixorIndex++, 1);
        addChixor(chixorIndex, 1);
        addChixor(chixorIndex++, 1);
        addChixor(chixorIndex, 1);
    }

    private void addChixor(int index, int count)
    {
        for ( int i = index; i < Engine._chickInitialMapping.length; i++)
        {
            Engine._chickInitialMapping[i] += count;
        }
    }

    // true when the last keys entered end with the given sequence
    private boolean matchCheat( int[] v )
    {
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
        for ( int i = 1; i < _cheatCodeKeys.length; i++ )
            _cheatCodeKeys[i - 1] = _cheatCodeKeys[i];
        _cheatCodeKeys[_cheatCodeKeys.length - 1] = k;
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
                _maxAvailableGames = DEF.NUM_GAMES; //allow user to play all games
                _maxAvailableChicks = 4; //allow user to play all chicks
                _bGameFinished = true;
            }
            else
            {
                _maxAvailableGames = 1;
                _maxAvailableChicks = 1;
                _bGameFinished = false;
            }
            SaveGame( false );
        }
    }

    private static int Lib_ReadResourceFromLib( String fileName, int resId, byte buffer[] )
    {
        int resSize = -1;
        try
        {
            Lib_Open( fileName, false );
            int skipBytes = 0;
            for ( int k = 0; k < resId; k++ )
                skipBytes += _lib_pOffset[k + 1] - _lib_pOffset[k];
            if ( skipBytes > 0 )
                is.skip( skipBytes );
            resSize = _lib_pOffset[resId + 1] - _lib_pOffset[resId];
            is.read( buffer, 0, resSize );
            is.close();
            is = null;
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
    public static boolean Lib_Open( String fileName, boolean cacheData )
    {
        Lib_Close();
        String fullPath = fileName;
        _lib_sFileName = fullPath;
        boolean result = false;
        try
        {
            is = Utils.getResourceAsStream( fullPath );
            _lib_nChunks = is.read() & 0xff;
            _lib_nChunks += ( is.read() & 0xff ) << 8;
            _lib_pOffset = new int[_lib_nChunks];
            for ( int i = 0; i < _lib_nChunks; i++ )
            {
                _lib_pOffset[i] = is.read() & 0xff;
                _lib_pOffset[i] += ( is.read() & 0xff ) << 8;
                _lib_pOffset[i] += ( is.read() & 0xff ) << 16;
                _lib_pOffset[i] += ( is.read() & 0xff ) << 24;
            }
            // When cacheData is false, nothing is cached and the stream is left open for the caller to
            // read from.
            if ( cacheData )
            {
                _lib_pData = new byte[_lib_nChunks][];
                for ( int i = 0; i < _lib_nChunks - 1; i++ )
                {
                    int chunkSize = _lib_pOffset[i + 1] - _lib_pOffset[i];
                    if ( chunkSize > 0 )
                    {
                        _lib_pData[i] = new byte[chunkSize];
                        is.read( _lib_pData[i] );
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
        _lib_pData = null;
        _lib_nChunks = 0;
    }

    public static byte[] Lib_GetData( int resId )
    {
        return Lib_GetData( resId, false );
    }

    public static byte[] Lib_GetData( int resId, boolean copyData )
    {
        byte resData[] = null;
        if ( resId >= 0 && resId < _lib_nChunks - 1 )
        {
            int resSize = _lib_pOffset[resId + 1] - _lib_pOffset[resId];
            if ( resSize == 0 )
                return null;
            if ( _lib_pData != null )
            {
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
        if ( strPack == null )
            throw new IllegalArgumentException();
        if ( _StrMgr_Packs != null )
            return false;
        _StrMgr_Packs = strPack;
        if ( strPackOffsets != null )
        {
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
        if ( _StrMgr_Packs != null && stringId >= 0 && stringId < _StrMgr_Offsets.length )
        {
            int offsetFrom = stringId == 0 ? 0 : _StrMgr_Offsets[stringId - 1] & 0xffff;
            int stringLength = ( _StrMgr_Offsets[stringId] & 0xffff ) - offsetFrom - 1;
            if ( stringLength == 0 )
            {
                resultString = "";
            }
            else
            {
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
                int bytesRead = is.read( buf_img_data );
                is.close();
                is = null;
                return Image.createImage( buf_img_data, 0, bytesRead );
            }
        }
        catch ( Exception exception )
        {
        }
        return null;
    }

    static void LoadMenuBackground()
    {
        if ( _sprBackgroundData != DEF.MAIN_BACKGROUND_DATA )
        {
            _sprBackground = null;
            try
            {
                _sprBackground = createImageFromFile( DEF.b_name );
                _sprBackgroundData = DEF.MAIN_BACKGROUND_DATA;
            }
            catch ( Exception exception )
            {
            }
        }
    }

    static void LoadOldMenuBackground()
    {
        if ( _sprBackgroundData != DEF.OLD_MAIN_BACKGROUND_DATA )
        {
            _sprBackground = null;
            try
            {
                _sprBackground = createImageFromFile( DEF.old_splash );
                _sprBackgroundData = DEF.OLD_MAIN_BACKGROUND_DATA;
            }
            catch ( Exception exception )
            {
            }
        }
    }

    static void LoadGirlMenuBackground()
    {
        if (_sprBackgroundData != DEF.SELECTION_BACKGROUND_DATA)
        {
            _sprBackground = null;
            try
            {
                _sprBackground = createImageFromFile(DEF.m_name);
                _sprBackgroundData = DEF.SELECTION_BACKGROUND_DATA;
            }
            catch (Exception e) {
            }
        }
    }

    static void LoadGirlBackground()
    {
        int chickImg = Engine._chickInitialMapping[Engine._chickIndex];
        if (_sprBackgroundData != chickImg + DEF.GIRL_BACKGROUND_DATA_0)
        {
            _sprBackground = null;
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
                _sprBackgroundData = (byte) (i + DEF.GIRL_BACKGROUND_DATA_0);
            }
        }
    }

    static Image Createblur(Image img, Image _back, int dim, int tex, int sx, int sy, int xo, int yo)
    {
        if ((dim % tex) == 0)
        {
            sx = Math.max(sx, 0);
            sy = Math.max(sy, 0);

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
            // by 480 / 3 = 160 horizontally and 640 - 160 = 480 vertically.
            _girlPosX = _sprGirlsData[Engine._chickIndex].GetFrameModuleX(gAnim, 1) + 480 / 3;
            _girlPosY = _sprGirlsData[Engine._chickIndex].GetFrameModuleY(gAnim, 1) + 640 - 160;
            _girlBubblePosX = _sprGirlsData[Engine._chickIndex].GetFrameModuleX(gAnim, 2) + 480 / 3;
            _girlBubblePosY = _sprGirlsData[Engine._chickIndex].GetFrameModuleY(gAnim, 2) + 640 - 160;
            _girlBubbleArrowPosX = 13;
            _girlBubbleArrowPosY = 90;
            _girlBlurX = null;
            _girlBlurY = null;
            _girlNumberOfBlurs = 0;
            _girlBlurImage = null;

            _girlNumberOfBlurs = _sprGirlsData[Engine._chickIndex].GetFModules(gAnim) - 4;
            if (_girlNumberOfBlurs > 0)
            {
                _girlBlurX = new int[_girlNumberOfBlurs];
                _girlBlurY = new int[_girlNumberOfBlurs];
                for (int i = 0; i < _girlNumberOfBlurs; i++)
                {
                    _girlBlurX[i] = _sprGirlsData[Engine._chickIndex].GetFrameModuleX(gAnim, i + 4) + 480 / 3;
                    _girlBlurY[i] = _sprGirlsData[Engine._chickIndex].GetFrameModuleY(gAnim, i + 4) + 640 - 160 - 1;
                }
            }
        }
        catch (Exception e) {
        }
    }

    static void freeGirl(boolean onMenu)
    {
        if (_girl != null)
        {
            _girl = null;
            if (onMenu)
            {
                _sprBackground = null;
                _sprBackgroundData = DEF.UNKNOWN_DATA;
            }
        }
    }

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

            if (_keysDisabled > 0)
                --_keysDisabled;
            if (_state == 3 && _subState >= 5 && _subState < 7)
            {
                // no frame limiting in these sub-states
                continue;
            }
            // Limit the game loop to the target frame rate
            while (System.currentTimeMillis() - tCurrent < _nSlow * 1000 / DEF.FPS)
            {
                Thread.yield();
            }
        }

        stopSound();

        GloftSPTM.theMIDlet.destroyApp(true);
    }

    public void start()
    {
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
            if (_state == 3 && _subState == 3 && 19 != _gameState && 19 != _gameState && 19 != _gameState)
            {
                if (_gameState != 9 && _gameState != 6 && _gameState != 18 && _gameState != 12)
                {
                    _subState = 5;
                    stopSound();
                }
                _gameObjects[2].SetAnim(0, 0, true);
            }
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
        _redrawFlags = 0xFF;
        if ((_state == 2 && (_subState == 10 || _subState == 11)) || (_state == 3 && _subState == 14))
            _menuCurrentSelection = 1;

        if ((_state == 2) && (_subState == 2 || _subState == 3) && !needSizeChange)
        {
            playSound(SOUND.SOUND_SPLASH);
        }
        _tenRedraws = 10;
        if (!_exit)
            _paused = false;

    }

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

    public static boolean isKeyPressed(int nKey)
    {
        return (_keys & getKeyMask(nKey)) != 0;
    }

    /**
     * Event when a key is pressed
     */
    @Override
    public void keyPressed(int keyCode)
    {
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
        // Only keyPressed records the raw code. Repeats clear it.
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
        if ((_keys & keyMask) != 0)
        {
            _keysCurrent &= ~keyMask;
        }
        else
        {
            _keysOff |= keyMask;
        }
    }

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
        if (enabled && ((_keysPressed & 0x10000) != 0))
        {
            _subState = 8;
            _nextSubState = 3;

            return;
        }
    }

    private static boolean ProcessMenuInput(boolean pauseKeyResumes)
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
            _menuCurrentSelection = (_menuCurrentSelection + 1) % _menuOptions.length;
        }
        else if ((_keysPressed & 0x404) != 0)
        {
            // UP
            _redrawFlags |= 4;
            _menuLastSel = _menuCurrentSelection;
            _menuCurrentSelection = (_menuCurrentSelection + _menuOptions.length - 1) % _menuOptions.length;
        }
        else if ((_keysPressed & 0x10020) != 0)
        {
            retval = true;
            if (_menuCurrentSelection == 1 && !_soundOn && _state == 3 && _subState == 7)
            {
                _requestedSoundIndex = SOUND.SOUND_SELECT;
            }
            else if (_menuCurrentSelection == 1 && _soundOn && _state == 3 && _subState == 7)
            {
                retval = true;
            }
        }
        else if ((_keysPressed & 0x8000) != 0 && pauseKeyResumes)
        {
            _menuCurrentSelection = 0;
            retval = true;
        }

        return retval;
    }

    /**
     * keyMask is ORed into _keysPressed. Values 32, 4, 256, 16 and 64 also
     * set the matching direction or fire flag.
     */
    public static void emulateKey(int keyMask)
    {
        if (keyMask == 32)
            _isFireKeys = true;
        if (keyMask == 4)
            _isUpKeys = true;
        if (keyMask == 256)
            _isDownKeys = true;
        if (keyMask == 16)
            _isLeftKeys = true;
        if (keyMask == 64)
            _isRightKeys = true;
        _keysPressed |= keyMask;
    }

    public static boolean isPointerClicked()
    {
        boolean tmp = _bpointerPressed;
        _bpointerPressed = false;
        return tmp;
    }

    public static boolean isPointerReleased()
    {
        return _bpointerReleased;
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
            if ((_state == 7 && _subState == 1 && _helpPage == 2) || (_state == 7 && _subState == 1 && _helpPage == 3) || (_state == 7 && _subState == 1 && _helpPage == 4))
            {
                _redrawFlags |= 0xFF;
            }
        }
    }

    @Override
    public void pointerReleased(int px, int py) {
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
            _pointerx = -1;
            _pointery = -1;

            _pointerReleasedx = px;
            _pointerReleasedy = py;

            _bpointerClicked = false;
            _bpointerReleased = true;
            isPointerInLeftSoftKey = false;
            isPointerInRightSoftKey = false;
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

            if ((_state == 7 && _subState == 1 && _helpPage == 2)
                    || (_state == 7 && _subState == 1 && _helpPage == 3) || (_state == 7 && _subState == 1 && _helpPage == 4)) {

                _redrawFlags |= 0xff;
            }
        }
    }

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

    public static boolean isPointerInBox(int x, int y, int w, int h) {
        return (_pointerPressx >= x && _pointerPressx <= x + w && _pointerPressy >= y
                && _pointerPressy <= y + h);
    }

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
        if (_pointerReleasedx >= x && _pointerReleasedx <= x + w && _pointerReleasedy >= y && _pointerReleasedy <= y + h && _bpointerReleased) {
            _bpointerReleased = false;
            ret = true;
        }
        return ret;
    }

    public void paint(Graphics g) {

        if (GloftSPTM.isRestarted) {
            _state = 1;
            _subState = 0;
            GloftSPTM.isRestarted = false;
        }

        if (text_skip == null && _sprFontM != null) {
            text_skip = "TAP ON THE SCREEN TO SKIP";
            text_skip = _sprFontM.Wraptext(text_skip, 0, 0, 305, 480, 9, 0);
        }

        if (getHeight() < getWidth()) {
            // landscape

            int width = getWidth();
            int height = getHeight();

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
            g.setClip(0, 0, width, height);

            // Draw background
            g.setColor(0);
            g.fillRect(0, 0, width, height);

            // Set font
            g.setColor(0xFFFFFF);
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE));

            // Text is measured with the default font
            Font font = Font.getDefaultFont();

            int lineHeight = font.getHeight() + 3;

            int centerX = width >> 1;

            int centerY = (height >> 1);

            String landscapeMessage = "This game is not supported in landscape mode. Please close your keyboard to initiate portrait mode.";

            String wrappedMessage = WraptextFont(font, (landscapeMessage).toUpperCase(), 0, 0, (width / 3) * 2, height, lineHeight, 0);

            DrawStringFont(g, font, wrappedMessage, centerX, centerY, Graphics.HCENTER | Graphics.TOP);
        } else {

            if (needSizeChange) {
                needSizeChange = false;

                // Free resources
                hideNotify();
                showNotify();
            }

            try {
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
                if (m_iTimeDiff > 2000) {
                    // Clear resources
                    hideNotify();
                    showNotify();
                }

                if (_tenRedraws != 0) {
                    _tenRedraws--;
                    _redrawFlags = 0xFF;
                    for (int n = 0; n < 11; n++) {
                        Engine._cardNeedRefresh[n] = true; // shadow redraw
                    }

                }
                _keysPressed = (_keys ^ _keysCurrent) & _keysCurrent;
                _keysReleased = (_keys ^ _keysCurrent) & _keys;
                _keys = _keysCurrent;

                // Turn soft key taps into key presses
                if (isPointerReleased() && _bHasSysKeys) {
                    if (isPointerReleasedInBox(_iSysKeyRight_X, _iSysKeyRight_Y, _iSysKeyRight_W, _iSysKeyRight_H) && (!(_state == 3 && _subState == 7))) {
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

                        if (_newToAdds) {
                            _newToAdds = false;

                            SaveGame(false);
                        }
                        // map pressed keys to IGP actions
                        int igp_action = 0;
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
                inPaint = false;
            }
        }

    }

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
        g.setClip(0, 0, 320, 480);
    }

    static void DrawChick(int leftCommand) {
        paintGirl(_currentGraphics, true);
        DrawMenuOptions(leftCommand, -1);
    }

    static void DrawDoubleGradient(int colorStart, int colorMiddle, int colorEnd, boolean clipKeep, int startClipY, int endClipY) {

        if (!clipKeep) { // otherwise the clip will give us some problems
            _currentGraphics.setClip(0, 0, 320, 480);
        }
        final int ICAP = 480;
        final int IHALFICAP = (ICAP >> 1);
        final int LINH = 5; // important to ensure that ICAP % LINH == 0
        final int STARTY = startClipY / LINH * LINH;
        final int ENDY = endClipY / LINH * LINH;
        int i, j, color;
        int r, g, b;
        for (i = STARTY; i <= ENDY; i += LINH) {
            if (i < IHALFICAP) {
                j = i;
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
            color = 0xFF000000 | r | g | b;
            _currentGraphics.setColor(color);
            _currentGraphics.fillRect(0, i, 320, LINH);
        }
    }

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
            r = (i * 79 / ICAP + (ICAP - i) * 99 / ICAP);
            g = (i * 94 / ICAP + (ICAP - i) * 145 / ICAP);
            b = (i * 209 / ICAP + (ICAP - i) * 255 / ICAP);
            color = 0xFF000000 | (r << 16) | (g << 8) | b;
            _currentGraphics.setColor(color);
            _currentGraphics.fillRect(0, i, 320, LINH);
        }
    }
  

  // ---------------------------------------------------
  private void InitApp()
  {
    switch ( _subState )
    {
      case 0:
        _currentGraphics.setClip( 0, 0, 320, 480 );
        _currentGraphics.setColor( 0 );
        _currentGraphics.fillRect( 0, 0, 320, 480 );
        try
        {
          _imgSolsatra = Image.createImage( "/gl" );
        }
        catch ( Exception e )
        {
        }

        _counter = 0;
		
        _loadingStatus = 0;
        _waitTime = 0;
        _subState = 1;
        break;

      case 1:
        // DRAW SOLSATRA LOGO =======================================================
        _currentGraphics.setColor( 0xFEFEFE );
        _currentGraphics.fillRect(0,0,320,480);
        
        if ( _imgSolsatra != null ) {
          _currentGraphics.drawImage( _imgSolsatra, 160, 240, Graphics.VCENTER | Graphics.HCENTER );
        }

        _waitTime += m_iTimeDiff;

        if ( _waitTime >= 3000 ) //3 SECONDS DELAY
        { 
          _imgSolsatra = null;
          _subState = 2;
        }

        break;

      case 2:

    	Lib_Open( "/s0" );    	
        cSprite._map_char = Lib_GetData(DEF.ASCII_DATA);
      
	    _sprFontS = new cSprite();
	    _sprFontS.Load( Lib_GetData( DEF.SPR_FONT_SMALL ), 0 );
        _sprFontS.SetLineSpacing(3);
        _sprFontS._bOneImage = true;
        
	    for ( int pp=0; pp < _sprFontS._palettes; pp++)
            _sprFontS.BuildCacheImages( pp, 0, -1, -1 );
	    
        
        _sprFontS._bOneImage = false;
        _sprFontS.SetFontHeight();

        _sprFontM = new cSprite();
        _sprFontM.Load( Lib_GetData( DEF.SPR_FONT_BIG ), 0 );
        _sprFontM.SetLineSpacing(3);
        _sprFontM._bOneImage = true;
        
        for ( int pp=0; pp < _sprFontM._palettes; pp++)
            _sprFontM.BuildCacheImages( pp, 0, -1, -1 );  
        
        _sprFontM._bOneImage = false;
        _sprFontM.SetFontHeight();
        
        StrMgr_LoadStrPack(Lib_GetData(DEF.STR_BIN), Lib_GetData(DEF.STR_OFF));
        change_font =  StrMgr_GetString(1); 

        _sprInterface = new cSprite();
        _sprInterface.Load(Lib_GetData(DEF.SPR_INTERFACE),0);
        _sprInterface.BuildCacheImages(0, 0, -1, -1);
        _sprInterface.CleanImageData();
        
        _subState = 5;

        break;

      case 5:

        _imgSolsatra = null;
        
        _redrawFlags = 0;
        _redrawFlags |= 0xFF;
        
        _sprObjects = new cSprite[ DEF.NR_OBJ_SPRITE ];
        
        _gameObjects = new cObject[DEF.NR_OBJ_SPRITE];
        
        for ( int j = 2, ii = 0; j <= 5; j++, ii++ )
        {
          _sprObjects[ j ] = new cSprite();
          _sprObjects[ j ].Load( Lib_GetData( ii + 9 ), 0 );
          _gameObjects[j] = new cObject(j, 320/2, 480/2);
        }
        _sprObjects[2].BuildCacheImages( 0, 0, -1, -1 );
        _sprObjects[2].SetModuleMapping( 0, Lib_GetData( DEF.SPR_CHECKER_MMP_IGM ) );
        _sprObjects[2].SetModuleMapping( 1, Lib_GetData( DEF.SPR_CHECKER_MMP_MM ) );
        _sprObjects[2].SetModuleMapping( 2, Lib_GetData( DEF.SPR_CHECKER_MMP_SELECTION ) );

        _soundOn = true;
        _copyRight = _sprFontM.Wraptext(StrMgr_GetString(310),20, 20, 300,420, 10, 0);
        _subState = 7;
        _waitTime = 0;
        UnloadMenu();
        break;
      case 6:
        if (( _redrawFlags & 8  ) != 0 )
        {
          _currentGraphics.setColor( 0 );
          _currentGraphics.setClip( 0, 0, 320, 480);
          _currentGraphics.fillRect(0,0,320,480);
        }
        InitTinyMenu( 110, 111, 2, -5655555, true, 0 );
        DrawTinyMenu( false, false );
        if ( ProcessMenuInput( false ) )
        {
          _soundOn = _menuCurrentSelection == 0;
          _copyRight = _sprFontM.Wraptext(StrMgr_GetString(310),20, 20, 300,420, 10, 0);
          _subState = 7;
          _waitTime = 0;
          UnloadMenu();
        }
        break;
      case 7:
        _waitTime += m_iTimeDiff;

        _currentGraphics.setColor( 0 );
        _currentGraphics.setClip(0,0,320,480);
        _currentGraphics.fillRect(0,0,320,480);

        _sprFontM.DrawPage( _currentGraphics, _copyRight, 160, 240, 0, 100, 10, Graphics.VCENTER | Graphics.HCENTER );

        if ( _waitTime >= 3000 )
        { 
          _subState = 8;
          _loadingStatus = 0;
        }

        break;
      case 8:
        switch ( _loadingStatus )
        {
          case 0:
            _sprObjects[ 0 ] = new cSprite();
            _sprObjects[ 0 ].Load(Lib_GetData(DEF.SPR_CARDS), 0 );
            _sprObjects[ 0 ].BuildCacheImages( 0, 0, -1, -1 );
            _sprObjects[0].SetModuleMapping(0,new byte[]{0,0,37,0});
            _gameObjects[0] = new cObject(0, 90, 100);
            GFX_LOADING_WIDTH = _sprObjects[ 0 ].GetModuleWidth(0) * 5 + 4;
            GFX_LOADING_HEIGHT = _sprObjects[ 0 ].GetModuleHeight(0) + 4;
            GFX_LOADINGX = 320 / 2 - ( GFX_LOADING_WIDTH >> 1 );
            GFX_LOADINGY = 480 / 2 - ( GFX_LOADING_HEIGHT >> 1 );
            TEXT_LOADING_Y = GFX_LOADINGY + _sprObjects[ 0 ].GetModuleHeight(0) + 8;

            int nr_frames = _gameObjects[0]._sprite.GetAFrames(2) - 1;
            int[] dist = _gameObjects[0]._sprite.GetDistanceAFrame(2,nr_frames);
            show_hands_dist_cards = 9;
            show_hands_startX = dist[0];          
            _sprObjects[0].CleanImageData();
            break;
          case 1:
            _sprInterfaceModule = new cSprite();
            _sprInterfaceModule.Load(Lib_GetData(DEF.SPR_MODULE_INTERFACE),0);
            _sprInterfaceModule.BuildCacheImages(0, 0, -1, -1);
            _sprInterfaceModule.CleanImageData();
            break;
          case 2:
            _sprFontB = new cSprite();
            _sprFontB.Load( Lib_GetData( DEF.SPR_FONT_BUBBLE ), 0 );
            _sprFontB.SetLineSpacing(3);
            _sprFontB._bOneImage = true;
            for ( int pp=0; pp < _sprFontB._palettes; pp++)
                _sprFontB.BuildCacheImages( pp, 0, -1, -1 );
            _sprFontB._bOneImage = false; 
            _sprFontB.SetFontHeight();

            break;
            
          case 3:
          case 7:
            break;  
         
          case 4:
            Lib_Close();
            InterfaceBlackJackCardOffsetX2 = ( _sprObjects[0].GetModuleWidth(0) + 4 ) * 5;
            InterfaceControlsY = 355;
            InterfaceCardsY = InterfaceControlsY - ( _sprObjects[0].GetModuleHeight(0) >> 1 ) - 10;
            backup_InterfaceCardsY = InterfaceCardsY;
            InterfaceTableHeight = InterfaceControlsY;
            PlayerCardsY = InterfaceControlsY - _sprObjects[0].GetModuleHeight(0) - 2;
            stripPokerBubbleY = InterfaceCardsY - _sprInterface.GetFrameHeight(10) - (_sprObjects[0].GetModuleHeight(0) >> 1);

            break;
          case 5:
        	  Lib_Open( "/sel" );
          	
        	_imgSel = new cSprite();
            _imgSel.Load(Lib_GetData(0),0);
        		              
            _gallery = new cSprite();
            _gallery.Load(Lib_GetData(1),0);
            Lib_Close();
            
            buf_img_data = new byte[71680];
            break;
          case 6:
        	_sprGirlsData = new cSprite[5];    

        	Lib_Open( "/gb" );
          	  
        	for (int k = 0; k < 4; k++) 
        	{
        		_sprGirlsData[k] = new cSprite();
        		_sprGirlsData[k].Load(Lib_GetData(k),0);
        	}
        	Lib_Close();
            
            IGP.initialize(GloftSPTM.theMIDlet, this, 320, 480 );
            s_igpDisabled = !IGP.IsAvailable();
            
            break;
          case 8:
            LoadSounds();
            LoadMenuBackground();
            LoadHelpTexts();
            _backBufferDirty = true;
            _state = 2;
            _subState = 0;
            _firstTime = true;
            return;
        }

        GameDisplayLoading( ++_loadingStatus );
        break;
    }
  }
  
  public void LoadHelpTexts(){
	  for(int i_page= 1;i_page <= 6;i_page++)
	  {
		  InitHelpPage(i_page);
	  }
  }

  // ---------------------------------------------------
  private void UpdateMenu()
  {
    switch ( _subState )
    {
      case 0:
        _loadingStatus = 0;
        InitMainMenu(7, 17, _sprFontS.GetFontHeight() + (_sprFontS.GetFontHeight() >> 1 ) );            
        InitSelector();
        _sprObjects[2].SetCurrentMMapping( -1 );
        
        if ( !_soundOn )
            _menuOptions[8] = StrMgr_GetString(12);
        else
            playSound( SOUND.SOUND_SPLASH );
       
        
        if (_firstTime) {
        	LoadOldMenuBackground();
        	_menuCurrentSelection = 0;
        	_startItemMainMenu = 0;
        	_displayItemMainMenu = DEF.DISPLAY_ITEM;
        	_subState = 3;
        	_firstTime = false;
        	break;
        }

        LoadMenuBackground();        
        _subState = 2;
        
        break;
        
      case 2:
        DrawMainMenu2009( _currentGraphics, -1, 36, -1, true, false );
        StateMainMenu();
        break;
      
      case 3:
        _currentGraphics.setClip(0,0,320,480);
        if (( _redrawFlags & 8 ) != 0 )
        {
          _redrawFlags &= ~8;
          drawBackGround();
        }

        if(_counter % 6 < 3)
        {
        	_currentGraphics.setClip(0,0,320,480);
           	_currentGraphics.clipRect(0,0,320,480);
           	
        	_sprFontM.DrawString(_currentGraphics, StrMgr_GetString(5), 160, 435, Graphics.HCENTER);
        	_just_flickered = true;
        	try{  Thread.sleep(100); } catch (Exception e){}
        	
        }
        else{//clear
        	if (_just_flickered)
        	{
        		_just_flickered = false;
        		_currentGraphics.setColor(0xff0000);
        		drawBackGround();
        	}
        }

        if ( isPointerReleased() ){
          _sprFontM.UpdateStringSize(StrMgr_GetString(5));
          _sprFontM.GetModuleHeight(0);
          if ( isPointerReleasedInBox(0, 0, 320, 480) ) {
            emulateKey(32);
          }
        }
        if ( (_keysPressed & 0x20) != 0){
          LoadMenuBackground();
          _redrawFlags = 0xFF;
          _subState = 2;
        }
        break;
        
      case 10:
        if (( _redrawFlags & 8 ) != 0 )
        {
          _currentGraphics.setClip(0, 0, 320, 480);
          drawBackGround();
        }
        
        InitTinyMenu( 110, 111, 16, -5655555, true, 1 );
        DrawTinyMenu( true,  false);
        
        if ( ProcessMenuInput(false) )
        {
          if ( _menuCurrentSelection == 0 )
        	  _exit = true;
          else                               // main menu
          {
            _redrawFlags = 0;
            _redrawFlags |= 0xFF;
            _subState = 0;
          }
          UnloadMenu();
          RestoreMainMenuSel();
        }
        break;
        
      case 11:
        if (( _redrawFlags & 8 ) != 0 )
        {
          _currentGraphics.setClip(0, 0, 320, 480);
          drawBackGround();
        }
        
        InitTinyMenu( 110, 111, 15, -5655555, true, 1 );
        DrawTinyMenu( true,  false );
        if ( ProcessMenuInput( false ) )
        {
          if ( _menuCurrentSelection == 0 )
          {              
        	InitGame();
        	SaveGame(false);            
          }

          _redrawFlags = 0;
          _redrawFlags |= 0xFF;
          UnloadMenu();
          _subState = 0;
          RestoreMainMenuSel();
        }
        break;
    }
  }
   
  
  // ---------------------------------------------------
  private void StateMainMenu()
  {
	 
	 int item; 
	 

     if(_numberFrameFlash >= 6) {
        _numberFrameFlash = -1;
        emulateKey(32);
     }
     

     if ( isPointerReleased() ) {
       if ( isPointerReleasedInBox(_imenuItem_X[ _menuCurrentSelection ], _imenuItem_Y[ _menuCurrentSelection ], _imenuItem_W[ _menuCurrentSelection ], _imenuItem_H) ) {
         _numberFrameFlash = 0;
         _redrawFlags |= 4;
       }
     }
     else if ( isPointerClicked() ) {
       for ( int j = 0; j < _displayItemMainMenu; j++ ) {
         item = ( _startItemMainMenu + j ) % _mainMenuOptions;

         if ( isPointerInBox( _imenuItem_X[ item ], _imenuItem_Y[ item ], _imenuItem_W[ item ], _imenuItem_H ) ) {
           if ( item != _menuCurrentSelection ) {
             _redrawFlags |= 4;
             _menuLastSel = _menuCurrentSelection;
             _menuCurrentSelection = item;
           }
           break;
         }
       }
     }
     else if ( isPointerDragged() ) {
       for ( int j = 0; j < _displayItemMainMenu; j++ ) {
         item = ( _startItemMainMenu + j ) % _mainMenuOptions;
         if ( isPointerDraggedInBox( _imenuItem_X[ item ], _imenuItem_Y[ item ], _imenuItem_W[ item ], _imenuItem_H ) ) {
           _redrawFlags |= 4;
           _menuLastSel = _menuCurrentSelection;
           _menuCurrentSelection = item;
           break;
         }
       }
       _bpointerPressed = false;
     }
    
    if ( (_keysPressed & 0x404 ) != 0 )
    {
      _menuLastSel = _menuCurrentSelection;
      _menuCurrentSelection = ( _menuCurrentSelection + _mainMenuOptions - 1 ) % _mainMenuOptions;
      if ( !IGP.IsAvailable() && _menuCurrentSelection == 3 )
        _menuCurrentSelection = ( _menuCurrentSelection + _mainMenuOptions - 1 ) % _mainMenuOptions;
      
      _redrawFlags |= 4;
    }
    else
    if ( (_keysPressed & 0x900 ) != 0 )    
    {
      _menuLastSel = _menuCurrentSelection;
      _menuCurrentSelection = ( _menuCurrentSelection + 1 ) % _mainMenuOptions;
      _redrawFlags |= 4;
      if ( !IGP.IsAvailable() && _menuCurrentSelection == 3 )
        _menuCurrentSelection = ( _menuCurrentSelection + 1 ) % _mainMenuOptions;
    }
    else
      
     if (( _keysPressed & 0x10000) != 0 )
     {
       playSound( SOUND.SOUND_SELECT );         
       _redrawFlags = 0;
       _redrawFlags |= 0xFF;
       InitHand();
       SaveMainMenuSel();                
       _menuCurrentSelection = 0;
       _subState = 10;
     }
     else
      if ( (_keysPressed & 0x4020) != 0 )
     {
        switch ( _menuCurrentSelection )
        {
          case 0:   //SINGLE PLAY GAME
              Engine._playingForHighScore = false;
              playSound( SOUND.SOUND_SELECT );        
              _gameType = (byte) Engine.random( _maxAvailableGames );
              Engine._chickIndex = (byte) Engine.random( _maxAvailableChicks );
              Engine._chickClothes = Engine._chickInitialClothes[ Engine._chickIndex ];
              loadGirl(Engine._chickClothes);

              _fullPlay = false;
              _state = 3;
              _subState = 0;
              SaveMainMenuSel();
              Engine.LoadCashData( _gameType );
              break;

          case 1://FULL PLAY GAME
              playSound( SOUND.SOUND_SELECT );       
              _fullPlay = true;
              _loadingStatus = 0;
              Engine._chickIndex = 0;
              _state = 10;
              _subState = 0;
              SaveMainMenuSel();
              break;

          case 2:
        	  playSound( SOUND.SOUND_SELECT );     
              _fullPlay = false;
              _loadingStatus = 0;
              _state = 10;
              _subState = 0;
              SaveMainMenuSel();
              
              Engine._chickIndex = 0;
              Engine._chickClothes = 0;
              break;

          case 3://Visit Solsatra
        	  s_menuIgpNew = false;
        	  SaveGame(false);
        	  
              playSound( SOUND.SOUND_SELECT );         
              _redrawFlags = 0;
              _redrawFlags |= 0xFF;
              InitHand();
              _state = 11;
              _subState = 0;
              SaveMainMenuSel();  
              
              if ( IGP.IsAvailable() )
              {    	
            	  try {
            	    IGPsplash1 = Image.createImage("/MPL2.png");
            	    IGPsplash2 = Image.createImage("/MBO2.png");
            	    IGPsplash3 = Image.createImage("/MIDP.png");
            	  }
            	  catch (Exception e) {
            	    e.printStackTrace();
            	  }
            	  IGP.setSplashImage(IGPsplash1 , 0);
            	  IGP.setSplashImage(IGPsplash2 , 1);
            	  IGP.setSplashImage(IGPsplash3 , 2);

            	  IGP.enterIGP( StrMgr_GetString(3), 0 );
              }
              break;

          case 4:
              playSound( SOUND.SOUND_SELECT );         
              _redrawFlags = 0;
              _redrawFlags |= 0xFF;
              _state = 7;
              _subState = 0;
              _helpPage = 0;
              SaveMainMenuSel();
              _menuCurrentSelection = 0;
              break;
            
          case 5:
              playSound( SOUND.SOUND_SELECT );         
              _redrawFlags = 0;
              _redrawFlags |= 0xFF;
              _state = 6;
              _subState = 2;
              SaveMainMenuSel();
              _redrawFlags = 0xFF;
              _redrawFlags = 0xFF;
              break;

          case 6:
            playSound( SOUND.SOUND_SELECT );         
            _redrawFlags = 0;
            _redrawFlags |= 0xFF;
            InitHand();
            SaveMainMenuSel();
            _menuCurrentSelection = 0;
            _subState = 11;
            break;

          case 7: //EXIT GAME
            playSound( SOUND.SOUND_SELECT );         
            _redrawFlags = 0;
            _redrawFlags |= 0xFF;
            InitHand();
            SaveMainMenuSel();
            _menuCurrentSelection = 0;
            _subState = 10;
            break;
            
          case 8: //SOUNDS
            _soundOn = !_soundOn;
            if (_soundOn)
            {
              _menuOptions[ 8 ] = StrMgr_GetString( 11 );
              _redrawFlags = 0xFF;
              playSound( SOUND.SOUND_SPLASH );
            }
            else
            {
              _menuOptions[ 8 ] = StrMgr_GetString( 12 );
              _redrawFlags = 0xFF;
              stopSound();
            }
            break;
        }
      }
  }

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

        for (int i = strBegin; i < strEnd; ++i) {
            if (_soundOn) {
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
            for (int i = 4; i < _mainMenuOptions; i++) {
                _menuOptions[i] = _menuOptions[i + 1];
            }
        }

        if ((_state == 2)&&(_subState == 0)) {
            --_mainMenuOptions;

        }

        _boxHeight = (_fontMHeight + _row_distance) * (_mainMenuOptions + 1);
        _textHeight = _fontMHeight * (_mainMenuOptions) + _row_distance * (_mainMenuOptions - 1);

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

        if ((_redrawFlags & 8) != 0x00) {
            _redrawFlags &= ~8;
            drawBackGround();
        }


        if ((_redrawFlags & 4) != 0x00) {
            _redrawFlags &= ~4;
            if (_menuCurrentSelection != 3) {
                _currentGraphics.setClip(285, 400, _sprInterface.GetFrameWidth(22), _sprInterface.GetFrameHeight(22));
                drawBackGround();
            }

            gFrontBuffer.setClip(0, 400, 320, _fontMHeight * 2);

            drawBackGround();
            int indexAni = 17;
            sprW = _sprObjects[2].GetFrameWidth(indexAni);
            start_x = 160 - sprW / 2;

            gFrontBuffer.setClip(0, 0, 320, 480);
            _imainMenuItem_X = 0 + (320 - sprW) / 2;
            _imainMenuItem_Y = 400;
            _imainMenuItem_W = sprW;
            _imainMenuItem_H = 40;

            if (isPointerEventInBox(_imainMenuItem_X, _imainMenuItem_Y, _imainMenuItem_W, _imainMenuItem_H) || isKeyPressed(23)) {
                _sprObjects[2].PaintFrame(_currentGraphics, indexAni, start_x, 395, 0, 0, 0);
                _sprObjects[2].PaintFrame(_currentGraphics, 29, start_x, 395, 0, 0, 0);

            } else {
                _sprObjects[2].PaintFrame(_currentGraphics, indexAni, start_x, 395, 0, 0, 0);

            }
            gFrontBuffer.setClip(0, 400, 320, _fontMHeight * 2);
            if (_menuCurrentSelection == 3) {
                _sprFontM.SetCurrentPalette(2);
            }
            _sprFontM.DrawString(gFrontBuffer, _menuOptions[_menuCurrentSelection], 320 / 2, _fontMHeight + 400 + 2, 3);


            int frame1W = _sprObjects[2].GetFrameWidth(17);
            int start1_x = 160 - frame1W / 2;
            int frame2W = frame1W;

            if (_menuCurrentSelection == 3 && _newToAdds) {
                frame2W -= 4;
            }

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

            if (isPointerEventInBox(_imainMenuArrow_X[0], _imainMenuArrow_Y[0], _imainMenuArrow_W[0], _imainMenuArrow_H[0]) || isKeyPressed(21)) {
                is_high_lighted = true;
            }

            if (isPointerEventInBox(_imainMenuArrow_X[1], _imainMenuArrow_Y[1], _imainMenuArrow_W[1], _imainMenuArrow_H[1]) || isKeyPressed(22)) {
                is_high_lighted2 = true;
            }

            if (_menuCurrentSelection == 3 && _newToAdds) {
                sprW -= 4;
                DrawArrowSelector(start_x, 401, sprW, true, is_high_lighted, is_high_lighted2);
            } else {
                DrawArrowSelector(start_x, 401, sprW, true, is_high_lighted, is_high_lighted2);
            }

            if (s_menuIgpNew && !s_igpDisabled && _menuCurrentSelection == 3) {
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

    private void DrawMainMenu(Graphics gFrontBuffer, int sk_left, int sk_right, int alignment, boolean arrows, boolean rectInBg) {
        int offset_x = 20;
        int offset_y = (480 - _textHeight - offset_x) / 2;
        int offset_y2 = offset_y - 13;
        int box_offset_y = (480 - _boxHeight) / 2;
        int start_x;
        boolean is_high_lighted = false;
        boolean is_high_lighted2 = false;

        gFrontBuffer.setClip(0, 0, 320, 480);

        if ((_redrawFlags & 8) != 0x00) {
            if (alignment == -1) {
                _text_x_start_pos = 320 / 2;
                _drawFlag = 1;
            } else {
                _text_x_start_pos = alignment;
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
                if (i == _menuCurrentSelection || i == _menuLastSel) {
                    // Arrows Selection
                    int frameW = _sprObjects[2].GetFrameWidth(28);
                    if (alignment != -1) {
                        start_x = alignment;
                    } else {
                        start_x = (320 >> 1) - (frameW >> 1);
                    }
                    if (arrows) {
                        DrawArrowSelector(start_x, offset_y + (_fontMHeight + _row_distance + 10) * i, frameW, false, is_high_lighted, is_high_lighted2);
                    }
                    _sprFontM.SetCurrentPalette(1);
                    if (_menuCurrentSelection == i) {
                        _sprFontM.SetCurrentPalette(0);
                        if (_numberFrameFlash >= 0) {
                            if (_numberFrameFlash % 4 <= 1) {
                                _sprObjects[2].PaintFrame(_currentGraphics, 28, 5, offset_y + (_fontMHeight + _row_distance + 10) * i - 14, 0, 0, 0);
                            } else {
                                _sprObjects[2].PaintFrame(_currentGraphics, 27, 5, offset_y + (_fontMHeight + _row_distance + 10) * i - 14, 0, 0, 0);

                            }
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
            if (alignment != -1) {
                start_x = alignment;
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
    private void DrawMainMenu2009(Graphics gFrontBuffer, int sk_left, int sk_right, int alignment, boolean arrows, boolean rectInBg) {
        int offset_x = 20;
        int offset_y = 60;
        int offset_y2 = offset_y - 13;
        // Unlike the other layout, the first row is fixed at y 60 and only _displayItemMainMenu
        // rows are shown, scrolled by _startItemMainMenu.
        int box_offset_y = (480 - _boxHeight) / 2;
        int start_x;
        boolean is_high_lighted = false;
        boolean is_high_lighted2 = false;

        gFrontBuffer.setClip(0, 0, 320, 480);

        if ((_redrawFlags & 8) != 0x00) {
            if (alignment == -1) {
                _text_x_start_pos = 320 / 2;
                _drawFlag = 1;
            } else {
                _text_x_start_pos = alignment;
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

            _yNewIGP = -1;
            for (int i = 0; i < _displayItemMainMenu; i++) {
                int id = (i + _startItemMainMenu) % _mainMenuOptions;

                if (id == 3) {
                    _sprFontM.SetCurrentPalette(2);
                } else {
                    _sprFontM.SetCurrentPalette(0);
                }
                if (id == 3) {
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
            _imainMenuArrow_Y[0] = offset_y - _sprInterface.GetFrameWidth(32) - 50 - 2;
            _imainMenuArrow_W[0] = 50;
            _imainMenuArrow_H[0] = 50;
            // Down arrow
            _imainMenuArrow_X[1] = 320 / 2 - 25;
            _imainMenuArrow_Y[1] = _imainMenuArrow_Y[0] + (_fontMHeight + _row_distance + 10) * _displayItemMainMenu + (_sprInterface.GetFrameWidth(32) << 1) + 4;
            _imainMenuArrow_W[1] = 50;
            _imainMenuArrow_H[1] = 50;


        }
        DrawMenuOptions(sk_left, sk_right);

        if ((_redrawFlags & 4) != 0x00) {
            _redrawFlags &= ~4;

            for (int i = 0; i < _displayItemMainMenu; i++) {
                int id = (i + _startItemMainMenu) % _mainMenuOptions;

                if (id == _menuCurrentSelection || id == _menuLastSel) {
                    // Arrows Selection
                    int frameW = _sprObjects[2].GetFrameWidth(29);
                    if (alignment != -1) {
                        start_x = alignment;
                    } else {
                        start_x = (320 >> 1) - (frameW >> 1);
                    }
                    if (arrows) {
                        DrawArrowSelector(start_x, offset_y + (_fontMHeight + _row_distance + 10) * i, frameW, false, is_high_lighted, is_high_lighted2);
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
        if (s_menuIgpNew && !s_igpDisabled && _yNewIGP != -1) {
            if ((cGameCanvas._counter % 10) < 7) {
                _sprInterface.PaintFrame(_currentGraphics, 22, 285, _yNewIGP, 0, 0, 0);
            } else {
                _currentGraphics.setClip(285, _yNewIGP, _sprInterface.GetFrameWidth(22), _sprInterface.GetFrameHeight(22));
                drawBackGround();
            }
        }

        DrawMenuOptions(sk_left, sk_right);

    }

    static void InitSelector() {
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

        _currentGraphics.setClip(0, 0, 320, 480);
    }

    static void DrawArrowUpDownSelector(int iX, int iY, int iH, boolean selector, boolean upHighLight, boolean downHighLight) {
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
        if (_counter % 1 == 0) {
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

                if ((_state == 3 && _subState == 5) && !_fullPlay)
                    _menuOptions = new String[(option_end - option_start) - 2];
                else
                    _menuOptions = new String[(option_end - option_start) - 1];

                for (int i = option_start; i < option_end; i++) {

                    // the entry before last is skipped here when not in full play
                    if (_state == 3 && _subState == 5 && !_fullPlay) {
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

            _menuTinyTitle = _menuTinyTitle != null ? formatTinyMenuTitle(_menuTinyTitle, 0) : null;

            if (_menuTinyTitle == null)
                options = (_menuOptions.length);
            else {
                options = (_menuOptions.length) + 2;
            }
            int iFontHeight = _sprFontM.GetModuleHeight(0);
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
            _iY = _iDialogBoxY + (_iStep >> 1) + 1;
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
            _redrawFlags |= 0xff;

            _menuCurrentSelection = menuSelection;

            b_menuInit = true;
        }
    }

    public static void DrawTinyMenu(boolean bkg, boolean no_softkeys) {
        _iY = _iDialogBoxY + (_iStep >> 1) + 1;

        /* non animated section */
        if ((_redrawFlags & 8) != 0) {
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
                _imenuItem_X[i] = (320 - iW) >> 1;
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

        if (_menuTinyTitle != null)
            _iY += _iStep * 2;

        if ((_redrawFlags & 4) != 0) {
            _redrawFlags &= ~4;

            for (int i = 0; i < _menuOptions.length; i++) {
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
                        _handX = 160 - (iW >> 1) - 7;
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
        _currentGraphics.drawImage(_sprBackground, 0, 480, Graphics.BOTTOM | Graphics.LEFT);
        if (_sprBackground.getWidth() < 320) {
            _currentGraphics.drawImage(_sprBackground, _sprBackground.getWidth(), 480, Graphics.BOTTOM | Graphics.LEFT);
        }
    }

    public static String formatTinyMenuTitle(String title, int i_font_id) {
        if (StrMgr_GetString(116) != null)
            title = StrMgr_GetString(116) + title;
        if (StrMgr_GetString(117) != null)
            title = title + StrMgr_GetString(117);

        /* format the string */
        int char_height = 0;
        cSprite currFont = fontIdToSprite(i_font_id);
        char_height = currFont.GetStringMaxHeight(title);

        return currFont.Wraptext(title, 0, 0,
                320,
                (char_height + 3) << 1,
                char_height, i_font_id);
    }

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

    static void DrawGallery() {
        cSprite currSprite;
        int posY;

        // Each chick owns four strings starting at 61. Chick 2 uses 69 for its name and 72 for her
        // age.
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

            _currentGraphics.setClip(0, posY - 2, 320, _sprInterface.GetFrameHeight(19) + 2);

            drawGalleryBackGround();

            String str = StrMgr_GetString(61 + Engine._chickIndex * 4);
            _sprFontM.DrawString(_currentGraphics, str, 160, posY + 7, 17);

            AnimateSelector();


            _sprInterface.PaintFrame(_currentGraphics, 19,
                    160 - _sprFontM.UpdateStringSize(str) / 2 - (_sprInterface.GetFrameWidth(19)) * 3 / 2 - _sel_dx,
                    posY - 1, 0, 0, 0);

            _sprInterface.PaintFrame(_currentGraphics, 20,
                    _sprFontM.UpdateStringSize(str) / 2 + 160 + _sprInterface.GetFrameWidth(20) - 2 + _sel_dx,
                    posY - 1, 0, 0, 0);

            _currentGraphics.setClip(0, 0, 320, 480);

            if (_bredrawArrows) {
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

            // Draw age part
            _sprFontS.SetCurrentPalette(1);
            posY = _gallery.GetFrameModuleY(0, 2) + (480 - 100);

            str = StrMgr_GetString(64 + (Engine._chickIndex * 4));

            // An age string of "0" is not shown.
            if (!(str.trim().equals("0"))) {
                str += StrMgr_GetString(77);

                _sprFontS.DrawString(_currentGraphics, str, 160, posY, 17);
            }

            // Draw rounds' stars below the age
            int stars = Engine._chickIndex + 1;
            int starWidth = _sprInterface.GetFrameWidth(12);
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

        if (Engine._chickIndex >= _maxAvailableChicks && _fullPlay) {
            DrawMenuOptions(16, -1);
        } else
            DrawMenuOptions(16, 17);

    }
    private static void InitGalleryCoords() {
        int n = (_gallery.GetFrameModuleX(0, 9) - _gallery.GetFrameModuleX(0, 7)) / 2;
        if (n < 0)
            n *= -1;

        _gCoord[0] = 160 - (n * _gPercent[0]) / _gPercent[1];
        _gCoord[1] = 160 - (n * _gPercent[2]) / _gPercent[3];
        _gCoord[2] = (n * _gPercent[4]) / _gPercent[5] + 160;
        _gCoord[3] = (n * _gPercent[6]) / _gPercent[7] + 160;
    }

    private static void SetGalleryAnim(int index, int anim) {
        SetGalleryAnim(index, anim, 0);
    }

    private static void SetGalleryAnim(int index, int anim, int frame) {
        _gChick[0] = (index - 1 < 0) ? 3 : index - 1;
        _gChick[1] = index;
        _gChick[2] = (index + 1 == 4 ? 0 : index + 1);
        _gAnim = anim;
        _gFrame = frame;
    }

    private static boolean IsGalleryAnimEnded() {
        return (_gFrame == 3);
    }

    private static void UpdateGalleryAnim() {
        if (_gFrame < 4) {
            _gFrame++;
        }
    }

    private static void DrawGalleryAnim() {
        if (_gFrame == 3) {

            int x, y;
            // previous chick, on the left
            x = (_gallery.GetFrameModuleX(0, 7) + _gallery.GetFrameModuleX(0, 8) - 53) / 2 + 160 - (_imgSel._modules[_gChick[0]
                    * 2 + 1 << 1]
                    & 0xFF)
                    / 2;
            y = _gallery.GetFrameModuleY(0, 6) + 480 - (_imgSel._modules[((_gChick[0] * 2 + 1) << 1) + 1] & 0xFF) - 30;
            _imgSel.PaintModule(_currentGraphics, _gChick[0] * 2 + 1, x, y, 0x00);
            _igaleryChickLeft_X = x;
            _igaleryChickLeft_Y = y;
            _igaleryChickLeft_W = _imgSel.GetModuleWidth(_gChick[0] * 2 + 1);
            _igaleryChickLeft_H = _imgSel.GetModuleHeight(_gChick[0] * 2 + 1);

            // current chick, in the centre
            x = (_gallery.GetFrameModuleX(0, 8) + _gallery.GetFrameModuleX(0, 9)) / 2
                    + 160 - (_imgSel._modules[_gChick[1] * 2 << 1] & 0xFF) / 2;
            y = _gallery.GetFrameModuleY(0, 6) + 480 - (_imgSel._modules[(_gChick[1] * 2 << 1) + 1] & 0xFF) - 30;
            _imgSel.PaintModule(_currentGraphics, _gChick[1] * 2, x, y, 0x00);
            _igaleryChickCenter_X = x;
            _igaleryChickCenter_Y = y;
            _igaleryChickCenter_W = _imgSel.GetModuleWidth(_gChick[1] * 2);
            _igaleryChickCenter_H = _imgSel.GetModuleHeight(_gChick[1] * 2);

            // next chick, on the right
            x = (_gallery.GetFrameModuleX(0, 9) + _gallery.GetFrameModuleX(0, 10) + 53) / 2 + 160 - (_imgSel._modules[_gChick[2]
                    * 2 + 1 << 1]
                    & 0xFF)
                    / 2;
            y = _gallery.GetFrameModuleY(0, 6) + 480 - (_imgSel._modules[((_gChick[2] * 2 + 1) << 1) + 1] & 0xFF) - 30;
            _imgSel.PaintModule(_currentGraphics, _gChick[2] * 2 + 1, x, y, 0x00);
            _igaleryChickRight_X = x;
            _igaleryChickRight_Y = y;
            _igaleryChickRight_W = _imgSel.GetModuleWidth(_gChick[2] * 2 + 1);
            _igaleryChickRight_H = _imgSel.GetModuleHeight(_gChick[2] * 2 + 1);

            _bredrawArrows = true;
        } else if (_gFrame == 1) {
            if (_gAnim == 1) {
                DrawScaledImage(_gChick[0] * 2, 1, 8, 10);
                DrawScaledImage(_gChick[1] * 2, 3, 7, 10);
            } else if (_gAnim == 2) {
                DrawScaledImage(_gChick[1] * 2, 0, 7, 10);
                DrawScaledImage(_gChick[2] * 2, 2, 8, 10);
            }
        } else if (_gFrame == 2) {
            if (_gAnim == 1) {
                DrawScaledImage(_gChick[0] * 2, 0, 7, 10);
                DrawScaledImage(_gChick[1] * 2, 2, 8, 10);
            } else if (_gAnim == 2) {
                DrawScaledImage(_gChick[1] * 2, 1, 8, 10);
                DrawScaledImage(_gChick[2] * 2, 3, 7, 10);
            }
        }
    }

    static void DrawScaledImage(int img_nr, int coord, int sizeX, int sizeY) {
        int posX = _gCoord[coord];
        int posY = _gallery.GetFrameModuleY(0, 6) + 480 - 30;

        byte[] image = _imgSel.ScaleImage(img_nr, sizeX, sizeY);

        // The bottom-centre anchor becomes the top-left corner.
        _imgSel.PaintImage(_currentGraphics, image, posX - cSprite.newSizeX / 2, posY - cSprite.newSizeY,
                cSprite.newSizeX, cSprite.newSizeY);

    }
    private static void Gallery() {
        switch (_subState) {
            case 0:
                if (_stopGalleryMusic) {
                    stopSound();
                    _stopGalleryMusic = false;
                }
                LoadGame();

                _savedChick = Engine._chickIndex;
                Engine._chickIndex = _maxAvailableChicks - 1;

                InitGalleryCoords();

                SetGalleryAnim(Engine._chickIndex, 0);

                _savedClothes = Engine._chickClothes;

                LoadGirlMenuBackground();

                _waitTime = -1;
                _subState = 1;

                cGameCanvas.InitGalleryHighScore(Engine._chickIndex);

                break;
            case 1:

                DrawGallery();
                if (isPointerReleased()) {

                    if (isPointerReleasedInBox(cGameCanvas._igaleryChickCenter_X,
                            cGameCanvas._igaleryChickCenter_Y, cGameCanvas._igaleryChickCenter_W,
                            cGameCanvas._igaleryChickCenter_H)) {

                        cGameCanvas.emulateKey(32);
                    } else if (isPointerReleasedInBox(cGameCanvas._igaleryChickLeft_X,
                            cGameCanvas._igaleryChickLeft_Y, cGameCanvas._igaleryChickLeft_W,
                            cGameCanvas._igaleryChickLeft_H)) {

                        cGameCanvas.emulateKey(16);
                    } else if (isPointerReleasedInBox(cGameCanvas._igaleryChickRight_X,
                            cGameCanvas._igaleryChickRight_Y, cGameCanvas._igaleryChickRight_W,
                            cGameCanvas._igaleryChickRight_H)) {

                        cGameCanvas.emulateKey(64);
                    } else if (isPointerReleasedInBox(cGameCanvas._igaleryName_X,
                            cGameCanvas._igaleryName_Y, cGameCanvas._igaleryName_W,
                            cGameCanvas._igaleryName_H)) {

                        cGameCanvas.emulateKey(32);
                    } else if (isPointerReleasedInBox(cGameCanvas._igaleryArrowLeft_X,
                            cGameCanvas._igaleryArrowLeft_Y, cGameCanvas._igaleryArrowLeft_W,
                            cGameCanvas._igaleryArrowLeft_H)) {

                        cGameCanvas.emulateKey(16);
                    } else if (isPointerReleasedInBox(cGameCanvas._igaleryArrowRight_X,
                            cGameCanvas._igaleryArrowRight_Y, cGameCanvas._igaleryArrowRight_W,
                            cGameCanvas._igaleryArrowRight_H)) {

                        cGameCanvas.emulateKey(64);
                    }
                }
                // next chick
                if ((_keysPressed & 0x2040) != 0) {
                    if (Engine._chickIndex < 3) {
                        Engine._chickIndex++;
                    } else {
                        Engine._chickIndex = 0;
                    }
                    cGameCanvas.InitGalleryHighScore(Engine._chickIndex);
                    SetGalleryAnim(Engine._chickIndex, 1);

                } else if ((_keysPressed & 0x1010) != 0) { // previous chick

                    if (Engine._chickIndex > 0) {
                        Engine._chickIndex--;
                    } else {
                        Engine._chickIndex = 3;
                    }
                    cGameCanvas.InitGalleryHighScore(Engine._chickIndex);
                    SetGalleryAnim(Engine._chickIndex, 2);
                }
                // back to the main menu
                else if ((_keysPressed & 0x8000) != 0) {
                    _backBufferDirty = true;
                    _state = 2;
                    _subState = 0;
                    RestoreMainMenuSel();
                    _redrawFlags = 255;
                }
                // select the chick
                else if ((_keysPressed & 0x14020) != 0) {
                    if (_fullPlay) {
                        if (Engine._chickIndex < _maxAvailableChicks) {
                            _state = 5;
                            _subState = 0;

                            playSound(SOUND.SOUND_SELECT);
                            _storyIndex = 294;
                            // resume the saved game with the same chick
                            if (_bSaveAndExit && _savedChick == Engine._chickIndex)
                            {
                                LoadGame();
                                cGameCanvas.loadGirl(Engine._chickClothes);
                                _fullPlay = true;
                                _state = 3;
                                _subState = 0;
                                Engine.LoadCashData(_gameType);
                                _redrawFlags = 255;
                                return;
                            } else {
                                _bSaveAndExit = false;
                                Engine._playingForHighScore = false;
                                SaveGame(false);
                            }
                        }
                    } else {
                        _subState = 3;
                        playSound(SOUND.SOUND_SELECT);
                    }
                }

                break;
            case 3:
                loadGirl(Engine._chickInitialClothes[Engine._chickIndex]);
                Engine._chickMessagesFront = 0;
                Engine._chickMessagesRear = 0;
                if (Engine._chickIndex < _maxAvailableChicks - 1) {
                    Engine.InsertMessage(StrMgr_GetString(58));
                    availableChickClothes = 0;
                } else if (Engine._chickIndex == _maxAvailableChicks - 1) {
                    if (!_bGameFinished) {
                        if (_bSaveAndExit && Engine._loadChickIndex == Engine._chickIndex) {
                            availableChickClothes = _savedClothes;
                            Engine._chickClothes = Engine._chickInitialClothes[Engine._chickIndex];
                            if (availableChickClothes == Engine._chickInitialClothes[Engine._chickIndex])
                                Engine.InsertMessage(StrMgr_GetString(59));
                            else
                                Engine.InsertMessage(StrMgr_GetString(58));
                        } else {
                            availableChickClothes = Engine._chickInitialClothes[Engine._chickIndex];
                            Engine.InsertMessage(StrMgr_GetString(59));
                        }
                    } else {
                        availableChickClothes = 0;
                        Engine.InsertMessage(StrMgr_GetString(58));
                    }
                } else {
                    availableChickClothes = Engine._chickInitialClothes[Engine._chickIndex];
                    Engine.InsertMessage(StrMgr_GetString(59));
                }
                _subState = 4;
                _showmessage = true;
                _startGalleryMusic = true;
                break;

            case 4:
                if (_startGalleryMusic) {
                    _startGalleryMusic = false;
                    playSound(SOUND.SOUND_GIRL1 + Engine._chickIndex);
                    _stopGalleryMusic = true;
                }
                DrawChick(16);
                int y = 430;

                if (y < _girlBubblePosY + iBoxHeight + 5 && Engine._chickClothes == Engine._chickInitialClothes[Engine._chickIndex])
                    y = _girlBubblePosY + iBoxHeight + 5;

                if (_showmessage)
                    DrawMessageBubble(Engine._chickMessages[0]);

                if (isPointerReleased()) {
                    _bpointerReleased = false;
                    cGameCanvas.emulateKey(32);
                }

                if (_bReloadGirl) {
                    _bReloadGirl = false;
                    cGameCanvas.loadGirl(Engine._chickClothes);
                } else {
                    if (availableChickClothes < Engine._chickInitialClothes[Engine._chickIndex]) {
                        if ((_keysPressed & 0x1414) != 0) {
                            _showmessage = false;
                            if (Engine._chickClothes < Engine._chickInitialClothes[Engine._chickIndex]) {
                                Engine._chickClothes++;
                                _sprFontM.SetCurrentPalette(0);
                                _currentGraphics.setClip(0, 0, 320, 480);
                                _sprFontM.DrawString(_currentGraphics, StrMgr_GetString(31), 160,
                                        y, Graphics.HCENTER | Graphics.TOP);
                                // the girl is reloaded with the new clothes on the next frame
                                _bReloadGirl = true;

                            }
                        }
                        if ((_keysPressed & 0x2960) != 0) {
                            _showmessage = false;
                            if (Engine._chickClothes > availableChickClothes) {
                                Engine._chickClothes--;
                                _sprFontM.SetCurrentPalette(0);
                                _currentGraphics.setClip(0, 0, 320, 480);
                                _sprFontM.DrawString(_currentGraphics, StrMgr_GetString(31), 160,
                                        y, Graphics.HCENTER | Graphics.TOP);
                                _bReloadGirl = true;
                            }
                        }
                    }
                }
                if ((_keysPressed & 0x8000) != 0) {
                    _showmessage = false;
                    freeGirl(true);
                    _loadingStatus = 0;
                    _subState = 0;

                }
                break;
            default:
                break;
        }
    }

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
                _currentGraphics.setClip(0, 0, 320, 480);
                DrawStory(_currentGraphics);
                if (_startMusic) {
                    _startMusic = false;
                    playSound(Engine._chickIndex + SOUND.SOUND_GIRL1);
                }
                if ((_redrawFlags & 4) != 0) {
                    int old_interspace = _sprFontS.GetLineSpacing();
                    _sprFontS.SetLineSpacing(1);
                    String msgGreet;
                    if (Engine._chickIndex >= _maxAvailableChicks - 1 && !_bGameFinished) {
                        msgGreet = StrMgr_GetString(Engine._chickIndex + 294);
                    } else {
                        msgGreet = StrMgr_GetString(Engine._chickIndex + 302);
                    }
                    int char_h = _sprFontS.GetStringMaxHeight(msgGreet);
                    msgGreet = _sprFontS.Wraptext(msgGreet, 20, 10, 285, 480, char_h, 1);
                    int nlines = _numberOfRows + 1;
                    int checkerHeight = _sprObjects[2].GetFrameHeight(18);
                    int arrowBoxHeight = 40;
                    int arrows_extra_offset_x = 20;
                    int middle_screen_text_y = 480 - checkerHeight / 2;
                    _sprObjects[2].PaintFrame(_currentGraphics, 18, 160, middle_screen_text_y, 0, 0, 0);
                    // at most 4 lines of the story are visible at once
                    int totallines = (nlines > 4) ? 4 : nlines;
                    _sprFontS.DrawPage(_currentGraphics, msgGreet, 160, middle_screen_text_y - totallines * (_sprFontS.GetFontHeight() + 1) / 2 - 5, _storyCurrentLine, 4, char_h, 17);
                    _sprFontS.SetLineSpacing(old_interspace);
                    if (nlines > 4) {
                        if (_storyCurrentLine != 0) {
                            middle_screen_text_y -= checkerHeight / 2;
                            _sprInterface.PaintFrame(_currentGraphics, 14, 160 - arrows_extra_offset_x, middle_screen_text_y - 3, 0, 0, 0);
                            _istoryArrowUp_X = 160 - arrows_extra_offset_x;
                            _istoryArrowUp_Y = middle_screen_text_y - 13;
                            _istoryArrowUp_W = arrows_extra_offset_x << 1;
                            _istoryArrowUp_H = arrowBoxHeight;
                            if (isPointerEventInBox(_istoryArrowUp_X, _istoryArrowUp_Y, _istoryArrowUp_W, _istoryArrowUp_H) || isKeyPressed(19)) {
                                _sprInterface.PaintFrame(_currentGraphics, 28, 160 - arrows_extra_offset_x, middle_screen_text_y - 3, 0, 0, 0);
                            }
                        }
                        if (_storyCurrentLine + 4 < nlines) {
                            _sprInterface.PaintFrame(_currentGraphics, 13, 160 - arrows_extra_offset_x, 480 - arrowBoxHeight + 8, 0, 0, 0);
                            _istoryArrowDown_X = 160 - arrows_extra_offset_x;
                            _istoryArrowDown_Y = 480 - arrowBoxHeight - 2;
                            _istoryArrowDown_W = arrows_extra_offset_x << 1;
                            _istoryArrowDown_H = arrowBoxHeight;
                            if (isPointerEventInBox(_istoryArrowDown_X, _istoryArrowDown_Y, _istoryArrowDown_W, _istoryArrowDown_H) || isKeyPressed(20)) {
                                _sprInterface.PaintFrame(_currentGraphics, 27, 160 - arrows_extra_offset_x, 480 - arrowBoxHeight + 8, 0, 0, 0);
                            }
                        }
                    }
                    _redrawFlags &= ~4;
                }
                DrawMenuOptions(16, 17);
                if (isPointerReleased()) {
                    if (isPointerReleasedInBox(_istoryArrowUp_X, _istoryArrowUp_Y, _istoryArrowUp_W, _istoryArrowUp_H)) {
                        emulateKey(4);
                    } else if (isPointerReleasedInBox(_istoryArrowDown_X, _istoryArrowDown_Y, _istoryArrowDown_W, _istoryArrowDown_H)) {
                        emulateKey(256);
                    }
                }
                if ((_keysPressed & 0x14020) != 0) {
                    _interfaceCursor = 0;
                    Engine._interfaceLast = _maxAvailableGames;
                    InitHand();
                    _subState = 2;
                    _redrawFlags |= 0xc;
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
                    int old_interspace = _sprFontS.GetLineSpacing();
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
                    _sprFontS.SetLineSpacing(old_interspace);
                    int nlines = _numberOfRows + 1;
                    _backBufferDirty = true;
                    _storyCurrentLine++;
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
                    _gameType = (byte) _interfaceCursor;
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
                if (Engine._chickIndex == _maxAvailableChicks - 1 && _maxAvailableChicks == 4) {
                    _bGameFinished = true;
                }
                _pageScrollIndex = 0;
                _minAvailableClothes[Engine._chickIndex] = (byte) Engine._chickClothes;
                if (!_gameUnlocked && !_chickUnlocked) {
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
                    strText += StrMgr_GetString(((_maxAvailableChicks - 1) * 4) + 61) + "\n\n";
                }
                if (_gameUnlocked) {
                    strText += StrMgr_GetString(118) + StrMgr_GetString(167) + "\n" + StrMgr_GetString(169) + StrMgr_GetString(119) + "\n";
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

                    if (Engine._chickIndex > 0) {
                        Engine._chickIndex--;
                    }
                    _redrawFlags = 255;
                    loadGirl(0);
                    Engine._chickName = StrMgr_GetString(61 + (Engine._chickIndex * 4));
                    _startMusic = true;
                } else if ((_counter % 30 < 15)) {
                    _currentGraphics.setClip(0, (480 - _fontMHeight - _fontMHeight - (_fontMHeight >> 1) - 5), 320, _fontMHeight + _fontMHeight + (_fontMHeight >> 1) + 5);
                    _sprFontM.DrawString(_currentGraphics, StrMgr_GetString(4), 160, (480 - _fontMHeight - _fontMHeight - (_fontMHeight >> 1)), 1);
                    _currentGraphics.setClip(0, 0, 320, 480);
                }
                break;
            }
        }
    }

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
        _bottomTextLines = new String[5];
    }

    static void DrawWinLose(int anim) {
        String message;
        if (_gameType != 0)
            paintGirl(cGameCanvas._currentGraphics, true);

        if (_winloseCnt == 0) {
            Engine._showWatch = false;
            if (3 != anim) {
                // Anim 3 gets -1, and the check at the sound call only plays
                // values above 0, so anim 0 is silent too.
                _mel_nr = anim;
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
                    // 399, is drawn.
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
                    int frameWidth = _sprObjects[2].GetFrameWidth(18);
                    int wrapWidth = frameWidth - 30;
                    String message1 = _sprFontM.Wraptext(_bottomTextLines[0], 0, 0, wrapWidth, 480, char_height, 0);
                    int nr_str = _numberOfRows + 1;
                    int fontMHeight = _sprFontM.GetFontHeight();
                    _sprObjects[2].PaintFrame(cGameCanvas._currentGraphics, nr_str + 18, 160,
                            iY - (_sprFontM.GetLineSpacing() + fontMHeight) * nr_str / 2 + 5 + 80, 0, 0, 0);
                    _sprFontM.DrawPage(cGameCanvas._currentGraphics, message1, 160,
                            iY - (fontMHeight + _sprFontM.GetLineSpacing()) * nr_str / 2 + 5 + 80, 0, 10, char_height, 17);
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
                            int j = Engine._baseClothValue + (Engine._chickInitialClothes[Engine._chickIndex] - Engine._chickClothes + i - 1) * 50;

                            Engine._cashChick -= j;
                            --i;
                            --Engine._chickClothesBet;
                        }
                    }
                    Engine._cashPot = 0;
                    _redrawFlags |= 0x20;

                    Engine._chickStarts = !Engine._chickStarts;
                    // CHECK IF CHICK LOST HER CLOTHES BET
                    if ((_result == 1) && (Engine._chickClothesBet > 0) && (!Engine._playingForHighScore))
                    {
                        Engine.InsertMessage(StrMgr_GetString(147));
                        Engine._chickClothesNew = Engine._chickClothes - Engine._chickClothesBet;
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
                                playSound(SOUND.SOUND_LOSE);
                            } else {
                                // chick buys back clothes up to her initial count while her cash allows it
                                if (!Engine._playingForHighScore)
                                {
                                    Engine._chickClothesNew = Engine._chickClothes;

                                    for (; Engine._chickClothesNew < Engine._chickInitialClothes[Engine._chickIndex]; ) {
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

        helpPage[page] = _sprFontS.Wraptext(helpPage[page], 0, 0, 320 - (_sprFontM.GetFontHeight() << 1),
                1000, help_page_char_max_height[page], 1);
        help_page_lines[page] = _sprFontS.GetNrOfSubstrings(helpPage[page]);
    }

    private void DrawHelpPage(int helpStart, int y, int dy) {
        int displayAvailableHeight = ((480 - y) -
                _sprInterface.GetFrameHeight(14) -
                _sprInterface.GetFrameHeight(13) -
                10 - 6 - 40);
        int str_max_lines = displayAvailableHeight / (help_page_char_max_height[_helpPage] + _sprFontS.GetLineSpacing());
        int displayHeight = (help_page_char_max_height[_helpPage] + _sprFontS.GetLineSpacing()) * str_max_lines;
        int difference = (displayAvailableHeight - displayHeight);

        if ((_redrawFlags & 0xff) != 0)
        {
            _bdrawHandSelector = true;
            _currentGraphics.setClip(0, 0, 320, 480);    // set no clip
            _sprFontM.DrawString(_currentGraphics, StrMgr_GetString(helpStart), 160, 6, 0x01);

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
            if (isPointerReleasedInBox(_iArrowUp_X, _iArrowUp_Y, _iArrowUp_W, _iArrowUp_H)) {
                emulateKey(4);
            } else if (isPointerReleasedInBox(_iArrowDown_X, _iArrowDown_Y, _iArrowDown_W, _iArrowDown_H)) {
                emulateKey(256);
            }
        }

        if ((_keysPressed & 0x404) != 0)// scroll up
        {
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

// Help screen: topic list (page 0) and the individual help pages
private void UpdateHelp()
{
     switch( _subState )
     {
          case 0:
               _pageScrollIndex = 0;
               if( _helpPage == 0 )
                    InitMainMenu( 415, 421, _sprFontS.GetFontHeight() + (_sprFontS.GetFontHeight() >> 1) );
               InitSelector();
               _subState = 1;
               break;

          case 1:
          {
               boolean wasKeyCode = (_keysPressed & 0x1cd24) != 0;

               if( _helpPage == 0 )
               {
                    DrawMainMenu( _currentGraphics, 16, 17, -1, false, false );

                    // touch handling on the topic list
                    if( _numberFrameFlash >= 6 )
                    {
                         _numberFrameFlash = -1;
                         emulateKey( 32 );
                         wasKeyCode = true;
                    }
                    else if( isPointerReleased() )
                    {
                         if( isPointerReleasedInBox( _imenuItem_X[_menuCurrentSelection], _imenuItem_Y[_menuCurrentSelection],
                                   _imenuItem_W[_menuCurrentSelection], _imenuItem_H ) )
                         {
                              _numberFrameFlash = 0;
                              _redrawFlags |= 4;
                         }
                    }
                    else if( isPointerClicked() )
                    {
                         for( int j = 0; j < _imenuItems; j++ )
                         {
                              if( isPointerInBox( _imenuItem_X[j], _imenuItem_Y[j], _imenuItem_W[j], _imenuItem_H ) )
                              {
                                   if( j != _menuCurrentSelection )
                                   {
                                        _redrawFlags |= 4;
                                        _menuLastSel = _menuCurrentSelection;
                                        _menuCurrentSelection = j;
                                   }
                                   break;
                              }
                         }
                    }
                    else if( isPointerDragged() )
                    {
                         for( int j = 0; j < _imenuItems; j++ )
                         {
                              if( isPointerDraggedInBox( _imenuItem_X[j], _imenuItem_Y[j], _imenuItem_W[j], _imenuItem_H ) )
                              {
                                   _redrawFlags |= 4;
                                   _menuLastSel = _menuCurrentSelection;
                                   _menuCurrentSelection = j;
                                   break;
                              }
                         }
                         _bpointerPressed = false;
                    }

                    if( wasKeyCode )
                    {
                         _redrawFlags = 255;
                         if( (_keysPressed & 0x900) != 0 )
                         {
                              _redrawFlags |= 4;
                              _menuLastSel = _menuCurrentSelection;
                              _menuCurrentSelection = (_menuCurrentSelection + 1) % _menuOptions.length;
                              break;
                         }
                         if( (_keysPressed & 0x404) != 0 )
                         {
                              _redrawFlags |= 4;
                              _menuLastSel = _menuCurrentSelection;
                              _menuCurrentSelection = (_menuCurrentSelection + _menuOptions.length - 1) % _menuOptions.length;
                              break;
                         }
                         if( (_keysPressed & 0x14020) != 0 )
                         {
                              playSound( SOUND.SOUND_SELECT );
                              _helpPage = _menuCurrentSelection + 1;
                              _pageScrollIndex = 0;
                              break;
                         }
                         if( (_keysPressed & 0x8000) != 0 )
                         {
                              if( _inGame )
                              {
                                   RestoreInGameMenuSel();
                                   _state = 3;
                                   _subState = 7;
                                   _gameObjects[2].SetAnim( 0, -1, true );
                                   break;
                              }
                              _redrawFlags = 0;
                              _redrawFlags |= 0xff;
                              RestoreMainMenuSel();
                              _state = 2;
                              _subState = 0;
                         }
                    }
                    break;
               }

               _sprFontM.SetCurrentPalette( 0 );
               _sprFontS.SetCurrentPalette( 0 );
               if( (_redrawFlags & 0xff) != 0 )
               {
                    _currentGraphics.setClip( 0, 0, 320, 480 );
                    DrawHelpBackground( true, 0, 480 );
                    _currentGraphics.setClip( 0, 0, 320, 480 );
               }
               DrawMenuOptions( 16, -1 );

               switch( _helpPage )
               {
                    case 1:
                         if( (_redrawFlags & 0xff) != 0 )
                         {
                              _sprFontM.DrawString( _currentGraphics, StrMgr_GetString(421), 160, 6, 1 );
                              int fontSHeight = _sprFontS.GetFontHeight();
                              int fontMHeight = _sprFontM.GetFontHeight();
                              int numberS = 0;
                              int numberM = 0;
                              int i;
                              // a line equal to change_font marks that the next line uses the big font
                              for( i = 422; i < 438; i++ )
                              {
                                   if( StrMgr_GetString(i).equals(change_font) )
                                        numberM++;
                                   else
                                        numberS++;
                              }
                              numberS -= numberM;
                              int textHeight = fontSHeight * numberS + fontMHeight * numberM + numberS * 3 + (numberM - 1) * 5;
                              int y = (480 - textHeight - 6 - fontMHeight) / 2 + 6 + fontMHeight - 2;
                              current_font = _sprFontS;
                              for( i = 422; i < 438; i++ )
                              {
                                   if( StrMgr_GetString(i).equals(change_font) )
                                   {
                                        current_font = _sprFontM;
                                        y += 2;
                                   }
                                   else
                                   {
                                        current_font.DrawString( _currentGraphics, StrMgr_GetString(i), 160, y, 1 );
                                        y += current_font.GetFontHeight() + 3;
                                        current_font = _sprFontS;
                                   }
                              }
                              _redrawFlags &= ~0xff;
                         }
                         break;

                    case 2:
                         DrawHelpPage( 438, _sprFontM.GetFontHeight() + 6, 24 );
                         break;

                    case 3:
                         // scrollable list of example hands
                         if( (_redrawFlags & 0xff) != 0 )
                         {
                              _sprFontM.DrawString( _currentGraphics, StrMgr_GetString(440), 160, 6, 1 );
                              int usedSpace = _sprFontM.GetFontHeight() + 6 + 10;
                              int displayHeight = (_sprFontS.GetFontHeight() + _sprObjects[0].GetModuleHeight(0) * 3 / 2) * 3
                                        - (_sprObjects[0].GetModuleHeight(0) >> 1)
                                        + _sprInterface.GetFrameHeight(14) * 2 + 10;
                              int displaySpace = 480 - usedSpace;
                              int y = (displaySpace - displayHeight) / 2 + usedSpace;
                              _sprFontM.GetFontHeight();
                              yUp = y - _sprInterface.GetFrameHeight(14) - 5;
                              yDown = yUp + displayHeight;
                              int line = _pageScrollIndex + 441;
                              while( line < 450 && y + 24 + _sprObjects[0].GetModuleHeight(0) + 4 < 480 )
                              {
                                   _currentGraphics.setClip( 0, 0, 320, 480 );
                                   _sprFontS.DrawString( _currentGraphics, StrMgr_GetString(line), 160, y, 1 );
                                   y += _sprFontS.GetFontHeight();
                                   int x = 160 - (_sprObjects[0].GetModuleWidth(0) + 5 << 1) - (_sprObjects[0].GetModuleWidth(0) >> 1);
                                   for( int j = 0; j < 5; j++ )
                                   {
                                        _currentGraphics.setClip( x, y, _sprObjects[0].GetModuleWidth(0), _sprObjects[0].GetModuleHeight(0) );
                                        _sprObjects[0].PaintFrame( _currentGraphics, Engine._cardsExample[line - 441][j], x, y, 0, 0, 0 );
                                        x += _sprObjects[0].GetModuleWidth(0) + 5;
                                   }
                                   y += _sprObjects[0].GetModuleHeight(0);
                                   y += _sprObjects[0].GetModuleHeight(0) >> 1;
                                   line++;
                              }
                              _scrollEnd = line == 450;
                              _currentGraphics.setClip( 0, 0, 320, 480 );

                              if( _pageScrollIndex > 0 )
                              {
                                   _sprInterface.PaintFrame( _currentGraphics, 14, 160 - (_sprInterface.GetFrameWidth(13) >> 1), yUp, 0, 0, 0 );
                                   _iArrowUp_X = 160 - (_sprInterface.GetFrameWidth(14) >> 1) - 15;
                                   _iArrowUp_Y = yUp - 15;
                                   _iArrowUp_W = _sprInterface.GetFrameWidth(14) + 30;
                                   _iArrowUp_H = _sprInterface.GetFrameHeight(14) + 30;
                                   if( isPointerEventInBox( _iArrowUp_X, _iArrowUp_Y, _iArrowUp_W, _iArrowUp_H ) || isKeyPressed( 19 ) )
                                        _sprInterface.PaintFrame( _currentGraphics, 28, 160 - (_sprInterface.GetFrameWidth(13) >> 1), yUp, 0, 0, 0 );
                              }
                              else
                              {
                                   _iArrowUp_X = -1;
                                   _iArrowUp_Y = -1;
                                   _iArrowUp_W = -1;
                                   _iArrowUp_H = -1;
                              }

                              if( !_scrollEnd )
                              {
                                   _sprInterface.PaintFrame( _currentGraphics, 13, 160 - (_sprInterface.GetFrameWidth(13) >> 1), yDown, 0, 0, 0 );
                                   _iArrowDown_X = 160 - (_sprInterface.GetFrameWidth(13) >> 1) - 15;
                                   _iArrowDown_Y = yDown - 15;
                                   _iArrowDown_W = _sprInterface.GetFrameWidth(13) + 30;
                                   _iArrowDown_H = _sprInterface.GetFrameHeight(13) + 30;
                                   if( isPointerEventInBox( _iArrowDown_X, _iArrowDown_Y, _iArrowDown_W, _iArrowDown_H ) || isKeyPressed( 20 ) )
                                        _sprInterface.PaintFrame( _currentGraphics, 27, 160 - (_sprInterface.GetFrameWidth(13) >> 1), yDown, 0, 0, 0 );
                              }
                              else
                              {
                                   _iArrowDown_X = -1;
                                   _iArrowDown_Y = -1;
                                   _iArrowDown_W = -1;
                                   _iArrowDown_H = -1;
                              }
                              _redrawFlags = 0;
                         }

                         // touching an arrow acts like the up / down key
                         if( isPointerReleased() )
                         {
                              if( isPointerReleasedInBox( _iArrowUp_X, _iArrowUp_Y, _iArrowUp_W, _iArrowUp_H ) )
                                   emulateKey( 4 );
                              else if( isPointerReleasedInBox( _iArrowDown_X, _iArrowDown_Y, _iArrowDown_W, _iArrowDown_H ) )
                                   emulateKey( 256 );
                         }
                         if( (_keysPressed & 0x404) != 0 )
                         {
                              if( _pageScrollIndex > 0 )
                              {
                                   _redrawFlags = 255;
                                   _pageScrollIndex--;
                              }
                              break;
                         }
                         if( (_keysPressed & 0x900) != 0 && !_scrollEnd )
                         {
                              _redrawFlags = 255;
                              _pageScrollIndex++;
                         }
                         break;

                    case 4:
                         DrawHelpPage( 450, _sprFontM.GetFontHeight() + 6, 24 );
                         break;

                    case 5:
                         DrawHelpPage( 452, _sprFontM.GetFontHeight() + 6, 24 );
                         break;

                    case 6:
                         // two-column page: left text and right-aligned text
                         if( (_redrawFlags & 0xff) != 0 )
                         {
                              _sprFontM.DrawString( _currentGraphics, StrMgr_GetString(454), 160, 6, 1 );
                              int textHeight = 220;
                              int j = 1;
                              int y = (474 - _sprFontM.GetFontHeight() - textHeight - _sprInterface.GetFrameHeight(16)) / 2
                                        + 6 + _sprFontM.GetFontHeight();
                              for( int i = 455; i < 466; i++ )
                              {
                                   _sprFontS.DrawString( _currentGraphics, StrMgr_GetString(i), 4, y, 0 );
                                   _sprFontS.DrawString( _currentGraphics, StrMgr_GetString(j + 466), 316, y, 8 );
                                   y += 20;
                                   j++;
                              }
                              _redrawFlags &= ~0xff;
                         }
                         break;

                    default:
                         break;
               }

               if( wasKeyCode )
               {
                    if( _helpPage == 1 || _helpPage == 6 )
                         _redrawFlags = 255;
                    if( (_keysPressed & 0x8000) != 0 )
                    {
                         if( _inGame )
                         {
                              _redrawFlags = 255;
                              RestoreInGameMenuSel();
                              _state = 3;
                              _subState = 7;
                              _gameObjects[2].SetAnim( 0, -1, true );
                              LoadGirlBackground();
                              break;
                         }
                         _state = 7;
                         _subState = 0;
                         _helpPage = 0;
                    }
               }
               break;
          }

          default:
               break;
     }
}


/// Helper function to make it easier to draw text
static String WraptextFont( Font fontString, String s, int x_start, int y_start, int width, int height, int char_height,int fontId )
{
     int width_temp = width - 15;
     
     s = s.replace( '#', '\n' );
     
     char[] text = s.toCharArray();
     
     setPagesAndRowsFont( fontString, text, x_start, y_start, width_temp, height,fontId,char_height );

     
     String strText="";
     
     int nr=0;
     
     for( int k=0; k<text.length; ++k )
     {
	    	strText+=text[k];
	    	
	    	if (text[k]=='\n')
	    		nr++;
     }
     
     
     _numberOfRowsFontSystem = nr;
     
     return strText;
}

/**
 * Breaks a text into rows by replacing spaces with new line characters
 * 
 * @param w width of the area to print the text to
 * @param h height of the area to print the text to
 * @param string the text, modified in place
 * @param char_height vertical distance between rows
 * @return the number of pages in the string
 */
 static int setPagesAndRowsFont( Font fontString, char [] string, int x_start, int y_start, int w, int h,int fontId,int char_height )
{
	int y=y_start, pages = 0,length=string.length;
 
	int last, first, non_space, len, space, tag;
	if(string!=null)
	{
	String s = null;
	StringBuffer sb = new StringBuffer();
    int i =0;
	while (i< string.length && string[i] != 0) {
                if (string[i] == '\r'){
                    sb.append(' ');
                }else if (string[i] == '\n'){
                        sb.append(' ');
                        string[i] = ' ';
                }else{
                    sb.append(string[i]);
                }
            i++;
	}
	s = sb.toString() ;

	last = 0;
	first = s.indexOf( 32, last ); // search first space
		
		while( first != -1 )
		{
			if( first >= length ) 
				break;
                space = -1;
				    // search next space in the string
				    non_space = first + 1;
				    while( non_space < length )
                    {
				    	if ( string[ non_space ] == ' ' )
				    	{
	                    	if ( non_space + 1 < length &&
	                    		   ( string[ non_space + 1 ] == '?' || string[ non_space + 1 ] == '!' ) )
		    				{
		    					non_space += 2;
		                        space = non_space; // packed with punct. after space
	                    	}
	                    	else
		                    {
		                        space = non_space; // packed without punct. after space
		                    }
                        	break;
		            	}
		            	non_space++;
                    }
                    
                	String row = (space==-1) ? s.substring(last) : s.substring(last, space);
                    
					if(fontId==0)
				       len = fontString.stringWidth( row );
					else if(fontId==1)
						len = fontString.stringWidth( row );
					else 
						len = fontString.stringWidth( row );
					
                    if( len > w )
                    {
                  	  	tag = 10;
                  	  	string[ first ] = (char) tag;
                    	last = first + 1; // the next row starts after the broken space
                    	y += char_height;
                    	if( y> h)
                    	{
                    		tag = 10;
                    		string[ first ] = (char) tag;
                    		pages++;
                    		y = y_start;
                    	}
                   }
                    
                    first = space;
		}
	    
	pages++;
	}

	return pages;
}

/**
 * Prints a string containing new line characters, centering the rows horizontally when anchor is 0
 * 
 * @param pGraphics graphics object
 * @param fontString font to print
 * @param s string containing new line characters
 * @param x_start the x offset where to begin printing on the screen 
 * @param y_start the y offset where to begin printing on the screen
 * @param anchor passed to the graphics method drawChars
 */
 static void DrawStringFont( Graphics pGraphics, Font fontString, String s, int x_start, int y_start,int anchor)
{
	int i = 0, next_row;
	int rowHeight = fontString.getHeight()+3;

	int yy = y_start-(_numberOfRowsFontSystem*(rowHeight))/2;
	if(anchor==0)
		yy = y_start-(_numberOfRowsFontSystem*(rowHeight))/2;
	
	char [] text = s.toCharArray();

	while( i < s.length() )
	{
		for(  next_row = 0; ( i + next_row < s.length() && 
				text[i + next_row] != '\n' ); next_row++ );


		int xx = x_start;

		// center the row horizontally
		if(next_row > 0)
		{
			if( anchor == 0 )
				xx = x_start - (fontString.substringWidth(s, i, next_row))/2;
			
			pGraphics.drawChars( text, i, next_row, xx , yy, anchor);
			yy+=rowHeight;
		}
		
		i = i + next_row + 1 ;
		
		next_row = 0;
	}
}

 static void InitHand()
 {
     _handDX = 0;
     _handDirection = 1;
 }

 // Draws the selection hand swinging left and right
 static void DrawHandSelector()
 {
     if( _bdrawHandSelector )
     {
         int anim_hand_draw = 9;
         _handX += 17;
         _handY += 12;
         _currentGraphics.setClip( _handX + (_handDX >> 8) - _sprInterface.GetFrameWidth(9) - 1, _handY - 1,
                 _sprInterface.GetFrameWidth(9) + 2, _sprInterface.GetFrameHeight(9) + 2 );
         _sprInterface.PaintFrame( _currentGraphics, anim_hand_draw,
                 _handX + (_handDX >> 8) - _sprInterface.GetFrameWidth(9), _handY, 0, 0, 0 );
         _currentGraphics.setClip( 0, 0, 320, 480 );
         i_old_hand_x = _handX + (_handDX >> 8) - _sprInterface.GetFrameWidth(9);

         // frame time clamped to 129
         int min;
         if( m_iTimeDiff < 0 )
             min = 129;
         else if( m_iTimeDiff < 129 )
             min = m_iTimeDiff;
         else
             min = 129;

         _handDX += _handDirection * 256 * min / 250;
         if( _handDX >= 128 )
             _handDirection = -1;
         else if( _handDX <= -128 )
             _handDirection = 1;
     }
 }
	
	static void DrawMenuOptions( int leftFrame , int rightFrame )
	{
		
		if(leftFrame == 36)
		{
			if(isPointerInLeftSoftKey)
				leftFrame = 37;
		}
		if(leftFrame == 18)
		{
			if(isPointerInLeftSoftKey)
				leftFrame = 31;
		}
		if(leftFrame == 15)
		{
			if(isPointerInLeftSoftKey)
				leftFrame = 23;
		}
		if(leftFrame == 16)
		{
			if(isPointerInLeftSoftKey)
				leftFrame = 24;
		}
		if(leftFrame == 17)
		{
			if(isPointerInLeftSoftKey)
				leftFrame = 25;
		}
		if(leftFrame == 21)
		{
			if(isPointerInLeftSoftKey)
				leftFrame = 26;
		}
		if(rightFrame == 36)
		{			
			if(isPointerInRightSoftKey)
				rightFrame = 37;
		}
		if(rightFrame == 18)
		{			
			if(isPointerInRightSoftKey)
				rightFrame = 31;
		}
		if(rightFrame == 15)
		{			
			if(isPointerInRightSoftKey)
				rightFrame = 23;
		}
		if(rightFrame == 16)
		{			
			if(isPointerInRightSoftKey)
				rightFrame = 24;
		}
		if(rightFrame == 17)
		{			
			if(isPointerInRightSoftKey)
				rightFrame = 25;
		}
		if(rightFrame == 21)
		{			
			if(isPointerInRightSoftKey)
				rightFrame = 26;
		}
		
		int temp = leftFrame; 
		leftFrame = rightFrame;
		rightFrame = temp;
		
		int yDraw_new;
		
		if(_state == 3 && _subState == 3)        		
			yDraw_new = 480 - 390;
		else
			yDraw_new = 480 + 2;           			
		
		int x = _currentGraphics.getClipX();
		int y = _currentGraphics.getClipY();
		int w = _currentGraphics.getClipWidth();
		int h = _currentGraphics.getClipHeight();
		
		_currentGraphics.setClip(0, 0, 320, 480);
		
		if(!(_state == 2 
				|| _state == 10  
				|| _state == 7
				|| _state == 1 || 
				(_state == 5 && _subState == 2 )||
				(_state == 3 && _subState == 7) ||
				(_state == 3 && _subState == 14)) || 
				(_state == 2 && _subState == 2))
		{
		
			if(leftFrame != -1)
				_sprInterface.PaintFrame(_currentGraphics, leftFrame, 19, yDraw_new, 0, 0, 0);
		}		
		if(!(_state == 3 && _subState == 7))
		{
			if(rightFrame != -1)
				_sprInterface.PaintFrame(_currentGraphics, rightFrame, 320-19, yDraw_new, 0, 0, 0);
		}			
					
		if(!_bHasSysKeys || yDraw_new!=yDraw ) 
		{
			// touch areas of the soft keys
			yDraw = yDraw_new;
			_iSysKeyLeft_X = 0;
			_iSysKeyLeft_Y = yDraw-40;				
			_iSysKeyLeft_W = 40;
			_iSysKeyLeft_H = 40;
			
			_iSysKeyRight_X = 320-40;
			_iSysKeyRight_Y = yDraw-40;
			_iSysKeyRight_W = 40;
			_iSysKeyRight_H = 40;
			
			_bHasSysKeys = true;
		}
		
		_currentGraphics.setClip(x, y, w, h);		
	}

	static void DrawDialog( int y, int height, int charHeight, int selectedIndex )
	{
		int char_height = _sprFontM.GetStringMaxHeight(_bottomTextLines[0]) + 25;
		
		int iY = y;
		if((_redrawFlags & 0x04)!=0)
		{
			_redrawFlags &= (~0x04);
			for( int i = 0; i < _nBottomTextLines; ++i, iY += char_height )
			{
				_bdrawHandSelector = true;
				
				if(!_bhasDialogItems)
				{
					int iW = _sprObjects[2].GetFrameWidth(17);	
					_idialogItem_X[i] = (320 - iW)/2;
					_idialogItem_Y[i] = (iY - _sprObjects[2].GetFrameHeight(17)/2);	
					_idialogItem_W[i] =  iW;
					_idialogItem_H = _sprObjects[2].GetFrameHeight(17);
				}					
			}		
			iY = y;
			
			if( !_bhasDialogItems  )
			{
				_bhasDialogItems = true;
				_idialogItems = _nBottomTextLines;
			}
			 
			
			for( int i = 0; i < _nBottomTextLines; ++i, iY += char_height )
			{
				_sprFontM.UpdateStringSize( _bottomTextLines[i]);
				if( i == selectedIndex )
				{
					if( i > 0 )	
					{
						int x_start_pos = 160 - (_sprObjects[2].GetFrameWidth(17))/2;					
						_sprObjects[2].PaintFrame(_currentGraphics, 29, x_start_pos, iY-15, 0, 0, 0);	
					}
					_sprFontM.DrawString( _currentGraphics, _bottomTextLines[i] , 160, iY, 1);
				}
				else
				{
					if( i > 0 )	
					{
						int x_start_pos = 160 - (_sprObjects[2].GetFrameWidth(17))/2;					
						_sprObjects[2].PaintFrame(_currentGraphics, 17, x_start_pos, iY-15, 0, 0, 0);
					}
					_sprFontM.DrawString( _currentGraphics, _bottomTextLines[i] , 160, iY, 1);
				}					
			}	
		}
		// flashing selected item
		if(_numberFrameFlash >= 0)
		{	
			iY = y;
			for( int i = 0; i < _nBottomTextLines; ++i, iY += char_height )
			{
				if( i == selectedIndex )
				{
					_sprFontM.UpdateStringSize( _bottomTextLines[i]);
					if( i > 0 )	
					{
						int x_start_pos = 160 - (_sprObjects[2].GetFrameWidth(17))/2;
						if((_numberFrameFlash%4) <=1)
							_sprObjects[2].PaintFrame(_currentGraphics, 29, x_start_pos, iY-15, 0, 0, 0);
						else
							_sprObjects[2].PaintFrame(_currentGraphics, 17, x_start_pos, iY-15, 0, 0, 0);
					}
					_sprFontM.DrawString( _currentGraphics, _bottomTextLines[i] , 160, iY, 1);
				}
			}
		}	
		
	}

	static void DrawMessageBubbleCode( String message, int iPosX, int iPosY )
	{
		int iBoxWidth = _sprFontM.GetLargestStringLine( message,_sprFontM) + 9;
		int iBoxY = iPosY-2;
		int iBoxX = iPosX - (iBoxWidth>>1);
		
		_sprFontM.SetLineSpacing( 0 );
		int char_height = _sprFontM.GetStringMaxHeight( message );
			
		int xTextPos = iBoxX + (iBoxWidth>>1);
		int yTextPos = iBoxY + 4;
		
		_sprFontM.DrawPage(_currentGraphics, message, xTextPos, yTextPos, 0, 10, char_height, 17);
	}
	
	static void GameDrawScrollableText( String strText, int line, int maxLines, int marginTop, int iWidth, int iHeight, int charHeight,int str_lines)
	{
		int iArrowWidth = _sprInterface.GetFrameWidth(14);//ARROW UP
		int iArrowHeight = _sprInterface.GetFrameHeight(14);
		
		int char_height = _sprFontS.GetStringMaxHeight(strText);
		_sprFontS.DrawPage(_currentGraphics,strText,160,marginTop, line, maxLines, char_height, 17);
		
		if(_pageScrollIndex>0)
		{
			_sprInterface.PaintFrame(_currentGraphics, 14,  160 -(iArrowWidth>>1),  marginTop - 3 - iArrowHeight - 20, 0, 0, 0);
	
			_iArrowUp_X = 160 -(iArrowWidth>>1) - 15;
			_iArrowUp_Y = marginTop - 3 - iArrowHeight - 15 - 20;
			_iArrowUp_W = _sprInterface.GetFrameWidth(14) + 30;
			_iArrowUp_H = _sprInterface.GetFrameHeight(14) + 30;
			if((isPointerEventInBox(_iArrowUp_X,_iArrowUp_Y,_iArrowUp_W,_iArrowUp_H))||(isKeyPressed( 19) ))
			{
		         _sprInterface.PaintFrame(_currentGraphics, 28,  160 -(iArrowWidth>>1),  marginTop - 3 - iArrowHeight - 20, 0, 0, 0);												      
			}
		}
		else
		{
			_iArrowUp_X = -1;
			_iArrowUp_Y = -1;
			_iArrowUp_W = -1;
			_iArrowUp_H = -1;
		}
		 
		
		
		if(_pageScrollIndex <= str_lines-maxLines)
		{
			_sprInterface.PaintFrame(_currentGraphics,13,160-(iArrowWidth>>1),marginTop+iHeight+3-_sprFontS.GetLineSpacing(), 0, 0, 0);

			_iArrowDown_X = 160 -(iArrowWidth>>1) - 15;
			_iArrowDown_Y = marginTop+iHeight+3-_sprFontS.GetLineSpacing() - 15;
			_iArrowDown_W = _sprInterface.GetFrameWidth(13) + 30;
			_iArrowDown_H = _sprInterface.GetFrameHeight(13) + 30;
			
			if((isPointerEventInBox(_iArrowDown_X,_iArrowDown_Y,_iArrowDown_W,_iArrowDown_H))||(isKeyPressed( 20) ))
			{
		         _sprInterface.PaintFrame(_currentGraphics, 27, 160 -(iArrowWidth>>1), marginTop+iHeight+3-_sprFontS.GetLineSpacing(), 0, 0, 0);													      
			}
		}
		else
		{
			_iArrowDown_X = -1;
			_iArrowDown_Y = -1;
			_iArrowDown_W = -1;
			_iArrowDown_H = -1;
		}
		
	}
	
	static void DrawMessageBubble( String message )
	{
		int fontBHeight = _sprFontB.GetFontHeight();
		int iBoxX = _girlBubbleArrowPosX;
		int iBoxY = _girlBubbleArrowPosY;
		int iF = 3;
		int iBoxWidth = 80 + iF;
		iBoxHeight = 0;
		String msg;
		int iLineCount;
		
		_sprFontB.UpdateStringSize( message );
		
		if(_sprFontB._text_w < (iBoxWidth-8))
		{
			msg = message;			
			iLineCount = 1;
			iBoxWidth = _sprFontB._text_w + 8;			
		}
		else
		{
			msg = _sprFontB.Wraptext( message, iBoxX, iBoxY, 75, 100, fontBHeight, 0x00000002  );

			String tmp;
           int max_len = 0;

           // width of the widest wrapped line
           int lastIndex = 0;
           for(int i = 0;i<=msg.length();i++){
               if(i == msg.length() || msg.charAt(i) == '\n'){

                   tmp = msg.substring(lastIndex, i);
                   _sprFontB.UpdateStringSize(tmp);

                   if(_sprFontB._text_w > max_len)
                   { max_len = _sprFontB._text_w; }

                   lastIndex = i+1;
               }
           }
			iLineCount = _numberOfRows + 1;
			iBoxWidth = max_len+20;   
		}
				
		int msg_height = (_sprFontB.GetLineSpacing()+fontBHeight)*(iLineCount-1)+fontBHeight;
		iBoxHeight = msg_height + 10;
		
		iBoxX = (_girlBubbleArrowPosX - (_girlBubbleArrowPosX - iBoxX) * iBoxWidth / 83);
		
		if(iBoxX < 5)
		{	
			iBoxX = 5;
		}
		
		if(iBoxX - 1 + iBoxWidth+2 > 315)
		{			
			iBoxX = 316 - (iBoxWidth + 2);
		}
		
		_currentGraphics.setClip(iBoxX - 1, _girlBubbleArrowPosY - 1, iBoxWidth + 2 , iBoxHeight + iBoxY - _girlBubbleArrowPosY + 2);
		_currentGraphics.setColor(0x2100BD);		
		_currentGraphics.fillRoundRect( iBoxX - 1, iBoxY - 1, iBoxWidth + 2 , iBoxHeight + 2, 6, 6 );			
		_currentGraphics.setColor(0xFFFFFF);
		_currentGraphics.fillRoundRect( iBoxX, iBoxY, iBoxWidth, iBoxHeight, 6, 6 );
	
		_sprFontB.DrawPage(_currentGraphics, msg, iBoxX + (iBoxWidth>>1), iBoxY + (iBoxHeight-msg_height)/2 + 5, 0, iLineCount, fontBHeight, 17);
	}
	
	private void GameDisplayLoading( int nmodules )
	{
	// draw loading text
		_currentGraphics.setColor( 0 );
		_currentGraphics.setClip(0,0,320,480);
		_currentGraphics.fillRect(0,0,320,480);		
		_currentGraphics.setColor( 0xffffff);		
		_currentGraphics.drawRect( GFX_LOADINGX,GFX_LOADINGY,GFX_LOADING_WIDTH-1, GFX_LOADING_HEIGHT-1 );	
		if(_sprFontM != null)
			_sprFontM.DrawString( _currentGraphics, StrMgr_GetString(3), 160, TEXT_LOADING_Y,17);		
		
		// draw loading bars
		if (nmodules > 5) nmodules = 5;
		for( int i = 0; i < nmodules; ++i )
		{
			int x = GFX_LOADINGX+2+(_sprObjects[0].GetModuleWidth(0) * i);
			int y = GFX_LOADINGY+2;
			_currentGraphics.setClip(x,y,_sprObjects[0].GetModuleWidth(0),_sprObjects[0].GetModuleHeight(0));
			_sprObjects[0].PaintFrame(_currentGraphics, Engine.random(52), x, y, 0, 0, 0);			
		}
	}
	
	static void DrawHandSelecto( boolean draw_hand,int iX, int iY, boolean transparentBG)
	{
		iY += 2;
		_currentGraphics.setClip(iX-(_sprInterface.GetFrameWidth(9))+ _sel_dx-1, iY, _sprInterface.GetFrameWidth(9) + 2, (_sprInterface.GetFrameHeight(9)));
				
		if(_sprBackground != null)
		{
			if(_state == 11 && _subState == 4)
			{
				_currentGraphics.drawImage(_sprBackground,160,2,17);
			}
			else if(_state != 7)			
				drawBackGround();
			else
				DrawHelpBackground(true, iY,iY + (_sprInterface.GetFrameHeight(9)));
		}
		else
		{
			_currentGraphics.setColor( 0 );
			_currentGraphics.fillRect(0,0,320,480);
		}
		
		if(_state != 11)
			if(_inGame || (_subState == 4 && _state == 5))
				_currentGraphics.drawImage(_girl, _girlPosX, _girlPosY, 20);
		

		if( transparentBG ) cGameCanvas._sprObjects[2].PaintFrame(_currentGraphics, cGameCanvas._transparentFrame, 160, (480>>1), 0, 0,0);
		
		if(draw_hand)
			_sprInterface.PaintFrame(_currentGraphics, 9, iX - (_sprInterface.GetFrameWidth(9)) + _sel_dx,iY, 0, 0, 0);
		_currentGraphics.setClip(0,0,320,480);
	}
	
	private static void DrawStory(Graphics gfx)
	{
		if ((_redrawFlags & 0x08) != 0)
		{
			paintGirl(gfx, true);
			
			int iY = 5;
			
			_sprFontM.DrawString(gfx, StrMgr_GetString(61 + Engine._chickIndex*4),	230, iY, 1);
			
			iY += _sprFontM.GetStringMaxHeight(Engine._chickName) + (_sprFontM.GetStringMaxHeight(Engine._chickName)>>1);
						
			
			String chickAge = StrMgr_GetString(64 + Engine._chickIndex*4);
			// the age is only shown when it isn't 0
			if(!chickAge.trim().equals("0"))
			{
				chickAge += StrMgr_GetString(77);
				_sprFontS.DrawString(gfx, chickAge,	230, iY, 1);
			}
			
			iY += _sprFontM.GetStringMaxHeight(StrMgr_GetString(77)) + (_sprFontM.GetStringMaxHeight(StrMgr_GetString(77))>>1);
			
			_sprFontM.DrawString(gfx, StrMgr_GetString(78),	230, iY + 5, 1);
			
			iY += 2*(_sprFontM.GetStringMaxHeight(StrMgr_GetString(78)));
			
			int iWidth = _sprInterface.GetFrameWidth(12);
			int nrStars = Engine._chickIndex + 1;
			
			int drawStarX = 230 - ((nrStars*iWidth)/2);
			
			for( int starIndex = 0; starIndex < nrStars; ++starIndex )
			{
				_sprInterface.PaintFrame(gfx, 12, drawStarX+starIndex*iWidth, iY,0, 0, 0);
			}
			iY += _sprInterface.GetFrameHeight(12) + (_sprInterface.GetFrameHeight(12)>>1);
							
			_sprFontM.DrawString(gfx, StrMgr_GetString(79),	230, iY, 1);
			
			iY += _sprFontM.GetStringMaxHeight(StrMgr_GetString(79)) + (_sprFontM.GetStringMaxHeight(StrMgr_GetString(79))>>1);
			
			
			int gameNameMaxWidth = 0;
			int gameCashMaxWidth = 0;
			int curWidth = 0;
			
			for( int g = 0; g < 3; ++g)
			{
				curWidth = _sprFontS.UpdateStringSize(StrMgr_GetString(80+g) + " : " );
				if(gameNameMaxWidth < curWidth)
					gameNameMaxWidth = curWidth ;				
				
				curWidth = _sprFontS.UpdateStringSize(Engine.formatMoney(_highscores[Engine._chickIndex*3+g]));
				if(gameCashMaxWidth < curWidth)
					gameCashMaxWidth = curWidth ;
			}
	
			int gameNameOffsetX = 230 - (gameNameMaxWidth + gameCashMaxWidth)/2;
			 
			for( int g = 0; g < 3; ++g)
			{	
				_sprFontS.DrawString(gfx, StrMgr_GetString(80+g) + " : " ,gameNameOffsetX,iY, 0);		
				_sprFontS.DrawString(gfx, Engine.formatMoney(_highscores[Engine._chickIndex*3+g]),gameNameOffsetX + gameNameMaxWidth,iY, 0);	
				
				iY += (_sprFontM.GetStringMaxHeight(StrMgr_GetString(g+80)) + (_sprFontM.GetStringMaxHeight(StrMgr_GetString(g+80))>>1));
			}

			_redrawFlags &= (~0x08);
		}
	}
	
	private static boolean SaveSave( int iRecord, byte[] byData, int iLength )
	{
		if( iRecord != 1 )
			return false;
		
		RecordStore rs = null;
		try
		{
			rs = RecordStore.openRecordStore( DEF.RECORD_STORE_NAME, true );
			if( rs.getNumRecords() <= 0 )
				rs.addRecord( byData, 0, iLength );
			else
				rs.setRecord( iRecord, byData, 0, iLength );
		}
		catch( Exception ex )
		{
			return false;
		}
		finally
		{
			if( rs != null )
				rs.closeRecordStore();
		}
		
		return true;
	}

	private static byte[] SaveLoad( int iRecord )
	{
		byte[] byData = null;
		RecordStore rs = null;
		
		try
		{
			rs = RecordStore.openRecordStore( DEF.RECORD_STORE_NAME, false );
			int maximumIndex = rs.getNumRecords();
			if (iRecord <= maximumIndex )
				byData = rs.getRecord( iRecord );
		}
		catch( Exception ex )
		{
		}
		finally
		{
			if( rs != null )
				rs.closeRecordStore();
		}
		
		return byData;
	}

	  private boolean SaveExists(int iRecord)
	  {
	    boolean bRes = false;
	    try
	    {
	      // fails when the record store has not been created yet
	      RecordStore rd = RecordStore.openRecordStore(DEF.RECORD_STORE_NAME, false);
	      rd.closeRecordStore();
	      byte[] byInfo = SaveLoad(iRecord);
	      if ((byInfo != null) && (byInfo[0] != -1)) {
	        bRes = true;
	      }
	    } catch (Exception e) {
	    }
	    return bRes;
	  }

	  private void CreateSaveGame()
	  {
	    try
	    {
	      if (!SaveExists(1))
	      {
	        InitGame();
	        SaveGame(false);
	      }
	    } catch (Exception e) {
	    }
	  }

	  public static void SaveGame(boolean saveCash)
	  {
	    try {
	      byte[] bytearrayPar = new byte[91];
	      int counter = 0;

	      bytearrayPar[(counter++)] = (byte)(s_menuIgpNew ? 1 : 0);
	      // high scores, two bytes each, low byte first
	      for (int i = 0; i < 12; i++) {
	        int value = _highscores[i];
	        bytearrayPar[(counter++)] = (byte)(value & 0xFF);
	        value >>= 8;
	        bytearrayPar[(counter++)] = (byte)value;
	      }
	      if (saveCash) {
	        bytearrayPar[(counter++)] = (byte)(Engine._cashPlayer & 0xFF);
	        bytearrayPar[(counter++)] = (byte)(Engine._cashPlayer >> 8 & 0xFF);
	        bytearrayPar[(counter++)] = (byte)(Engine._cashPlayer >> 16 & 0xFF);
	        bytearrayPar[(counter++)] = (byte)(Engine._cashPlayer >> 24 & 0xFF);

	        bytearrayPar[(counter++)] = (byte)(Engine._cashChick & 0xFF);
	        bytearrayPar[(counter++)] = (byte)(Engine._cashChick >> 8 & 0xFF);
	        bytearrayPar[(counter++)] = (byte)(Engine._cashChick >> 16 & 0xFF);
	        bytearrayPar[(counter++)] = (byte)(Engine._cashChick >> 24 & 0xFF);

	        Engine._loadCashPlayer = Engine._cashPlayer;
	        Engine._loadCashChick = Engine._cashChick;
	      } else {
	        bytearrayPar[(counter++)] = (byte)(Engine._loadCashPlayer & 0xFF);
	        bytearrayPar[(counter++)] = (byte)(Engine._loadCashPlayer >> 8 & 0xFF);
	        bytearrayPar[(counter++)] = (byte)(Engine._loadCashPlayer >> 16 & 0xFF);
	        bytearrayPar[(counter++)] = (byte)(Engine._loadCashPlayer >> 24 & 0xFF);

	        bytearrayPar[(counter++)] = (byte)(Engine._loadCashChick & 0xFF);
	        bytearrayPar[(counter++)] = (byte)(Engine._loadCashChick >> 8 & 0xFF);
	        bytearrayPar[(counter++)] = (byte)(Engine._loadCashChick >> 16 & 0xFF);
	        bytearrayPar[(counter++)] = (byte)(Engine._loadCashChick >> 24 & 0xFF);
	      }
	      for (int i = 0; i < 4; i++) {
	        bytearrayPar[(counter++)] = _minAvailableClothes[i];
	      }
	      bytearrayPar[(counter++)] = (byte)_maxAvailableChicks;
	      bytearrayPar[(counter++)] = (byte)_maxAvailableGames;

	      if (_fullPlay) {
	        bytearrayPar[(counter++)] = (byte)Engine._chickIndex;
	        bytearrayPar[(counter++)] = (byte)Engine._chickClothes;
	      } else {
	        bytearrayPar[(counter++)] = (byte)Engine._loadChickIndex;
	        bytearrayPar[(counter++)] = (byte)Engine._loadChickClothes;
	      }
	      bytearrayPar[(counter++)] = (byte)(_bGameFinished ? 1 : 0);
	      bytearrayPar[(counter++)] = (byte)(_bSaveAndExit ? 1 : 0);
	      bytearrayPar[(counter++)] = _gameType;
	      bytearrayPar[(counter++)] = (byte)(Engine._playingForHighScore ? 1 : 0);
	      bytearrayPar[(counter++)] = (byte)(_endGameAbout ? 1 : 0);
	      bytearrayPar[(counter++)] = (byte)(_newToAdds ? 1 : 0);

	      SaveSave(1, bytearrayPar, counter);
	    } catch (Exception e) {
	    }
	  }

	  public static void LoadGame() {
	    try {
	      byte[] record = SaveLoad(1);
	      int counter = 0;

	      s_menuIgpNew = record[(counter++)] == 1;

	      for (int i = 0; i < 12; i++) {
	        _highscores[i] = (record[(counter++)] & 0xFF);
	        _highscores[i] += ((record[(counter++)] & 0xFF) << 8);
	      }

	      Engine._cashPlayer = (record[(counter++)] & 0xFF);
	      Engine._cashPlayer += ((record[(counter++)] & 0xFF) << 8);
	      Engine._cashPlayer += ((record[(counter++)] & 0xFF) << 16);
	      Engine._cashPlayer += ((record[(counter++)] & 0xFF) << 24);

	      Engine._cashChick = (record[(counter++)] & 0xFF);
	      Engine._cashChick += ((record[(counter++)] & 0xFF) << 8);
	      Engine._cashChick += ((record[(counter++)] & 0xFF) << 16);
	      Engine._cashChick += ((record[(counter++)] & 0xFF) << 24);

	      Engine._loadCashPlayer = Engine._cashPlayer;
	      Engine._loadCashChick = Engine._cashChick;

	      for (int i = 0; i < 4; i++) {
	        _minAvailableClothes[i] = record[(counter++)];
	      }
	      _maxAvailableChicks = record[(counter++)];
	      _maxAvailableGames = record[(counter++)];

	      Engine._chickIndex = record[(counter++)];
	      Engine._chickClothes = record[(counter++)];

	      if (_maxAvailableChicks == 0) {
	        _maxAvailableChicks = 1;
	      }
	      if (_maxAvailableGames == 0) {
	        _maxAvailableGames = 1;
	      }

	      Engine._loadChickIndex = Engine._chickIndex;
	      Engine._loadChickClothes = Engine._chickClothes;
	      if (record[(counter++)] == 1) {
	        _bGameFinished = true;
	      } else {
	        _bGameFinished = false;
	      }
	      _bSaveAndExit = record[(counter++)] == 1;
	      _gameType = record[(counter++)];
	      Engine._playingForHighScore = record[(counter++)] == 1;
	      _endGameAbout = record[(counter++)] == 1;
	      _newToAdds = record[(counter++)] == 1;
	    } catch (Exception e) {
	    }
	  }

	  static void stopSound() {
	    int i = 0;

	    for (i = 0; i < _iwavSounds; i++)
	      if ((_aPlayers != null) && (_aPlayers[i] != null))
	        try {
	          // Only a running player is stopped, but every player is rewound.
	          if (_aPlayers[i].getState() == Player.STARTED) {
	            _aPlayers[i].stop();
	          }
	          _aPlayers[i].setMediaTime(0L);
	        } catch (Exception e) {
	          audio_TTL[i] = 6;
	          checkPlayers();
	        }
	    if (_music != null)
	      try {
	        _music.deallocate();
	        _music.close();
	        _music = null;
	      }
	      catch (Exception e)
	      {
	      }
	  }

	  static void playSound(int soundIndex)
	  {
	    if ((!_soundOn) || (GetPlayerIndex(soundIndex) == -2)) return;
	    // the select sound is not repeated within 750 ms
	    if ((soundIndex >= SOUND.NUM_SOUNDS) || ((soundIndex == SOUND.SOUND_SELECT) && 
	      (System.currentTimeMillis() - _lastSoundMoment <= 750))) {
	      return;
	    }
	    _requestedSoundIndex = soundIndex;
	    _lastSoundMoment = System.currentTimeMillis();
	  }

	  static void LoadSounds() {
	    _aPlayers = new Player[_iwavSounds];
	    _aIS = new ByteArrayInputStream[SOUND.NUM_SOUNDS];
	    audio_TTL = new int[_iwavSounds];
	    audio_max_TTL = new int[_iwavSounds];

	    for (int i = 0; i < _iwavSounds; i++) {
	      audio_TTL[i] = 0;
	      audio_max_TTL[i] = 5;
	    }

	    Lib_Open("/snd");

	    int index = 0;
	    for (index = 0; index < SOUND.NUM_SOUNDS; index++) {
	      try {
	        int iPlayerIndex = GetPlayerIndex(index);
	        if (iPlayerIndex != -2)
	        {
	          _aIS[index] = new ByteArrayInputStream(Lib_GetData(index));
	          if ((iPlayerIndex < 0) || 
	            (_aPlayers[iPlayerIndex] != null))
	            continue;
	          _aPlayers[iPlayerIndex] = Manager.createPlayer(_aIS[index], "audio/x-wav");
	          _aPlayers[iPlayerIndex].realize();
	          _aPlayers[iPlayerIndex].prefetch();
	        }
	      }
	      catch (Exception e)
	      {
	      }
	    }
	    Lib_Close();
	  }

	  // -1: played as a MIDI stream, -2: unknown sound, >= 0: index of a prefetched wav player
	  static int GetPlayerIndex(int index)
	  {
	    int playerIndex = 0;
	    switch (index) {
	    case 0:
	    case 1:
	    case 2:
	    case 3:
	    case 4:
	    case 5:
	    case 6:
	    case 7:
	    case 8:
	    case 9:
	    case 10:
	    case 11:
	      playerIndex = 0;
	      break;
	    default:
	      playerIndex = -1;
	      break;
	    }

	    return playerIndex - 1;
	  }

	  private void updateSounds()
	  {
	    if (_requestedSoundIndex >= 0) {
	      ServiceSoundRequest();
	      _requestedSoundIndex = -1;
	    }
	  }

	  private void ServiceSoundRequest()
	  {
	    int index = _requestedSoundIndex;
	    try {
	      stopSound();
	      int playerIndex = GetPlayerIndex(index);

	      if (playerIndex == -1) {
	        _aIS[index].reset();
	        _music = Manager.createPlayer(_aIS[index], "audio/midi");
	        _music.realize();
	        _music.prefetch();
	        _music.start();
	      } else if (playerIndex >= 0) {
	        if (_aPlayers[playerIndex] != null) {
	          try {
	            _aPlayers[playerIndex].setMediaTime(0L);
	            _aPlayers[playerIndex].setLoopCount(1);
	            _aPlayers[playerIndex].start();
	          }
	          catch (Exception e)
	          {
	            audio_TTL[playerIndex] = 6;
	            checkPlayers();
	          }
	        }
	        audio_TTL[playerIndex] += 1;
	      }
	      _lastSoundPlayed = index;

	      return;
	    } catch (IOException e) {
	      return;
	    } catch (MediaException e) {
	      return;
	    } catch (Exception e) {
	    }
	  }

	  // recreates the wav players that have been used too often
	  static void checkPlayers() {
	    int index = 0;
	    for (index = 0; index < SOUND.NUM_SOUNDS; index++) {
	      int playerIndex = GetPlayerIndex(index);
	      if (playerIndex < 0)
	      {
	        continue;
	      }if (audio_TTL[playerIndex] >= audio_max_TTL[playerIndex])
	        try {
	          if (_aPlayers[playerIndex] != null) {
	            _aPlayers[playerIndex].deallocate();
	            _aPlayers[playerIndex].close();
	            _aPlayers[playerIndex] = null;
	          }
	          _aIS[index].reset();
	          _aPlayers[playerIndex] = Manager.createPlayer(_aIS[index], "audio/x-wav");
	          _aPlayers[playerIndex].realize();
	          _aPlayers[playerIndex].prefetch();

	          audio_TTL[playerIndex] = 0;
	        } catch (Exception e) {
	        }
	    }
	  }

	  private void UpdateAbout() {
	    switch (_subState) {
	    case 1:
	      if ((_redrawFlags & 0xFF) != 0) {
	        _currentGraphics.setClip(0, 0, 320, 480);
	        DrawHelpBackground(false, 0, 480);
	      }
	      DrawMenuOptions(16, 18);
	      if ((_redrawFlags & 0xFF) != 0) {
	        _currentGraphics.setClip(0, 0, 320, 480);
	        current_font = _sprFontS;
	        int y = 0;
	        int lines = 0;
	        int linesw = 0;
	        // count the lines of the current credits page, without trailing empty ones
	        for (about_cursor = this._creditLine + 1; (about_cursor < 413) && (!StrMgr_GetString(about_cursor).equals("^")); about_cursor += 1) {
	          if (!StrMgr_GetString(about_cursor).equals(change_font)) {
	            lines++;
	          }
	          if (StrMgr_GetString(about_cursor) == "") {
	            linesw++;
	          } else
	            linesw = 0;
	        }

	        y = (480 - (lines - linesw) * 22) / 2;
	        for (about_cursor = this._creditLine + 1; about_cursor < 413; about_cursor += 1) {
	          if (StrMgr_GetString(about_cursor).equals(change_font)) {
	            current_font = _sprFontM;
	          } else {
	            if (StrMgr_GetString(about_cursor).equals("^")) {
	              break;
	            }
	            current_font.DrawString(_currentGraphics, StrMgr_GetString(about_cursor), 160, y, 1);
	            current_font = _sprFontS;
	            y += 22;
	          }
	        }
	        _redrawFlags &= -256;
	      }
	      _waitTime += m_iTimeDiff;
	      // next page on a key press or after 6 seconds
	      if ((_keysPressed != 0) || (_waitTime >= 6000L)) {
	        _waitTime = 0L;
	        this._creditLine = about_cursor;
	        _redrawFlags = 255;
	        if (((_keysPressed & 0x8000) != 0) || (this._creditLine == 413)) {
	          if (_babout_didyoulike) {
	            _subState = 3;
	            _redrawFlags = 0;
	            _redrawFlags |= 255;
	          } else {
	            RestoreMainMenuSel();
	            _redrawFlags = 0;
	            _redrawFlags |= 255;
	            _state = 2;
	            _subState = 0;
	          }
	        }
	      }
	      break;
	    case 2:
	      if ((_redrawFlags & 0xFF) != 0) {
	        _currentGraphics.setClip(0, 0, 320, 480);
	        DrawHelpBackground(false, 0, 480);
	      }
	      DrawMenuOptions(16, 18);
	      if ((_redrawFlags & 0xFF) != 0) {
	        _currentGraphics.setClip(0, 0, 320, 480);
	        current_font = _sprFontS;
	        int lines = 0;
	        for (this._creditLine = 311; (this._creditLine < 413) && (!StrMgr_GetString(this._creditLine).equals("^")); this._creditLine += 1) {
	          if (!StrMgr_GetString(this._creditLine).equals(change_font)) {
	            lines++;
	          }
	        }
	        _copyRight = _sprFontM.Wraptext(StrMgr_GetString(310), 5, 5, 315, 475, 10, 0);
	        int y = (480 - (lines + _numberOfRows) * 22) / 2 - 5;
	        for (this._creditLine = 311; (this._creditLine < 413) && (!StrMgr_GetString(this._creditLine).equals("^")); this._creditLine += 1) {
	          if (StrMgr_GetString(this._creditLine).equals(change_font)) {
	            current_font = _sprFontM;
	          } else {
	            // line 313 carries the application version
	            if (this._creditLine == 313) {
	              String s = StrMgr_GetString(313) + " " + GloftSPTM.theMIDlet.getAppProperty(_sMIDletVersion);
	              _sprFontS.DrawString(_currentGraphics, s, 160, y, 1);
	            } else
	              current_font.DrawString(_currentGraphics, StrMgr_GetString(this._creditLine), 160, y, 1);
	            current_font = _sprFontS;
	            y += 22;
	          }
	        }
	        _sprFontS.DrawPage(_currentGraphics, _copyRight, 160, y, 0, 100, 22, 1);
	        _redrawFlags &= -256;
	      }
	      if ((_keysPressed & 0x8000) != 0) {
	        if (_babout_didyoulike) {
	          _subState = 3;
	          _redrawFlags = 0;
	          _redrawFlags |= 255;
	        } else {
	          RestoreMainMenuSel();
	          _state = 2;
	          _subState = 0;
	          _redrawFlags = 0;
	          _redrawFlags |= 255;
	        }
	      } else if (_keysPressed != 0) {
	        _waitTime = 0L;
	        _subState = 1;
	        _redrawFlags = 255;
	      }
	      break;
	    case 3:
	      _babout_didyoulike = false;
	      if ((_redrawFlags & 0xFF) != 0) {
	        _currentGraphics.setClip(0, 0, 320, 480);
	        _currentGraphics.setColor(0);
	        _currentGraphics.fillRect(0, 0, 320, 480);
	        String didYouLike = _sprFontM.Wraptext(StrMgr_GetString(413), 10, 10, 310, 470, 10, 0);

	        _sprFontS.DrawPage(_currentGraphics, didYouLike, 160, 240, 0, 3, 10, 3);
	        _redrawFlags &= -256;
	      }
	      DrawMenuOptions(-1, 17);
	      if ((_keysPressed & 0x10000) != 0) {
	        if (IGP.IsAvailable()) {
	          RestoreMainMenuSel();
	          _redrawFlags = 0;
	          _redrawFlags |= 255;
	          InitHand();
	          _state = 11;
	          _subState = 0;
	          SaveMainMenuSel();
	          if (IGP.IsAvailable()) {
	            try {
	              IGPsplash1 = Image.createImage("/MPL2.png");
	              IGPsplash2 = Image.createImage("/MBO2.png");
	              IGPsplash3 = Image.createImage("/MIDP.png");
	            } catch (Exception e) {
	              e.printStackTrace();
	            }
	            IGP.setSplashImage(IGPsplash1, 0);
	            IGP.setSplashImage(IGPsplash2, 1);
	            IGP.setSplashImage(IGPsplash3, 2);
	            IGP.enterIGP(StrMgr_GetString(3), 0);
	          }
	        }
	        else {
	          RestoreMainMenuSel();
	          _redrawFlags = 0;
	          _redrawFlags |= 255;
	          _state = 2;
	          _subState = 0;
	        }
	      }
	      break;
	    default:
	      break;
	    }
	  }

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

			_interfaceMenuW = _sprInterfaceModule.GetFrameWidth(2);
			_interfaceMenuH = 50;
			_interfaceMenuSpace = 320 - _interfaceMenuW * 3;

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
			switch (_gameType) {
			case 0:
				InitTinyMenu(32, 40, -1, 0xff000000, false,
						_menuCurrentSelection);
				break;
			case 1:
				InitTinyMenu(40, 47, -1, 0xff000000, false,
						_menuCurrentSelection);
				break;
			case 2:
				InitTinyMenu(47, 55, -1, 0xff000000, false,
						_menuCurrentSelection);
				break;
			}
			InitHand();

			if ((_redrawFlags & 8) != 0)
				paintGirl(_currentGraphics, true);

			_subState = 6;
		case 6:
			_subState = 7;
			_redrawFlags = 255;
		case 7:
			if ((_redrawFlags & 8) != 0)
				paintGirl(_currentGraphics, true);

			DrawTinyMenu(false, true);

			DrawMenuOptions(16, 17);

			if (!ProcessMenuInput(true)) {
				return;
			} else {
				if (_gameType == 1 && _menuCurrentSelection > 2) // BlackJack
					_menuCurrentSelection++;

				if (!_fullPlay && _menuCurrentSelection == 5)
					_menuCurrentSelection = 6;

				switch (_menuCurrentSelection) {
				// Resume game
				case 0:
					_subState = 3;
					UnloadMenu();
					_redrawFlags |= 255;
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

					InitTinyMenu(110, 111, 28, 0xff000000, true, 1);
					_bSave = true;
					_redrawFlags = 255;
					_subState = 14;

					break;

				// Exit
				case 6:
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

			int fontMHeight = _sprFontM.GetFontHeight();
			int pageHeight = nr_str * (fontMHeight + _sprFontM.GetLineSpacing());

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
		}
			break;

		case 10: // end of game

			_backBufferDirty = true;
			if (_fullPlay) {
				if (Engine._chickClothes < _minAvailableClothes[Engine._chickIndex])
					_minAvailableClothes[Engine._chickIndex] = (byte) (Engine._chickClothes & 0xff);
			}
			Engine._playingForHighScore = false;
			_bSaveAndExit = false;

			if (Engine._cashPlayer > _highscores[Engine._chickIndex * 3 + _gameType] && Engine._playerClothesBet == 0) {
				_highscores[Engine._chickIndex * 3 + _gameType] = Engine._cashPlayer;
				_subState = 9;
				_nextState = 3;
				_nextSubState = 4;
			} else {
				_subState = 4;
			}
			SaveGame(false);

			break;

		case 11: // REDRESS
			if (Engine._chickClothes != Engine._chickClothesNew)
				loadGirl(Engine._chickClothesNew);

			DrawChick(-1);

			if ((_keysPressed & 0x10020) != 0
					|| isPointerReleasedInBox(0, 0, 320, 480)) {

				stopSound();

				Engine._chickClothes = Engine._chickClothesNew;
				if (Engine._chickClothes > 0) {
					_subState = 3;
					_gameState = 0;
				} else { // GAMEOVER
					if (_fullPlay) {
						_bSaveAndExit = false;
						SaveGame(true);
					}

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

				_waitTime += m_iTimeDiff;

				if (_waitTime >= 100) {
					_waitTime = -1;
				}

			}

			{
				String msgVct = "";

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

			if (!ProcessMenuInput(false)) {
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

							int playedChick = Engine._chickIndex;
							int playedGameType = _gameType;
							LoadGame();

							if (h != 0) {
								_highscores[playedChick * 3 + playedGameType] = h;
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

	static void DressChicks() {
		Engine._chickClothes = Engine._chickInitialClothes[Engine._chickIndex];

		for (int i = 0; i < 4; i++)
			_minAvailableClothes[i] = Engine._chickInitialClothes[i];
		
	}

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
