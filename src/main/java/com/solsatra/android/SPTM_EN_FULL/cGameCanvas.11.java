package com.solsatra.android.SPTM_EN_FULL;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public class cGameCanvas extends Canvas implements Runnable
{
	// graphics
	static Graphics _currentGraphics;	

	// sprites
	static cSprite _sprInterface;
	static cSprite _sprFontM;
	static cSprite _sprFontB;
	static cSprite _sprFontS;
	static cSprite[]	_sprObjects;
	static Image	_sprBackground;
	static Image	_girl;
	static int _girlPosX;
	static int _girlPosY;
	static int _girlBubbleArrowPosX;
	static int _girlBubbleArrowPosY;
		
	// loading screen layout
	static int GFX_LOADINGX;
	static int GFX_LOADINGY;
	static int GFX_LOADING_HEIGHT;
	static int GFX_LOADING_WIDTH;
	static int TEXT_LOADING_Y;	

	static int _transparentFrame;

	// soft keys
	static boolean isPointerInLeftSoftKey = false;
	static boolean isPointerInRightSoftKey = false;
	static boolean _bHasSysKeys = false;
	/**
	 * -1 until the first DrawMenuOptions call sets the soft-key touch areas.
	 */
	static int _iSysKeyLeft_X = -1;
	static int _iSysKeyLeft_Y = -1;
	static int _iSysKeyLeft_W = -1;
	static int _iSysKeyLeft_H = -1;
	static int _iSysKeyRight_X = -1;
	static int _iSysKeyRight_Y = -1;
	static int _iSysKeyRight_W = -1;
	static int _iSysKeyRight_H = -1;
	
	static int _pageScrollIndex;
	static int _numberFrameFlash = -1;

	//arrows
	static int _iArrowUp_X = -1;
	static int _iArrowUp_Y = -1;
	static int _iArrowUp_W = -1;
	static int _iArrowUp_H = -1;
	static int _iArrowDown_X = -1;
	static int _iArrowDown_Y = -1;
	static int _iArrowDown_W = -1;
	static int _iArrowDown_H = -1;
	
	// dialog text lines
	static String _bottomTextLines[] = new String[5];
	static int _nBottomTextLines;
	
	//Dialog Menu Items
	static boolean _bhasDialogItems = false;
	static int _idialogItems = 0;
	static int[] _idialogItem_X = {-1,-1,-1,-1,-1,-1,-1,-1,-1,-1};
	static int[] _idialogItem_Y = {-1,-1,-1,-1,-1,-1,-1,-1,-1,-1};
	static int[] _idialogItem_W = {-1,-1,-1,-1,-1,-1,-1,-1,-1,-1};
	static int _idialogItem_H = -1;
	static int _sel_dx;
	
	static boolean _bdrawHandSelector = true;
	public static int _numberOfRows = 0;
	static int iBoxHeight = 0;
	static boolean _inGame;
	static int _redrawFlags;
	static byte _state;
	static byte _subState;
	
	static int yDraw;
	
	// highscores, three per chick
	static int _highscores[] = new int[12];
	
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
		
		// The pressed-frame mapping above follows the physical key, but the frames are then
		// swapped, so the frame passed as leftFrame is drawn at the right edge (x 301) and
		// rightFrame at the left edge (x 19).
		int temp = leftFrame; 
		leftFrame = rightFrame;
		rightFrame = temp;
		
		int yDraw_new;
		
		if(_state == 3 && _subState == 3)        		
			yDraw_new = 480 - 390;
		else
			yDraw_new = 480 + 2;           			
		
		// The caller's clip is saved here and restored at the end, so the full-screen clip used
		// for the soft keys does not leak out.
		int x = _currentGraphics.getClipX();
		int y = _currentGraphics.getClipY();
		int w = _currentGraphics.getClipWidth();
		int h = _currentGraphics.getClipHeight();
		
		_currentGraphics.setClip(0, 0, 320, 480);
		
		// The left frame is hidden in the listed states, but state 2 with substate 2 is excepted
		// and still draws it.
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
				_sprInterface.PaintFrame(_currentGraphics, leftFrame, 0+19, yDraw_new, 0, 0, 0);
		}		
		if(!(_state == 3 && _subState == 7))
		{
			if(rightFrame != -1)
				_sprInterface.PaintFrame(_currentGraphics, rightFrame, 320-19, yDraw_new, 0, 0, 0);
		}			
					
		// Touch rectangles are rebuilt only on the first call or when the bar height changes. Each
		// is a 40x40 square in a bottom corner ending at yDraw, e.g. y 442 for yDraw 482, or y 50
		// in state 3/3.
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
		// Flag 0x04 is cleared before painting, so the full list is drawn once per request. The
		// flashing pass below runs on every call while _numberFrameFlash is 0 or more.
		if((_redrawFlags & 0x04)!=0)
		{
			_redrawFlags &= (~0x04);
			for( int i = 0; i < _nBottomTextLines; ++i, iY += char_height )
			{
				if( i > 0 )	
				{
					int xStart = 160 - (_sprObjects[2].GetFrameWidth(17))/2;
				}
				_bdrawHandSelector = true;
				
				// Item hit boxes are measured only once and then frozen. _idialogItems latches the
				// line count, which must not exceed 10, the size of the item arrays.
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
						// The selected box alternates every two counts: frame 29 for counts 0 and
						// 1 mod 4, frame 17 for 2 and 3.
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
		int iBoxWidth = _sprFontM.GetLargetStringLine( message,_sprFontM) + 9;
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
	
			// The touch box is the arrow frame grown by 15 px on every side, so it is 30 px larger
			// than the image.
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
			// -1 marks the up arrow as absent while it is not drawn.
			_iArrowUp_X = -1;
			_iArrowUp_Y = -1;
			_iArrowUp_W = -1;
			_iArrowUp_H = -1;
		}
		 
		
		
		// The down arrow shows while another page can follow. For example, 12 lines with 8 visible
		// show it for scroll indices 0 to 4.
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
		
		// Text narrower than 75 px stays on one line with a 4 px margin on each side. Anything
		// wider is wrapped to 75 px and sized by its widest line plus 20.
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
           for(int i = 0;i<msg.length();i++){
               if(msg.charAt(i) == '\n' || i == msg.length()-1){

                   tmp = msg.substring(lastIndex, i);
                   _sprFontB.UpdateStringSize(tmp);

                   if(_sprFontB._text_w > max_len)
                   { max_len = _sprFontB._text_w; }

                   lastIndex = i+1;
               }
           }
			// The line count is taken from _numberOfRows after Wraptext, so it must describe the
			// text just wrapped.
			iLineCount = _numberOfRows + 1;
			iBoxWidth = max_len+20;   
		}
				
		// Spacing is counted only between lines. For example, a font height of 12, spacing of 2
		// and 3 lines give 14*2 + 12 = 40, so the box is 50 high.
		int msg_height = (_sprFontB.GetLineSpacing()+fontBHeight)*(iLineCount-1)+fontBHeight;
		iBoxHeight = msg_height + 10;
		
		// iBoxX still equals _girlBubbleArrowPosX at this point, so the scaled term is zero and
		// the box starts at the arrow x.
		iBoxX = (_girlBubbleArrowPosX - (_girlBubbleArrowPosX - iBoxX) * iBoxWidth / 83);
		
		if(iBoxX < 5)
		{	
			iBoxX = 5;
		}
		
		// Keeps the box, with its 1 px border, inside 316. For example, a width of 100 gives iBoxX
		// = 316 - 102 = 214.
		if(iBoxX - 1 + iBoxWidth+2 > 315)
		{			
			int pos_end = 316;
			iBoxX = pos_end;
			iBoxX -= iBoxWidth +2; 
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
			_sprObjects[0].PaintFrame(_currentGraphics, 0+Engine.random(52), x, y, 0, 0, 0);			
		}
	}
	
	static void DrawHandSelecto( boolean draw_hand,int iX, int iY, boolean transparentBG)
	{
		iY += 2;
		// The clip covers only the hand's rectangle plus a 1 px margin. Repainting the background
		// inside it erases the previous hand before the new one is drawn.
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
		

		// The layers keep their order inside the clip: background, girl, optional dimming frame,
		// then the hand.
		if( transparentBG ) cGameCanvas._sprObjects[2].PaintFrame(_currentGraphics, cGameCanvas._transparentFrame, 160, (480>>1), 0, 0,0);
		
		if(draw_hand)
			_sprInterface.PaintFrame(_currentGraphics, 9, iX - (_sprInterface.GetFrameWidth(9)) + _sel_dx,iY, 0, 0, 0);
		_currentGraphics.setClip(0,0,320,480);
	}
	
	private static void DrawStory(Graphics gfx)
	{
		if ((_redrawFlags & 0x08) != 0)
		{
			int iY = 0;			
			paintGirl(gfx, true);
			
			iY += 5;
			
			// Strings are grouped four per chick: the name at 61 and the age at 64, offset by
			// chickIndex*4.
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
			
			// The first pass measures the widest name and the widest amount, so both columns can
			// be centred together on x 230.
			for( int g = 0; g < 3; ++g)
			{
				curWidth = _sprFontS.UpdateStringSize(StrMgr_GetString(80+g) + " : " );
				if(gameNameMaxWidth < curWidth)
					gameNameMaxWidth = curWidth ;				
				
				// Highscores hold three entries per chick, so chickIndex must be 0 to 3 for the
				// 12-slot array.
				curWidth = _sprFontS.UpdateStringSize(Engine.formatMoney(_highscores[Engine._chickIndex*3+g]));
				if(gameCashMaxWidth < curWidth)
					gameCashMaxWidth = curWidth ;
			}
	
			int gameNameOffsetX = 230 - (gameNameMaxWidth + gameCashMaxWidth)/2;
			 
			for( int g = 0; g < 3; ++g)
			{	
				_sprFontS.DrawString(gfx, StrMgr_GetString(80+g) + " : " ,gameNameOffsetX + 0,iY, 0);		
				_sprFontS.DrawString(gfx, Engine.formatMoney(_highscores[Engine._chickIndex*3+g]),gameNameOffsetX + 0 + gameNameMaxWidth,iY, 0);	
				
				iY += (_sprFontM.GetStringMaxHeight(StrMgr_GetString(g+80)) + (_sprFontM.GetStringMaxHeight(StrMgr_GetString(g+80))>>1));
			}

			// Flag 0x08 is cleared only after the whole page is drawn.
			_redrawFlags &= (~0x08);
		}
	}
	
	private static boolean SaveSave( int iRecord, byte[] byData, int iLength )
	{
		// Only record 1 is stored. In a store with no records, addRecord creates it, since RMS
		// record ids start at 1.
		if( iRecord != 1 )
			return false;
		
		try
		{
			RecordStore rs = RecordStore.openRecordStore( "TopModels", true );
			if( rs.getNumRecords() <= 0 )
				rs.addRecord( byData, 0, iLength );
			else
				rs.setRecord( iRecord, byData, 0, iLength );

			rs.closeRecordStore();
		}
		catch( Exception ex )
		{
			return false;
		}
		
		return true;
	}

	private static byte[] SaveLoad( int iRecord )
	{
		byte[] byData = null;
		
		try
		{
			// The store is not created here, so a missing store ends in the catch and returns
			// null.
			RecordStore rs = RecordStore.openRecordStore( "TopModels", false );
			int maximumIndex = rs.getNumRecords();
			// A record id past the record count also returns null.
			if (iRecord <= maximumIndex )
				byData = rs.getRecord( iRecord );
			
			rs.closeRecordStore();
		}
		catch( Exception ex )
		{
		}
		
		return byData;
	}
}
