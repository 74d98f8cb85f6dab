package nl.veltabex.pacf;

import java.util.ArrayList;

import nl.veltabex.core.util.SelectionCycler;
import nl.veltabex.gfx.android.widget.TextButton;

/** Options screen for choosing the label size. */
public class LabelSizeScreen extends TextButton {

	static LabelSizeOption selectedLabelSize;
	private static ArrayList<LabelSizeOption> labelSizes = new ArrayList<LabelSizeOption>();
	static SelectionCycler<LabelSizeOption> labelSizeCycler;

	static {
		// Scales are in ascending order, with 1.0 as Normal.
		labelSizes.add(new LabelSizeOption(0.6f, "X-Small"));
		labelSizes.add(new LabelSizeOption(0.8f, "Small"));
		labelSizes.add(new LabelSizeOption(1.0f, "Normal"));
		labelSizes.add(new LabelSizeOption(1.2f, "Large"));
		labelSizes.add(new LabelSizeOption(1.5f, "X-Large"));
		labelSizeCycler = new SelectionCycler<LabelSizeOption>(labelSizes);
	}

	public LabelSizeScreen() {
		// This text is replaced at once by notifyStateChanged.
		super("Object gamma", 0);
		setListener(new LabelSizeListener(this));
		notifyStateChanged();
	}

	/**
	 * Notifies this button that the state has changed and button should refresh.
	 */
	public void notifyStateChanged() {
		// Snaps to the nearest size, e.g. 1.3 gives Large; values outside 0.6 to 1.5 give the end
		// sizes.
		selectedLabelSize = nearestLabelSize(GameAssets.gameState.getLabelSize());
		setText("< Label size: " + selectedLabelSize.label + " >");
	}

	/**
	 * Returns the nearest size to a given one
	 * 
	 * @param scale
	 *            the scale
	 * @return the nearest size
	 */
	private static LabelSizeOption nearestLabelSize(float scale) {
		int index = 0;
		int minIndex = 0;
		float minDelta = Float.MAX_VALUE;
		for (LabelSizeOption option : labelSizes) {
			float delta = Math.abs(option.scale - scale);
			// Strict comparison, so on an exact tie the smaller size wins.
			if (delta < minDelta) {
				minIndex = index;
				minDelta = delta;
			}
			index++;
		}
		return labelSizes.get(minIndex);
	}

}
