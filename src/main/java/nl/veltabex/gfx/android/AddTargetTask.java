/*
 * Adds a touch target to the dispatcher as a new pointer group carrying the given level. It then
 * re-sorts the list, so findTarget hit-tests groups from highest level to lowest.
 */
package nl.veltabex.gfx.android;

import java.util.Collections;

import nl.veltabex.core.listener.ViewListener;
import nl.veltabex.gfx.android.render.ContextTask;

class AddTargetTask extends ContextTask
{
	final TouchDispatcher dispatcher;
	private final ViewListener target;
	private final int targetId;

	AddTargetTask(TouchDispatcher dispatcher, ViewListener target, int targetId) {
		this.dispatcher = dispatcher;
		this.target = target;
		this.targetId = targetId;
	}
	
	@Override
	public void execute()
	{
		dispatcher.targets.add(new TouchPointerGroup(target, targetId));
		Collections.sort(dispatcher.targets);
	}
}
