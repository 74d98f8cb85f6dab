/*
 * A side choice for SideSelector: an id with a display label, always selectable.
 */
package nl.veltabex.pacf;

import nl.veltabex.core.util.Selectable;

class SideOption implements Selectable 
{
	public int id;
	public String label;
	
	public SideOption(int index, String label) 
	{
		this.id = index;
		this.label = label;
	}

	@Override
	public boolean isSelectable(){ return true; }
}
