/*
 * Defers loading a named single-mission map until MissionLoader asks for it. It then delegates to
 * PNFActivity.loadMap with a null first argument and the SINGLE_MISSION storage type. The
 * StartupRunnable reference is stored but not read here.
 */
package nl.veltabex.pacf;

import nl.veltabex.designer.core.MapModel;
import nl.veltabex.pacf.entities.classes.names.EntityTitleRepository.StorageType;

class MissionMapProvider implements MapModelSource {
    private final String missionName;
    final StartupRunnable startupRunnable;

    MissionMapProvider(StartupRunnable startupRunnable, String missionName) {
        this.startupRunnable = startupRunnable;
        this.missionName = missionName;
    }

    @Override
    public MapModel getMapModel() {
        return PNFActivity.loadMap(null, this.missionName, StorageType.SINGLE_MISSION);
    }
}
