/*
 * Lays out a text once and shows it through a pool of TextView2 labels that grows on demand and is
 * reused by every scroll update. Only segments inside a 100-unit window below the scroll offset
 * get a label; the rest of the pool is hidden.
 */
package nl.veltabex.gfx.android.widget;

import java.util.ArrayList;

public class TextRenderer {
	private final ArrayList<TextView2> labels = new ArrayList<TextView2>();
	private final TextLayout layout = new TextLayout();
	private final ScreenManager container;

	public TextRenderer(String text, ScreenManager container) {
		this.container = container;
		layout.layout(text);
	}

	/**
	 * New labels start hidden and are registered with, and attached to, the container.
	 */
	private TextView2 addLabel() {
		TextView2 label = TextView2.createLabel(" ", 0);
		label.setVisibility(Visibility.HIDDEN);

		container.addWidget(label);
		labels.add(label);
		label.attach(container, null);

		return label;
	}

	public float getFirstLineSize() {
		return layout.segments.isEmpty() ? 0 : layout.segments.get(0).getFontSize();
	}

	public float getMaxHeight() {
		return layout.totalHeight + 100;
	}

	public void updateVisibleLabels(float scroll) {
		// The window runs from -scroll to -scroll + 100. A segment shows when its position, or its
		// position minus its size, lies strictly inside. Example: scroll 30 gives a window from
		// -30 to 70.
		float minY = -scroll;
		float maxY = minY + 100;

		// find the visible labels
		ArrayList<TextSegment> nodes = layout.segments;

		int labelCount = 0;
		for (int i = 0; i < nodes.size(); i++) {
			TextSegment item = nodes.get(i);

			float pos = item.getVerticalPos();
			float extent = pos - item.getStyle().getSize();
			boolean isVisible = (pos > minY && pos < maxY) || (extent > minY && extent < maxY);

			if (!isVisible)
				continue;

			TextView2 view = labelCount < labels.size() ? labels.get(labelCount) : addLabel();

			TextStyle style = item.getStyle();

			view.setColor(style.getColor());
			view.wrapToWidth(style.getSize());
			view.setWrapText(style.isUnderlined());
			view.setText(item.getText());

			boolean isCentered = style.isCentered();

			// set the label offset
			pos += scroll;
			view.setOffset(item.getHorizontalPos(), pos);
			view.setScrollDirection(isCentered ? ScrollDirection.HORIZONTAL : ScrollDirection.NONE);

			view.setVisibility(Visibility.VISIBLE);
			pos /= 10.f;
			if (pos > 1)
				pos = 1;
			view.setScale(pos);
			labelCount++;
		}

		// hide the unused ones
		for (int i = labelCount; i < labels.size(); i++) {
			TextView2 label = labels.get(i);
			label.setVisibility(Visibility.HIDDEN);
		}
	}
}
