package com.solsatra.android.SPTM_EN_FULL;

/** Steps the progress tests share: reaching the main menu, choosing its items, staging progress. */
final class Steps
{
	/** Main menu items. */
	static final int QUICK_PLAY = 0, FULL_PLAY = 1, GALLERY = 2, RESET = 6;

	/** Waits through the start screens to the main menu. */
	static void mainMenu(Driver d)
	{
		d.waitFor("the press-5 screen", () -> cGameCanvas._state == 2 && cGameCanvas._subState == 3, 60000);
		d.key(23);
		d.waitFor("the main menu", () -> cGameCanvas._state == 2 && cGameCanvas._subState == 2, 10000);
	}

	/** Moves the main menu's selection down to item and selects it. */
	static void choose(Driver d, int item)
	{
		while (selection() != item)
			d.key(20);
		d.key(23);
	}

	/** The selected item of the menu shown. */
	static int selection()
	{
		try
		{
			java.lang.reflect.Field f = cGameCanvas.class.getDeclaredField("_menuCurrentSelection");
			f.setAccessible(true);
			return f.getInt(null);
		}
		catch (ReflectiveOperationException e)
		{
			throw new AssertionError(e);
		}
	}

	/** Stores progress as a previous match would have left it: chicks and games unlocked. */
	static void stage(int chicks, int games)
	{
		cGameCanvas._maxAvailableChicks = chicks;
		cGameCanvas._maxAvailableGames = games;
		cGameCanvas.SaveGame(false);
	}
}
