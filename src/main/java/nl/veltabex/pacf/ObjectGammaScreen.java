package nl.veltabex.pacf;

import java.util.ArrayList;

import nl.veltabex.core.lighting.SceneRenderer;
import nl.veltabex.core.util.SelectionCycler;
import nl.veltabex.gfx.android.widget.TextButton;

/** Options screen for choosing object gamma. */
public class ObjectGammaScreen extends TextButton {

	static GammaOption selectedGamma;
	private static ArrayList<GammaOption> gammaLevels = new ArrayList<GammaOption>();
	static SelectionCycler<GammaOption> gammaCycler;

	static {
		// Levels are in ascending order, which sets the order the cycler steps through.
		gammaLevels.add(new GammaOption(0.1f, "Dark"));
		gammaLevels.add(new GammaOption(0.3f, "Normal"));
		gammaLevels.add(new GammaOption(0.6f, "Bright"));
		gammaCycler = new SelectionCycler<GammaOption>(gammaLevels);
	}

	public ObjectGammaScreen() {
		super("Object gamma", 0);
		setListener(new ObjectGammaListener(this));
		notifyStateChanged();
	}

	/**
	 * Notifies this button that the state has changed and button should
	 * refresh.
	 */
	public void notifyStateChanged() {
		SceneRenderer.loadAmbientGamma();
		// Snaps to the nearest level, e.g. a stored 0.4 gives Normal (delta 0.1, against 0.2 for
		// Bright).
		selectedGamma = nearestGamma(SceneRenderer.getAmbientGamma());
		setText("< Object gamma: " + selectedGamma.label + " >");
	}

	/**
	 * Returns the nearest level to a given gamma
	 * 
	 * @param gamma
	 *            the level
	 * @return the nearest gamma level
	 */
	private static GammaOption nearestGamma(float gamma) {
		int index = 0;
		int minIndex = 0;
		// The list always holds three levels, so get(minIndex) is valid; a NaN gamma never passes
		// the test and gives Dark.
		float minDelta = Float.MAX_VALUE;
		for (GammaOption option : gammaLevels) {
			float delta = Math.abs(option.gamma - gamma);
			// Strict comparison, so on an exact tie the earlier, lower level wins.
			if (delta < minDelta) {
				minIndex = index;
				minDelta = delta;
			}
			index++;
		}
		return gammaLevels.get(minIndex);
	}

}
