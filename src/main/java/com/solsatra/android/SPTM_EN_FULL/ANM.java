/*
 * Holds numeric ids for the game's sprites and layouts: frame and module indices for card
 * graphics, checker and interface frame numbers, slots into girl and menu layout data, and
 * animation and palette selectors. ANM is package-private and has only static final fields, so
 * other classes in the package read values as ANM.NAME and nothing changes at run time. Within
 * each group the values mostly run on from zero or a fixed start. Some groups reuse a number, so a
 * value on its own does not say which constant it came from.
 */
package com.solsatra.android.SPTM_EN_FULL;

//====================================================================================
//
//====================================================================================
class ANM
{		
	/**
	 * The three gallery states are the distinct bytes 0, 1 and 2, so a field holding one of them
	 * can be tested with == or a switch.
	 */
	static final byte GALLERY_STATIC=0;
	static final byte GALLERY_LEFT=1;
	static final byte GALLERY_RIGHT=2;
	
	
	static final int DISTANCE_CARD = 9;
	
	
	/**
	 * Front and back are modules 0 and 1, the four suit modules follow at 2 to 5, and the rank and
	 * rotate modules run on from 6 to 36, so no number repeats inside the CARD_MODULE_ group.
	 */
	static final byte CARD_MODULE_FRONT = 0;
	static final byte CARD_MODULE_BACK = 1;
	
	static final byte CARD_MODULE_CARO = 2;
	static final byte CARD_MODULE_TREFLA = 3;
	static final byte CARD_MODULE_PICA = 4;
	static final byte CARD_MODULE_INIMA = 5;
	
	/**
	 * Card frames form four blocks of 13, each ordered A, 2 to 10, J, Q, K, so a frame is block
	 * start plus rank position; the blocks start at 0, 13, 26 and 39, and the Q of the BLACK block
	 * is 26 + 11 = 37.
	 */
	static final byte CARD_FRAME_A_CARO = 0;
	
	/**
	 * This ace-first order differs from GAME.CardRank*, where 2 is 0 and the ace is 12, so a GAME
	 * rank cannot be added to a block start unchanged: the ace would land on 12, the K frame.
	 */
	static final byte CARD_FRAME_2_CARO = 1;
	static final byte CARD_FRAME_3_CARO = 2;
	static final byte CARD_FRAME_4_CARO = 3;
	static final byte CARD_FRAME_5_CARO = 4;
	static final byte CARD_FRAME_6_CARO = 5;
	static final byte CARD_FRAME_7_CARO = 6;
	static final byte CARD_FRAME_8_CARO = 7;
	static final byte CARD_FRAME_9_CARO = 8;
	static final byte CARD_FRAME_10_CARO = 9;
	static final byte CARD_FRAME_J_CARO = 10;
	static final byte CARD_FRAME_Q_CARO = 11;
	static final byte CARD_FRAME_K_CARO = 12;
	
	static final byte CARD_FRAME_A_RED = 13;
	
	static final byte CARD_FRAME_2_RED = 14;
	static final byte CARD_FRAME_3_RED = 15;
	static final byte CARD_FRAME_4_RED = 16;
	static final byte CARD_FRAME_5_RED = 17;
	static final byte CARD_FRAME_6_RED = 18;
	static final byte CARD_FRAME_7_RED = 19;
	static final byte CARD_FRAME_8_RED = 20;
	static final byte CARD_FRAME_9_RED = 21;
	static final byte CARD_FRAME_10_RED = 22;
	static final byte CARD_FRAME_J_RED = 23;
	static final byte CARD_FRAME_Q_RED = 24;
	static final byte CARD_FRAME_K_RED = 25;
	
	static final byte CARD_FRAME_A_BLACK = 26;
	
	static final byte CARD_FRAME_2_BLACK= 27;
	static final byte CARD_FRAME_3_BLACK = 28;
	static final byte CARD_FRAME_4_BLACK = 29;
	static final byte CARD_FRAME_5_BLACK = 30;
	static final byte CARD_FRAME_6_BLACK = 31;
	static final byte CARD_FRAME_7_BLACK = 32;
	static final byte CARD_FRAME_8_BLACK = 33;
	static final byte CARD_FRAME_9_BLACK = 34;
	static final byte CARD_FRAME_10_BLACK = 35;
	static final byte CARD_FRAME_J_BLACK = 36;
	static final byte CARD_FRAME_Q_BLACK = 37;
	static final byte CARD_FRAME_K_BLACK = 38;
	
	static final byte CARD_FRAME_A_TREFLA = 39;
	
	static final byte CARD_FRAME_2_TREFLA = 40;
	static final byte CARD_FRAME_3_TREFLA = 41;
	static final byte CARD_FRAME_4_TREFLA = 42;
	static final byte CARD_FRAME_5_TREFLA = 43;
	static final byte CARD_FRAME_6_TREFLA = 44;
	static final byte CARD_FRAME_7_TREFLA = 45;
	static final byte CARD_FRAME_8_TREFLA = 46;
	static final byte CARD_FRAME_9_TREFLA = 47;
	static final byte CARD_FRAME_10_TREFLA = 48;
	static final byte CARD_FRAME_J_TREFLA = 49;
	static final byte CARD_FRAME_Q_TREFLA = 50;
	static final byte CARD_FRAME_K_TREFLA = 51;
	
	/**
	 * Rank modules use the same A-to-K order in two blocks of 13 starting at 6 and 19; the J of
	 * the BLACK block is 19 + 10 = 29.
	 */
	static final byte CARD_MODULE_A_RED = 6;
	
	static final byte CARD_MODULE_2_RED = 7;
	static final byte CARD_MODULE_3_RED = 8;
	static final byte CARD_MODULE_4_RED = 9;
	static final byte CARD_MODULE_5_RED = 10;
	static final byte CARD_MODULE_6_RED = 11;
	static final byte CARD_MODULE_7_RED = 12;
	static final byte CARD_MODULE_8_RED = 13;
	static final byte CARD_MODULE_9_RED = 14;
	static final byte CARD_MODULE_10_RED = 15;
	static final byte CARD_MODULE_J_RED = 16;
	static final byte CARD_MODULE_Q_RED = 17;
	static final byte CARD_MODULE_K_RED = 18;
	
	static final byte CARD_MODULE_A_BLACK = 19;
		
	static final byte CARD_MODULE_2_BLACK= 20;
	static final byte CARD_MODULE_3_BLACK = 21;
	static final byte CARD_MODULE_4_BLACK = 22;
	static final byte CARD_MODULE_5_BLACK = 23;
	static final byte CARD_MODULE_6_BLACK = 24;
	static final byte CARD_MODULE_7_BLACK = 25;
	static final byte CARD_MODULE_8_BLACK = 26;
	static final byte CARD_MODULE_9_BLACK = 27;
	static final byte CARD_MODULE_10_BLACK = 28;
	static final byte CARD_MODULE_J_BLACK = 29;
	static final byte CARD_MODULE_Q_BLACK = 30;
	static final byte CARD_MODULE_K_BLACK = 31;
	
	static final byte CARD_MODULE_ROTATE_1 = 32;
	static final byte CARD_MODULE_ROTATE_2 = 33;
	static final byte CARD_MODULE_ROTATE_3 = 34;
	
	static final byte CARD_MODULE_ROTATE_RED = 35;
	static final byte CARD_MODULE_ROTATE_BLACK = 36;
	
		
	/**
	 * Checker numbers are not contiguous (13 to 18, then 24, 27, 28, 29), and CHECKER_HELP_LIGHT
	 * is declared after a larger value, so they cannot be walked as a range.
	 */
	static final int CHECKER_MENU_IN_GAME_STRIPPOKER = 13;
	static final int CHECKER_MENU_IN_GAME_BLACKJACK = 14;
	static final int CHECKER_MENU_SMALL = 15;
	static final int CHECKER_MENU_HIGHSCORE = 16;
	static final int CHECKER_MAIN_MENU = 17;
	static final int CHECKER_STORY = 18;
	static final int CHECKER_VERY_SMALL = 24;
	static final int CHECKER_HELP = 27;
	
	static final int CHECKER_MAIN_MENU_LIGHT = 29;
	static final int CHECKER_HELP_LIGHT = 28;
	
	
	
	static final int INTERFACE_BOTTOM_BAR_RIGHT	  = 0;
	static final int INTERFACE_BLUE_BAR			  = 1;
	static final int INTERFACE_BLUE_BAR_LONG   	  = 2;
	static final int INTERFACE_PURPLE_BAR 		  = 3;
	static final int INTERFACE_PURPLE_BAR_LONG 	  = 4;
	/**
	 * INTERFACE_BLUE_BAR_LONG_MODULE shares 5 with INTERFACE_ARROW_LEFT, so both cannot be case
	 * labels in one switch, and a stored 5 does not tell which was meant.
	 */
	static final int INTERFACE_BLUE_BAR_LONG_MODULE = 5;
	
	static final int INTERFACE_ARROW_LEFT 		= 5;
	static final int INTERFACE_ARROW_RIGHT 		= 6;
	
	static final int INTERFACE_HAND 			= 9;
	
	static final int INTERFACE_MESSAGE_BAR_BLUE = 7;
	static final int INTERFACE_MESSAGE_BAR_ROZ	= 8;
	
	static final int INTERFACE_BUBLE			= 10;
	static final int INTERFACE_BUBLE_UP			= 11;
	
	static final int INTERFACE_STAR				= 12;
	static final int INTERFACE_ARROW_DOWN		= 13;
	static final int INTERFACE_ARROW_UP			= 14;
	static final int INTERFACE_WATCH			= 15;
	static final int INTERFACE_BACK				= 16;
	static final int INTERFACE_OK				= 17;	
	static final int INTERFACE_NEXT				= 18;
	
	static final int INTERFACE_GALLERY_ARROW_LEFT	= 19;
	static final int INTERFACE_GALLERY_ARROW_RIGHT	= 20;
	
	static final int INTERFACE_MENU_ARROW			= 21;
	
	static final int INTERFACE_NEW					= 22;
	
	static final int INTERFACE_WATCH_HIGH_LIGHT 	= 23;
	static final int INTERFACE_BACK_HIGH_LIGHT 		= 24;
	static final int INTERFACE_OK_HIGH_LIGHT 		= 25;
	/**
	 * LEFT_CONER_BUTTON equals INTERFACE_OK_HIGH_LIGHT at 25, and RIGHT_CONER_BUTTON below equals
	 * INTERFACE_MENU_ARROW_HIGH_LIGHT at 26, so each pair compares equal wherever only the number
	 * is kept.
	 */
	static final int LEFT_CONER_BUTTON  			= 25;
	
	static final int INTERFACE_MENU_ARROW_HIGH_LIGHT = 26;
	
	static final int INTERFACE_ARROW_DOWN_HIGH_LIGHT = 27;
	static final int INTERFACE_ARROW_UP_HIGH_LIGHT = 28;
	
	static final int INTERFACE_GALLERY_ARROW_LEFT_HIGH_LIGHT = 29;
	static final int INTERFACE_GALLERY_ARROW_RIGHT_HIGH_LIGHT = 30;
	
	static final int INTERFACE_NEXT_HIGH_LIGHT = 31;
	
	/**
	 * The up and down gallery arrows are 32 and 33 and their high-light forms 34 and 35, so
	 * declaration order here is not numeric order.
	 */
	static final int INTERFACE_GALLERY_ARROW_UP 			  = 32;
	static final int INTERFACE_GALLERY_ARROW_UP_HIGH_LIGHT   = 34;
	static final int INTERFACE_GALLERY_ARROW_DOWN			  = 33;
	static final int INTERFACE_GALLERY_ARROW_DOWN_HIGH_LIGHT = 35;
	
	static final int INTERFACE_EXIT_BUTTON = 36;
	static final int INTERFACE_EXIT_BUTTON_HIGH_LIGHT = 37;
	
	static final int INTERFACE_HAND_FLIP = 38;
	
	static final int HEIGHT_SOFT_KEY =  40;
	static final int WIDTH_SOFT_KEY  =  40;
	/**
	 * HEIGHT_INTERFACE_BACK is 0, so adding it to a position leaves that position unchanged.
	 */
	static final int HEIGHT_INTERFACE_BACK =  0;
	
	
	//module interface command
	
	static final int INTERFACE_MODULE_STANDARD		= 0;
	static final int INTERFACE_MODULE_COMMAND		= 1;
	static final int INTERFACE_MODULE_SELECTED		= 2;
	static final int INTERFACE_MODULE_HIGH_LIGHT	= 3;
	static final int INTERFACE_MODULE_MENU_ARROW	= 4;
	
	//animation cards
	
	static final int CARD_ANIM_RED                = 0;
	static final int CARD_ANIM_BLACK              = 1;
	
	/**
	 * The enter and multiple-flip animations continue the CARD_ANIM_ int run at 2, 3 and 4.
	 */
	static final int CARD_ANIM_ENTER_CARDS_1	  = 2;
	static final int CARD_ANIM_ENTER_CARDS_2	  = 3;
	static final int CARD_ANIM_CARDS_MULTIPLE_FLIP = 4;
	
	/**
	 * These repeat CARD_ANIM_RED and CARD_ANIM_BLACK, 0 and 1, as bytes, so either pair compares
	 * equal after widening to int.
	 */
	static final byte ANIM_CARD_RED=0;
	static final byte ANIM_CARD_BLACK=1;
	
	//ADDs ARROWS TYPE
	static final int	ADDSARROWS_ADDS_LEFT	=	0;
	static final int	ADDSARROWS_ADDS_RIGHT	=	1;
	
//=========================
// GIRL SCREEN
// DATA
//========================
	// GIRL DATA
	static final int GIRL_DATA_BG=0;
	/**
	 * The GIRL_DATA_ slots run 0 to 4, so a table addressed by them needs at least five entries.
	 */
	static final int GIRL_DATA_GIRL_POSXY=1;
	static final int GIRL_DATA_BUBBLE_POSXY=2;
	static final int GIRL_DATA_BUBBLE_ARROW_POSXY=3;
	static final int GIRL_DATA_BLURXY_START=4;
	//GIRL BIG
	static final int GIRL_BIG_0=0;
	static final int GIRL_BIG_1=1;
	static final int GIRL_BIG_2=2;
	static final int GIRL_BIG_3=3;
	static final int GIRL_BIG_4=4;
	//GIRL_LITTLE
	static final int GIRL_LITTLE_0=5;
	/**
	 * Little indices continue after the big ones, so each LITTLE value is its BIG counterpart plus
	 * 5; GIRL_LITTLE_3 = 3 + 5 = 8.
	 */
	static final int GIRL_LITTLE_1=6;
	static final int GIRL_LITTLE_2=7;
	static final int GIRL_LITTLE_3=8;
	static final int GIRL_LITTLE_4=9;
	//=========================
	// MENU
	// DATA
	//========================
	// MENU DATA
	static final int MENU_BG=0;
	/**
	 * The MENU_ slots 0 to 5 and GALLERY_GIRL_POS slots 6 to 10 form one run, so a table addressed
	 * by all of them needs 11 entries.
	 */
	static final int MENU_BG_GIRL_NAME_POSXY=1;
	static final int MENU_BG_GIRL_AGE_POSXY=2;
	static final int MENU_BG_GIRL_DIFFICULTY_POSXY=3;
	static final int MENU_BG_GIRL_HISCORE_POSXY=4;
	static final int MENU_BG_GIRL_POSXY=5;
	
	static final int GALLERY_GIRL_POS=6;
	static final int GALLERY_GIRL_POS_1=7;
	static final int GALLERY_GIRL_POS_2=8;
	static final int GALLERY_GIRL_POS_3=9;
	static final int GALLERY_GIRL_POS_4=10;
	
	//====== right coner button
	
	static final int RIGHT_CONER_BUTTON =26;
	
	// winning screen type
	static	final int WINLOSE_MODULE_WIN =0;
	static	final int WINLOSE_MODULE_LOSE=1;
	
	// height of select bar
	static	final int HEIGHT_INTERFACE_MODULE_SELECT =50;
	
	// font palettes
	static final int FONT_M_PAL_DEFAULT				=0;
	static final int FONT_M_PAL_BUBBLE				=1;
}
