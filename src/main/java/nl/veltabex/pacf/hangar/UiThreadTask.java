/*
 * Button listener that, when focused, posts its Runnable to the activity's UI thread through
 * runOnUiThread; it never reads the stored screen.
 */
package nl.veltabex.pacf.hangar;

import nl.veltabex.android.globals.AppGlobals;
import nl.veltabex.gfx.android.widget.EmptyButtonListener;

class UiThreadTask extends EmptyButtonListener
{
    final LoadoutScreen screen;
    private final Runnable task;

    UiThreadTask(LoadoutScreen screen, Runnable task)
    {
        this.screen = screen;
        this.task   = task;
    }

    @Override
    public void onFocus() {
        AppGlobals.activity.runOnUiThread( task );
    }
}
