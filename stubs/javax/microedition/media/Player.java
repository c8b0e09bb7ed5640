// Replacement of the MIDP API (javax.microedition.media) over Android: the members this game uses.
package javax.microedition.media;

public interface Player
{
	int CLOSED = 0;
	int UNREALIZED = 100;
	int REALIZED = 200;
	int PREFETCHED = 300;
	int STARTED = 400;

	void realize() throws MediaException;

	void prefetch() throws MediaException;

	void start() throws MediaException;

	void stop() throws MediaException;

	void deallocate();

	void close();

	int getState();

	long setMediaTime(long now) throws MediaException;

	void setLoopCount(int count);
}
