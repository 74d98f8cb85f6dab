/*
 * Parses a tagged message into styled word segments, wraps them at a width of 100 units, and
 * stacks the lines downward with positions and totalHeight. Words such as @size=12 or
 * @pushstyle=name change the parse state instead of being shown. Every other word is followed by a
 * space segment, and each input line ends in a newline segment.
 */
package nl.veltabex.gfx.android.widget;

import java.util.ArrayList;
import nl.veltabex.core.GameGlobals;
import nl.veltabex.core.util.Color2;

/**
 * Lays out formatted text into positioned text segments.
 */
public class TextLayout {
	ArrayList<TextSegment> segments = new ArrayList<TextSegment>();
	protected float minLineSpacing;
	public float totalHeight;

	private String parseTagValue(String tag, String text, boolean hasAttrib) {
		if (!hasAttrib) {
			if (text.equalsIgnoreCase("@" + tag))
				return "";

			return null;
		}

		int tagLen = ("@" + tag + "=").length();
		if (text.length() < tagLen + 1)
			return null;

		if (!text.startsWith(("@" + tag + "=")))
			return null;

		return text.substring(tagLen, text.length());
	}

	/**
	 * Returns true when the word was a tag and must not be shown. Only the first matching branch
	 * below applies.
	 */
	private boolean applyTag(String text, ParseState state) {
		boolean removeToken = false;

		// tags
		String valueTab = parseTagValue("tab", text, true);
		String valueColor = parseTagValue("color", text, true);
		String valueMargin = parseTagValue("margin", text, true);
		String valueSize = parseTagValue("size", text, true);
		String valueAlign = parseTagValue("align", text, true);
		String valueItalic = parseTagValue("italic", text, true);
		String valueSetStyle = parseTagValue("setstyle", text, true);
		String valueStyle = parseTagValue("style", text, true);
		String valuePushStyle = parseTagValue("pushstyle", text, true);
		String valuePopStyle = parseTagValue("popstyle", text, false);

		//
		// UPDATE STYLE STACK
		//

		if (valuePopStyle != null) {
			// Restores the last pushed style; on an empty stack, get(-1) throws
			// IndexOutOfBoundsException.
			state.currentStyle = state.styleStack.get(state.styleStack.size() - 1);
			state.styleStack.remove(state.styleStack.size() - 1);
			removeToken = true;
		} else if (valuePushStyle != null) {
			// The current style is pushed even for an unknown name, so a matching popstyle still
			// balances.
			TextStyle style = state.styles.get(valuePushStyle);
			state.styleStack.add(state.currentStyle);

			if (style != null)
				state.currentStyle = style;

			removeToken = true;
		} else if (text.equals("\n")) {
			// leave tab mode
			state.currentStyle.setIndent(0);
			removeToken = true;
		} else if (valueItalic != null) {
			state.currentStyle.setUnderlined("on".equalsIgnoreCase(valueItalic));
			removeToken = true;
		} else if (valueSetStyle != null) {
			state.styles.put(valueSetStyle, new TextStyle(state.currentStyle));
			removeToken = true;
		} else if (valueStyle != null) {
			// Uses the stored object itself, so later tags edit the named style as well.
			TextStyle style = state.styles.get(valueStyle);
			if (style != null)
				state.currentStyle = style;

			removeToken = true;
		} else if (valueTab != null) {
			// NOTE: custom tab sizes are not scaled.
			state.currentStyle.setIndent(Float.parseFloat(valueTab));
			removeToken = true;
		} else if (valueMargin != null) {
			state.currentStyle.setSpaceAfter(Float.parseFloat(valueMargin));
			state.currentStyle.setSpaceBefore(Float.parseFloat(valueMargin));
			removeToken = true;
		} else if (valueSize != null) {
			float val = clampWidth(Float.parseFloat(valueSize));
			if (val != state.currentStyle.getSize())
				state.currentStyle.setSize(val);

			removeToken = true;
		} else if (valueAlign != null) {
			boolean align = "center".equalsIgnoreCase(valueAlign);
			if (state.currentStyle.isCentered() != align)
				state.currentStyle.setCentered(align);

			removeToken = true;
		} else if (valueColor != null) {
			// Needs three comma-separated floats and sets alpha to 1; fewer parts throw
			// ArrayIndexOutOfBoundsException.
			String[] strs = valueColor.split(",");
			float r = Float.parseFloat(strs[0]);
			float g = Float.parseFloat(strs[1]);
			float b = Float.parseFloat(strs[2]);

			Color2 col = state.currentStyle.getColor();
			if (col.red != r || col.green != g || col.blue != b)
				col.setRgba(r, g, b, 1.0f);

			removeToken = true;
		}

		return removeToken;
	}

	/**
	 * Rebuilds segments, totalHeight and minLineSpacing from scratch. Each segment copies the
	 * style when it is created, so later tags don't reach earlier words.
	 */
	protected void layout(String message) {
		segments.clear();
		totalHeight = 0.f;
		minLineSpacing = Float.MAX_VALUE;

		ArrayList<TextSegment> nodes = new ArrayList<TextSegment>();
		ParseState state = new ParseState(this);

		// Doubled spaces yield empty words, which get segments that TextLine then refuses.
		String[] tokens = message.split("\n");

		for (int i = 0; i < tokens.length; i++) {
			String[] words = tokens[i].split(" ");
			for (int j = 0; j < words.length; j++) {
				String momWord = words[j];

				if (!applyTag(momWord, state)) {
					nodes.add(new TextSegment(momWord, state.currentStyle));
					nodes.add(new TextSegment(" ", state.currentStyle));
				}
			}

			nodes.add(new TextSegment("\n", null));
		}

		ArrayList<TextLine> lines = new ArrayList<TextLine>();

		TextLine current = new TextLine();
		TextStyle style = new TextStyle();

		// compute plan
		float x = 0;
		boolean breakOnNextElement = true;
		boolean hasHoldingTab = false;
		boolean wasCentered = false;
		for (int i = 0; i < nodes.size(); i++) {
			TextSegment node = nodes.get(i);
			if (node.getStyle() != null)
				style = node.getStyle();

			float tabSize = style.getIndent();
			if (tabSize > 0)
				hasHoldingTab = true;

			// can we add the next word on this line ?
			boolean forceNewLine = false;
			// Wraps only outside tab mode and not straight after a break. Example: x 90, width 15
			// and spaceBefore 0 give 105 > 100, so a new line starts.
			if (!hasHoldingTab && !breakOnNextElement && tabSize == 0
			        && x + node.width > 100 - style.getSpaceBefore()) {
				forceNewLine = true;
			}

			if (forceNewLine || "\n".equals(node.text) || i == nodes.size() - 1) {
				breakOnNextElement = true;
			} else {
				breakOnNextElement = false;
			}

			// switching alignment?
			if (style.isCentered() != wasCentered) {
				if (!current.items.isEmpty())
					breakOnNextElement = true;

				wasCentered = style.isCentered();
			}

			// A forced wrap doesn't add the node; i-- retries it on the new line, where it can't
			// wrap again. A zero-width node is dropped instead.
			if (breakOnNextElement) {
				if (!forceNewLine)
					current.addSegment(node);

				x = style.getSpaceAfter();
				current.finish();
				if (i != 0) {
					lines.add(current);

					// if no height is set, use the style's text size
					if (current.lineHeight == 0)
						current.lineHeight = style.getSize();

					current = new TextLine();
				}

				if (forceNewLine && node.width > 0) {
					i--;
					hasHoldingTab = false;
				} else {
					hasHoldingTab = false;
				}
			} else {
				// Tabbed styles place every node at the tab position, and the first node starts at
				// spaceAfter. Centered text resets x to 50 before each node.
				if (tabSize > 0)
					x = tabSize;
				else if (i == 0)
					x = style.getSpaceAfter();

				if (wasCentered)
					x = 50;

				node.horizontalPos = x;
				if (current.addSegment(node))
					x += node.width;
			}
		}

		minLineSpacing = Float.MAX_VALUE;

		// stack the lines downwards
		float currentY = 0;
		// Each segment's verticalPos is the bottom of its line. Example: line heights 8 and 12
		// give -8 and -20, and totalHeight 20.
		for (int i = 0; i < lines.size(); i++) {
			current = lines.get(i);

			for (int j = 0; j < current.items.size(); j++) {
				TextSegment n = current.items.get(j);
				n.verticalPos = (currentY - current.lineHeight);
				segments.add(n);
			}

			currentY -= current.lineHeight;
			// Keeps the smallest non-zero line height; if there is none, it stays Float.MAX_VALUE.
			if (minLineSpacing > current.lineHeight && current.lineHeight != 0)
				minLineSpacing = current.lineHeight;
		}

		totalHeight = Math.abs(currentY);
	}

	/**
	 * Returns the larger of value and the aspect ratio. Example: a ratio of 1.5 lifts 1 to 1.5 and
	 * keeps 12.
	 */
	public static float clampWidth(float value) {
		float maxW = GameGlobals.renderManager.getAspectRatio();
		return value >= maxW ? value : maxW;
	}
}
