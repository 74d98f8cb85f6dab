package nl.veltabex.pacf.cockpit;

import nl.veltabex.gfx.android.render.widget.WidgetAction;

class ToggleTransitionButton extends WidgetAction
{
    final CockpitScreen screen;

    ToggleTransitionButton(CockpitScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void onFocus()
    {
        // Needs an exact 0. Any other value, including a part-way transition, resets to 0.
        if (screen.sim.getTransition() == 0.0f)
            screen.sim.setTransition(1.0f);
        else
            screen.sim.setTransition(0.0f);
    }
}
