package nl.veltabex.pacf.cockpit;

import nl.veltabex.gfx.android.widget.EmptyButtonListener;

/**
 * The pad's action button. One dispatcher is bound to every pad button that does the action (the
 * action button, and select on a pro pad), and hands the press to the one target.
 */
class ActionDispatcher extends EmptyButtonListener
{
	final CockpitScreen screen;
	private final ActionTarget target;

	ActionDispatcher(CockpitScreen screen, ActionTarget target)
	{
		this.screen = screen;
		this.target = target;
	}

	@Override
	public void onFocus()
	{
		target.onFocus();
	}
}
