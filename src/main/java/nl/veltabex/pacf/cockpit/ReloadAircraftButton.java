/*
 * Button listener that refreshes the screen's HUD, passing zero, on every focus event.
 */
package nl.veltabex.pacf.cockpit;

import nl.veltabex.gfx.android.widget.EmptyButtonListener;

class ReloadAircraftButton extends EmptyButtonListener
{
    final CockpitScreen screen;

    ReloadAircraftButton(CockpitScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void onFocus()
    {
        screen.updateHud(0.0f);
    }
}
