/*
 * Gives whole seconds since start, truncated so 1999 ms reads as 1; before start it returns 99999.
 */
package nl.veltabex.core.util;

public class ElapsedTimer {
	private long startTime;



	public void start() {
		startTime = System.currentTimeMillis();
	}

	public long elapsedSeconds() {
		if (startTime == 0) 
			return 99999;

		return (System.currentTimeMillis() - startTime) / 1000;
	}
}
