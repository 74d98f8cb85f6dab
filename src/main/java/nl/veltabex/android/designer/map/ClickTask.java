/*
 * Applies a tap to the map selection. While no drag is in progress, it picks the hit target under
 * the point; if that target exists and differs from the current selection, it becomes selected, is
 * reported to the selection handler and a redraw is requested. Tapping empty space leaves the
 * selection as it was.
 */
package nl.veltabex.android.designer.map;

import nl.veltabex.core.entity.Entity;
import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.designer.visitor.VisibilityTarget;
import nl.veltabex.gfx.android.render.ContextTask;

class ClickTask extends ContextTask
{
	final MapRenderer renderer;
	private final float clickX;
	private final float clickY;

	ClickTask(MapRenderer renderer, float clickX, float clickY)
	{
		super();
		this.renderer = renderer;
		this.clickX = clickX;
		this.clickY = clickY;
	}

	@Override
	public void execute()
	{
		if (renderer.draggedItem == null)
		{
			VisibilityTarget newSelection = renderer.pickAt((int)clickX, (int) clickY);
			if (renderer.selected != newSelection && newSelection!=null)
			{
				renderer.selected = newSelection;
				if (renderer.getSelectionHandler()!=null)
				{
					// The static selectedEntity is only updated when a selection handler is
					// registered.
					if (renderer.selected instanceof EntityVisual)	
						MapSurfaceView.selectedEntity = (Entity) renderer.selected;
					renderer.getSelectionHandler().onSelectionChanged(renderer.selected);
				}
				renderer.markDirty();
			}
		}
	}
}
