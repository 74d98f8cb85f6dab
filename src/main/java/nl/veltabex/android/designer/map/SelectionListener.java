package nl.veltabex.android.designer.map;

import nl.veltabex.designer.visitor.VisibilityTarget;

/**
 * ClickTask calls this only when the selection changes to a non-null target, and only if a handler
 * is set.
 */
public interface SelectionListener
{
	/**
	 * called when a new object is selected
	 * @param selectedObject
	 */
	public void onSelectionChanged(VisibilityTarget selectedObject);
}
