/*
 * Checks how the running game reacts to the device, on top of AppTest's main-menu setup. The
 * Activity controller is paused, resumed and given configuration changes, and the game is observed
 * through static counters and flags of cGameCanvas and through bitmaps of what the view draws. One
 * test draws straight into a bitmap through a Graphics built by reflection. Another makes frames
 * throw and checks that the loop recovers.
 */
package com.solsatra.android.SPTM_EN_FULL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.KeyEvent;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** What the device does to the running game: the Activity paused and resumed, the screen turned. */
public class DeviceTest extends AppTest
{
	/** Pausing the Activity pauses the game loop (hideNotify); resuming redraws the whole screen. */
	@Test
	public void pauseStopsLoopAndResumeRedraws()
	{
		d.controller.pause();
		// hideNotify sets the flag at once, before any frame passes.
		assertTrue(cGameCanvas._paused);
		d.idle(100); // a frame under way when the pause came ends
		// The frame counter once the pause has taken hold; it must not move in the next half
		// second.
		int frames = cGameCanvas._counter;
		d.idle(500);
		assertEquals("frames painted while paused", frames, cGameCanvas._counter);

		d.controller.resume();
		d.waitFor("ten full redraws", () -> cGameCanvas._tenRedraws == 0 && cGameCanvas._counter >= frames + 10, 10000);
	}

	/** A view wider than tall shows the landscape message and ignores keys; portrait again resumes. */
	@Test
	public void landscapeShowsMessageUntilPortrait()
	{
		int selection = Steps.selection();
		// Robolectric qualifiers switch the configuration to landscape, and configurationChange
		// delivers it to the Activity.
		RuntimeEnvironment.setQualifiers("+land");
		d.controller.configurationChange();
		d.waitFor("the landscape message", () -> cGameCanvas.needSizeChange, 5000);
		d.idle(100);
		Bitmap screen = d.screen();
		// In landscape the canvas is 480 wide.
		assertEquals(480, screen.getWidth());
		assertEquals(0xFF000000, screen.getPixel(5, 5));
		assertTrue("white text in the middle", hasWhite(screen, 120, 200));
		// Dispatched directly rather than through d.key, which waits for frames; the selection
		// compared after the return to portrait shows the key had no effect.
		d.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
		d.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN));

		RuntimeEnvironment.setQualifiers("+port");
		d.controller.configurationChange();
		d.waitFor("portrait", () -> !cGameCanvas.needSizeChange, 5000);
		// Two frames so that the portrait state is drawn and taking keys before the comparison.
		d.frames(2);
		assertEquals("key ignored in landscape", selection, Steps.selection());
		d.key(20);
		assertNotEquals("key moves the selection in portrait", selection, Steps.selection());
	}

	/** The landscape message's wrapping and drawing keep the text's last character: a one-character row shows. */
	@Test
	public void wrappedTextDrawsItsLastRowWhole() throws Exception
	{
		Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
		// Graphics's constructor over an Android Canvas is not public, so it is opened by
		// reflection to draw into the 60x40 bitmap.
		java.lang.reflect.Constructor<Graphics> c = Graphics.class.getDeclaredConstructor(android.graphics.Canvas.class, int.class, int.class);
		c.setAccessible(true);
		Graphics g = c.newInstance(new android.graphics.Canvas(bitmap), 60, 40);
		g.setColor(0xFFFFFF);
		Font font = Font.getDefaultFont();
		// A 40-pixel-wide box with a line height of the font height plus 3; the one-character text
		// forms a single row, so its last character is also its first.
		String text = cGameCanvas.WraptextFont(font, "X", 0, 0, 40, 40, font.getHeight() + 3, 0);
		cGameCanvas.DrawStringFont(g, font, text, 30, 10, Graphics.HCENTER | Graphics.TOP);
		// Compared with an empty bitmap of the same size, so any pixel set means the character was
		// drawn.
		assertFalse("nothing drawn", bitmap.sameAs(Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888)));
	}

	/** A frame whose update throws is dropped, and the game goes on painting and answering keys. */
	@Test
	public void gameGoesOnAfterAFailingFrame()
	{
		int options = cGameCanvas._mainMenuOptions;
		cGameCanvas._mainMenuOptions = 0; // the menu's redraw counts its rows modulo this, and throws
		for (int i = 0; i < 3; i++)
		{
			// Set again before each of the three frames, so three frames in a row take the failing
			// path.
			cGameCanvas._redrawFlags |= 8;
			d.frames(1);
		}
		// Restored before the checks, so the recovery seen is the loop's and not the value's.
		cGameCanvas._mainMenuOptions = options;
		int frames = cGameCanvas._counter;
		// More than five frames after the failures show that the loop still runs.
		d.waitFor("frames after the failing one", () -> cGameCanvas._counter > frames + 5, 5000);
		int selection = Steps.selection();
		d.key(20);
		assertNotEquals("key moves the selection", selection, Steps.selection());
	}

	private static boolean hasWhite(Bitmap b, int top, int bottom)
	{
		// Scans every column of the rows from top to bottom - 1 for an opaque white pixel.
		for (int y = top; y < bottom; y++)
			for (int x = 0; x < b.getWidth(); x++)
				if (b.getPixel(x, y) == 0xFFFFFFFF)
					return true;
		return false;
	}
}
