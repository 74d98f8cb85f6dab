/*
 * Culler for a Label that sums the global time step and reports the label as outside until 5.5 has
 * accumulated.
 */
package nl.veltabex.gfx.android.pool;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.gfx.api.Culler;
import nl.veltabex.geometry.Vector3;

class LabelFader implements Culler {
	float elapsed;
	final Label label;
	LabelFader(Label label) { this.label = label; }

	@Override
	public boolean isActive()
	{
		return true;
	}

	@Override
	public boolean needsRedraw()
	{
		return false;
	}

	@Override
	public boolean isOutside( Vector3 localViewPosition )
	{
		// Time accrues on each call, so the window depends on how often this is asked; refresh and
		// Label.setText reset it.
		elapsed += GameGlobals.TimeStep.delta;
		return elapsed < 5.5f;
	}

	@Override
	public void refresh()
	{
		elapsed = 0f;
	}
}
