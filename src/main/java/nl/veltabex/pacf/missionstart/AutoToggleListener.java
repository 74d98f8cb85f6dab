/*
 * Flips the global auto-mission flag when the button is focused, then has the owning panel
 * recolour its Auto button to match.
 */
package nl.veltabex.pacf.missionstart;

import nl.veltabex.gfx.android.widget.EmptyButtonListener;
import nl.veltabex.pacf.GameAssets;

/**
 * Auto mode toggle listener.
 */
class AutoToggleListener extends EmptyButtonListener
{
	final OrderPanel owner;

	AutoToggleListener(OrderPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public void onFocus()
	{
		GameAssets.gameState.setAutoEnabled(!GameAssets.gameState.isAutoEnabled());
		// The button's colour is derived from the flag, so it has to be refreshed after every
		// toggle.
		this.owner.updateAutoButton();
	}
}
