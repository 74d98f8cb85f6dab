/*
 * Builds a text widget showing a loading message and adds it to a panel. LoadingLabel itself is a
 * screen holding one such widget that ignores the back action.
 */
package nl.veltabex.gfx.android.render;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.gfx.android.widget.ScreenManager;
import nl.veltabex.gfx.android.widget.ScrollDirection;
import nl.veltabex.gfx.android.widget.TextView2;

public class LoadingLabel extends ScreenManager {
    public LoadingLabel() {
        createLoadingLabel(this);
    }

    public static TextView2 createLoadingLabel(ScreenManager panel) {
        final String loadingMessage = "Loading...";
        // When the device's glGetVersion(0) returns true, one extra dot is appended, giving four
        // dots instead of three.
        boolean suffix = GameGlobals.renderManager.getDevice().gl.glGetVersion(0);

        String msg;
        if (suffix) {
            msg = loadingMessage + '.';
        } else {
            msg = loadingMessage;
        }

        TextView2 loading = TextView2.createFixed(msg.length(), msg, 1);
        loading.setText(msg);
        loading.wrapToWidth(7);
        loading.setOffset(50, 70);
        loading.setScrollDirection(ScrollDirection.BOTH);
        panel.addWidget(loading);
        return loading;
    }

    @Override
    public void onMenuBack() {
    }
}
