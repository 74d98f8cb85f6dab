/*
 * Keeps a fixed ring of text rows registered with the screen manager. addMessage overwrites the
 * row at nextIndex, restacks all rows, then advances nextIndex with wraparound, so the oldest row
 * is reused next. layout sets the stack origin and spacing, and fadeMessages shrinks every row's
 * scale over time.
 */
package nl.veltabex.pacf;

import java.util.ArrayList;

import nl.veltabex.core.util.Color2;
import nl.veltabex.gfx.android.widget.ScreenManager;
import nl.veltabex.gfx.android.widget.TextLayout;
import nl.veltabex.gfx.android.widget.TextView2;

/**
 * In-game scrolling message log.
 */
public class MessageLog2 {
    final ArrayList<TextView2> messages;
	private int nextIndex = 0;
	private float originX = 0, originY = 0;
	private float lineSpacing = 0;

	/**
	 * size must be at least one, or addMessage has no row to write into.
	 */
	public MessageLog2(ScreenManager sm, int size) {
		messages = new ArrayList<TextView2>(size);

		for (int i = 0; i < size; i++) {
			final TextView2 row = TextView2.createFixed(80, "pr-" + i, 0);
			row.setText("");
			messages.add(row);
			sm.addWidget(row);
		}
	}

	public float layout(float startX, float endY, float rowHeight) {
		originX = startX;
        originY = endY;
		lineSpacing = TextLayout.clampWidth(rowHeight);
		repositionMessages();
		return lineSpacing;
	}

	public void addMessage(String msg, Color2 color) {
		final TextView2 row = messages.get(nextIndex);
		row.setColor(color);
		// The color's alpha becomes the starting scale that fadeMessages later lowers.
		row.setScale(color.alpha);
		row.setText(msg);
		advanceIndex(row);

	}

	private void advanceIndex(final TextView2 row) {
		repositionMessages();
		nextIndex++;
		if (nextIndex >= messages.size())
			nextIndex = 0;
	}

	public void fadeMessages(float stepTime) {
		final int size = messages.size();
		for (int i = 0; i < size; i++) {
			final TextView2 row = messages.get(i);
			// Example: a scale of 1.0 with stepTime 2 becomes 0.9; the value is clamped at 0
			// rather than going negative.
			float scale = row.getScale() - (0.05f * stepTime);
			if (scale < 0)
                scale = 0;
			row.setScale(scale);
		}
	}

	private void repositionMessages() {
		// start with the oldest one
		final int size = messages.size();
		for (int i = size - 1; i >= 0; i--) {
			// Example with size 4 and nextIndex 1: i = 3 gives -2, which wraps to row 2, placed at
			// originY plus 3 spacings, and i = 0 places row 1 at originY.
			final int thisIndex = nextIndex - i;
			final TextView2 row = messages.get(thisIndex < 0 ? thisIndex + size
					: thisIndex);
			row.setOffset(originX, originY + i * lineSpacing);
			row.wrapToWidth(lineSpacing);
		}
	}
}
