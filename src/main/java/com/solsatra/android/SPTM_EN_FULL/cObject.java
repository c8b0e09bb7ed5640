/*
 * Game object holding a cSprite, a position scaled by 256 and an animation cursor of animation,
 * frame and tick. UpdateSpriteAnim advances the cursor unless paused and wraps after the last
 * frame; IsAnimEnded tests the cursor and Paint draws from it. A negative _nCrtTime freezes the
 * cursor, and Paint then draws _nCrtAnim as a module, or, if that is also negative, _nCrtAFrame as
 * a frame.
 */
package com.solsatra.android.SPTM_EN_FULL;

import javax.microedition.lcdui.Graphics;

public class cObject
{
	static final int OBJTYPE_SPRITE = 0;
	int _posX; // FP_8
	int _posY; // FP_8
	int _type;
	cSprite _sprite;

	int _nCrtAnim;
	int _nCrtAFrame;
	int _pos_ox, _pos_oy;
	int _nCrtTime;
	int _flags;

	// ------------------------------
	// STATIC METHODS
	// ------------------------------
	static cSprite GetSprite(int id)
	{
		if(id<0)	return null;
		return cGameCanvas._sprObjects[id];
	}

	// ------------------------------
	// OBJECT METHODS
	// ------------------------------
	cObject(int r_id, int px, int py)
	{
		_posX = px << 8;
		_posY = py << 8;
		_type = OBJTYPE_SPRITE;
		_sprite = GetSprite(r_id);
		_nCrtAnim = 0;
		_nCrtAFrame = 0;
		_nCrtTime = 0;
		_flags = 32;
	}

	void SetPosition(int px, int py)
	{
		_posX = px << 8;
		_posY = py << 8;
	}

	void SetAnim(int nAnim, int nFrame, boolean bForce)
	{
		// Skipped for invalid animations, for a sprite without animations, or for the one already
		// playing unless bForce is set, so repeated calls don't restart it.
		if ( nAnim >= 0 && _sprite._anims_naf != null && nAnim < _sprite._anims_naf.length && ( nAnim != _nCrtAnim || bForce ) )
		{
			_nCrtAnim = nAnim;
			if ( nFrame == -1 )
				_nCrtAFrame = _sprite.GetAFrames(_nCrtAnim) - 1;
			else
				_nCrtAFrame = nFrame;
			_nCrtTime = 0;
			_pos_ox = _pos_oy = 0;
		}
	}

	boolean IsIngameMenuAnimEnded(int frames_before)
	{
		// True on the final tick of the frame that is frames_before short of the last (with 6
		// frames and frames_before 1, that is frame 4), or at once if that frame's time is 0.
		if(_nCrtAFrame != (_sprite.GetAFrames(_nCrtAnim)-1 - frames_before))
			return false;
		
		int t = _sprite.GetAFrameTime(_nCrtAnim, _nCrtAFrame);
		return (t == 0 || _nCrtTime == t - 1);
	}
	
	boolean IsAnimEnded()
	{
		if(_nCrtAFrame != (_sprite.GetAFrames(_nCrtAnim)-1))
			return false;
		
		int t = _sprite.GetAFrameTime(_nCrtAnim, _nCrtAFrame);
		return (t == 0 || _nCrtTime == t - 1);
	}
	
	private void PaintSprite( Graphics g )
	{
		if ( _sprite == null )
			return;
		int x = ( _posX >> 8 );
		int y = ( _posY >> 8 );

		if ( _nCrtTime >= 0 )
		{
			_sprite.PaintAFrame( g, _nCrtAnim, _nCrtAFrame, x, y, _flags, 0, 0 );
		}
		else if ( _nCrtAnim >= 0 )
		{
			_sprite.PaintModule( g, _nCrtAnim, x, y, _flags );
		}
		else if ( _nCrtAFrame >= 0 )
		{
			_sprite.PaintFrame( g, _nCrtAFrame, x, y, _flags, 0, 0 );
		}
	}

	void UpdateSpriteAnim()
	{
		if ( _sprite == null || _nCrtTime < 0 || cGameCanvas._paused )
			return;

		int t = _sprite.GetAFrameTime( _nCrtAnim, _nCrtAFrame );
		if ( t == 0 )
			return;

		_nCrtTime++;
		// With t = 3 the frame lasts three calls: the counter goes 1, then 2, then 3 resets it to
		// 0 and moves to the next frame.
		if ( t <= _nCrtTime )
		{
			_nCrtTime = 0;
			_nCrtAFrame++;
			if ( _nCrtAFrame >= _sprite.GetAFrames( _nCrtAnim ) )
			{
				_nCrtAFrame = 0;
				_pos_ox = _pos_oy = 0;
			}
		}
	}

	void Paint( Graphics g )
	{
		PaintSprite(g);
	}
}
