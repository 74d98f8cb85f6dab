/*
 * Holds damping parameters that are driven through the PlaybackControl interface. setOptions
 * decides whether update runs at all, and the other two setters only store scale and speed. update
 * works out range, step and a small bounded offset from the gap between current and end.
 */
package nl.veltabex.gfx.android.render;

import nl.veltabex.geometry.Vector3;
import nl.veltabex.playback.PlaybackControl;

/**
 * Volume maps to scale and rate maps to speed.
 */
public class Damper implements PlaybackControl {
    Vector3 position = null;

    float   limit = 50, scale = 1.0f;

    int     mode = 0, steps = 5;
    float   current = 999999;
    float   start = -1;
    float   end = 9999999;
    public float range;

    float   speed = 1.0f;
    int     phase = 0;

    boolean running = true;
    boolean enabled = true;
    float   offset = 0;
    float   min = -1;

    public float   step;

    int     count;
    
    public Damper(Vector3 position, int count, float speed, float limit) {
    	this.count = count;
    	this.position = position;
    	this.limit = limit;
    	this.speed = speed;
    }
    
    public Damper(int rate, float scale, float speed, float limit) {
        this.limit = limit;
        this.scale = scale;
        this.speed = speed;
        this.count = rate;
    }

    @Override
    public void setVolume(float value) {
        scale = value;
    }

    @Override
    public void setRate(float value) {
        this.speed = value;
    }

    SoundPlayer target = null;

    @Override
	public void setOptions(boolean enabled, boolean running) {
        this.enabled = enabled;
        // Disabling also stops updates, whatever value of running was requested.
        this.running = running && enabled;
    }

    public void update(float iterations) {
    	if (!running)
    		return;
    	
        // With the default current and end, range is 9000000, so 10 iterations give step 900000
        // and offset 11250, which is then clamped to 0.25.
        range = end - current;
        step = range / iterations;
		offset = step * 0.0125f;
		
		// Negative offsets are halved before the ±0.25 clamp, so a step of -10 gives -0.125 and
		// then -0.0625.
		if (offset < 0)
		{
			offset *= 0.5f;
		}
		
		if (offset > 0.25f)
		{
			offset = 0.25f;
		}
		if (offset < -0.25f)
		{			
			offset = -0.25f;
		}
    }
}
