/*
 * Inverts MogaInput's swap-sticks flag and relabels the options screen; hold and cancel call
 * onFocus too, so every input toggles instead of stepping.
 */
package nl.veltabex.pacf;

import nl.veltabex.core.MogaInput;
import nl.veltabex.gfx.android.widget.ButtonListenerAdapter;

class SwapSticksToggle extends ButtonListenerAdapter {
    final OptionsScreen owner;

    SwapSticksToggle(OptionsScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onFocus() {
        super.onFocus();
        MogaInput.setSwapSticks(!MogaInput.isSwapSticks());
        owner.refreshLabels();
    }

    @Override
    public void onHold() {
        onFocus();
    }

    @Override
    public void onCancel() {
        onFocus();
    }
}
