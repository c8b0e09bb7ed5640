/*
 * MIDlet entry point that owns the game canvas. startApp builds the canvas once, runs it on a new
 * thread and initialises it; when not yet started, it shows the canvas if paused and then calls
 * its start. destroyApp pauses the game, marks it restarted, resets the chick mapping and drops
 * the canvas before notifying the platform.
 */
package com.solsatra.android.SPTM_EN_FULL;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GloftSPTM extends MIDlet {

	static GloftSPTM theMIDlet;
	public cGameCanvas mGameCanvas;

	static long magic = 0x12345678;

	static boolean isStarted = false;
	static boolean isRestarted = false;

	public GloftSPTM() {
		mGameCanvas=null;
		theMIDlet = this;
	}

	public void startApp() {
		if(mGameCanvas==null)
		{
			mGameCanvas=new cGameCanvas();
			new Thread(mGameCanvas).start();
			mGameCanvas.InitcGameCanvas();
		}
		if ( !isStarted )
		{
			if (cGameCanvas._paused)
			{
				cGameCanvas._display = Display.getDisplay(this);
				cGameCanvas._display.setCurrent(mGameCanvas);
				
				cGameCanvas._paused = true;
			}
			mGameCanvas.start();
		}
	}

	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
		if ( !unconditional )
		{
			try
			{
				// Only a conditional destroy closes the store, and any error is swallowed so
				// shutdown continues.
				cGameCanvas.mSaveGameStore.closeRecordStore();
			}
			catch ( Exception ex ) {}
		}
		cGameCanvas._paused=true;
		
		isStarted = false;
		isRestarted = true;
		
		// reset the chick mapping: all entries -1 except the last one
		int i = 0;
		for ( i = 0; i < Engine._chickInitialMapping.length - 1; i++ )
		{
			Engine._chickInitialMapping[i] = -1;
		}
		Engine._chickInitialMapping[i] = 0;

		mGameCanvas = null;
		notifyDestroyed();
	}
}
