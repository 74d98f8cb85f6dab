/*
 * Starts the currently selected historic mission when Play is clicked, choosing map and briefing
 * by side.
 */
package nl.veltabex.pacf;

import nl.veltabex.gfx.android.widget.EmptyButtonListener;

/** Listens for clicks on the "Play" button. */
class PlayButtonClickListener extends EmptyButtonListener {

	final HistoricMissionScreen screen;
	/**
	 * Side chooser; its isIjn result selects the map and briefing variants.
	 */
	private final SideSelector selectedMission;

	PlayButtonClickListener(HistoricMissionScreen screen,
			SideSelector selectedMission) {
		this.screen = screen;
		this.selectedMission = selectedMission;
	}

	@Override
	public void onFocus() {
		super.onFocus();
		// Read at click time, so the mission picked in the selector is the one that starts.
		final MissionInfo mission = screen.selectedMission.mission;
		final String mapName = mission.getMapName(selectedMission.isIjn());
		final String briefingName = mission.getBriefingName(selectedMission
				.isIjn());
		screen.startMission(mapName, briefingName);
	}

}
