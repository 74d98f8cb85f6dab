/*
 * Each focus event posts the same runnable, given at construction, through the global activity.
 * The listener keeps no result and can post it many times.
 */
package nl.veltabex.pacf.cockpit;

import nl.veltabex.android.globals.AppGlobals;
import nl.veltabex.gfx.android.widget.EmptyButtonListener;

/**
 * Runs the specified runnable on the UI thread
 */
class RunOnUiButton extends EmptyButtonListener
{
    private final Runnable runnable;
    final CockpitScreen screen;

    RunOnUiButton(CockpitScreen screen, Runnable runnable)
    {
        this.screen = screen;
        this.runnable = runnable;
    }

    @Override
    public void onFocus()
    {
        AppGlobals.activity.runOnUiThread(runnable);
    }
}
