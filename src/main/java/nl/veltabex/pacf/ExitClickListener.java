/*
 * On focus of the award screen's exit button, enters the ad state with a null argument.
 */
package nl.veltabex.pacf;

import nl.veltabex.gfx.android.widget.EmptyButtonListener;

class ExitClickListener extends EmptyButtonListener {
	final AwardScreen owner;

	ExitClickListener(AwardScreen owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onFocus() {
		PNFActivity.adState.enter(null);
	}
}
