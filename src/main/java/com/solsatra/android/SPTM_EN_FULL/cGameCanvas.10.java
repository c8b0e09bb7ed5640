package com.solsatra.android.SPTM_EN_FULL;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Nearly all menu and drawing state here is static and shared by every instance.
 */
public class cGameCanvas extends Canvas implements Runnable {

  static int i_old_hand_x = 0;  

/**
 * A help line equal to this marker switches the next line to the big font.
 */
public static String change_font="";

 static String[] _menuOptions;
private static int _menuCurrentSelection;
private static int _menuLastSel;
private int _helpPage;
static boolean _bpointerPressed = false;
static int _numberFrameFlash = -1;
 static Graphics _currentGraphics;
 static cSprite _sprFontS;  // small font
 static cSprite _sprFontM;  // big font
 static cSprite _sprInterface;
 static cSprite _sprObjects[];
 cSprite current_font;
 static byte _state,_subState;
 static int _redrawFlags;
 static int _keysPressed = 0;
 static cObject _gameObjects[];
static int _pageScrollIndex,yUp,yDown;
static boolean _scrollEnd,_inGame;
static int _handDX, _handDirection, _handX, _handY;
static int m_iTimeDiff;
static boolean _bdrawHandSelector = true;
public static int _numberOfRowsFontSystem = 0;
/**
 * Touch boxes for up to ten menu items; -1 until a menu is laid out.
 */
static int[] _imenuItem_X = {-1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
static int[] _imenuItem_Y = {-1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
static int[] _imenuItem_W = {-1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
static int _imenuItem_H = -1;
static int _imenuItems = -1;
/**
 * Touch boxes of the scroll arrows, -1 while an arrow is hidden.
 */
static int _iArrowUp_X = -1, _iArrowUp_Y = -1, _iArrowUp_W = -1, _iArrowUp_H = -1;
static int _iArrowDown_X = -1, _iArrowDown_Y = -1, _iArrowDown_W = -1, _iArrowDown_H = -1;

// Help screen: topic list (page 0) and the individual help pages
private void UpdateHelp()
{
     switch( _subState )
     {
          case 0:
               _pageScrollIndex = 0;
               // The topic list is built only when the help screen opens on it.
               if( _helpPage == 0 )
                    InitMainMenu( 415, 421, _sprFontS.GetFontHeight() + (_sprFontS.GetFontHeight() >> 1) );
               InitSelector();
               _subState = 1;
               break;

          case 1:
          {
               // Any key in this mask counts as input for the handling after drawing.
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
                              // A release on the highlighted item starts the flash instead of
                              // selecting at once.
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
                                   // Touching the item already highlighted keeps the selection;
                                   // only its release acts.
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
                         // Ends the press once a drag has been handled.
                         _bpointerPressed = false;
                    }

                    if( wasKeyCode )
                    {
                         _redrawFlags = 255;
                         if( (_keysPressed & 0x900) != 0 )
                         {
                              _redrawFlags |= 4;
                              _menuLastSel = _menuCurrentSelection;
                              // Wraps past the last option to the first, e.g. 4 to 0 of 5;
                              // _menuOptions must not be empty.
                              _menuCurrentSelection = (_menuCurrentSelection + 1) % _menuOptions.length;
                              break;
                         }
                         if( (_keysPressed & 0x404) != 0 )
                         {
                              _redrawFlags |= 4;
                              _menuLastSel = _menuCurrentSelection;
                              // Adding the length first keeps the result non-negative, so 0 wraps
                              // to 4 of 5.
                              _menuCurrentSelection = (_menuCurrentSelection + _menuOptions.length - 1) % _menuOptions.length;
                              break;
                         }
                         if( (_keysPressed & 0x14020) != 0 )
                         {
                              playSound( 3 );
                              // Topic 0 opens page 1; each topic's page number is its index plus
                              // one.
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
                              // Each marker line is followed by a big-font line that the loop
                              // above counted as small, so that line moves from the small count to
                              // the big one; with 2 markers among 16 lines this leaves 12 small
                              // and 2 big.
                              numberS -= numberM;
                              // 3 px after every small line and 5 px between big lines, e.g. 12
                              // small and 2 big lines give 12*hS + 2*hM + 36 + 5.
                              int textHeight = fontSHeight * numberS + fontMHeight * numberM + numberS * 3 + (numberM - 1) * 5;
                              // Centres the text block in the space left below the title (6 px
                              // plus one big-font row); the 2 px taken off here is given back by
                              // the y += 2 at each marker.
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
                                        // The big font applies to just the one line after a
                                        // marker.
                                        current_font = _sprFontS;
                                   }
                              }
                              // Clears only the low byte so the page is not drawn again until
                              // something sets it.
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
                              // Room for three hands (label plus 1.5 card heights each), less the
                              // half card after the last one, plus both arrows and 10 px.
                              int displayHeight = (_sprFontS.GetFontHeight() + _sprObjects[0].GetModuleHeight(0) * 3 / 2) * 3
                                        - (_sprObjects[0].GetModuleHeight(0) >> 1)
                                        + _sprInterface.GetFrameHeight(14) * 2 + 10;
                              int displaySpace = 480 - usedSpace;
                              int y = (displaySpace - displayHeight) / 2 + usedSpace;
                              _sprFontM.GetFontHeight();
                              yUp = y - _sprInterface.GetFrameHeight(14) - 5;
                              yDown = yUp + displayHeight;
                              int line = _pageScrollIndex + 441;
                              // Stops before a hand whose label and cards would not fit above the
                              // bottom edge.
                              while( line < 450 && y + 24 + _sprObjects[0].GetModuleHeight(0) + 4 < 480 )
                              {
                                   _currentGraphics.setClip( 0, 0, 320, 480 );
                                   _sprFontS.DrawString( _currentGraphics, StrMgr_GetString(line), 160, y, 1 );
                                   y += _sprFontS.GetFontHeight();
                                   // Five cards of width w with 5 px gaps span 5w + 20, so this
                                   // start centres them on x = 160: for w = 40 it gives 160 - 90 -
                                   // 20 = 50, and the cards end at 270.
                                   int x = 160 - (_sprObjects[0].GetModuleWidth(0) + 5 << 1) - (_sprObjects[0].GetModuleWidth(0) >> 1);
                                   for( int j = 0; j < 5; j++ )
                                   {
                                        // Each card is clipped to its own cell so a frame cannot
                                        // paint over its neighbours.
                                        _currentGraphics.setClip( x, y, _sprObjects[0].GetModuleWidth(0), _sprObjects[0].GetModuleHeight(0) );
                                        _sprObjects[0].PaintFrame( _currentGraphics, Engine._cardsExample[line - 441][j] + 0, x, y, 0, 0, 0 );
                                        x += _sprObjects[0].GetModuleWidth(0) + 5;
                                   }
                                   y += _sprObjects[0].GetModuleHeight(0);
                                   y += _sprObjects[0].GetModuleHeight(0) >> 1;
                                   line++;
                              }
                              // True only when the last hand was drawn, which hides the down arrow
                              // and blocks further scrolling.
                              _scrollEnd = line == 450;
                              _currentGraphics.setClip( 0, 0, 320, 480 );

                              if( _pageScrollIndex > 0 )
                              {
                                   _sprInterface.PaintFrame( _currentGraphics, 14, 160 - (_sprInterface.GetFrameWidth(13) >> 1), yUp, 0, 0, 0 );
                                   // The touch area reaches 15 px past the arrow on every side.
                                   _iArrowUp_X = 160 - (_sprInterface.GetFrameWidth(14) >> 1) - 15;
                                   _iArrowUp_Y = yUp - 15;
                                   _iArrowUp_W = _sprInterface.GetFrameWidth(14) + 30;
                                   _iArrowUp_H = _sprInterface.GetFrameHeight(14) + 30;
                                   if( isPointerEventInBox( _iArrowUp_X, _iArrowUp_Y, _iArrowUp_W, _iArrowUp_H ) || isKeyPressed( 20 ) )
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
                              // Clears every flag here, whereas the other pages clear only the low
                              // byte.
                              _redrawFlags = 0;
                         }

                         // touching an arrow acts like the up / down key
                         if( isPointerReleased() )
                         {
                              // Key code 4 lies in the 0x404 up mask and 256 in the 0x900 down
                              // mask tested below.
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
                              // Up always ends the frame's handling, even at the top, so down is
                              // not also tested.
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
                              // Eleven rows at 20 px each.
                              int textHeight = 220;
                              int j = 1;
                              int y = (474 - _sprFontM.GetFontHeight() - textHeight - _sprInterface.GetFrameHeight(16)) / 2
                                        + 6 + _sprFontM.GetFontHeight();
                              for( int i = 455; i < 466; i++ )
                              {
                                   _sprFontS.DrawString( _currentGraphics, StrMgr_GetString(i), 4, y, 0 );
                                   // j runs 1 to 11, so the right column shows strings 467 to 477
                                   // beside left strings 455 to 465.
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
                    // These pages clear their redraw bits after drawing, so any key redraws them.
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
                         // Leaving a help page outside the game goes to state 7 with the topic
                         // list reset.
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
static String WraptextFont( Font fontString, String s, int x_start, int y_start, int width, int height, int char_height,int bigFnt )
{
     // Leaves a 15 px margin inside the given width for wrapping.
     int width_temp = width - 15;
     
     // '#' in the text stands for a line break.
     s = s.replace( '#', '\n' );
     
     char[] text = s.toCharArray();
     
     setPagesAndRowsFont( fontString, text, x_start, y_start, width_temp, height,bigFnt,char_height );

     
     String StrText="";
     
     int nr=0;
     
     // Copies the wrapped characters and counts the breaks; DrawStringFont reads that count to
     // centre the rows vertically.
     for( int k=0; k<text.length; ++k )
     {
	    	StrText+=text[k];
	    	
	    	if (text[k]=='\n')
	    		nr++;
     }
     
     
     _numberOfRowsFontSystem = nr;
     
     return StrText;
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
 static int setPagesAndRowsFont( Font fontString, char [] string, int x_start, int y_start, int w, int h,int bigFnt,int char_height )
{
	int y=y_start, pages = 0,length=string.length;
 
	int last, first, non_space, len, space, tag;
	if(string!=null)
	{
	String s = null;
	StringBuffer sb = new StringBuffer();
    int i =0;
	// A NUL character ends the text early.
	while (i< string.length && string[i] != 0) {
                if (string[i] == '\r'){
                    sb.append(' ');
                }else if (string[i] == '\n'){
                        if (i > 1 && string[i-1] != ' '){
                                sb.append(' ');
                        }
                        // Newlines in the array become spaces, so the '#' breaks from WraptextFont
                        // are dropped and rows come only from width wrapping.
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
	                    	// A '?' or '!' right after a space stays with the word before it; the
	                    	// boundary is moved past the mark.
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
                    
                	// The row runs from the current row start through the next word; if that is
                	// wider than w, the row is broken at the previous space, first.
                	String row = (space==-1) ? s.substring(last) : s.substring(last, space);
                    
					if(bigFnt==0)
				       len = fontString.stringWidth( row );
					else if(bigFnt==1)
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
	    
	// Counts the last, partly filled page, so a wrapped text reports at least one page.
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
	int DistanceHeight = fontString.getHeight()+3;

	// Moves up by half the text height, e.g. 3 breaks with a 14 px font (17 px per row) start 25
	// px above y_start.
	int yy = y_start-(_numberOfRowsFontSystem*(DistanceHeight))/2;
	if(anchor==0)
		yy = y_start-(_numberOfRowsFontSystem*(DistanceHeight))/2;
	
	char [] text = s.toCharArray();

	while( i < s.length() )
	{
		for(  next_row = 0; ( text[i + next_row] != '\n' && 
				i + next_row < (s.length()-1) ); next_row++ );


		int xx = x_start;

		// center the row horizontally
		if(next_row > 0)
		{
			if( anchor == 0 )
				xx = x_start - (fontString.substringWidth(s, i, next_row))/2;
			
			pGraphics.drawChars( text, i, next_row, xx , yy, anchor);
			yy+=DistanceHeight;
		}
		
		// Skips over the break character that ends this row.
		i = i + next_row + 1 ;
		
		next_row = 0;
	}
}

 static void InitHand()
 {
     // The swing starts from the middle, moving right.
     _handDX = 0;
     _handDirection = 1;
 }

 // Draws the selection hand swinging left and right
 static void DrawHandSelector()
 {
     if( _bdrawHandSelector )
     {
         int anim_hand_draw = 9;
         // The offset goes into the stored position itself, so each call without a fresh
         // _handX/_handY moves the hand again.
         _handX += 17;
         _handY += 12;
         // The clip is one pixel larger than the hand on every side.
         _currentGraphics.setClip( _handX + (_handDX >> 8) - _sprInterface.GetFrameWidth(9) - 1, _handY - 1,
                 _sprInterface.GetFrameWidth(9) + 2, _sprInterface.GetFrameHeight(9) + 2 );
         _sprInterface.PaintFrame( _currentGraphics, anim_hand_draw,
                 _handX + (_handDX >> 8) - _sprInterface.GetFrameWidth(9), _handY, 0, 0, 0 );
         _currentGraphics.setClip( 0, 0, 320, 480 );
         // Keeps the x where the hand was drawn.
         i_old_hand_x = _handX + (_handDX >> 8) - _sprInterface.GetFrameWidth(9);

         // frame time clamped to 129
         int min;
         if( m_iTimeDiff < 0 )
             min = 129;
         else if( m_iTimeDiff < 129 )
             min = m_iTimeDiff;
         else
             min = 129;

         // _handDX is fixed point with 8 fraction bits; at the 129 ms cap one step is 256*129/250
         // = 132, so from 0 it swings to 132, turns, and returns through 0 to -132, giving pixel
         // offsets of 0 and -1.
         _handDX += _handDirection * 256 * min / 250;
         if( _handDX >= 128 )
             _handDirection = -1;
         else if( _handDX <= -128 )
             _handDirection = 1;
     }
 }

}
