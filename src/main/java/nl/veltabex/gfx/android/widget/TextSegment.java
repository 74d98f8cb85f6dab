/*
 * One word, space, newline or merged run, with its own copy of the style, its measured width and
 * its layout position.
 */
package nl.veltabex.gfx.android.widget;

import nl.veltabex.gfx.android.render.ScreenScale;

public class TextSegment {
	private final TextStyle style;
	String text;
	float width;
	float horizontalPos;
	float verticalPos;

	public TextSegment(String text, TextStyle style) {
		this.text = text;
		this.style = style == null ? null : new TextStyle(style);

		// Width is the shared-mesh text width times the height-scaled style size, divided by the
		// screen width factor; a null style gives width 0.
		float szmul = style == null ? 0 : ScreenScale.scaleHeightAlt(style.getSize());
		this.width = szmul * TextLabel.measureText(text);

		// scaling
		this.width = this.width / ScreenScale.getWidthFactor();
	}

	public float getFontSize() {
		return getStyle().getSize();
	}

	public String getText() {
		return text;
	}

	public void append2(TextSegment other) {
		text = text + other.text;
		width += other.width;
	}

	public float getVerticalPos() {
		return verticalPos;
	}

	public float getHorizontalPos() {
		return horizontalPos;
	}

	public TextStyle getStyle() {
		return style;
	}
}
