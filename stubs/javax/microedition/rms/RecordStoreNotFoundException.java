// Replacement of the MIDP API (javax.microedition.rms) over Android.
package javax.microedition.rms;

public class RecordStoreNotFoundException extends RecordStoreException
{
	public RecordStoreNotFoundException(String message)
	{
		super(message);
	}
}
