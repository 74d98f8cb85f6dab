/*
 * Builds the settings menu: a first button that shows and cycles the difficulty, then three
 * buttons that lead to other menu states, with buildMenu run once all items are added. The
 * difficulty text starts empty and is filled in whenever the menu attaches.
 */
package nl.veltabex.pacf;

import nl.veltabex.core.listener.ViewAttachListener;
import nl.veltabex.gfx.android.widget.TextButton;

/**
 * Settings menu of the game.
 */
public class DifficultyMenu extends MenuScreen{
    private final TextButton difficultyButton;

	public DifficultyMenu() {
        difficultyButton = addButton("", new DifficultyToggle(this));
		addStateButton("Controls...", PNFActivity.profileState, nextAction);
		addStateButton("Display...", PNFActivity.replayState, nextAction);
		addStateButton("Sound...", PNFActivity.campaignState, nextAction);

		buildMenu();
	}

	// Cycles through the three difficulty levels, wrapping at both ends.
	void changeDifficulty(int increment){
		int newLevel = GameAssets.gameState.getDifficulty();
		newLevel+=increment;
		// Example: at 0 with increment -1 the value is -1, so it wraps to 2; at 2 with +1 it is 3,
		// which wraps to 0.
		if (newLevel < 0)
			newLevel=2;
		if (newLevel > 2)
			newLevel=0;
		GameAssets.gameState.setDifficulty(newLevel);
		refreshDifficultyLabel();
	}

    private void refreshDifficultyLabel(){
        difficultyButton.setText("< Difficulty: " + GameAssets.gameState.getDifficultyName() + " >");
	}

    @Override
    public void attach(final ViewAttachListener al) {
        // Relabeling before super.attach makes the text match the stored level when the menu is
        // shown.
        refreshDifficultyLabel();
        super.attach(al);
    }
}
