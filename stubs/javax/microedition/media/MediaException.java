// Replacement of the MIDP API (javax.microedition.media) over Android.
package javax.microedition.media;

public class MediaException extends Exception
{
	public MediaException(String reason)
	{
		super(reason);
	}
}
