/*
 * Hosts the MIDP game in an Android Activity. onCreate publishes the Activity in MIDlet._activity,
 * then builds the game's MIDlet and starts it. Lifecycle callbacks and key events go to whichever
 * Canvas the Display shows, looked up again on every call. _hidden pairs each pause with one
 * resume, so showNotify only ever follows a hideNotify. onDestroy raises cGameCanvas._exit and
 * polls for up to two seconds until mGameCanvas becomes null.
 */
package com.solsatra.android.wrapper;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.solsatra.android.SPTM_EN_FULL.GloftSPTM;
import com.solsatra.android.SPTM_EN_FULL.cGameCanvas;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The launcher: runs the game's MIDlet in this Activity. Pause and resume reach the shown canvas
 * as hideNotify and showNotify, keys reach it as the codes the game knows.
 */
public class GameActivity extends Activity
{
	private GloftSPTM _midlet;
	private boolean _hidden;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Set before the MIDlet is built, so code run by its constructor or by startApp that reads
		// MIDlet._activity, such as Utils.getResourceAsStream, finds it set.
		MIDlet._activity = this;
		_midlet = new GloftSPTM();
		_midlet.startApp();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Marks the pause so the next onResume knows it must call showNotify.
		_hidden = true;
		canvas().hideNotify();
	}

	/** The first resume follows startApp, which has started the game already. */
	@Override
	protected void onResume()
	{
		super.onResume();
		if (_hidden)
		{
			_hidden = false;
			canvas().showNotify();
		}
	}

	/** Ends a game still running when the Activity goes away, and waits for its loop to end. */
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// With no canvas there is no loop to wait for.
		if (_midlet.mGameCanvas == null)
			return;
		cGameCanvas._exit = true;
		// Polls every 10 ms until mGameCanvas is null or 2000 ms have passed; an interrupt ends
		// the wait early.
		for (long end = System.currentTimeMillis() + 2000; _midlet.mGameCanvas != null && System.currentTimeMillis() < end; )
		{
			try
			{
				Thread.sleep(10);
			}
			catch (InterruptedException e)
			{
				return;
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		int code = gameKey(keyCode);
		// Keys the game does not map keep Android's default handling; mapped keys are consumed by
		// returning true.
		if (code == 0)
			return super.onKeyDown(keyCode, event);
		// A held key arrives as further ACTION_DOWN events with a positive repeat count, so only
		// the first one is a press.
		if (event.getRepeatCount() > 0)
			canvas().keyRepeated(code);
		else
			canvas().keyPressed(code);
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		int code = gameKey(keyCode);
		if (code == 0)
			return super.onKeyUp(keyCode, event);
		canvas().keyReleased(code);
		return true;
	}

	private static Canvas canvas()
	{
		return Display.getDisplay(null).getCurrent();
	}

	/**
	 * The game's code of an Android key: d-pad and digits keep Android's codes, letters, space
	 * and comma are their characters, the others are negative codes (KEY.java); 0 for the rest.
	 */
	static int gameKey(int keyCode)
	{
		// Digits and the d-pad range pass through unchanged, e.g. KEYCODE_5 stays KEYCODE_5.
		if ((keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) || (keyCode >= KeyEvent.KEYCODE_DPAD_UP && keyCode <= KeyEvent.KEYCODE_DPAD_CENTER))
			return keyCode;
		if (keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z)
			return 'a' + keyCode - KeyEvent.KEYCODE_A;
		switch (keyCode)
		{
			case KeyEvent.KEYCODE_SPACE:
				return ' ';
			case KeyEvent.KEYCODE_COMMA:
				return ',';
			case KeyEvent.KEYCODE_MENU:
				return -95;
			case KeyEvent.KEYCODE_BACK:
				return -96;
			case KeyEvent.KEYCODE_STAR:
				return -97;
			case KeyEvent.KEYCODE_POUND:
				return -98;
			case KeyEvent.KEYCODE_ENTER:
				return -99;
			case KeyEvent.KEYCODE_DEL:
				return -8;
			case KeyEvent.KEYCODE_CALL:
				return -11;
			default:
				return 0;
		}
	}
}
