package com.solsatra.android.SPTM_EN_FULL;

import com.solsatra.android.wrapper.IGP;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class cGameCanvas extends Canvas implements Runnable
{

  static int     GFX_LOADINGX, GFX_LOADINGY, GFX_LOADING_HEIGHT, GFX_LOADING_WIDTH, TEXT_LOADING_Y;
  static int     InterfaceBlackJackCardOffsetX2;
  static int     InterfaceCardsY,backup_InterfaceCardsY, PlayerCardsY;
  static int     InterfaceControlsY, InterfaceTableHeight, striPokerBubbleY;
  static int     m_iTimeDiff;
  
  static int     show_hands_dist_cards = 0;	
  static int     show_hands_startX = 0; 
  public static String change_font = "";  
  
  static boolean s_menuIgpNew = true;

  static byte _state;
  static byte _subState;

  private int _helpPage;


// state vars ==================================================================
  static int     _keysPressed               = 0;
  static boolean _bpointerPressed           = false;
  static int     _numberFrameFlash          = -1;
  static boolean _just_flickered            = false;
  static byte[]  buf_img_data;

  // button coordinates & sizes
  static int[]   _imenuItem_X               = { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };
  static int[]   _imenuItem_Y               = { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };
  static int[]   _imenuItem_W               = { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };
  static int     _imenuItem_H               = -1;
  
  static byte    _loadingStatus             = -1;  
  static int     _startItemMainMenu         = 0;
  static int     _dislayItemMainMenu        = 7;
  static int _counter                       = 0;

  private static Image IGPsplash1; 
  private static Image IGPsplash2;
  private static Image IGPsplash3;
 

  static boolean s_igpDisabled = false;

  public static boolean _exit = false;
  static boolean _firstTime                 = false;  
// resources
  static String[]  _menuOptions;

  static cSprite   _sprFontS;
  static cSprite   _sprFontM;
  static cSprite   _sprFontB;
  static cSprite   _sprInterfaceModule;
  static cSprite   _sprInterface;
  static long      _waitTime;

  static cSprite   _imgSel;
  static cSprite   _gallery;
  static cSprite   _sprGirlsData[];
  
  static boolean   _backBufferDirty;
  static Graphics  _currentGraphics;  
  static Image   _imgSolsatra;  
  static boolean   _fullPlay;   
  static boolean   _soundOn;
  private static int _menuCurrentSelection     = 0; 
  private static int _menuLastSel = 0;

  static cSprite[]  _sprObjects;
  static cObject[]  _gameObjects;
  static int        _redrawFlags;

  static byte       _gameType;
  static int        _maxAvailableChicks;
  static int        _maxAvailableGames;
  static int        _mainMenuOptions;
  String            _copyRight;
  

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
          // A missing logo is tolerated because case 1 draws it only when it is non-null.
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

        // m_iTimeDiff is added every frame until 3000 is reached, so each splash stays up for
        // about three seconds whatever the frame rate.
        _waitTime += m_iTimeDiff;

        if ( _waitTime >= 3000 ) //3 SECONDS DELAY
        { 
          _imgSolsatra = null;
          _subState = 2;
        }

        break;

      case 2:

    	// The /s0 pack opened here stays open through case 5 and loading steps 0 to 2, which still
    	// read entries 9 to 16, 8, 6 and 3 from it. It is closed only at loading step 4, so any
    	// new read from /s0 must come before that step.
    	Lib_Open( "/s0" );    	
        cSprite._map_char = Lib_GetData(0);
      
	    _sprFontS = new cSprite();
	    _sprFontS.Load( Lib_GetData( 1 ), 0 );
        _sprFontS.SetLineSpacing(3);
        _sprFontS._bOneImage = true;
        
	    // _bOneImage is true only while the caches for every palette are built, then cleared
	    // before the font height is set.
	    for ( int pp=0; pp < _sprFontS._palettes; pp++)
            _sprFontS.BuildCacheImages( pp, 0, -1, -1 );
	    
        
        _sprFontS._bOneImage = false;
        _sprFontS.SetFontHeight();

        _sprFontM = new cSprite();
        _sprFontM.Load( Lib_GetData( 2 ), 0 );
        _sprFontM.SetLineSpacing(3);
        _sprFontM._bOneImage = true;
        
        for ( int pp=0; pp < _sprFontM._palettes; pp++)
            _sprFontM.BuildCacheImages( pp, 0, -1, -1 );  
        
        _sprFontM._bOneImage = false;
        _sprFontM.SetFontHeight();
        
        StrMgr_LoadStrPack(Lib_GetData(4), Lib_GetData(5));
        change_font =  StrMgr_GetString(1); 

        _sprInterface = new cSprite();
        _sprInterface.Load(Lib_GetData(7),0);
        _sprInterface.BuildCacheImages(0, 0, -1, -1);
        _sprInterface.CleanImageData();
        
        _subState = 5;

        break;

      case 5:

        _imgSolsatra = null;
        
        _redrawFlags = 0;
        _redrawFlags |= 0xFF;
        
        _sprObjects = new cSprite[ 6 ];
        
        _gameObjects = new cObject[6];
        
        // Slot j gets data entry j + 7, so entries 9 to 12 go to slots 2 to 5. Slot 0 is filled at
        // loading step 0.
        for ( int j = 2, ii = 0; j <= 5; j++, ii++ )
        {
          _sprObjects[ j ] = new cSprite();
          _sprObjects[ j ].Load( Lib_GetData( ii + 9 ), 0 );
          _gameObjects[j] = new cObject(j, 320/2, 480/2);
        }
        _sprObjects[2].BuildCacheImages( 0, 0, -1, -1 );
        _sprObjects[2].SetModuleMapping( 0, Lib_GetData( 14 ) );
        _sprObjects[2].SetModuleMapping( 1, Lib_GetData( 15 ) );
        _sprObjects[2].SetModuleMapping( 2, Lib_GetData( 16 ) );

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
          // Selection 0 means sound on. Any other choice turns it off.
          _soundOn = ( _menuCurrentSelection == 0 ) ? true : false;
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
            _sprObjects[ 0 ].Load(Lib_GetData(8), 0 );
            _sprObjects[ 0 ].BuildCacheImages( 0, 0, -1, -1 );
            _sprObjects[0].SetModuleMapping(0,new byte[]{0,0,37,0});
            _gameObjects[0] = new cObject(0, 90, 100);
            // The loading bar is five card modules wide plus a 4 px border, centred on the 320x480
            // screen. For example, a 30 px module gives a width of 154 and GFX_LOADINGX = 160 - 77
            // = 83.
            GFX_LOADING_WIDTH = _sprObjects[ 0 ].GetModuleWidth(0) * 5 + 4;
            GFX_LOADING_HEIGHT = _sprObjects[ 0 ].GetModuleHeight(0) + 4;
            GFX_LOADINGX = 320 / 2 - ( GFX_LOADING_WIDTH >> 1 );
            GFX_LOADINGY = 480 / 2 - ( GFX_LOADING_HEIGHT >> 1 );
            // The text sits 8 px below the top of the module row, which puts it 4 px under the
            // bar's bottom edge, since the bar height is the module height + 4.
            TEXT_LOADING_Y = GFX_LOADINGY + _sprObjects[ 0 ].GetModuleHeight(0) + 8;

            // GetAFrames returns a count, so subtracting 1 gives the index of the last frame of
            // animation 2. The start X is measured to that frame.
            int nr_frames = _gameObjects[0]._sprite.GetAFrames(2) - 1;
            int[] dist = _gameObjects[0]._sprite.GetDistanceAframe(2,nr_frames);
            show_hands_dist_cards = 9;
            show_hands_startX = dist[0];          
            _sprObjects[0].CleanImageData();
            break;
          case 1:
            _sprInterfaceModule = new cSprite();
            _sprInterfaceModule.Load(Lib_GetData(6),0);
            _sprInterfaceModule.BuildCacheImages(0, 0, -1, -1);
            _sprInterfaceModule.CleanImageData();
            break;
          case 2:
            _sprFontB = new cSprite();
            _sprFontB.Load( Lib_GetData( 3 ), 0 );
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
            // Cards are centred half a module height above the controls line, minus 10 px. For
            // example, a 40 px module gives 355 - 20 - 10 = 325. Player cards sit a full module
            // plus 2 px above it: 355 - 40 - 2 = 313.
            InterfaceCardsY = InterfaceControlsY - ( _sprObjects[0].GetModuleHeight(0) >> 1 ) - 0 - 10;
            backup_InterfaceCardsY = InterfaceCardsY;
            InterfaceTableHeight = InterfaceControlsY;
            PlayerCardsY = InterfaceControlsY - _sprObjects[0].GetModuleHeight(0) - 0 - 2;
            // This depends on _sprInterface from case 2, so it must stay after that sprite is
            // loaded.
            striPokerBubbleY = InterfaceCardsY - _sprInterface.GetFrameHeight(10) - (_sprObjects[0].GetModuleHeight(0) >> 1);

            break;
          case 5:
        	  Lib_Open( "/sel" );
          	
        	_imgSel = new cSprite();
            _imgSel.Load(Lib_GetData(0),0);
        		              
            _gallery = new cSprite();
            _gallery.Load(Lib_GetData(1),0);
            Lib_Close();
            
            // 71680 bytes is 70 * 1024.
            buf_img_data = new byte[71680];
            break;
          case 6:
        	// The array has five slots, but only indices 0 to 3 are loaded from /gb here.
        	_sprGirlsData = new cSprite[5];    

        	Lib_Open( "/gb" );
          	  
        	for (int k = 0; k < 4; k++) 
        	{
        		_sprGirlsData[k] = new cSprite();
        		_sprGirlsData[k].Load(Lib_GetData(k),0);
        	}
        	Lib_Close();
            
            IGP.initialize(GloftSPTM.theMIDlet, this, 320, 480 );
            // Caches whether IGP can be offered, right after initialize, so menu code can read the
            // flag without asking IGP again.
            s_igpDisabled = !IGP.IsAvailable();
            
            break;
          case 8:
            LoadSounds();
            LoadMenuBackground();
            LoadHelpTexts();
            _backBufferDirty = true;
            _state = 2;
            _subState = 0;
            // Setting _firstTime makes UpdateMenu case 0 show the press-to-start screen once
            // before the real menu.
            _firstTime = true;
            return;
        }

        // Every loading step except 8 advances _loadingStatus here and redraws the progress
        // display. Steps 3 and 7 do nothing but still move the bar forward. Step 8 returns early
        // because the state has already switched to the menu.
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
        // Item spacing is one and a half font heights. For example, a 12 px font gives 18.
        InitMainMenu(7, 17, _sprFontS.GetFontHeight() + (_sprFontS.GetFontHeight() >> 1 ) );            
        InitSelector();
        _sprObjects[2].SetCurrentMMapping( -1 );
        
        // String 12 is the same "sound off" label the toggle in StateMainMenu writes, so the menu
        // reflects a sound choice made earlier.
        if ( !_soundOn )
            _menuOptions[8] = StrMgr_GetString(12);
        else
            playSound( 0 );
       
        
        if (_firstTime) {
        	LoadOldMenuBackground();
        	_menuCurrentSelection = 0;
        	_startItemMainMenu = 0;
        	_dislayItemMainMenu = 7;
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

        // The prompt blinks: visible while _counter % 6 is 0 to 2 and hidden for 3 to 5. Each
        // visible frame also sleeps 100 ms.
        if(_counter % 6 < 3)
        {
        	_currentGraphics.setClip(0,0,320,480);
           	_currentGraphics.clipRect(0,0,320,480);
           	
        	_sprFontM.DrawString(_currentGraphics, StrMgr_GetString(5), 160, 435, Graphics.HCENTER);
        	_just_flickered = true;
        	try{  Thread.sleep(100); } catch (Exception e){}
        	
        }
        else{//clear
        	// The background is repainted only once, on the first hidden frame after a visible
        	// one, not on every hidden frame.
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
          // A tap anywhere on the screen emulates key 32, which the 0x20 test below then treats as
          // a continue press.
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
          // Selection 0 confirms the exit. Any other choice rebuilds the full menu from sub-state
          // 0. Both paths unload the tiny menu and restore the saved main-menu selection.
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
        	// The game is reset first, so the save that follows stores the fresh state.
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
	 
	 int j_temp; 
	 

     if(_numberFrameFlash >= 6) {
        _numberFrameFlash = -1;
        emulateKey(32);
     }
     

     if ( isPointerReleased() ) {
       // Releasing the pointer on the already selected item starts the flash counter. Once the
       // counter reaches 6, the item is activated through the emulated key above.
       if ( isPointerReleasedInBox(_imenuItem_X[ _menuCurrentSelection ], _imenuItem_Y[ _menuCurrentSelection ], _imenuItem_W[ _menuCurrentSelection ], _imenuItem_H) ) {
         _numberFrameFlash = 0;
         _redrawFlags |= 4;
       }
     }
     else if ( isPointerClicked() ) {
       for ( int j = 0; j < _dislayItemMainMenu; j++ ) {
         // Only the visible window of items is hit-tested, wrapping past the end of the list. For
         // example, with start 5 and 9 options, the indices checked are 5, 6, 7, 8, 0, 1, 2.
         // _mainMenuOptions must be non-zero and at most 10, the length of the coordinate arrays.
         j_temp = ( _startItemMainMenu + j ) % _mainMenuOptions;

         if ( isPointerInBox( _imenuItem_X[ j_temp ], _imenuItem_Y[ j_temp ], _imenuItem_W[ j_temp ], _imenuItem_H ) ) {
           if ( j_temp != _menuCurrentSelection ) {
             _redrawFlags |= 4;
             _menuLastSel = _menuCurrentSelection;
             _menuCurrentSelection = j_temp;
           }
           break;
         }
       }
     }
     else if ( isPointerDragged() ) {
       for ( int j = 0; j < _dislayItemMainMenu; j++ ) {
         j_temp = ( _startItemMainMenu + j ) % _mainMenuOptions;
         if ( isPointerDraggedInBox( _imenuItem_X[ j_temp ], _imenuItem_Y[ j_temp ], _imenuItem_W[ j_temp ], _imenuItem_H ) ) {
           _redrawFlags |= 4;
           _menuLastSel = _menuCurrentSelection;
           _menuCurrentSelection = j_temp;
           break;
         }
       }
       _bpointerPressed = false;
     }
    
    if ( (_keysPressed & 0x404 ) != 0 )
    {
      _menuLastSel = _menuCurrentSelection;
      // Adding _mainMenuOptions - 1 instead of subtracting 1 keeps the modulo non-negative. For
      // example, from 0 with 9 options the result is 8.
      _menuCurrentSelection = ( _menuCurrentSelection + _mainMenuOptions - 1 ) % _mainMenuOptions;
      // Item 3 opens IGP, so it is stepped over when IGP is unavailable. A single extra step is
      // enough because only that one item is skipped.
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
       playSound( 3 );         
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
              playSound( 3 );        
              // The game type and the girl are picked at random. The girl's starting clothes come
              // from her table entry and are loaded before the state switches to play.
              _gameType = (byte) ( Engine.random( _maxAvailableGames ) & 0xFF );
              Engine._chickIndex = (byte) ( Engine.random( _maxAvailableChicks ) & 0xFF );
              Engine._chickClothes = Engine._chickInitialClothes[ Engine._chickIndex ];
              loadGirl(Engine._chickClothes);

              _fullPlay = false;
              _state = 3;
              _subState = 0;
              SaveMainMenuSel();
              Engine.LoadCashData( _gameType );
              break;

          case 1://FULL PLAY GAME
              playSound( 3 );       
              _fullPlay = true;
              _loadingStatus = 0;
              Engine._chickIndex = 0;
              _state = 10;
              _subState = 0;
              SaveMainMenuSel();
              break;

          case 2:
        	  playSound( 3 );     
              _fullPlay = false;
              _loadingStatus = 0;
              _state = 10;
              _subState = 0;
              SaveMainMenuSel();
              
              // This path always starts from the first girl with clothes index 0.
              Engine._chickIndex = 0;
              Engine._chickClothes = 0;
              break;

          case 3://Visit Solsatra
        	  // The flag is cleared and saved before entering IGP, so the change persists even if
        	  // the game does not return here.
        	  s_menuIgpNew = false;
        	  SaveGame(false);
        	  
              playSound( 3 );         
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
            	  // These calls run even when an image failed to load. In that case the field
            	  // keeps whatever it held before.
            	  IGP.setSplashImage(IGPsplash1 , 0);
            	  IGP.setSplashImage(IGPsplash2 , 1);
            	  IGP.setSplashImage(IGPsplash3 , 2);

            	  IGP.enterIGP( StrMgr_GetString(3), 0 );
              }
              break;

          case 4:
              playSound( 3 );         
              _redrawFlags = 0;
              _redrawFlags |= 0xFF;
              _state = 7;
              _subState = 0;
              _helpPage = 0;
              SaveMainMenuSel();
              _menuCurrentSelection = 0;
              break;
            
          case 5:
              playSound( 3 );         
              _redrawFlags = 0;
              _redrawFlags |= 0xFF;
              _state = 6;
              _subState = 2;
              SaveMainMenuSel();
              _redrawFlags = 0xFF;
              _redrawFlags = 0xFF;
              break;

          case 6:
            playSound( 3 );         
            _redrawFlags = 0;
            _redrawFlags |= 0xFF;
            InitHand();
            SaveMainMenuSel();
            _menuCurrentSelection = 0;
            _subState = 11;
            break;

          case 7: //EXIT GAME
            playSound( 3 );         
            _redrawFlags = 0;
            _redrawFlags |= 0xFF;
            InitHand();
            SaveMainMenuSel();
            _menuCurrentSelection = 0;
            _subState = 10;
            break;
            
          case 8: //SOUNDS
            // String 11 and string 12 are the on and off labels. Turning sound on plays sound 0
            // right away as feedback.
            _soundOn = !_soundOn;
            if (_soundOn)
            {
              _menuOptions[ 8 ] = StrMgr_GetString( 11 );
              _redrawFlags = 0xFF;
              playSound( 0 );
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
}
