package nl.veltabex.pacf.cockpit;

import nl.veltabex.gfx.android.render.widget.WidgetAction;

class NextAircraftButton extends WidgetAction
{
    final CockpitScreen screen;

    NextAircraftButton(CockpitScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void onFocus()
    {
        // Moves to the next aircraft.
        screen.switchToNextAircraft();
    }
}
