package nl.veltabex.pacf.missionstart;

import nl.veltabex.gfx.android.widget.EmptyButtonListener;

/**
 * Launches the mission from the controller's A button.
 */
class RefreshListener extends EmptyButtonListener
{
	final OrderPanel owner;

	RefreshListener(OrderPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public void onFocus()
	{
		// The controller's A button launches the mission, the same as O.K.
		this.owner.launchMission();
	}
}
