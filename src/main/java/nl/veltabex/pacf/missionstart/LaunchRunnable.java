/*
 * Final step of a mission start. If the secondary resources can be consumed, it launches the world
 * back into the session, creates the aircraft group from the flight spec and runs the completion
 * callback; otherwise it runs the no-aircraft callback.
 */
package nl.veltabex.pacf.missionstart;

import nl.veltabex.core.View3dActivity;
import nl.veltabex.pacf.game.missions.builders.EntityGroupAircraft;
import nl.veltabex.pacf.game.missions.builders.FlightSpec;

class LaunchRunnable implements Runnable {
    final MissionStarter starter;
    private final FlightSpec mission;
    private final Runnable onNoAircraft;
    private final View3dActivity game;
    private final Runnable onDone;

    LaunchRunnable(MissionStarter starter, FlightSpec mission, Runnable onNoAircraft, View3dActivity game, Runnable onDone) {
        this.starter = starter;
        this.mission = mission;
        this.onNoAircraft = onNoAircraft;
        this.game = game;
        this.onDone = onDone;
    }

    @Override
    public void run() {
        if (!mission.canConsumeSecondary()) {
            onNoAircraft.run();
            return;
        }
        game.launchWorld(starter.session, null, null);
        EntityGroupAircraft.create(mission);
        onDone.run();
    }
}
