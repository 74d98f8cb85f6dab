package nl.veltabex.pacf.cockpit;

import nl.veltabex.gfx.android.render.widget.WidgetAction;

class FireWeaponButton extends WidgetAction
{
    final CockpitScreen screen;

    FireWeaponButton(CockpitScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void onFocus()
    {
        // Fires only the selected weapon.
        screen.weaponSelector.fireWeapon();
    }
}
