package nl.veltabex.pacf.cockpit;

import nl.veltabex.gfx.android.render.widget.WidgetAction;

class UpdateAircraftButton extends WidgetAction
{
    final CockpitScreen screen;

    UpdateAircraftButton(CockpitScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void onFocus()
    {
        // Does the same as ReloadAircraftButton.
        screen.updateAircraftState();
    }
}
