/*
 * Forwards execution to the owning widget's listener onCancel, behind Widget.onCancel's
 * canInteract check.
 */
package nl.veltabex.gfx.android.widget;

import nl.veltabex.gfx.android.render.ContextTask;

class PrevTask extends ContextTask
{
	final Widget owner;
	
	PrevTask(Widget owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void execute()
	{
		owner.listener.onCancel();
	}
}
