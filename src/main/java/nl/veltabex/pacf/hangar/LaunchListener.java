/*
 * Gamepad A listener that commits the current loadout through the screen's confirm when it gains
 * focus.
 */
package nl.veltabex.pacf.hangar;

import nl.veltabex.gfx.android.widget.EmptyButtonListener;

class LaunchListener extends EmptyButtonListener
{
    final LoadoutScreen screen;

    LaunchListener(LoadoutScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onFocus() {
        screen.confirm();
    }
}
