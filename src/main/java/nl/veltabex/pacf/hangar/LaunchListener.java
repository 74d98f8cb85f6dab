package nl.veltabex.pacf.hangar;

import nl.veltabex.gfx.android.render.widget.WidgetListener;

class LaunchListener extends WidgetListener
{
    final LoadoutScreen screen;

    LaunchListener(LoadoutScreen screen) {
        this.screen = screen;
    }

    /**
     * Gamepad A confirms the loadout the same way as the play button.
     */
    @Override
    public void onFocus() {
        screen.confirm();
    }
}
