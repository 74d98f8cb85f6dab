package nl.veltabex.pacf;

import nl.veltabex.gfx.android.widget.ButtonListenerAdapter;

/** Listener that cycles through the available missions, forwards or backwards. */
class MissionSelectorListener extends ButtonListenerAdapter {

	final HistoricMissionScreen screen;

	MissionSelectorListener(HistoricMissionScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onCancel() {
		// Cancel steps with up = true, hold with up = false.
		screen.onSelectionChanged(true);
	}

	@Override
	public void onHold() {
		screen.onSelectionChanged(false);
	}

}
