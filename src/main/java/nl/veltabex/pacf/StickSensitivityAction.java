/*
 * Turns a hold into one sensitivity step up and a cancel into one step down on the button that
 * owns it.
 */
package nl.veltabex.pacf;

import nl.veltabex.gfx.android.widget.ButtonListenerAdapter;

class StickSensitivityAction extends ButtonListenerAdapter {
	final StickSensitivityMenu owner;

	StickSensitivityAction(StickSensitivityMenu owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onHold() {
        owner.adjustSensitivity(1);
	}

	@Override
	public void onCancel() {
        owner.adjustSensitivity(-1);
	}
}
