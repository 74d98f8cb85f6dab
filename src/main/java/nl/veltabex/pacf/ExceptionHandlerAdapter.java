/*
 * Forwards uncaught exceptions to the uncaughtException handler of the global activity.
 */
package nl.veltabex.pacf;

import nl.veltabex.android.globals.AppGlobals;
import nl.veltabex.core.CoreActivity;
import nl.veltabex.callbacks.ExceptionHandler;

class ExceptionHandlerAdapter implements ExceptionHandler {
    final PNFActivity activity;

    ExceptionHandlerAdapter(PNFActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleException(Thread thread, Throwable throwable) {
        // If the global activity is null or not a CoreActivity, the instanceof test fails and the
        // exception is not forwarded anywhere.
        if (AppGlobals.activity instanceof CoreActivity) {
            ((CoreActivity) AppGlobals.activity).uncaughtException(thread, throwable);
        }
    }
}
