/*
 * Button listener that steps the mission's aircraft list forward and selects the result, passing
 * true. A list item that is not an EntityAircraft fails the cast.
 */
package nl.veltabex.pacf.cockpit;

import nl.veltabex.gfx.android.widget.EmptyButtonListener;
import nl.veltabex.pacf.entities.classes.aircraft.EntityAircraft;

class NextAircraftButton extends EmptyButtonListener
{
    final CockpitScreen screen;

    NextAircraftButton(CockpitScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void onFocus()
    {
        screen.selectAircraft((EntityAircraft) screen.missionManager.getAircraft().next(), true);
    }
}
