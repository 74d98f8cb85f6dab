/*
 * Applies a drag on the map. While an item is being dragged, its bounds are set from the world
 * points of the drag's start and end. Otherwise the view pans by the screen delta from the center
 * that was saved at press time.
 */
package nl.veltabex.android.designer.map;

import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.android.render.ContextTask;

class DragTask extends ContextTask
{
	final MapRenderer renderer;
	private final float startX;
	private final float startY;
	private final float endX;
	private final float endY;
	private final float deltaX;
	private final float deltaY;

	DragTask(MapRenderer renderer, float startX, float startY, float endX, float endY, float deltaX, float deltaY)
	{
		super();
		this.renderer = renderer;
		this.startX = startX;
		this.startY = startY;
		this.endX = endX;
		this.endY = endY;
		this.deltaX = deltaX;
		this.deltaY = deltaY;
	}

	@Override
	public void execute()
	{
		if (renderer.draggedItem!=null)
    	{
    		Vector3 firstPos = renderer.toWorldPoint(startX, startY);
    		Vector3 nextPos = renderer.toWorldPoint(endX, endY);
    		renderer.draggedItem.setBounds(firstPos.x, firstPos.y, nextPos.x, nextPos.y);
    	}
    	else
    	{
    		// Screen pixels are divided by zoom to get world units: a 50 pixel delta at zoom 0.1
    		// moves the center 500 units from the drag origin, so PressTask must have set
    		// dragOriginX and dragOriginY first.
    		renderer.centerX = renderer.dragOriginX-deltaX*(1/renderer.zoom);
    		renderer.centerY = renderer.dragOriginY-deltaY*(1/renderer.zoom);
    	}
		renderer.markDirty();
	}
}
