// Replacement of the MIDP API (javax.microedition.lcdui) over Android: the current Canvas's view
// is the content of the Activity.
package javax.microedition.lcdui;

import android.app.Activity;

import javax.microedition.midlet.MIDlet;

public class Display
{
	private static final Display DISPLAY = new Display();
	private Canvas _current;

	private Display()
	{
	}

	public static Display getDisplay(MIDlet m)
	{
		return DISPLAY;
	}

	/**
	 * Only a Canvas can be made current, where MIDP takes any Displayable.
	 */
	public void setCurrent(final Canvas nextDisplayable)
	{
		_current = nextDisplayable;
		final Activity activity = MIDlet._activity;
		activity.runOnUiThread(() -> activity.setContentView(nextDisplayable._view));
	}

	public Canvas getCurrent()
	{
		return _current;
	}
}
