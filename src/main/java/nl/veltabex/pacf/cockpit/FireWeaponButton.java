/*
 * Button listener that calls fireWeapon on the screen's weapon selector on each focus event.
 */
package nl.veltabex.pacf.cockpit;

import nl.veltabex.gfx.android.widget.EmptyButtonListener;

class FireWeaponButton extends EmptyButtonListener
{
    final CockpitScreen screen;

    FireWeaponButton(CockpitScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void onFocus()
    {
        screen.weaponSelector.fireWeapon();
    }
}
