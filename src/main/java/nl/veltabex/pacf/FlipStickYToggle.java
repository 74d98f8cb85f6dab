/*
 * Inverts the controller's stick-Y swap flag and relabels the options screen; hold and cancel
 * route to onFocus, so any of the three inputs flips it.
 */
package nl.veltabex.pacf;

import nl.veltabex.core.MogaInput;
import nl.veltabex.gfx.android.widget.ButtonListenerAdapter;

class FlipStickYToggle extends ButtonListenerAdapter {
    final OptionsScreen owner;

    FlipStickYToggle(OptionsScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onFocus() {
        MogaInput.setSwapControlY(!MogaInput.isSwapControlY());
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
