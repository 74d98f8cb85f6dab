/*
 * Runnable that forwards to the activity's onBackPressed; run never reads the stored screen.
 */
package nl.veltabex.pacf.hangar;

import nl.veltabex.android.globals.AppGlobals;

class BackPressedTask implements Runnable
{
    final LoadoutScreen screen;

    BackPressedTask(LoadoutScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        AppGlobals.activity.onBackPressed();
    }
}
