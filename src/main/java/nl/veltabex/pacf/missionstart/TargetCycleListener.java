/*
 * Steps the current mission's target list forward on hold and backward on cancel, storing the
 * result as the panel's targetVisual and pointing its camera there.
 */
package nl.veltabex.pacf.missionstart;

import nl.veltabex.gfx.android.widget.ButtonListenerAdapter;
import nl.veltabex.pacf.filter.EntityVisualList;

/**
 * Action to cycle target selections.
 */
class TargetCycleListener extends ButtonListenerAdapter
{
	final OrderPanel owner;

	TargetCycleListener(OrderPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public void onHold()
	{
		// getCurrentTarget revalidates the mission first, so the list stepped through matches the
		// mission shown.
		final EntityVisualList targets = this.owner.getCurrentTarget();
		this.owner.targetVisual = targets.next();
		this.owner.cameraDirty = false;
		this.owner.setCameraTarget(targets.getCurrent(), false);
	}

	@Override
	public void onCancel()
	{
		final EntityVisualList targets = this.owner.getCurrentTarget();
		this.owner.targetVisual = targets.previous();
		this.owner.cameraDirty = false;
		this.owner.setCameraTarget(targets.getCurrent(), false);
	}
}
