package nl.veltabex.pacf.cockpit;

import nl.veltabex.gfx.android.widget.Controls;
import nl.veltabex.gfx.android.render.widget.WidgetAction;

class SelectOrCycleButton extends WidgetAction
{
    final CockpitScreen screen;

    SelectOrCycleButton(CockpitScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void onFocus()
    {
        // With select held this steps to the previous button; without it, it fires all weapons.
        if (Controls.buttonSelect.isPressed())
            screen.prevButton.activate();
        else
            screen.weaponSelector.fireAllWeapons();

    }
}
