/*
 * Key constants of two kinds. Bit masks run from NUM0 = 1 up to END = 2097152, each a distinct
 * power of two except SELECT, so they can be ORed into one int of keys. The KEY_* and SE_M600_*
 * values are raw key codes instead, some of them negative.
 */
package com.solsatra.android.SPTM_EN_FULL;

interface KEY {
	int LEFT = 4096;
	int RIGHT = 8192;
	int UP = 1024;
	int DOWN = 2048;

	int NUM0 = 1;
	int NUM1 = 2;
	int NUM2 = 4;
	int NUM3 = 8;
	int NUM4 = 16;
	int NUM5 = 32;
	int NUM6 = 64;
	int NUM7 = 128;
	int NUM8 = 256;
	int NUM9 = 512;
	
	int STAR = 262144;
	int POUND = 524288;
	
	int KEY_STAR	= -97;
	int KEY_POUND	= -98;
	
	int KEY_UP	= 19;
	int KEY_DOWN		= 20;
	int KEY_LEFT		= 21;
	int KEY_RIGHT		= 22;
	
	int KEY_SOFT_LEFT	= -95;
	int KEY_SOFT_RIGHT	= -96;
	
	int KEY_SOFT_MIDLE	= -100;
	int KEY_MENU_SELECT	= 23;
	
	int END			 	= 2097152;

	/**
	 * Not a single bit: 16416 = 16384 + 32, an otherwise unnamed bit plus NUM5, so it overlaps
	 * NUM5.
	 */
	int SELECT = 16416;
	int SOFT_R = 65536;
	int SOFT_M = 131072;
	int SOFT_L = 32768;

	int SEND = 1048576;
	int KEY_SEND = -11;

	int KEY_0 = 7;
	int KEY_1 = 8;
	int KEY_2 = 9;
	int KEY_3 = 10;
	int KEY_4 = 11;
	int KEY_5 = 12;
	int KEY_6 = 13;
	int KEY_7 = 14;
	int KEY_8 = 15;
	int KEY_9 = 16;

	int SE_M600_ENTER = -99;
	int SE_M600_BACKSPACE = -8;
	
	/**
	 * Letters a to z use their ASCII codes 97 to 122, as do comma (44) and space (32) below.
	 */
	int SE_M600_A = 97;
	int SE_M600_B = 98;
	int SE_M600_C = 99;
	int SE_M600_D = 100;
	int SE_M600_E = 101;
	int SE_M600_F = 102;
	int SE_M600_G = 103;
	int SE_M600_H = 104;
	int SE_M600_I = 105;
	int SE_M600_J = 106;
	int SE_M600_K = 107;
	int SE_M600_L = 108;
	int SE_M600_M = 109;
	int SE_M600_N = 110;
	int SE_M600_O = 111;
	int SE_M600_P = 112;
	int SE_M600_Q = 113;
	int SE_M600_R = 114;
	int SE_M600_S = 115;
	int SE_M600_T = 116;
	int SE_M600_U = 117;
	int SE_M600_V = 118;
	int SE_M600_W = 119;
	int SE_M600_X = 120;
	int SE_M600_Y = 121;
	int SE_M600_Z = 122;
	
	int SE_M600_COMMA = 44;
	int SE_M600_SPACE = 32;
}
