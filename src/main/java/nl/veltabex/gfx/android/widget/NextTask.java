/*
 * Forwards execution to the owning widget's listener onHold, behind Widget.onHold's canInteract
 * check.
 */
package nl.veltabex.gfx.android.widget;

import nl.veltabex.gfx.android.render.ContextTask;

class NextTask extends ContextTask
{
	final Widget owner;
	
	NextTask(Widget owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void execute()
	{
		owner.listener.onHold();
	}
}
