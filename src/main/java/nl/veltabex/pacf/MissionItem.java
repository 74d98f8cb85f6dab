/*
 * Wraps one mission entry for the selection cycler along with the screen that built it; every item
 * is selectable, so cycling can reach each mission.
 */
package nl.veltabex.pacf;

import nl.veltabex.core.util.Selectable;

/** Represents a selectable item representing a historic mission. */
class MissionItem implements Selectable {

    final HistoricMissionScreen owner;
    MissionInfo mission;

    public MissionItem(HistoricMissionScreen owner, MissionInfo mission) {
        this.owner = owner;
        this.mission = mission;
    }

    @Override
    public boolean isSelectable() {
        return true;
    }

}
