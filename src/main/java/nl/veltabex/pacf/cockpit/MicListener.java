package nl.veltabex.pacf.cockpit;

import nl.veltabex.gfx.android.widget.EmptyButtonListener;

/**
 * Mic (radio) button: gives the carrier orders and launches a flight.
 */
class MicListener extends EmptyButtonListener
{
	final CockpitScreen screen;

	MicListener(CockpitScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public void onFocus()
	{
		// The picker takes over until an order is given or cancelled.
		screen.pickAircraft();
	}
}
