package nl.veltabex.pacf.cockpit;

import nl.veltabex.gfx.android.widget.EmptyButtonListener;

/**
 * Continue button: leaves the ended mission for the stats screen.
 */
class ContinueListener extends EmptyButtonListener
{
	final CockpitScreen screen;

	ContinueListener(CockpitScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public void onFocus()
	{
		// Shown only once the game has ended.
		screen.exit();
	}
}
