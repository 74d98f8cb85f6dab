/*
 * Pairs a label scale with its display name; every instance is selectable, so a cycler can land on
 * each one.
 */
package nl.veltabex.pacf;

import nl.veltabex.core.util.Selectable;

/** Represents a selectable size. */
class LabelSizeOption implements Selectable {

	public float scale;
	public String label;

	public LabelSizeOption(float scale, String label) {
		this.scale = scale;
		this.label = label;
	}

	@Override
	public boolean isSelectable() {
		return true;
	}

}
