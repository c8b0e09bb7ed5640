/*
 * Sound ids run 0 to 11 with no gaps, and NUM_SOUNDS (12) equals their count; a new sound takes id
 * 12 and raises the count.
 */
package com.solsatra.android.SPTM_EN_FULL;

public interface SOUND 
{
	public static final byte NUM_SOUNDS = 12;
	
	public static final int SOUND_SPLASH = 0;
	public static final int SOUND_SHUFFLE = 1;
	public static final int SOUND_FLIP = 2;
	public static final int SOUND_SELECT = 3;
	public static final int SOUND_WIN = 4;
	public static final int SOUND_LOSE = 5;
	public static final int SOUND_STRIP = 6;
	public static final int SOUND_GIRL1 = 7;
	public static final int SOUND_GIRL2 = 8;
	public static final int SOUND_GIRL3 = 9;
	public static final int SOUND_GIRL4 = 10;
	public static final int SOUND_GIRL5 = 11;
}
