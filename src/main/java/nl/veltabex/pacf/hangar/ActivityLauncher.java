/*
 * Button listener that, when focused, opens the menu handler for the loadout screen's owner.
 */
package nl.veltabex.pacf.hangar;

import nl.veltabex.gfx.android.widget.EmptyButtonListener;
import nl.veltabex.pacf.PNFActivity;

class ActivityLauncher extends EmptyButtonListener
{
    final LoadoutScreen screen;

    ActivityLauncher( LoadoutScreen screen ) {
        this.screen = screen;
    }

    @Override
    public void onFocus() {
        PNFActivity.menuHandler.open( screen.owner );
    }
}
