package nl.veltabex.pacf.missionstart;

import nl.veltabex.gfx.android.ui.widget.ActionListener;

/**
 * Action to launch a mission.
 */
class LaunchListener extends ActionListener
{
	final OrderPanel owner;

	LaunchListener(OrderPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public void onAction()
	{
		// Cancels instead when no carrier or target is available.
		this.owner.launchMission();
	}
}
