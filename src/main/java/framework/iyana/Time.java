package framework.iyana;

import android.os.SystemClock;

/**
 * Clock for frame timing.
 */
public class Time
{
	/**
	 * Milliseconds since boot, sleep included, so it never jumps with the wall clock.
	 */
	public static long getRealTicks()
	{
		// The difference between two calls gives the elapsed time in milliseconds.
		return SystemClock.elapsedRealtime();
	}
}
