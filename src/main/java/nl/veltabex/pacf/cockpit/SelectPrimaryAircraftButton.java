package nl.veltabex.pacf.cockpit;

import nl.veltabex.gfx.android.widget.EmptyButtonListener;
import nl.veltabex.pacf.entities.classes.aircraft.EntityAircraft;

class SelectPrimaryAircraftButton extends EmptyButtonListener
{
    final CockpitScreen screen;

    SelectPrimaryAircraftButton(CockpitScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void onFocus()
    {
        // Steps the aircraft list on to the next aircraft and makes it the player.
        screen.selectAircraft(((EntityAircraft) screen.missionManager.getAircraft().next()), true);
    }
}
