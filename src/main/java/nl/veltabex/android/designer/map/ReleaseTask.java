/*
 * Ends a drag on release: the dragged item gets the release point in world units through scale,
 * the drag state is cleared so taps and selection work again, and a redraw is requested. A release
 * without a dragged item does nothing.
 */
package nl.veltabex.android.designer.map;

import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.android.render.ContextTask;

class ReleaseTask extends ContextTask
{
	final MapRenderer renderer;
	private final float upX;
	private final float upY;

	ReleaseTask(MapRenderer renderer, float upX, float upY)
	{
		super();
		this.renderer = renderer;
		this.upX = upX;
		this.upY = upY;
	}

	@Override
	public void execute()
	{
		if (renderer.draggedItem!=null)
    	{
    		Vector3 position = renderer.toWorldPoint(upX, upY);
    		renderer.draggedItem.scale(position.x, position.y);
    		renderer.draggedItem = null;
    		renderer.markDirty();
    	}
	}
}
