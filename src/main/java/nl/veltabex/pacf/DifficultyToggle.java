/*
 * Maps a hold on the difficulty button to one level up and a cancel to one level down.
 */
package nl.veltabex.pacf;

import nl.veltabex.gfx.android.widget.ButtonListenerAdapter;

class DifficultyToggle extends ButtonListenerAdapter{
    final DifficultyMenu owner;

	DifficultyToggle(DifficultyMenu owner){
		this.owner=owner;
	}

	@Override
	public void onHold() {
		owner.changeDifficulty(1);
	}
	@Override
	public void onCancel() {
		owner.changeDifficulty(-1);
	}
}
