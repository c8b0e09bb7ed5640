// Replacement of the MIDP API (javax.microedition.media) over Android: a Player plays through
// android.media.MediaPlayer from a copy of its stream in the app's cache directory.
package javax.microedition.media;

import android.media.MediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.midlet.MIDlet;

public final class Manager
{
	private Manager()
	{
	}

	/** The content type is left to MediaPlayer to find. */
	public static Player createPlayer(InputStream stream, String type) throws IOException, MediaException
	{
		File file = File.createTempFile("snd", null, MIDlet._activity.getCacheDir());
		try (OutputStream out = new FileOutputStream(file))
		{
			byte[] buf = new byte[4096];
			for (int n; (n = stream.read(buf)) > 0; )
				out.write(buf, 0, n);
		}
		return new AndroidPlayer(file);
	}

	private static final class AndroidPlayer implements Player
	{
		/** A MediaPlayer call; what it throws becomes a MediaException. */
		private interface Call
		{
			void run() throws Exception;
		}

		private final File _file;
		private MediaPlayer _mp;
		private int _state = UNREALIZED;

		AndroidPlayer(File file)
		{
			_file = file;
		}

		private static void call(Call c) throws MediaException
		{
			try
			{
				c.run();
			}
			catch (Exception e)
			{
				throw new MediaException(e.toString());
			}
		}

		public void realize() throws MediaException
		{
			// A closed player returns quietly here, where MIDP throws IllegalStateException.
			if (_state != UNREALIZED)
				return;
			call(() -> {
				_mp = new MediaPlayer();
				_mp.setDataSource(_file.getPath());
			});
			_state = REALIZED;
		}

		public void prefetch() throws MediaException
		{
			realize();
			if (_state != REALIZED)
				return;
			call(_mp::prepare);
			_state = PREFETCHED;
		}

		public void start() throws MediaException
		{
			prefetch();
			call(_mp::start);
			_state = STARTED;
		}

		public void stop() throws MediaException
		{
			if (getState() != STARTED)
				return;
			call(_mp::pause);
			_state = PREFETCHED;
		}

		public void deallocate()
		{
			// Only stops; MIDP would also free resources and return to REALIZED.
			try
			{
				stop();
			}
			catch (MediaException e)
			{
			}
		}

		public void close()
		{
			if (_mp != null)
				_mp.release();
			_file.delete();
			_state = CLOSED;
		}

		/** A sound that has played to its end counts as stopped. */
		public int getState()
		{
			if (_state == STARTED && !_mp.isPlaying())
				_state = PREFETCHED;
			return _state;
		}

		public long setMediaTime(long now) throws MediaException
		{
			if (_state >= PREFETCHED)
				call(() -> _mp.seekTo((int) (now / 1000)));
			// Returns the time asked, not the time reached as in MIDP.
			return now;
		}

		/** -1 loops for ever; MediaPlayer has no other count than once. */
		public void setLoopCount(int count)
		{
			// Before realize() the count is dropped, where MIDP keeps it.
			if (_mp != null)
				_mp.setLooping(count == -1);
		}
	}
}
