/*
 * Button listener that keeps its screen only to flip that screen's view state whenever the button
 * gains focus.
 */
package nl.veltabex.pacf.cockpit;

import nl.veltabex.gfx.android.widget.EmptyButtonListener;

/**
 * Invokes toggleViewState().
 *
 */
class ToggleViewButton extends EmptyButtonListener
{
    final CockpitScreen screen;

    ToggleViewButton(CockpitScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void onFocus()
    {
        screen.toggleViewState();
    }
}
