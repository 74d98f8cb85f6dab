/*
 * Removes from the dispatcher's list the first pointer group whose target is the given view,
 * compared by identity; if no group matches, the list is unchanged.
 */
package nl.veltabex.gfx.android;

import nl.veltabex.core.listener.ViewListener;
import nl.veltabex.gfx.android.render.ContextTask;

class RemoveTargetTask extends ContextTask
{
	final TouchDispatcher dispatcher;
	private final ViewListener target;

	RemoveTargetTask(TouchDispatcher dispatcher, ViewListener target) {
		this.dispatcher = dispatcher;
		this.target = target;
	}
	
	@Override
	public void execute()
	{
		int len = dispatcher.targets.size();
		for (int i = 0; i < len; i++)
		{
			TouchPointerGroup g = dispatcher.targets.get(i);
			if (g.isTarget(target))
			{
				// Breaking right after the removal keeps the loop from reading past the shortened
				// list with the old length.
				dispatcher.targets.remove(g);
				break;
			}
		}
	}
}
