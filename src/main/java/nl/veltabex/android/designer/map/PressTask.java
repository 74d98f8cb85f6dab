/*
 * Handles a touch press on the map. If the press lands on the current selection and that selection
 * can be transformed, it becomes the dragged item and receives the press point in world units
 * through translate. Otherwise the current center is saved as the origin that DragTask pans from.
 */
package nl.veltabex.android.designer.map;

import nl.veltabex.designer.visitor.TransformVisitor;
import nl.veltabex.designer.visitor.VisibilityTarget;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.android.render.ContextTask;

class PressTask extends ContextTask
{
	final MapRenderer renderer;
	private final float downX;
	private final float downY;

	PressTask(MapRenderer renderer, float downX, float downY)
	{
		super();
		this.renderer = renderer;
		this.downX = downX;
		this.downY = downY;
	}

	@Override
	public void execute()
	{
		VisibilityTarget entity = renderer.pickAt(downX, downY);
    	if (entity == renderer.selected && renderer.selected!=null && renderer.selected instanceof TransformVisitor)
    	{
    		renderer.draggedItem = (TransformVisitor) renderer.selected;
    		Vector3 position = renderer.toWorldPoint(downX, downY);
			renderer.draggedItem.translate(position.x, position.y);
    	}
    	else
    	{
    		renderer.dragOriginX = renderer.centerX;
    		renderer.dragOriginY = renderer.centerY;
    	}
	}
}
