/*
 * Runs one scripted session from the command line. main runs the nested Run test through
 * JUnitCore, prints each failure's trace to stderr and exits with status 0 only on success. Run
 * waits for the press-5 screen, confirms into the menu, replays the key codes and saves the
 * screenshot.
 */
package com.solsatra.android.SPTM_EN_FULL;

import java.io.File;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;

/**
 * Starts the app under Robolectric, goes to the main menu, sends the Android key codes of the
 * system property "keys" (e.g. -Dkeys="20 20 23") a second apart and writes target/screen.png.
 */
public class Launcher
{
	public static void main(String[] args)
	{
		Result r = JUnitCore.runClasses(Run.class);
		for (Failure f : r.getFailures())
			System.err.println(f.getTrace());
		System.exit(r.wasSuccessful() ? 0 : 1);
	}

	@RunWith(Driver.Runner.class)
	public static class Run
	{
		@Test
		public void run() throws Exception
		{
			Driver d = new Driver();
			// The first screen gets the longest wait, 60 seconds.
			d.waitFor("the press-5 screen", () -> cGameCanvas._state == 2 && cGameCanvas._subState == 3, 60000);
			d.key(23);
			d.waitFor("the main menu", () -> cGameCanvas._state == 2 && cGameCanvas._subState == 2, 10000);
			// An unset or blank property splits into a single empty token, which is skipped below.
			for (String k : System.getProperty("keys", "").trim().split("\\s+"))
			{
				if (k.isEmpty())
					continue;
				d.idle(1000);
				// A token that is not an integer throws NumberFormatException and fails the run.
				d.key(Integer.parseInt(k));
			}
			d.idle(1000);
			// The last idle second lets the final key's screen be drawn before it is captured.
			d.screenshot(new File("target/screen.png"));
			System.out.println("wrote target/screen.png");
			d.close();
		}
	}
}
