/*
 * Package-private compile-time constants for the game: a save store name, a text marker, three
 * chick face ids with their count, and blink and animation periods, several of them paired with
 * half or quarter values. Java inlines these values into the classes that use them, so a change
 * takes effect only in classes that are recompiled.
 */
package com.solsatra.android.SPTM_EN_FULL;

class GameConstants
{
	// ************************************
	// * GENERAL GAME CONSTANTS
	// **********************************

	static final String RECORD_STORE_NAME = "SexyPoker2005";

	static final String TEXT_PROC_NEWPAGE = "^";

	// ************************************
	// * SEXY POKER CONSTANTS
	// *********************************
	static final int MENU_ARROW_PERIOD = 3;

	/**
	 * Face ids 0 to 2 are consecutive, so NUM_CHICK_FACES (3) is their count; a new face needs a
	 * new id and a larger count.
	 */
	static final int CHICK_FACE_NORMAL = 0;

	static final int CHICK_FACE_HAPPY = 1;

	static final int CHICK_FACE_SAD = 2;

	static final long CHICK_FACE_REACTION_DELAY = 2000;

	static final int CHICK_FACE_BIG_MONEY = 300;

	// ************************************
	// * STRIP POKER GAME CONSTANTS
	// *********************************
	static final int ACTION_SELECT_BLINK_QUATER_PERIOD = 2;

	static final int ACTION_SELECT_BLINK_HALF_PERIOD = 4;

	static final int ACTION_SELECT_BLINK_PERIOD = 8;

	static final int MAX_INTERFACE_ACTIONS = 6;

	static final int ACTION_SELECT_BLINK_QUICK_PERIOD = 1;

	// ************************************
	// * BLACK JACK GAME CONSTANTS
	// *********************************

	static final int NUM_CHICK_FACES = 3;

	static final int BottomIconsOffsetX = 1;

	static final int BottomIconsOffsetY = 1;

	static final int MAX_HELP_PAGES = 10;

	// ************************************
	// * SPRITE ANIMATION CONSTANTS
	// *********************************

	static final int GALLERY_LOCKED_PERIOD = 16;

	static final int GALLERY_LOCKED_HALF_PERIOD = 8;

	static final int BLINK_PRESS_FIVE_PERIOD = 6;

	static final int BLINK_PRESS_FIVE_HALF_PERIOD = 3;

	static final int NEW_HIGHSCORE_PERIOD = 16;

	static final int NEW_HIGHSCORE_HALF_PERIOD = 8;
}
