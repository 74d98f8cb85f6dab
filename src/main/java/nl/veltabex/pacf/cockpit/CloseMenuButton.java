package nl.veltabex.pacf.cockpit;

import nl.veltabex.gfx.android.render.widget.WidgetAction;

class CloseMenuButton extends WidgetAction
{
    final CockpitScreen screen;

    CloseMenuButton(CockpitScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void onFocus()
    {
        // Closes the screen's menu.
        screen.closeMenu();
    }
}
