/*
 * Button listener whose every focus event calls the screen's updateHud with 0.0, the same call the
 * reload button makes.
 */
package nl.veltabex.pacf.cockpit;

import nl.veltabex.gfx.android.widget.EmptyButtonListener;

class UpdateAircraftButton extends EmptyButtonListener
{
    final CockpitScreen screen;

    UpdateAircraftButton(CockpitScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void onFocus()
    {
        screen.updateHud(0.0f);
    }
}
