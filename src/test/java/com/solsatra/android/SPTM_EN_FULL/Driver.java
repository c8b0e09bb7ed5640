/*
 * Runs the game under Robolectric as a user would. The runner loads the MIDP replacement into the
 * sandbox, and the field initialisers build and start GameActivity. The methods feed it keys and
 * touches and wait on the game loop. Timing follows the loop itself: frames() watches the canvas's
 * private m_lTimeCurrent change, and each input edge waits two frames so the loop has seen it
 * before the next one. Waiting runs the main looper through idle(), and close() ends the game
 * loop.
 */
package com.solsatra.android.SPTM_EN_FULL;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.solsatra.android.wrapper.GameActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Test helper: starts the game's Activity under Robolectric and uses it as a person would.
 * Tests run with {@code @RunWith(Driver.Runner.class)}.
 */
public final class Driver
{
	/**
	 * Robolectric's runner, with the MIDP replacement (javax.microedition.*) loaded inside the
	 * sandbox beside the Android classes it uses; Robolectric leaves every javax.* class to the
	 * system class loader otherwise.
	 */
	public static class Runner extends RobolectricTestRunner
	{
		public Runner(Class<?> testClass) throws InitializationError
		{
			super(testClass);
		}

		@Override
		protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method)
		{
			// Copies every setting of Robolectric's configuration, so only shouldAcquire differs.
			InstrumentationConfiguration.Builder b = new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
			return new InstrumentationConfiguration(b.classNameTranslations, b.interceptedMethods, b.instrumentedPackages, b.instrumentedClasses,
					b.classesToNotAcquire, b.packagesToNotAcquire, b.classesToNotInstrument, b.packagesToNotInstrument, b.classesToNotInstrumentRegex)
			{
				@Override
				public boolean shouldAcquire(String name)
				{
					return name.startsWith("javax.microedition.") || super.shouldAcquire(name);
				}
			};
		}
	}

	/**
	 * setup() takes the Activity through create, start and resume, so the game is running once the
	 * Driver is built.
	 */
	final ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
	final GameActivity activity = controller.get();

	/** The view that shows the game's canvas. */
	View view()
	{
		// The first child of the content frame is the game's view.
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/**
	 * Polls cond while the main looper runs, failing with what was awaited after timeoutMs; then
	 * lets the next frame start, since the game drops input given before it has seen a new state.
	 */
	void waitFor(String what, BooleanSupplier cond, long timeoutMs)
	{
		// cond is checked first, so a condition already true returns after a single frame.
		for (long end = System.currentTimeMillis() + timeoutMs; !cond.getAsBoolean(); )
		{
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting for " + what + " (state " + cGameCanvas._state + "/" + cGameCanvas._subState + ")");
			idle(10);
		}
		frames(1);
	}

	/** Lets the main looper run for about ms milliseconds. */
	void idle(long ms)
	{
		// Runs the looper's pending tasks before and after the sleep, so work posted during the
		// sleep does not wait for the next call.
		shadowOf(Looper.getMainLooper()).idle();
		try
		{
			Thread.sleep(ms);
		}
		catch (InterruptedException e)
		{
			throw new AssertionError(e);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits until the game loop has started n more frames (paints), or 2 s. */
	void frames(int n)
	{
		for (int i = 0; i < n; i++)
		{
			// A change of m_lTimeCurrent marks one new frame; if it does not change within 2 s,
			// the wait ends without failing.
			long t = frameTime();
			for (long end = System.currentTimeMillis() + 2000; frameTime() == t && System.currentTimeMillis() < end; )
				idle(2);
		}
	}

	private static long frameTime()
	{
		try
		{
			Field f = cGameCanvas.class.getDeclaredField("m_lTimeCurrent");
			f.setAccessible(true);
			GloftSPTM m = GloftSPTM.theMIDlet;
			// 0 before the MIDlet or canvas exists, so a wait then lasts until the canvas appears
			// or the 2 s are up.
			return m == null || m.mGameCanvas == null ? 0 : f.getLong(m.mGameCanvas);
		}
		catch (ReflectiveOperationException e)
		{
			throw new AssertionError(e);
		}
	}

	/** Presses and releases an Android key; each edge is held until the game loop has seen it. */
	void key(int androidKeyCode)
	{
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, androidKeyCode));
		// Two frames per edge, so the press and the release are seen in separate frames.
		frames(2);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, androidKeyCode));
		frames(2);
	}

	/** Taps the screen at (x, y) of the game's canvas (320x480; 480x320 in landscape). */
	void tap(int x, int y)
	{
		drag(x, y, x, y);
	}

	/** Presses at (x0, y0), moves to (x1, y1) and releases there, in canvas coordinates. */
	void drag(int x0, int y0, int x1, int y1)
	{
		touch(MotionEvent.ACTION_DOWN, x0, y0);
		if (x0 != x1 || y0 != y1)
			touch(MotionEvent.ACTION_MOVE, x1, y1);
		touch(MotionEvent.ACTION_UP, x1, y1);
	}

	private void touch(int action, int x, int y)
	{
		View v = view();
		cGameCanvas c = GloftSPTM.theMIDlet.mGameCanvas;
		long now = SystemClock.uptimeMillis();
		// Scales canvas coordinates to view pixels. Example: a 640x960 view over the 320x480
		// canvas turns (160, 240) into (320, 480).
		MotionEvent e = MotionEvent.obtain(now, now, action, x * v.getWidth() / (float) c.getWidth(), y * v.getHeight() / (float) c.getHeight(), 0);
		v.dispatchTouchEvent(e);
		// MotionEvent.obtain takes the event from a pool, so it is given back after dispatch.
		e.recycle();
		frames(2);
	}

	/** What the view shows now. */
	Bitmap screen()
	{
		// Runs pending looper work so the view is current before it is drawn.
		idle(0);
		View v = view();
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		return b;
	}

	/** Writes what the view shows now as a PNG. */
	void screenshot(File file) throws IOException
	{
		// getAbsoluteFile gives a relative path a parent, so its directory can be created.
		file.getAbsoluteFile().getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file))
		{
			screen().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** Pauses, stops and destroys the Activity; its onDestroy ends the game loop. */
	void close()
	{
		// Pause and stop come before destroy, so GameActivity.onPause hides the canvas before
		// onDestroy ends the loop.
		controller.pause().stop().destroy();
	}
}
