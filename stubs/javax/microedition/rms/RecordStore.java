// Replacement of the MIDP API (javax.microedition.rms) over Android: a record store is one file
// in the app's private storage, rewritten on every change, so its records survive a restart.
package javax.microedition.rms;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.midlet.MIDlet;

public class RecordStore
{
	private final File _file;
	/** Record id n is entry n - 1. */
	private final List<byte[]> _records = new ArrayList<byte[]>();

	private RecordStore(File file)
	{
		_file = file;
	}

	public static RecordStore openRecordStore(String name, boolean create) throws RecordStoreException
	{
		// Each call reads a new copy, where MIDP returns the one open instance; copies overwrite
		// each other's saves.
		RecordStore rs = new RecordStore(new File(MIDlet._activity.getFilesDir(), "rms_" + name));
		if (rs._file.exists())
		{
			try (DataInputStream in = new DataInputStream(new FileInputStream(rs._file)))
			{
				for (int n = in.readInt(); n > 0; n--)
				{
					byte[] record = new byte[in.readInt()];
					in.readFully(record);
					rs._records.add(record);
				}
			}
			catch (IOException e)
			{
				throw new RecordStoreException(e.toString());
			}
		}
		else if (create)
		{
			rs.save();
		}
		else
		{
			throw new RecordStoreNotFoundException(name);
		}
		return rs;
	}

	/**
	 * The store still works after this, where MIDP throws RecordStoreNotOpenException.
	 */
	public void closeRecordStore()
	{
	}

	public int getNumRecords()
	{
		return _records.size();
	}

	public byte[] getRecord(int recordId) throws RecordStoreException
	{
		// An empty record gives an empty array, not null as in MIDP.
		return _records.get(index(recordId)).clone();
	}

	public int addRecord(byte[] data, int offset, int numBytes) throws RecordStoreException
	{
		_records.add(copy(data, offset, numBytes));
		save();
		return _records.size();
	}

	public void setRecord(int recordId, byte[] newData, int offset, int numBytes) throws RecordStoreException
	{
		_records.set(index(recordId), copy(newData, offset, numBytes));
		save();
	}

	private int index(int recordId) throws InvalidRecordIDException
	{
		if (recordId < 1 || recordId > _records.size())
			throw new InvalidRecordIDException("record " + recordId);
		return recordId - 1;
	}

	private static byte[] copy(byte[] data, int offset, int numBytes)
	{
		byte[] record = new byte[numBytes];
		System.arraycopy(data, offset, record, 0, numBytes);
		return record;
	}

	private void save() throws RecordStoreException
	{
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(_file)))
		{
			out.writeInt(_records.size());
			for (byte[] record : _records)
			{
				out.writeInt(record.length);
				out.write(record);
			}
		}
		catch (IOException e)
		{
			throw new RecordStoreException(e.toString());
		}
	}
}
