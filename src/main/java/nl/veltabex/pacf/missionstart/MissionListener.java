/*
 * Callbacks for the end of a mission choice: cancelled, or a chosen spec.
 */
package nl.veltabex.pacf.missionstart;

import nl.veltabex.pacf.game.missions.builders.FlightSpec;

public interface MissionListener {
    void onCancel();

    void onMissionChosen(FlightSpec mission);
}
