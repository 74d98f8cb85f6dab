package nl.veltabex.pacf.cockpit;

import nl.veltabex.gfx.android.render.widget.WidgetAction;
import nl.veltabex.pacf.entities.classes.aircraft.EntityAircraft;

class SelectPrimaryAircraftButton extends WidgetAction
{
    final CockpitScreen screen;

    SelectPrimaryAircraftButton(CockpitScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void onFocus()
    {
        // The cast throws ClassCastException if the primary ref is not an EntityAircraft.
        screen.setAircraft(((EntityAircraft) screen.missionManager.getSpec().getPrimaryRef()), true);
    }
}
