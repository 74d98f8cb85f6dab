/*
 * Button listener whose focus event closes the menu through the static handler held on
 * PNFActivity.
 */
package nl.veltabex.pacf.cockpit;

import nl.veltabex.gfx.android.widget.EmptyButtonListener;
import nl.veltabex.pacf.PNFActivity;

class CloseMenuButton extends EmptyButtonListener
{
    final CockpitScreen screen;

    CloseMenuButton(CockpitScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void onFocus()
    {
        PNFActivity.menuHandler.close();
    }
}
