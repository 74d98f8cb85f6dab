/*
 * Animates a color over a tick count. start snapshots the renderer's current color. Each accepts
 * call restores that snapshot into the color object taken from the renderer at construction, then
 * lets the easing scale it. With a callback node, start calls setRenderState when the renderer is
 * disabled, and the first accepts after the time runs out calls removeViewport when the renderer
 * is enabled.
 */
package nl.veltabex.easing;

import nl.veltabex.core.util.Color2;
import nl.veltabex.gfx.api.FlagTester;
import nl.veltabex.gfx.api.SceneNode;
import nl.veltabex.gfx.api.Viewport;

/**
 * Generic transform generator
 * 
 */
public class Tween implements FlagTester
{
	protected final Viewport renderer;
	private final SceneNode callback;
	
	private int duration;

	private int remaining;
	
	private final Easing easing;
	private final Color2 transform;
	private final Color2 scratch = new Color2();
	
	public Tween( Viewport renderer, SceneNode callback, Easing easing)
	{
		this.renderer = renderer;
		this.callback = callback;
		this.easing = easing;
		this.transform = renderer.getColor();
	}

	public Tween( Viewport renderer, Easing easing)
	{
		this(renderer, null, easing);
	}

	public void start( int duration )
	{
		this.duration = duration;
		this.remaining = duration;
		
		scratch.set(renderer.getColor());

		if(callback!=null && !renderer.isEnabled())
			callback.setRenderState(renderer);
	}
	
	@Override
	public boolean accepts( int ticks )
	{
		// A zero or negative duration ends on the first call, so p is never computed with duration
		// 0.
		if(remaining<=0)
		{ 
			if(callback!=null && renderer.isEnabled())
				callback.removeViewport(renderer);
			
			return false; 
		}
		
		// Progress runs backwards from 1 toward 0: duration 100 polled with 25 ticks gives p=1,
		// 0.75, 0.5, 0.25, then false.
		float p = remaining/(float)duration;

		transform.set(scratch);
		easing.apply(p, transform);

		remaining -= ticks;

		return true;
	}
}
