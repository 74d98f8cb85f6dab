/*
 * Mutable text attributes that the layout copies, compares and edits through tags. A new style is
 * size 8, opaque white and not centered, with zero indent and spacing.
 */
package nl.veltabex.gfx.android.widget;

import nl.veltabex.core.util.Color2;

public class TextStyle {
	private float size;
	private float spaceAfter;
	private float spaceBefore;
	private boolean centered;
	private float indent;
	private boolean underlined;
	private Color2 color = new Color2();

	public TextStyle() {
		size = 8;
		color = new Color2(1, 1, 1, 1);
		centered = false;
	}

	/**
	 * copyFrom writes into this style's own Color2, so a copy never shares its color object with
	 * the source.
	 */
	public TextStyle(TextStyle other) {
		copyFrom(other);
	}

	/**
	 * Compares size, rgb, centering and underline, ignoring alpha and spacing. It also requires
	 * the argument's indent to be 0, so swapping the two styles can change the result.
	 */
	public boolean equalsStyle(TextStyle other) {
		return size == other.size && color.red == other.color.red && color.green == other.color.green
		        && color.blue == other.color.blue && centered == other.centered && underlined == other.underlined
		        && other.indent == 0;
	}

	public void copyFrom(TextStyle other) {
		size = other.size;
		color.set(other.color);
		centered = other.centered;
		underlined = other.underlined;
		indent = other.indent;

		spaceAfter = other.spaceAfter;
		spaceBefore = other.spaceBefore;
	}

	public float getIndent() {
		return indent;
	}

	public void setIndent(float fixedSize) {
		this.indent = fixedSize;
	}

	public float getSpaceAfter() {
		return spaceAfter;
	}

	public void setSpaceAfter(float spaceAfter) {
		this.spaceAfter = spaceAfter;
	}

	public float getSpaceBefore() {
		return spaceBefore;
	}

	public void setSpaceBefore(float spaceBefore) {
		this.spaceBefore = spaceBefore;
	}

	public float getSize() {
		return size;
	}

	public void setSize(float size) {
		this.size = size;
	}

	public Color2 getColor() {
		return color;
	}

	public boolean isCentered() {
		return centered;
	}

	public void setCentered(boolean centered) {
		this.centered = centered;
	}

	public boolean isUnderlined() {
		return underlined;
	}

	public void setUnderlined(boolean underlined) {
		this.underlined = underlined;
	}
}
