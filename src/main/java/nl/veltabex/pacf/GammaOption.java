/*
 * Pairs a gamma value with its display label; every instance is selectable, so a cycler can land
 * on each one.
 */
package nl.veltabex.pacf;

import nl.veltabex.core.util.Selectable;

/** Represents a selectable gamma level. */
class GammaOption implements Selectable {

	public float gamma;
	public String label;

	public GammaOption(float gamma, String label) {
		this.gamma = gamma;
		this.label = label;
	}

	@Override
	public boolean isSelectable() {
		return true;
	}

}
