/*
 * Supplies the map for a historic mission on request, loading it from the briefing's string form
 * and the stored map name as a single-mission storage type.
 */
package nl.veltabex.pacf;

import nl.veltabex.designer.core.MapModel;
import nl.veltabex.pacf.briefing.BriefingBuilder;
import nl.veltabex.pacf.entities.classes.names.EntityTitleRepository.StorageType;

/**
 * Provides a loaded map model with the mission identified by a specific
 * mapName.
 * 
 */
class MissionMapProvider2 implements MapModelSource {

	final HistoricMissionScreen screen;
	private final BriefingBuilder mission;
	private final String missionName;

	MissionMapProvider2(HistoricMissionScreen screen, BriefingBuilder mission,
			String mapName) {
		this.screen = screen;
		this.mission = mission;
		this.missionName = mapName;
	}

	@Override
	public MapModel getMapModel() {
		// loadMap runs on each request; the constructor only keeps its inputs.
		return PNFActivity.loadMap(mission.toString(), missionName,
				StorageType.SINGLE_MISSION);
	}

}
