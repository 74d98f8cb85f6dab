package nl.veltabex.pacf.cockpit;

import nl.veltabex.gfx.android.render.widget.WidgetAction;
import nl.veltabex.pacf.entities.classes.aircraft.EntityAircraft;

class SelectSecondaryAircraftButton extends WidgetAction
{
    final CockpitScreen screen;

    SelectSecondaryAircraftButton(CockpitScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void onFocus()
    {
        // Uses getTask() as the aircraft; the cast throws if it is not an EntityAircraft.
        screen.setAircraft(((EntityAircraft) screen.missionManager.getSpec().getTask()), true);
    }
}
