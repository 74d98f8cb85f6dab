/*
 * Cancel and finish path of a mission start: it releases all specs the flight spec holds, then
 * runs the completion callback, so the release always comes first.
 */
package nl.veltabex.pacf.missionstart;

import nl.veltabex.pacf.game.missions.builders.FlightSpec;

class CompletionRunner implements Runnable {
    final MissionStarter starter;
    private final FlightSpec mission;
    private final Runnable onDone;

    CompletionRunner(MissionStarter starter, FlightSpec mission, Runnable onDone) {
        this.starter = starter;
        this.mission = mission;
        this.onDone = onDone;
    }

    @Override
    public void run() {
        //release all mission specs
        mission.releaseAll();
        onDone.run();
    }
}
