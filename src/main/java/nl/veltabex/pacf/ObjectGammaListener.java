/*
 * Cycles the object gamma from button input: hold steps one way and cancel the other, applying
 * each level to the renderer.
 */
package nl.veltabex.pacf;

import nl.veltabex.core.lighting.SceneRenderer;
import nl.veltabex.gfx.android.widget.ButtonListenerAdapter;

/** Listener to cycle through gamma levels. */
class ObjectGammaListener extends ButtonListenerAdapter {

	final ObjectGammaScreen screen;

	ObjectGammaListener(ObjectGammaScreen screen) {
		this.screen = screen;
	}

	private void cycleGamma(boolean up) {
		ObjectGammaScreen.selectedGamma = ObjectGammaScreen.gammaCycler
				.findSelectable(ObjectGammaScreen.selectedGamma, up);
		// Set on the renderer first because notifyStateChanged re-derives the selection from
		// SceneRenderer's ambient gamma.
		SceneRenderer.setAmbientGamma(ObjectGammaScreen.selectedGamma.gamma);
		screen.notifyStateChanged();
	}

	@Override
	public void onHold() {
		cycleGamma(true);
	}

	@Override
	public void onCancel() {
		cycleGamma(false);
	}

}
