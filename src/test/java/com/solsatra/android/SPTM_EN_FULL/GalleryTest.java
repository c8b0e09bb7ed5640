/*
 * Tests the gallery opened from the main menu: browsing wraps over all four girls, locked or not,
 * and a selected girl is shown. On that screen, down, up and a screen tap change her clothes level
 * only within limits set by the progress. The second test seeds a Save & exit state on girl 1
 * before staging, so her lowest level comes from that save.
 */
package com.solsatra.android.SPTM_EN_FULL;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The gallery of the main menu (item 2): browsing the girls, looking at one, undressing her. */
@RunWith(Driver.Runner.class)
public class GalleryTest extends AppTest
{
	/**
	 * Two girls unlocked: the gallery opens on the second; keys and the arrows' touch boxes browse
	 * all four; the first can be undressed to nothing and dressed again, the second (not won yet)
	 * and a locked one not; back leads to the gallery and to the menu.
	 */
	@Test
	public void browseLookAndUndress()
	{
		Steps.stage(2, 2);
		Steps.choose(d, Steps.GALLERY);
		browsing();
		assertEquals("the newest unlocked girl", 1, Engine._chickIndex);
		// Key 21 moves left and 22 right; browsing() is awaited before each index is read.
		d.key(21);
		browsing();
		assertEquals(0, Engine._chickIndex);
		d.key(21);
		browsing();
		assertEquals("left of the first is the last", 3, Engine._chickIndex);
		// Taps the centre of the right arrow's touch box, which moves on like key 22: from girl 3
		// it wraps to 0.
		d.tap(cGameCanvas._igaleryArrowRight_X + cGameCanvas._igaleryArrowRight_W / 2, cGameCanvas._igaleryArrowRight_Y + cGameCanvas._igaleryArrowRight_H / 2);
		browsing();
		assertEquals(0, Engine._chickIndex);

		d.key(23);
		d.waitFor("the girl shown", () -> cGameCanvas._subState == 4, 5000);
		assertEquals(4, Engine._chickClothes);
		// Five downs from 4 would reach -1; the level stops at 0.
		for (int i = 0; i < 5; i++)
			d.key(20);
		assertEquals("undressed to nothing, not below", 0, Engine._chickClothes);
		// Up adds one level back.
		d.key(19);
		assertEquals("dressed again", 1, Engine._chickClothes);
		// Tap at (160, 240); two frames let the canvas take the tap before the level is read.
		d.tap(160, 240);
		d.frames(2);
		assertEquals("a tap undresses", 0, Engine._chickClothes);
		// Key 4 is back; the gallery returns to the newest unlocked girl, not to the one shown.
		d.key(4);
		browsing();
		assertEquals("back on the newest unlocked girl", 1, Engine._chickIndex);

		d.key(23);
		d.waitFor("the girl shown", () -> cGameCanvas._subState == 4, 5000);
		d.key(20);
		assertEquals("the newest girl not won yet keeps her clothes", 4, Engine._chickClothes);
		d.key(4);
		browsing();
		d.key(22);
		browsing();
		assertEquals(2, Engine._chickIndex);
		d.key(23);
		d.waitFor("the locked girl shown", () -> cGameCanvas._subState == 4, 5000);
		d.key(20);
		d.tap(160, 240);
		d.frames(2);
		assertEquals("a locked girl keeps her clothes", 4, Engine._chickClothes);
		d.key(4);
		browsing();
		d.key(4);
		d.waitFor("the main menu", () -> cGameCanvas._state == 2 && cGameCanvas._subState == 2, 5000);
	}

	/** The newest girl of a game saved by Save & exit undresses down to the level she was left at. */
	@Test
	public void undressDownToTheSavedLevel()
	{
		// A Full Play game saved by Save & exit on girl 1 at clothes 2, set before staging so it
		// is part of the stored progress.
		cGameCanvas._fullPlay = true;
		cGameCanvas._bSaveAndExit = true;
		Engine._chickIndex = 1;
		Engine._chickClothes = 2;
		Steps.stage(2, 1);
		Steps.choose(d, Steps.GALLERY);
		browsing();
		assertEquals(1, Engine._chickIndex);
		d.key(23);
		d.waitFor("the girl shown", () -> cGameCanvas._subState == 4, 5000);
		// Shown fully dressed even though the saved game was left at 2.
		assertEquals(4, Engine._chickClothes);
		// Four downs from 4 would reach 0; they stop at the saved level 2.
		for (int i = 0; i < 4; i++)
			d.key(20);
		assertEquals(2, Engine._chickClothes);
	}
}
