/*
 * Forwards onFocus from the O.K. button to the owning panel's launchMission, which either orders
 * the flight or cancels.
 */
package nl.veltabex.pacf.missionstart;

import nl.veltabex.gfx.android.widget.EmptyButtonListener;

/**
 * Action to launch a mission.
 */
class LaunchListener extends EmptyButtonListener
{
	final OrderPanel owner;

	LaunchListener(OrderPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public void onFocus()
	{
		this.owner.launchMission();
	}
}
