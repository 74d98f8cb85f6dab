/*
 * Runnable that asks the global activity to handle a back press, so that step can be posted as a
 * task.
 */
package nl.veltabex.pacf.cockpit;

import nl.veltabex.android.globals.AppGlobals;

class BackPressRunnable implements Runnable
{
    final CockpitScreen screen;

    BackPressRunnable(CockpitScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void run()
    {
        AppGlobals.activity.onBackPressed();
    }
}
