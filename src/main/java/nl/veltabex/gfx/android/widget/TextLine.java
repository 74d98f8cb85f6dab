/*
 * Gathers the segments of one laid-out line; lineHeight is the largest style size accepted.
 */
package nl.veltabex.gfx.android.widget;

import java.util.ArrayList;

class TextLine {
	ArrayList<TextSegment> items = new ArrayList<TextSegment>();
	float lineHeight;

	/**
	 * Refuses empty words, newlines, a leading space and a second space in a row, returning false
	 * so the caller keeps x.
	 */
	public boolean addSegment(TextSegment node) {
		String word = node.text;

		if (word.length() == 0)
			return false;

		if (" ".equals(word) && items.isEmpty())
			return false;

		if (" ".equals(word) && " ".equals(items.get(items.size() - 1).text))
			return false;

		if ("\n".equals(word))
			return false;

		items.add(node);

		// compute line height
		if (lineHeight < node.getStyle().getSize())
			lineHeight = node.getStyle().getSize();

		return true;
	}

	/**
	 * Drops one trailing space, then merges neighbours with equal styles; i-- rechecks the merged
	 * segment against the next.
	 */
	public void finish() {
		// remove last space
		int last = items.size() - 1;
		if (last >= 0) {
			if (" ".equals(items.get(last).text))
				items.remove(last);
		}

		// remove duplicate styles
		for (int i = 0; i < items.size() - 1; i++) {
			TextSegment a = items.get(i);
			TextSegment b = items.get(i + 1);

			if (a.getStyle().equalsStyle(b.getStyle())) {
				a.append2(b);
				items.remove(i + 1);
				i--;
			}
		}
	}
}
