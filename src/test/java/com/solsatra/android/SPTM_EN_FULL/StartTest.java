package com.solsatra.android.SPTM_EN_FULL;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(Driver.Runner.class)
public class StartTest
{
	private final Driver d = new Driver();

	@After
	public void close()
	{
		d.close();
	}

	/** Logo splash, copyright, loading, the "press 5" screen, then the main menu. */
	@Test
	public void startReachesMainMenu()
	{
		d.waitFor("the logo splash", () -> cGameCanvas._state == 1 && cGameCanvas._subState == 1, 20000);
		assertEquals(0xFFFEFEFE, d.screen().getPixel(5, 5));
		d.waitFor("the copyright", () -> cGameCanvas._state == 1 && cGameCanvas._subState == 7, 20000);
		assertEquals(0xFF000000, d.screen().getPixel(5, 5));
		d.waitFor("loading", () -> cGameCanvas._state == 1 && cGameCanvas._subState == 8, 20000);
		d.waitFor("the press-5 screen", () -> cGameCanvas._state == 2 && cGameCanvas._subState == 3, 20000);
		d.key(12);
		d.waitFor("the main menu", () -> cGameCanvas._state == 2 && cGameCanvas._subState == 2, 10000);
	}

	/** A sprite file with 16-bit module positions keeps a position beyond pixel 255. */
	@Test
	public void spriteModulePositionsKeepTheirHighByte()
	{
		cSprite s = new cSprite();
		// version 991, flags MODULES | MODULES_XY_SHORT, one module at (300, 2), 5 x 6
		s.Load(new byte[] { (byte) 0xDF, 3, 0x21, 0, 0, 0, 1, 0, 0x2C, 1, 2, 0, 5, 6 }, 0);
		assertEquals(300, s._modules_x[0]);
		assertEquals(2, s._modules_y[0]);
	}

	/** A library opened without its cache serves each chunk from the file, as the cached one does. */
	@Test
	public void libraryWithoutCacheServesItsChunks()
	{
		Steps.mainMenu(d);
		cGameCanvas.Lib_Open("/s0", true);
		byte[] cached = cGameCanvas.Lib_GetData(4, true);
		cGameCanvas.Lib_Open("/s0", false);
		assertArrayEquals(cached, cGameCanvas.Lib_GetData(4));
		cGameCanvas.Lib_Close();
	}
}
