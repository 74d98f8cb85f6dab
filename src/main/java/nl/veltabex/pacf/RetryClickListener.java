/*
 * On click, hides the retry button and offline message, shows the loading label, then restarts the
 * online check.
 */
package nl.veltabex.pacf;

import nl.veltabex.gfx.android.widget.EmptyButtonListener;
import nl.veltabex.net.check.OnlineCheck;

/** Listens for clicks on the Retry button. */
class RetryClickListener extends EmptyButtonListener {

    final RetryScreen screen;

    RetryClickListener(RetryScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onFocus() {
        screen.setRetryVisible(false);
        OnlineCheck.checker.start();
    }

}
