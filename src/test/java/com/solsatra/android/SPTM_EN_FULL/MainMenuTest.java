/*
 * Tests the main menu and the screens it opens without a card game: selection by keys and taps,
 * Help, About, Reset, Exit, More games and the unlock cheat. Unlike the other app tests it builds
 * its own Driver, which the @Before method brings to the menu and the @After method closes. menuAt
 * checks each return to the menu. The checks read cGameCanvas statics, pixels of the drawn screen,
 * private canvas ints by reflection, and record 1 of the "TopModels" store.
 */
package com.solsatra.android.SPTM_EN_FULL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The main menu and the screens it opens that need no card game. */
@RunWith(Driver.Runner.class)
public class MainMenuTest
{
	/** Offsets in SaveGame's record: the unlocked chicks and games follow the flag, 12 scores, 2 cash values and 4 clothes. */
	private static final int SAVED_CHICKS = 37, SAVED_GAMES = 38;

	/**
	 * JUnit makes a new instance for each test, so every test gets a new Driver.
	 */
	private final Driver d = new Driver();

	@Before
	public void mainMenu()
	{
		// Robolectric's MediaPlayer plays only sources it is told about; this one knows every source.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		Steps.mainMenu(d);
	}

	@After
	public void close()
	{
		d.close();
	}

	/**
	 * Up and down move the selection round the seven items, More games included; the highlight
	 * follows; a tap on an item selects and opens it, and back returns to it. The menu and the
	 * opened item each start a sound (sound is on from the start).
	 */
	@Test
	public void selectionMovesByKeysAndTouch()
	{
		d.waitFor("the menu sound", () -> playing(cGameCanvas._music), 10000);
		// Samples one pixel in the first item's row (selected at start) and one in another item's
		// row; they must differ for the highlight checks to mean anything.
		int selected = d.screen().getPixel(60, 67), unselected = d.screen().getPixel(60, 110);
		assertNotEquals(selected, unselected);
		// Key 19 is up: from item 0 it wraps to 6, so there are seven items.
		d.key(19);
		assertEquals("up from the first is the last", 6, Steps.selection());
		d.key(20);
		// From 6, two downs give 0 then 1.
		d.key(20);
		assertEquals(1, Steps.selection());
		d.key(20);
		d.key(20);
		assertEquals("More games is not skipped", 3, Steps.selection());
		// Two frames so the moved highlight is drawn before item 3's row is sampled 20 pixels
		// below its top.
		d.frames(2);
		assertEquals(selected, d.screen().getPixel(60, cGameCanvas._imenuItem_Y[3] + 20));
		assertEquals(unselected, d.screen().getPixel(60, 67));

		// Kept so the About sound is told apart from the menu's: the player object must change and
		// be started.
		Player before = cGameCanvas._music;
		// A tap on item 5's row selects and opens it in one step.
		d.tap(160, cGameCanvas._imenuItem_Y[5] + 20);
		d.waitFor("About", () -> cGameCanvas._state == 6, 10000);
		d.waitFor("the selection sound", () -> cGameCanvas._music != before && playing(cGameCanvas._music), 10000);
		d.key(4);
		menuAt(5);
	}

	/** Help: every topic opens its page; the hands page scrolls by keys and by its touch arrows; back leads to the topics and to the menu. */
	@Test
	public void helpPagesAndBack()
	{
		// Item 4 opens Help.
		Steps.choose(d, 4);
		d.waitFor("the help topics", () -> cGameCanvas._state == 7 && cGameCanvas._subState == 1, 10000);
		for (int topic = 0; topic < 6; topic++)
		{
			assertEquals(topic, Steps.selection());
			d.key(23);
			// Topic i opens page i + 1; _helpPage reads 0 while the topic list is shown.
			int page = topic + 1;
			d.waitFor("help page " + page, () -> field("_helpPage") == page, 10000);
			// Page 3 is the one that scrolls.
			if (page == 3)
			{
				d.key(20);
				assertEquals(1, cGameCanvas._pageScrollIndex);
				d.frames(2);
				d.tap(cGameCanvas._iArrowUp_X + cGameCanvas._iArrowUp_W / 2, cGameCanvas._iArrowUp_Y + cGameCanvas._iArrowUp_H / 2);
				// Taps are awaited, while keys change the scroll index at once.
				d.waitFor("scrolled back by the up arrow", () -> cGameCanvas._pageScrollIndex == 0, 10000);
				d.tap(cGameCanvas._iArrowDown_X + cGameCanvas._iArrowDown_W / 2, cGameCanvas._iArrowDown_Y + cGameCanvas._iArrowDown_H / 2);
				d.waitFor("scrolled by the down arrow", () -> cGameCanvas._pageScrollIndex == 1, 10000);
				d.key(19);
				assertEquals(0, cGameCanvas._pageScrollIndex);
			}
			d.key(4);
			d.waitFor("the help topics", () -> field("_helpPage") == 0, 10000);
			// Down moves to the next topic, which the next pass asserts.
			d.key(20);
		}
		d.key(4);
		menuAt(4);
	}

	/** About: the first page shows string 313 with the version from the resources; keys move through every credits page to the menu. */
	@Test
	public void aboutShowsVersionAndCredits()
	{
		Steps.choose(d, 5);
		d.waitFor("About", () -> cGameCanvas._state == 6 && cGameCanvas._subState == 2, 10000);
		d.frames(2);
		// Built the same way the first page should show it: string 313, a space, then the version
		// resource.
		String version = cGameCanvas.StrMgr_GetString(313) + " " + d.activity.getString(R.string.MIDlet_Version);
		// The second span of light text from the top must be as wide as the small font measures
		// the string, give or take 4 pixels.
		int[] line = textLines(d.screen()).get(1);
		assertEquals("width of \"" + version + "\"", cGameCanvas._sprFontS.UpdateStringSize(version), line[1] - line[0] + 1, 4);

		d.key(23);
		d.waitFor("the second credits page", () -> cGameCanvas._subState == 1, 10000);
		// The opening page and this one are counted already.
		int pages = 2;
		while (cGameCanvas._state == 6)
		{
			// _creditLine only grows while pages advance; the loop ends once the state leaves 6.
			int last = field("_creditLine");
			d.key(23);
			d.waitFor("the next credits page", () -> cGameCanvas._state != 6 || field("_creditLine") > last, 10000);
			if (cGameCanvas._state == 6)
			{
				pages++;
				// After each page change _creditLine points at that page's closing string.
				assertEquals("a page ends at ^", "^", cGameCanvas.StrMgr_GetString(field("_creditLine")));
			}
		}
		// The opening page, the second and six more make eight.
		assertEquals(8, pages);
		menuAt(5);
	}

	/** Reset asks first, "no" preselected: no leaves the saved progress, yes saves fresh progress. */
	@Test
	public void resetAsksThenWritesFreshProgress() throws Exception
	{
		// Four girls and three games, so the unchanged record after "no" differs from a fresh one.
		Steps.stage(4, 3);
		Steps.choose(d, Steps.RESET);
		d.waitFor("the reset question", () -> cGameCanvas._subState == 11, 10000);
		// Selection 1 is "no" and 0 is "yes"; key 19 later moves to yes.
		assertEquals("no is preselected", 1, Steps.selection());
		d.key(23);
		menuAt(6);
		assertEquals(4, saved()[SAVED_CHICKS]);
		assertEquals(3, saved()[SAVED_GAMES]);

		Steps.choose(d, Steps.RESET);
		d.waitFor("the reset question", () -> cGameCanvas._subState == 11, 10000);
		d.key(19);
		d.key(23);
		menuAt(6);
		// Fresh progress is one girl and one game.
		assertEquals(1, saved()[SAVED_CHICKS]);
		assertEquals(1, saved()[SAVED_GAMES]);
	}

	/** The left soft key asks whether to exit; no returns to the menu, yes (asked by a tap on the soft key) ends the app. */
	@Test
	public void exitAsksThenEndsApp()
	{
		d.key(82); // menu: the left soft key
		d.waitFor("the exit question", () -> cGameCanvas._subState == 10, 10000);
		assertEquals("no is preselected", 1, Steps.selection());
		d.key(23);
		menuAt(0);
		// Answering no leaves the Activity running.
		assertFalse(d.activity.isFinishing());

		// The second question is asked by tapping the centre of the left soft key's box.
		d.tap(cGameCanvas._iSysKeyLeft_X + cGameCanvas._iSysKeyLeft_W / 2, cGameCanvas._iSysKeyLeft_Y + cGameCanvas._iSysKeyLeft_H / 2);
		d.waitFor("the exit question", () -> cGameCanvas._subState == 10, 10000);
		d.key(19);
		d.key(23);
		d.waitFor("the Activity finished", () -> d.activity.isFinishing(), 10000);
	}

	/** More games opens the cross-promotion page, which no longer marks itself new; its back corner returns to the menu. */
	@Test
	public void moreGamesOpensAndReturns() throws Exception
	{
		Steps.choose(d, 3);
		d.waitFor("the More games page", () -> cGameCanvas._state == 11, 10000);
		d.frames(2);
		// Bitmap.getPixel gives ARGB, so 0xFF000000 is opaque black in the top-left corner.
		assertEquals(0xFF000000, d.screen().getPixel(5, 5));
		// Byte 0 of the record is the flag, cleared once the page has been opened.
		assertEquals("no longer new", 0, saved()[0]);
		// The back corner's touch point.
		d.tap(310, 470);
		menuAt(3);
	}

	/** Keys *, 1, 3, 9 on the menu unlock all three games and four girls, and save it. */
	@Test
	public void unlockCheatUnlocksAndSaves() throws Exception
	{
		cGameCanvas.cheat_unlock_all = false; // as in a new process; the sandbox keeps statics between tests
		// Android key codes 17, 8, 10 and 16 are *, 1, 3 and 9, sent in that order; the result is
		// checked straight after the last one.
		for (int key : new int[] { 17, 8, 10, 16 })
			d.key(key);
		assertEquals(3, cGameCanvas._maxAvailableGames);
		assertEquals(4, cGameCanvas._maxAvailableChicks);
		assertEquals(4, saved()[SAVED_CHICKS]);
		assertEquals(3, saved()[SAVED_GAMES]);
	}

	/** Waits for the main menu back with item selected. */
	private void menuAt(int item)
	{
		d.waitFor("the main menu", () -> cGameCanvas._state == 2 && cGameCanvas._subState == 2, 10000);
		assertEquals(item, Steps.selection());
	}

	private static boolean playing(Player p)
	{
		// Only the MIDP STARTED state counts; a player that is realized, prefetched or closed does
		// not.
		return p != null && p.getState() == Player.STARTED;
	}

	/** Record 1 of the game's store. */
	private static byte[] saved() throws Exception
	{
		// With false the store is not created; openRecordStore throws RecordStoreNotFoundException
		// if it does not exist.
		RecordStore rs = RecordStore.openRecordStore("TopModels", false);
		try
		{
			return rs.getRecord(1);
		}
		finally
		{
			// Closed in finally, so a failing getRecord does not leave the store open.
			rs.closeRecordStore();
		}
	}

	/** An int field of the running canvas. */
	private static int field(String name)
	{
		try
		{
			// getDeclaredField finds fields declared in cGameCanvas itself, private ones included;
			// setAccessible lets getInt read them from the running canvas.
			Field f = cGameCanvas.class.getDeclaredField(name);
			f.setAccessible(true);
			return f.getInt(GloftSPTM.theMIDlet.mGameCanvas);
		}
		catch (ReflectiveOperationException e)
		{
			// A missing or non-int field fails the test as an AssertionError, so callers need no
			// throws clause.
			throw new AssertionError(e);
		}
	}

	/** Left and right x of each line of light text, top down. */
	private static List<int[]> textLines(Bitmap b)
	{
		List<int[]> lines = new ArrayList<>();
		int[] line = null;
		for (int y = 0; y < b.getHeight(); y++)
		{
			// Each row starts with an empty span: left past the right edge, right at -1.
			int left = b.getWidth(), right = -1;
			for (int x = 0; x < b.getWidth(); x++)
			{
				int p = b.getPixel(x, y);
				// A pixel is light when each of red, green and blue has both top bits set, that is
				// each channel is at least 0xC0: 0xC8C8C8 passes, while 0xBFFFFF fails because
				// 0xBF & 0xC0 is 0x80.
				if ((p & 0xC0C0C0) == 0xC0C0C0)
				{
					left = Math.min(left, x);
					// x only grows, so the last light pixel found is the rightmost.
					right = x;
				}
			}
			if (right < 0)
				line = null;
			else if (line == null)
				lines.add(line = new int[] { left, right });
			else
			{
				line[0] = Math.min(line[0], left);
				line[1] = Math.max(line[1], right);
			}
		}
		return lines;
	}
}
