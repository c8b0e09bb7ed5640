package com.solsatra.android.SPTM_EN_FULL;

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
}
