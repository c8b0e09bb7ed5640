/*
 * Byte constants for the game's state machine: top-level states, substates for each screen, step
 * numbers for each of the three card games, help page ids and game type ids. Numbering restarts in
 * each group and values recur across groups; 0 is STATE_NONE, ADDS_INIT, STRIP_POKER_NEW_HAND and
 * more. A value therefore names something only within its own group, and several groups have gaps
 * or are declared out of numeric order.
 */
package com.solsatra.android.SPTM_EN_FULL;

public interface STATE
{
	/**
	 * Top-level states run 0 to 11 with no gaps.
	 */
	public static final byte STATE_NONE = 0;
	public static final byte STATE_INIT = 1;
	public static final byte STATE_MENU = 2;
	public static final byte STATE_GAME = 3;
	public static final byte STATE_LOADING = 4;
	public static final byte STATE_STORY = 5;
	public static final byte STATE_ABOUT = 6;
	public static final byte STATE_HELP = 7;
	public static final byte STATE_STATS = 8;
	public static final byte STATE_SCORESERVICE = 9;
	public static final byte STATE_GALLERY = 10;
	public static final byte STATE_ADD = 11;
	
	public static final byte ADDS_INIT = 0;
	public static final byte ADD_PAGE_INIT = 1;
	public static final byte ADD_UPDATE = 2;
	public static final byte ADD_DOWNLOAD = 3;
	public static final byte ADD_MENU = 4;

	/**
	 * Not contiguous. Values 1, 6 and 7 are taken by SUBSTATE_SOLSATRA_LOGO, SUBSTATE_SOUNDSCREEN
	 * and SUBSTATE_COPYRIGHT below, so check those before picking a new number here.
	 */
	public static final byte SUBSTATE_INIT_SOLSATRA_LOGO = 0;
	public static final byte SUBSTATE_INIT_SAVEGAMES =2;
	public static final byte SUBSTATE_INIT_PREPAREMENU = 3;
	public static final byte SUBSTATE_INIT_SOUNDSCREEN = 5;
	public static final byte SUBSTATE_INIT_ADS = 4;
	public static final byte SUBSTATE_INIT_APP_LOAD = 8;
	
	public static final byte SUBSTATE_SOUNDSCREEN = 6;
	
	public static final byte SUBSTATE_ABOUT_INIT = 0;
	public static final byte SUBSTATE_ABOUT = 1;
	public static final byte SUBSTATE_ABOUT_INFO_SUPPORT = 2;
	public static final byte SUBSTATE_ABOUT_DID_YOU_LIKE = 3;

	public static final byte SUBSTATE_HELP_INIT = 0;
	public static final byte SUBSTATE_HELP = 1;

	public static final byte SUBSTATE_SOLSATRA_LOGO = 1;

	/**
	 * Strip poker steps skip 4 and 10. Here an *_INIT value is not one below its state:
	 * CHANGE_HANDS_INIT is 7 but CHANGE_HANDS is 5, SHOW_HANDS_INIT is 9 but SHOW_HANDS is 6, and
	 * END_GAME_INIT is 11 but END_GAME is 8. Never derive one from the other with +1 or -1.
	 */
	public static final byte STRIP_POKER_NEW_HAND = 0;
	public static final byte STRIP_POKER_SHUFFLE = 1;
	public static final byte STRIP_POKER_FLIP_CARDS = 2;
	public static final byte STRIP_POKER_CALL = 3;
	public static final byte STRIP_POKER_CHANGE_HANDS = 5;
	public static final byte STRIP_POKER_SHOW_HANDS = 6;
	public static final byte STRIP_POKER_CHANGE_HANDS_INIT = 7;
	public static final byte STRIP_POKER_END_GAME = 8;
	public static final byte STRIP_POKER_SHOW_HANDS_INIT = 9;
	public static final byte STRIP_POKER_END_GAME_INIT = 11;
	public static final byte STRIP_POKER_CHANGE_CLOTHES = 13;
	/**
	 * CHANGE_CLOTHES_MESSAGE (12) is numbered below CHANGE_CLOTHES (13) though declared after it;
	 * SHOW_HANDS_MESSAGE (18) and END_GAME_ANIMATION (19) are swapped the same way.
	 */
	public static final byte STRIP_POKER_CHANGE_CLOTHES_MESSAGE = 12;
	public static final byte STRIP_POKER_BETS = 14;
	public static final byte STRIP_POKER_GAME_LOST = 15;
	public static final byte STRIP_POKER_GAME_WON = 16;
	public static final byte STRIP_POKER_SETUP_GAME = 17;

	/**
	 * All three games use 19 for their end animation, together with VIDEO_POKER_GAME_ANIMATION and
	 * BLACKJACK_END_GAME_ANIMATION. This leaves 6 and 12 to 18 free in video poker, and 11 and 18
	 * free in blackjack.
	 */
	public static final byte STRIP_POKER_END_GAME_ANIMATION = 19;

	public static final byte STRIP_POKER_SHOW_HANDS_MESSAGE = 18;

	/**
	 * In this block each INIT value sits one below its pair: BET_INIT 0 with BET 1, and MENU_INIT
	 * 8 with MENU 9.
	 */
	public static final byte VIDEO_POKER_BET_INIT = 0;
	public static final byte VIDEO_POKER_BET = 1;
	public static final byte VIDEO_POKER_CHANGE_HAND = 2;
	public static final byte VIDEO_POKER_SHOW_HAND = 3;
	public static final byte VIDEO_POKER_FLIP_CARDS = 4;
	public static final byte VIDEO_POKER_CHANGE_CLOTHES = 5;
	/**
	 * Here LOST is 11 and WON is 10, as in blackjack and the reverse of strip poker. Value 6 is unused.
	 */
	public static final byte VIDEO_POKER_GAME_LOST = 11;
	public static final byte VIDEO_POKER_GAME_WON = 10;

	public static final byte VIDEO_POKER_FULL_SCREEN = 7;
	public static final byte VIDEO_POKER_MENU_INIT = 8;
	public static final byte VIDEO_POKER_MENU = 9;

	public static final byte VIDEO_POKER_GAME_ANIMATION = 19;

	/**
	 * Blackjack steps skip 11 and 18. BLACKJACK_CALL (5) fills the slot between CHECK_INIT 4 and
	 * FLIP 6 though it is declared further down.
	 */
	public static final byte BLACKJACK_BET_FIRST_INIT = 0;
	public static final byte BLACKJACK_BET_FIRST = 1;
	public static final byte BLACKJACK_NEW_HAND = 2;
	public static final byte BLACKJACK_WAIT_DISTRIBUTING = 3;
	public static final byte BLACKJACK_CHECK_INIT = 4;
	public static final byte BLACKJACK_FLIP = 6;
	public static final byte BLACKJACK_END_GAME_INIT = 7;
	public static final byte BLACKJACK_CHICK = 8;
	public static final byte BLACKJACK_END_GAME = 9;
	public static final byte BLACKJACK_TALK = 10;
	public static final byte BLACKJACK_CHANGE_CLOTHES = 12;
	public static final byte BLACKJACK_GAME_WON = 13;
	public static final byte BLACKJACK_GAME_LOST = 14;
	public static final byte BLACKJACK_MENU_INIT = 15;
	public static final byte BLACKJACK_MENU = 16;
	public static final byte BLACKJACK_SHUFFLE = 17;

	public static final byte BLACKJACK_CALL = 5;
	
	public static final byte BLACKJACK_END_GAME_ANIMATION = 19;

	public static final byte SUBSTATE_MENU_INIT_MAIN = 0;
	public static final byte SUBSTATE_MENU_LOAD_MAIN = 1;
	public static final byte SUBSTATE_MENU_MAIN = 2;
	public static final byte SUBSTATE_MENU_WAIT = 3;
	public static final byte SUBSTATE_MENU_LOAD_INGAME_MENU = 4;
	public static final byte SUBSTATE_MENU_INGAME_MENU = 5;
	public static final byte SUBSTATE_MENU_LOAD_CONTINUE = 6;
	public static final byte SUBSTATE_MENU_CONTINUE = 7;
	public static final byte SUBSTATE_MENU_HIGHSCORE = 8;
	public static final byte SUBSTATE_MENU_FORCE_GOING_TO_WAIT = 9;
	public static final byte SUBSTATE_MENU_CONFIRM_EXIT = 10;
	public static final byte SUBSTATE_MENU_CONFIRM_RESET = 11;

	public static final byte SUBSTATE_GALLERY_INIT = 0;
	public static final byte SUBSTATE_GALLERY = 1;
	public static final byte SUBSTATE_GALLERY_WAIT = 2;
	public static final byte SUBSTATE_GALLERY_CHICK_INIT = 3;
	public static final byte SUBSTATE_GALLERY_CHICK = 4;

	public static final byte SUBSTATE_STORY_INIT = 0;
	public static final byte SUBSTATE_STORY = 1;
	public static final byte SUBSTATE_STORY_WHAT_GAME = 2;
	public static final byte SUBSTATE_STORY_KEEP_PLAYING_INIT = 3;
	public static final byte SUBSTATE_STORY_KEEP_PLAYING = 4;
	public static final byte SUBSTATE_STORY_UNLOCK_INIT = 5;
	public static final byte SUBSTATE_STORY_UNLOCK = 6;

	/**
	 * Game substates cover 0 to 14 with no gaps, but 10, 11 and 14 are declared apart from the
	 * rest, and GAME_END_INIT (10) lies above GAME_END (4).
	 */
	public static final byte SUBSTATE_GAME_NEW = 0;
	public static final byte SUBSTATE_GAME_LOAD_LEVEL = 1;
	public static final byte SUBSTATE_GAME_INIT = 2;
	public static final byte SUBSTATE_GAME_MAIN = 3;
	public static final byte SUBSTATE_GAME_END = 4;
	public static final byte SUBSTATE_GAME_INGAME_MENU_INIT = 5;
	public static final byte SUBSTATE_GAME_INGAME_MENU_ANIM = 6;
	public static final byte SUBSTATE_GAME_INGAME_MENU = 7;
	public static final byte SUBSTATE_GAME_FULL_SCREEN = 8;
	public static final byte SUBSTATE_GAME_HIGHSCORE = 9;
	public static final byte SUBSTATE_GAME_WON = 12;
	public static final byte SUBSTATE_GAME_LOST = 13;

	public static final byte SUBSTATE_GAME_END_INIT = 10;
	public static final byte SUBSTATE_GAME_INGAME_CONFIRM_MENU = 14;

	public static final byte SUBSTATE_GAME_CHANGE_CLOTHES = 11;

	/**
	 * Help page ids run 1 to 6 with no 0: HELP_MENU to HELP_HANDS here, and the three rules pages
	 * declared at the end of the interface.
	 */
	public static final byte HELP_MENU = 1;
	public static final byte HELP_POKER_RULES = 2;
	public static final byte HELP_HANDS = 3;

	/**
	 * Numbered strip poker 0, blackjack 1 and video poker 2, which is not the order in which the
	 * step blocks above are declared.
	 */
	public static final byte GAME_TYPE_STRIP_POKER = 0;
	public static final byte GAME_TYPE_BLACK_JACK = 1;
	public static final byte GAME_TYPE_VIDEO_POKER = 2;

	public static final byte SUBSTATE_COPYRIGHT = 7;
	public static final byte HELP_BLACKJACK_RULES = 4;
	public static final byte HELP_VIDEOPOKER_RULES = 5;
	public static final byte HELP_VIDEOPOKER_PLAYOFFS = 6;
}
