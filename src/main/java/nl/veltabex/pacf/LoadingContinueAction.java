/*
 * Runs the supplied action when the loading screen's continue button gains focus; LoadingScreen
 * passes its own completion callback here.
 */
package nl.veltabex.pacf;

import nl.veltabex.gfx.android.widget.EmptyButtonListener;

class LoadingContinueAction extends EmptyButtonListener {
    final LoadingScreen owner;
    private final Runnable action;

    LoadingContinueAction(LoadingScreen owner, Runnable action) {
        super();
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void onFocus() {
        action.run();
    }
}
