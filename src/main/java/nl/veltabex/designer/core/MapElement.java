package nl.veltabex.designer.core;

/**
 * Part of (mission) map
 *
 */
public interface MapElement { 
	/**
	 * apply gets true while a map is being linked and false when a signal fires; ResetAction
	 * always reverts with true.
	 */
	public void onAttach(FieldEntry entry);
	
	public void onUpdate(FieldEntry entry, int numContainers);
	
	// add element to mission
	public void apply(boolean firstTime);
	// remove element from mission
	public void revert(boolean firstTime);
}
