/*
 * Button listener that tells the screen's weapon selector to fire all weapons whenever the button
 * gains focus.
 */
package nl.veltabex.pacf.cockpit;

import nl.veltabex.gfx.android.widget.EmptyButtonListener;

class FireAllWeaponsButton extends EmptyButtonListener
{
    final CockpitScreen screen;

    FireAllWeaponsButton(CockpitScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void onFocus()
    {
        screen.weaponSelector.fireAllWeapons();
    }
}
