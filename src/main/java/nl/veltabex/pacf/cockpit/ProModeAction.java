package nl.veltabex.pacf.cockpit;

import nl.veltabex.gfx.android.widget.EmptyButtonListener;

/**
 * Select on a pro pad: toggles the player aircraft's gear.
 */
class ProModeAction extends EmptyButtonListener
{
	final CockpitScreen screen;

	ProModeAction(CockpitScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public void onFocus()
	{
		// A pro pad has a button to spare for the gear, which touch reaches through the gear panel.
		screen.toggleGear();
	}
}
