/*
 * Item indexes for each menu. Numbering restarts at 0 in every block, so a value names an entry
 * only within its own menu.
 */
package com.solsatra.android.SPTM_EN_FULL;

public interface MENU
{
	int STRIP_POKER_MENU_Resume = 0;
	int STRIP_POKER_MENU_Sfx = 1;
	int STRIP_POKER_MENU_HelpPokerHands = 3;
	int STRIP_POKER_MENU_HelpPokerRules = 2;
	/**
	 * Each *_OPTIONS value equals the number of items numbered before it: 6 for items 0 to 5 here,
	 * 5 for blackjack and 8 for the main menu. Adding an item therefore shifts it.
	 */
	int STRIP_POKER_MENU_OPTIONS = 6;
	int STRIP_POKER_MENU_FullScreen = 4;
	int STRIP_POKER_MENU_CashOut = 5;

	int BLACKJACK_MENU_Resume = 0;
	int BLACKJACK_MENU_Sfx = 1;
	int BLACKJACK_MENU_HelpBlackjackRules = 2;
	int BLACKJACK_MENU_FullScreen = 3;
	int BLACKJACK_MENU_CashOut = 4;
	int BLACKJACK_MENU_OPTIONS = 5;

	int VIDEO_POKER_MENU_Resume = 0;
	int VIDEO_POKER_MENU_Sfx = 1;
	int VIDEO_POKER_MENU_HelpVideoPokerRules = 2;
	int VIDEO_POKER_MENU_HelpVideoPokerPayoffs = 3;
	int VIDEO_POKER_MENU_OPTIONS = 6;
	int VIDEO_POKER_MENU_FullScreen = 4;
	int VIDEO_POKER_MENU_CashOut = 5;

	int INGAME_MENU_RESUME = 0;
	int INGAME_MENU_SFX = 1;
	int INGAME_MENU_HELP1 = 2;
	int INGAME_MENU_HELP2 = 3;
	int INGAME_MENU_FULL_SCREEN = 4;
	int INGAME_MENU_SAVE_AND_EXIT = 5;
	int INGAME_MENU_CASH_OUT = 6;

	int INGAME_MENU_CONFIRM_YES = 0;
	int INGAME_MENU_CONFIRM_NO = 1;

	int MenuQuickPlay = 0;
	int MenuFullPlay = 1;
	int MenuGallery = 2;
	int MenuMoreGames = 3;
	int MenuHelp = 4;
	int MenuAbout = 5;
	int MenuReset = 6;
	int MenuExit = 7;
	int MAIN_MENU_OPTIONS = 8;
	/**
	 * Shares the value 8 with MAIN_MENU_OPTIONS.
	 */
	int MenuSfx = 8;
	int MenuArrowSteps = 5;
}
