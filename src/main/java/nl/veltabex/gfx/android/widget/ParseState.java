/*
 * Holds the mutable state of one TextLayout pass: saved named styles, the stack used by push and
 * pop, and the current style that new segments copy.
 */
package nl.veltabex.gfx.android.widget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

final class ParseState {
	final TextLayout layout;
	Map<String, TextStyle> styles;
	ArrayList<TextStyle> styleStack;
	TextStyle currentStyle;

	ParseState(TextLayout layout) {
		this.layout = layout;
		styles = new HashMap<String, TextStyle>();
		styleStack = new ArrayList<TextStyle>();
		currentStyle = new TextStyle();
	}
}
