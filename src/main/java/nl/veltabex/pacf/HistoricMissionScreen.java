package nl.veltabex.pacf;

import java.util.ArrayList;

import nl.veltabex.core.util.SelectionCycler;
import nl.veltabex.gfx.android.widget.TextButton;
import nl.veltabex.gfx.android.widget.TextView2;
import nl.veltabex.pacf.briefing.BriefingBuilder;
import nl.veltabex.pacf.entities.classes.names.EntityTitleRepository.StorageType;

/** Screen that lists historic missions and allows the user to start them. */
public class HistoricMissionScreen extends MenuScreen {

	private final ArrayList<MissionItem> missions = new ArrayList<MissionItem>();
	MissionItem selectedMission;
	private static SelectionCycler<MissionItem> missionSelector;
	private final TextButton missionSelectorButton;

	public HistoricMissionScreen() {
		TextView2 header = TextView2.createLabel("header", 0);
		header.setText("Historic mission:");
		// One item per manifest entry, kept in manifest order.
		MenuLayout manifest = new MenuLayout("raw/missionsmanifest_txt");
		for (int i = 0; i < manifest.getCount(); i++) {
			missions.add(new MissionItem(this, manifest.getItem(i)));
		}
		// Static, so each new instance replaces the cycler with one over its own list.
		missionSelector = new SelectionCycler<MissionItem>(missions);
		missionSelectorButton = addButton("", new MissionSelectorListener(this));
		SideSelector sideSelector = new SideSelector();
		addMenuItem(sideSelector);
		addButton("Play!", new PlayButtonClickListener(this, sideSelector));
		// Selects the first mission; the manifest must have at least one entry, or get(0) throws
		// IndexOutOfBoundsException.
		refreshSelection();
		buildMenu();
	}

	protected void onSelectionChanged(boolean up) {
		selectedMission = missionSelector.findSelectable(
				selectedMission, up);
		refreshSelection();
	}

	/**
	 * Starts a mission identified by the names of its map and briefing files.
	 * 
	 * @param mapName
	 *            the name of the map
	 * @param briefingName
	 *            the name of the briefing
	 */
	void startMission(String mapName, String briefingName) {
		// The briefing is parsed now; the map itself is loaded later by the provider.
		final BriefingBuilder briefing = BriefingBuilder.parse(briefingName);
		PNFActivity.startMission(new MissionMapProvider2(this, briefing,
				mapName), StorageType.SINGLE_MISSION, activity);
	}

	private void refreshSelection() {
		if (selectedMission == null) {
			selectedMission = missions.get(0);
		}
		// Shown as "< name >" to signal that the button cycles in both directions.
		missionSelectorButton.setText("< "
				+ selectedMission.mission.getName() + " >");
	}

}
