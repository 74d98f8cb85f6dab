/*
 * Cycles the panel's mission choice through findSelectable, passing true on hold and false on
 * cancel, then redraws the panel.
 */
package nl.veltabex.pacf.missionstart;

import nl.veltabex.gfx.android.widget.ButtonListenerAdapter;

/**
 * Action to cycle mission options.
 */
class MissionCycleListener extends ButtonListenerAdapter
{
	final OrderPanel owner;

	MissionCycleListener(OrderPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public void onHold()
	{
		this.owner.selectedOption = this.owner.missionCycler.findSelectable(this.owner.selectedOption, true);
		// A zero value refreshes the labels, ETA and target list at once without adding to the
		// camera's orbit angle.
		this.owner.onValueChanged(0f);
	}

	@Override
	public void onCancel()
	{
		this.owner.selectedOption = this.owner.missionCycler.findSelectable(this.owner.selectedOption, false);
		this.owner.onValueChanged(0f);
	}
}
