/*
 * Maps MIDP resource lookups onto the assets of the Activity stored in MIDlet._activity.
 */
package com.solsatra.android.wrapper;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.midlet.MIDlet;

/** The MIDP code's resources are the app's assets. */
public class Utils
{
	/** Opens the asset named without the leading "/"; null when there is none. */
	public static InputStream getResourceAsStream(String name)
	{
		try
		{
			// substring(1) drops the first character, so the name must be non-empty.
			return MIDlet._activity.getAssets().open(name.substring(1));
		}
		catch (IOException e)
		{
			return null;
		}
	}
}
