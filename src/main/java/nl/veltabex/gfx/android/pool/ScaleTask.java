/*
 * Context task that sets Label's shared scale to 16 times its value, so 0.5 gives 8.
 */
package nl.veltabex.gfx.android.pool;

import nl.veltabex.gfx.android.render.ContextTask;

class ScaleTask extends ContextTask {
	private final float scale;

	ScaleTask( float scale )
	{
		this.scale = scale;
	}

	@Override
	public void execute()
	{
		Label.scale2 = 16f * scale;
	}
}
