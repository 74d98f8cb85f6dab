/*
 * Forwards execution to the owning widget's listener onFocus; Widget runs it only once canInteract
 * holds.
 */
package nl.veltabex.gfx.android.widget;

import nl.veltabex.gfx.android.render.ContextTask;

class ActivateTask extends ContextTask
{
	final Widget owner;
	
	ActivateTask(Widget owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void execute()
	{
		owner.listener.onFocus();
	}
}
