/*
 * Steps the shared friendly-carrier list forward on cancel and backward on hold. Each step records
 * the new carrier on the owning panel and eases its camera toward the list's current entry.
 */
package nl.veltabex.pacf.missionstart;

import nl.veltabex.gfx.android.widget.ButtonListenerAdapter;
import nl.veltabex.pacf.filter.VisualLists;

/**
 * Cycle carrier selection.
 */
class CarrierCycleListener extends ButtonListenerAdapter
{
	final OrderPanel owner;
	private final VisualLists state;

	CarrierCycleListener(OrderPanel owner, VisualLists state)
	{
		this.owner = owner;
		this.state = state;
	}

	@Override
	public void onCancel()
	{
		// OrderPanel reads this list's getCurrent to label the Carrier button and to launch, so
		// moving the cursor here changes both.
		this.owner.carrierVisual = this.state.getFriendlyCarriers().next();
		this.owner.setCameraTarget(this.state.getFriendlyCarriers().getCurrent(), false);
		this.owner.cameraDirty = true;

	}

	@Override
	public void onHold()
	{
		this.owner.carrierVisual = this.state.getFriendlyCarriers().previous();
		this.owner.setCameraTarget(this.state.getFriendlyCarriers().getCurrent(), false);
		this.owner.cameraDirty = true;

	}
}
