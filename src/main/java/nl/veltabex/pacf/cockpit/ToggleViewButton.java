package nl.veltabex.pacf.cockpit;

import nl.veltabex.gfx.android.render.widget.WidgetAction;

/**
 * Invokes toggleViewState().
 *
 */
class ToggleViewButton extends WidgetAction
{
    final CockpitScreen screen;

    ToggleViewButton(CockpitScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void onFocus()
    {
        // The view state is owned and switched by the screen.
        screen.toggleViewState();
    }
}
