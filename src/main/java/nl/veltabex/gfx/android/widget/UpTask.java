/*
 * Forwards execution to the owning widget's listener onRelease, behind Widget.onRelease's
 * canInteract check.
 */
package nl.veltabex.gfx.android.widget;

import nl.veltabex.gfx.android.render.ContextTask;

class UpTask extends ContextTask
{
	final Widget owner;
	
	UpTask(Widget owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void execute()
	{
		owner.listener.onRelease();
	}
}
