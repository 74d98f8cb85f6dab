/*
 * Hold steps the setting up and cancel steps it down; both store the new index and refresh the
 * owning option with saving on.
 */
package nl.veltabex.pacf;

import nl.veltabex.gfx.android.widget.ButtonListenerAdapter;

/** Steps the setting up or down by 10, wrapping around between 0 and 100. */
class SliderListener extends ButtonListenerAdapter {

    final SliderOption screen;

    SliderListener(SliderOption screen) {
        this.screen = screen;
    }

    @Override
    public void onHold() {
        int volumeIndex = screen.setting.getIndex() + 10;
        // Wraps only past the top: from 100 the sum 110 exceeds 100, giving 0, while from 90 the
        // result 100 stays.
        if (volumeIndex > 100)
            volumeIndex = 0;
        screen.setting.setIndex(volumeIndex);
        screen.refresh(true);
    }

    @Override
    public void onCancel() {
        int volumeIndex = screen.setting.getIndex() - 10;
        // From 0 the result -10 wraps to 100; from 5 the result -5 also wraps to 100.
        if (volumeIndex < 0)
            volumeIndex = 100;
        screen.setting.setIndex(volumeIndex);
        screen.refresh(true);
    }

}
