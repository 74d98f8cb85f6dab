package nl.veltabex.pacf.cockpit;

import nl.veltabex.gfx.android.render.widget.WidgetAction;

class ReloadAircraftButton extends WidgetAction
{
    final CockpitScreen screen;

    ReloadAircraftButton(CockpitScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void onFocus()
    {
        // Does the same as UpdateAircraftButton.
        screen.updateAircraftState();
    }
}
