package nl.veltabex.pacf.cockpit;

import nl.veltabex.gfx.android.widget.EmptyButtonListener;
import nl.veltabex.pacf.entities.classes.aircraft.EntityAircraft;

class SelectSecondaryAircraftButton extends EmptyButtonListener
{
    final CockpitScreen screen;

    SelectSecondaryAircraftButton(CockpitScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void onFocus()
    {
        // Steps the aircraft list back to the previous aircraft and makes it the player.
        screen.selectAircraft(((EntityAircraft) screen.missionManager.getAircraft().previous()), true);
    }
}
