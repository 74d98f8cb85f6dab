/*
 * Forwards execution to the owning widget's listener onPress, used by Widget.onPress after
 * canInteract passes.
 */
package nl.veltabex.gfx.android.widget;

import nl.veltabex.gfx.android.render.ContextTask;

class ExecuteTask extends ContextTask
{
	final Widget owner;
	
	ExecuteTask(Widget owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void execute()
	{
		owner.listener.onPress();
	}
}
