/*
 * Fires tick once per period of accumulated TimeStep.delta. The first phase is staggered by a
 * counter shared by all instances, so throttles created together fire on different frames.
 */
package nl.veltabex.core.util;

import nl.veltabex.core.GameGlobals.TimeStep;

public class Throttle {
	private static int seed = 0;
	private int period = 0;
	private int phase = 0;

	public Throttle(int period) {
		seed++;
		setPeriod(period);
	}

	public void setPeriod(int period) {
		// Example: period 100 and seed 3 give a phase of 225 % 100 = 25.
		phase = period <= 0 ? 0 : ((seed++ * 75) % period);
		this.period = period;
	}

	public void track(int period) {
		// Keeps the running phase, shortening it only when the new period is smaller.
		if (period < this.period && phase > period)
			phase = period;
		this.period = period;
	}

	public void reset() {
		phase = 0;
	}

	public boolean tick() {
		if (period == 0)
			return false;

		int remaining = TimeStep.delta;
		if (phase > remaining) {
			phase -= remaining;
			return false;
		} else {
			// Leftover delta is not carried over; the next wait is a full period.
			phase = period;
			return true;
		}
	}

	public int getPeriod() {
		return period;
	}

}
