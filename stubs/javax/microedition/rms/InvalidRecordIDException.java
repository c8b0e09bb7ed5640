// Replacement of the MIDP API (javax.microedition.rms) over Android.
package javax.microedition.rms;

public class InvalidRecordIDException extends RecordStoreException
{
	public InvalidRecordIDException(String message)
	{
		super(message);
	}
}
