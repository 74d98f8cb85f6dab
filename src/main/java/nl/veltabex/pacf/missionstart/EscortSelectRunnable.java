/*
 * Second step of a mission start, which decides whether to ask for the secondary aircraft group.
 * It skips when the primary cannot be consumed, or when a strike's primary slot is missing or
 * empty. Otherwise it picks a header by mission kind and requests the secondary slot, continuing
 * with onDone or falling back to onSkip.
 */
package nl.veltabex.pacf.missionstart;

import nl.veltabex.pacf.game.missions.builders.FlightSpec;
import nl.veltabex.resources.StringIds;

class EscortSelectRunnable implements Runnable {
    final MissionStarter starter;
    private final FlightSpec mission;
    private final Runnable onSkip;
    private final Runnable onDone;

    EscortSelectRunnable(MissionStarter starter, FlightSpec mission, Runnable onSkip, Runnable onDone) {
        this.starter = starter;
        this.mission = mission;
        this.onSkip = onSkip;
        this.onDone = onDone;
    }

    @Override
    public void run() {
        if (!mission.canConsumePrimary()) {
            onSkip.run();
            return;
        }

        if (mission.isStrike()) {
            if (mission.getPrimarySlot() == null || mission.getPrimarySlot().getCount() == 0) {
                onSkip.run();
                return;
            }
        }
        int header = StringIds.header_select_escortfighters;
        if (mission.isCap()) {
            header = StringIds.header_select_fighters;
        } else if (mission.isRecon()) {
            header = StringIds.header_select_recon;
        }
        starter.requestResources(header, false, mission.getSecondarySlot(), onDone, onSkip);
    }
}
