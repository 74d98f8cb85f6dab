/*
 * Button listener that calls cycleWeapon on the screen's weapon selector each time the button
 * gains focus.
 */
package nl.veltabex.pacf.cockpit;

import nl.veltabex.gfx.android.widget.EmptyButtonListener;

class CycleWeaponButton extends EmptyButtonListener
{
    final CockpitScreen screen;

    CycleWeaponButton(CockpitScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void onFocus()
    {
        screen.weaponSelector.cycleWeapon();
    }
}
