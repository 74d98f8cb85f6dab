/*
 * Measures the wall-clock time between tick calls and turns it into a scaled, bounded frame delta
 * and a running total. tick must be called once per frame, and getDeltaSeconds and getTotalTime
 * then report its results. reset and requestReset make the next tick reuse the previous delta
 * instead of the measured gap.
 */
package nl.veltabex.gfx.android.render;

import nl.veltabex.core.GameGlobals;

public class FrameClock {
	private float   totalTime = 0;
	private boolean firstFrame = true;
	private boolean resetFlag = false;
	private long	accumulatedMs = 1;
	private long	lastTick = 0;
	private long	startTime = 0;
	private float   deltaSeconds = 0;

    private int pauseCount;

    /**
     * Only pause(true) changes the count, and pause(false) leaves it as it is, so isPaused stays
     * true once any pause(true) has happened.
     */
    protected void pause(boolean state) {
        if (state)
            pauseCount++;
    }

	public FrameClock() {
	}
	
	public boolean isPaused() {
		return pauseCount > 0;
	}

	protected void tick() {
		long timeNow = System.currentTimeMillis();
		long delta = timeNow - lastTick;
		
		resetFlag = totalTime == 0 || startTime == 0 || accumulatedMs > 100;

		if (delta <= 0) {
			delta = 1;
		}
		
		if (resetFlag) {
			lastTick = timeNow;
		} else {
			accumulatedMs += delta;
		}
		
		if (startTime == 0)
		{
			startTime = timeNow;
		}
		
		long nextFrameTime = timeNow - startTime;
		// The gap is scaled by the world's time scale and then bounded: a 30 ms gap at scale 2
		// gives 60 ms, and a 400 ms gap is cut to 250 ms (0.25 s).
		nextFrameTime *= (GameGlobals.world == null ? 1.0f : GameGlobals.world.getTimeScale());
		
		// After reset, startTime is -1 rather than 0, but firstFrame forces this branch anyway.
		// The first tick then reuses deltaSeconds, which reset set to 0, and so yields 1 ms.
		if (nextFrameTime <= 0 || firstFrame) {
			nextFrameTime = (int) (deltaSeconds * 1000);
			if (nextFrameTime < 1)
				nextFrameTime = 1;
		}
		else if (nextFrameTime > 250)
			nextFrameTime = 250;
		
		firstFrame = false;
		deltaSeconds = (nextFrameTime / (float)1000);
		totalTime += (deltaSeconds);
		startTime = timeNow;
	}

	public float getDeltaSeconds() {
		return deltaSeconds;
	}

	public void requestReset() {
		firstFrame = true;
	}

	public float getTotalTime() {
		return totalTime;
	}

	public void reset() {
		firstFrame = true;
		resetFlag  = false;
		accumulatedMs = 1;
		totalTime = 0;
		lastTick = 0;
		startTime = -1;
        deltaSeconds = 0;
	}

	public boolean wasReset() {
		return resetFlag;
	}

	public float getAccumulatedMs() {
		return accumulatedMs;
	}

	public void clearAccumulated() {
		accumulatedMs = 0;
	}
}
