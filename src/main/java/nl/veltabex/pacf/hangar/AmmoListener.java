/*
 * Ammo button listener: focus and hold step to the previous ammo and cancel steps to the next.
 * Each then refreshes the screen so the buttons and the clamped count follow the new selection.
 */
package nl.veltabex.pacf.hangar;

import nl.veltabex.gfx.android.widget.EmptyButtonListener;

class AmmoListener extends EmptyButtonListener
{
    final LoadoutScreen screen;

    AmmoListener(LoadoutScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onFocus()
    {
        screen.loadout.selectPrevAmmo();
        screen.refresh();
    }

    @Override
    public void onHold()
    {
        screen.loadout.selectPrevAmmo();
        screen.refresh();
    }

    @Override
    public void onCancel()
    {
        screen.loadout.selectNextAmmo();
        screen.refresh();
    }
}
