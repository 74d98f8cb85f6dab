/*
 * Stores the current zoom as the base that ZoomTask scales, so each zoom gesture is measured from
 * the zoom at its start.
 */
package nl.veltabex.android.designer.map;

import nl.veltabex.gfx.android.render.ContextTask;

class ResetZoomTask extends ContextTask
{
	final MapRenderer renderer;

	ResetZoomTask(MapRenderer renderer)
	{
		super();
		this.renderer = renderer;
	}

	@Override
	public void execute()
	{
		renderer.baseZoom = renderer.zoom;
	}
}
