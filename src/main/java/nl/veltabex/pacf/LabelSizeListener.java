/*
 * Cycles the label size from button input: hold steps one way and cancel the other, and each step
 * stores, applies and displays the new scale.
 */
package nl.veltabex.pacf;

import nl.veltabex.gfx.android.pool.Label;
import nl.veltabex.gfx.android.widget.ButtonListenerAdapter;

/** Listener to cycle through label sizes levels. */
class LabelSizeListener extends ButtonListenerAdapter {

	final LabelSizeScreen screen;

	LabelSizeListener(LabelSizeScreen screen) {
		this.screen = screen;
	}

	private void cycleLabelSize(boolean up) {
		LabelSizeScreen.selectedLabelSize = LabelSizeScreen.labelSizeCycler
				.findSelectable(LabelSizeScreen.selectedLabelSize, up);
		// Stored in the game state before notifyStateChanged, because that method re-derives the
		// selection from the stored size.
		GameAssets.gameState.setLabelSize(LabelSizeScreen.selectedLabelSize.scale);
		Label.setScale2(LabelSizeScreen.selectedLabelSize.scale);
		screen.notifyStateChanged();
	}

	@Override
	public void onHold() {
		cycleLabelSize(true);
	}

	@Override
	public void onCancel() {
		cycleLabelSize(false);
	}

}
