/*
 * Button listener that pauses the simulation at time scale 0, or resumes at exactly 1.0 when
 * paused. Any other scale, such as 0.5, becomes 0.
 */
package nl.veltabex.pacf.cockpit;

import nl.veltabex.gfx.android.widget.EmptyButtonListener;

class ToggleTransitionButton extends EmptyButtonListener
{
    final CockpitScreen screen;

    ToggleTransitionButton(CockpitScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void onFocus()
    {
        if (screen.sim.getTimeScale() == 0.0f)
            screen.sim.setTimeScale(1.0f);
        else
            screen.sim.setTimeScale(0.0f);
    }
}
