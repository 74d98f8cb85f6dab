/*
 * Finishes activity startup. On its first run it loads the mesh data into the scene root. It then
 * starts a pending single mission with an activity-finishing task as the last argument, or
 * launches the game when the finishing flag is set.
 */
package nl.veltabex.pacf;

import java.io.IOException;

import nl.veltabex.pacf.entities.classes.names.EntityTitleRepository.StorageType;

class StartupRunnable implements Runnable {
    final PNFActivity activity;

    StartupRunnable(PNFActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The initialized flag guards the mesh load, so later runs skip it.
        if (!this.activity.initialized) {
            try {
                this.activity.sceneRoot.loadFromFile("raw/pacificdata_obj");
            } catch (IOException e) {
                e.printStackTrace();
                // A load failure becomes an unchecked exception carrying only a message; the
                // IOException is printed but not chained as its cause.
                throw new RuntimeException("Load meshes failed");
            }
            this.activity.initialized = true;
        }
        if (PNFActivity.currentMapName != null) {
            String currentMapName = PNFActivity.currentMapName;
            // The name is cleared before the mission starts, so a later run does not start the
            // same mission again.
            PNFActivity.currentMapName = null;
            PNFActivity.startMission(new MissionMapProvider(this, currentMapName), StorageType.SINGLE_MISSION, new FinishActivityRunnable3(this));
        } else if (PNFActivity.finishing) {
            this.activity.launchGame();
        }
    }
}
