/*
 * Sets zoom to the base zoom divided by the gesture factor and requests a redraw, so a base of 0.1
 * with factor 2 gives 0.05. The 1e-8 term keeps the multiplier above zero for very large factors.
 */
package nl.veltabex.android.designer.map;

import nl.veltabex.gfx.android.render.ContextTask;

class ZoomTask extends ContextTask
{
	final MapRenderer renderer;
	private final float zoomFactor;

	ZoomTask(MapRenderer renderer, float zoomFactor)
	{
		super();
		this.renderer = renderer;
		this.zoomFactor = zoomFactor;
	}

	@Override
	public void execute()
	{
		renderer.zoom = renderer.baseZoom * (1.0f/zoomFactor + 0.00000001f);
		renderer.markDirty();
	}
}
