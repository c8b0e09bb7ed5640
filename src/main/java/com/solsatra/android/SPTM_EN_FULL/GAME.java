/*
 * Shares game constants through an interface, so an implementing class uses them unqualified: game
 * ids, results, suits and ranks, deal sizes, cash values, poker scores and wait periods. Interface
 * fields are implicitly public static final, so nothing here holds state.
 */
package com.solsatra.android.SPTM_EN_FULL;

public interface GAME
{
		
	/**
	 * The three game ids are bytes 0 to 2, the same count as DEF.NUM_GAMES.
	 */
	public static final byte GAME_STRIP_POKER     	 	= 0;
	public static final byte GAME_BLACK_JACK             	= 1;
	public static final byte GAME_VIDEO_POKER            	= 2;
	
	public static final byte RESULT_DRAW =0;	
	public static final byte RESULT_PLAYER_WINS =1;
	public static final byte RESULT_CHICK_WINS =2;
	
	//Card suits
	public static final int  CardSuitDiamonds = 0;
	public static final int  CardSuitHearts  = 1;
	public static final int  CardSuitClubs   = 2;
	public static final int  CardSuitSpades  = 3;
	
	//Card ranks
	public static final int  CardRank2 = 0;
	/**
	 * Ranks ascend from 2 at 0 to the ace at 12, so comparing ranks as ints puts the ace highest.
	 */
	public static final int  CardRank3 = 1;
	public static final int  CardRank4 = 2;
	public static final int  CardRank5 = 3;
	public static final int  CardRank6 = 4;
	public static final int  CardRank7 = 5;
	public static final int  CardRank8 = 6;
	public static final int  CardRank9 = 7;
	public static final int  CardRank10= 8;
	public static final int  CardRankJack = 9;
	public static final int  CardRankQueen = 10;
	public static final int  CardRankKing = 11;
	public static final int  CardRankAce   = 12;
	
	/** how many cards are dealt in strip poker */
	public static final int NUM_CARDS_STRIPPOKER = 5;
	/** how many cards are dealt in black jack */
	public static final int NUM_CARDS_BLACKJACK  = 11;
	/** how many cards, for the bar black jack, lifted from player deck */
	public static final int NUM_CARDS_BLACKJACK_BAR = 2;

	
	public static final long CONGRATS_PERIOD = 100;
	
	// cash flow per round
	public static final int CASH_FLOW_DELTA = 15;
	public static final int MAX_COMMENTS_LINES = 5;
	public static final int MAX_CHICK_MESSAGES = 5;
	public static final int CASH_INITIAL_BET = 10;
	
	public static final int GameplayPokerClothValuePlayer = 300;
	public static final int GameplayPokerClothValueChick  = 100;
	public static final int GameplayPokerCashStartupPlayer = 300;
	public static final int GameplayPokerCashStartupChick  = 100;
	public static final int GameplayPokerCashChickStep	  = 50;
	public static final int GameplayPokerCashDifficulty	  = 50;	
	public static final int GameplayVideoPokerCashStartup = 300;
	public static final int GameplayVideoPokerCashDifficulty = 50;
	public static final int GameplayVideoPokerStripThreshold = 100;
	public static final int GameplayBlackJackCashStartup = 300;
	public static final int GameplayBlackJackCashDifficulty =25 ;
	public static final int GameplayBlackJackStripThreshold = 50;

	
	/**
	 * Categories are multiples of 1,000,000, so scores compare by category first while any amount
	 * added within a category stays below 1,000,000.
	 */
	public static final int PokerValue_Nothing             = 0 * 1000000;
	public static final int PokerValue_Pair             = 1 * 1000000;
	public static final int PokerValue_TwoPair          = 2 * 1000000;
	public static final int PokerValue_Three            = 3 * 1000000;
	public static final int PokerValue_Straight         = 4 * 1000000;
	public static final int PokerValue_Flush            = 5 * 1000000;
	public static final int PokerValue_Full             = 6 * 1000000;
	public static final int PokerValue_Four             = 7 * 1000000;
	public static final int PokerValue_StraightFlush    = 8 * 1000000;
	public final static int PokerValue_RoyalFlush       = 9 * 1000000;
	/**
	 * Wild scores sit between StraightFlush and RoyalFlush: Five 8,250,000 < RoyalFlush_Wild
	 * 8,500,000 < Four_Wild 8,750,000 < 9,000,000, so declaration order is not rank order.
	 */
	public final static int PokerValue_RoyalFlush_Wild  = 8 * 1000000 + 500000;
	public final static int PokerValue_Four_Wild        = 8 * 1000000 + 750000;
	public final static int PokerValue_Five             = 8 * 1000000 + 250000;

	public static final int  BLACKJACK_MIN_CARDS_LEFT=20;
	
	public static final long FLIP_WAIT_PERIOD= 0;	
	/**
	 * DEF has an int field with this name and value; an implementing class gets this long one from
	 * the bare name and must write DEF.SHUFFLE_WAIT_PERIOD for the other.
	 */
	public static final long SHUFFLE_WAIT_PERIOD = 3000;
	public static final long SHOW_CARDS_WAIT_PERIOD= 0;
	public static final long WINLOSE_WAIT_PERIOD = 2000;
}
