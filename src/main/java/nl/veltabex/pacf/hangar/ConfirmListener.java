/*
 * Button listener that commits the current loadout through the screen's confirm whenever it gains
 * focus.
 */
package nl.veltabex.pacf.hangar;

import nl.veltabex.gfx.android.widget.EmptyButtonListener;

class ConfirmListener extends EmptyButtonListener
{
    final LoadoutScreen screen;

    ConfirmListener( LoadoutScreen screen ) {
        this.screen = screen;
    }

    @Override
    public void onFocus() {
        screen.confirm();
    }
}
