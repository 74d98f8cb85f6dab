package nl.veltabex.pacf.cockpit;

import nl.veltabex.gfx.android.widget.EmptyButtonListener;

/**
 * What the pad's action button does: it presses the weapon button, so the weapon cycles only while
 * that button is offered.
 */
class ActionTarget extends EmptyButtonListener
{
	final CockpitScreen screen;

	ActionTarget(CockpitScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public void onFocus()
	{
		// The button's own listener (CycleWeaponButton) does the work; a hidden button ignores it.
		screen.weaponButton.onFocus();
	}
}
