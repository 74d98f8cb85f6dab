/*
 * A self-labeling button: its listener calls adjustSensitivity, which keeps the stored value
 * within 0 to 10 by wrapping and then rewrites the text.
 */
package nl.veltabex.pacf;

import nl.veltabex.gfx.android.widget.TextButton;

/**
 * Sets the sensitivity setting and displays and adjusts the current value.
 */
public class StickSensitivityMenu extends TextButton {

	public StickSensitivityMenu() {
		super("", 0);
		setListener(new StickSensitivityAction(this));
		notifyStateChanged();
	}

	public void adjustSensitivity(int increment) {
		int newLevel = GameAssets.gameState.getStickSensitivity() + increment;
		// Example: 10 plus 1 is 11, which wraps to 0; 0 minus 1 wraps to 10.
		if (newLevel < 0)
			newLevel = 10;
		if (newLevel > 10)
			newLevel = 0;
		GameAssets.gameState.setStickSensitivity(newLevel);
		notifyStateChanged();
	}

	public void notifyStateChanged() {
		setText("< Stick sensitivity: "
				+ GameAssets.gameState.getStickSensitivity() + " >");
	}

	@Override
	public void refresh() {
		super.refresh();
		notifyStateChanged();
	}
}
