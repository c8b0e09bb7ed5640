// Replacement of the MIDP API (javax.microedition.midlet) over Android: the members this game uses.
package javax.microedition.midlet;

import android.app.Activity;

public abstract class MIDlet
{
	/** The Activity that shows the MIDlet; set by the start Activity before the MIDlet starts. */
	public static Activity _activity;

	protected abstract void startApp();

	protected abstract void pauseApp();

	protected abstract void destroyApp(boolean unconditional);

	/** Ends the application: the Activity finishes, on its own thread. */
	public final void notifyDestroyed()
	{
		final Activity activity = _activity;
		activity.runOnUiThread(activity::finish);
	}

	/** Reads the string resource named after the key, '-' replaced by '_' ("MIDlet-Version" -> MIDlet_Version); null when there is none. */
	public final String getAppProperty(String key)
	{
		int id = _activity.getResources().getIdentifier(key.replace('-', '_'), "string", _activity.getPackageName());
		return id == 0 ? null : _activity.getString(id);
	}
}
