/*
 * Runs one stored touch event through TouchDispatcher.handleEvent and saves the result in
 * consumed. It then clears the stored view and event so they are not kept after handling.
 */
package nl.veltabex.gfx.android;

import nl.veltabex.gfx.android.render.ContextTask;

class TouchHitTask extends ContextTask
{
	final TouchDispatcher dispatcher;
	TouchHitTask(TouchDispatcher dispatcher) {
		this.dispatcher = dispatcher;
	}
	
	@Override
	public void execute()
	{
		dispatcher.consumed = dispatcher.handleEvent(dispatcher.touchView, dispatcher.lastEvent);
		dispatcher.touchView = null;
		dispatcher.lastEvent = null;
	}
}
