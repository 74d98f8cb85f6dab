/*
 * Button listener with two roles. With the select button held, focus is forwarded to the screen's
 * previous button; otherwise, all weapons fire.
 */
package nl.veltabex.pacf.cockpit;

import nl.veltabex.gfx.android.widget.Controls;
import nl.veltabex.gfx.android.widget.EmptyButtonListener;

class SelectOrCycleButton extends EmptyButtonListener
{
    final CockpitScreen screen;

    SelectOrCycleButton(CockpitScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void onFocus()
    {
        if (Controls.buttonSelect.isPressed())
            screen.prevButton.onFocus();
        else
            screen.weaponSelector.fireAllWeapons();

    }
}
