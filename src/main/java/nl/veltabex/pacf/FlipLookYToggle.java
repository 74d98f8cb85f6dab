/*
 * Inverts the controller's look-Y swap flag and refreshes the options labels; hold and cancel both
 * call onFocus, so every input flips the flag rather than stepping one way.
 */
package nl.veltabex.pacf;

import nl.veltabex.core.MogaInput;
import nl.veltabex.gfx.android.widget.ButtonListenerAdapter;

class FlipLookYToggle extends ButtonListenerAdapter {
    final OptionsScreen owner;

    FlipLookYToggle(OptionsScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onFocus() {
        super.onFocus();
        MogaInput.setSwapLookY(!MogaInput.isSwapLookY());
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
