/*
 * Declares an empty public class with no fields or methods.
 */
package com.solsatra.android.SPTM_EN_FULL;

public class Console 
{
	
}
