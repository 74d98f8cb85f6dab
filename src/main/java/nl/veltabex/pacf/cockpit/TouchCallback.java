package nl.veltabex.pacf.cockpit;

import nl.veltabex.gfx.android.widget.EmptyButtonListener;

/**
 * Tap on the gear panel: toggles the player aircraft's gear.
 */
class TouchCallback extends EmptyButtonListener
{
	final CockpitScreen screen;

	TouchCallback(CockpitScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public void onFocus()
	{
		// Extends the gear with full flaps, or retracts it with flaps up.
		screen.toggleGear();
	}
}
