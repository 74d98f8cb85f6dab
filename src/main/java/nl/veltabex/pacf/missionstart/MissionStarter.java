/*
 * Runs a mission start as a chain of callbacks built in the constructor: an optional primary
 * loadout pick, then the secondary pick, then launch. Each step either hands on to the next or
 * falls to the completion runner, which releases the flight spec's resources and calls onDone.
 * Construction itself starts the flow.
 */
package nl.veltabex.pacf.missionstart;

import nl.veltabex.core.GameWorld;
import nl.veltabex.core.View3dActivity;
import nl.veltabex.pacf.ai.AirOpsController;
import nl.veltabex.pacf.game.missions.builders.FlightSpec;
import nl.veltabex.pacf.game.missions.builders.ResourceSlot;
import nl.veltabex.pacf.hangar.LoadoutScreen;
import nl.veltabex.pacf.resources.ResourceAvailability;
import nl.veltabex.resources.StringIds;

public class MissionStarter {
    private final View3dActivity game;
    final GameWorld session;
    private final FlightSpec mission;

    public MissionStarter(final View3dActivity game, final GameWorld session, final FlightSpec mission, final Runnable onDone) {
        this.game = game;
        this.session = session;
        this.mission = mission;
        final Runnable onCancel = new CompletionRunner(this, mission, onDone);
        final LaunchRunnable launchRunnable = new LaunchRunnable(this, mission, onCancel, game, onDone);
        final EscortSelectRunnable onPrimaryChosen = new EscortSelectRunnable(this, mission, onCancel, launchRunnable);
        // Only strike and search-destroy missions ask for a primary loadout first; the rest go
        // straight to the secondary step.
        if (!mission.isStrike() && !mission.isSearchDestroy()) {
            onPrimaryChosen.run();
        } else {
            //ask which aircraft we want (including weapons)
            requestResources(StringIds.header_select_bombers, true, mission.getPrimarySlot(), onPrimaryChosen, onCancel);
        }
    }


    /**
     * Cancels when the mission has no task, when no aircraft are available, or when a primary pick
     * has no weapon. Otherwise it opens the loadout screen as the world, and that screen then
     * calls the chosen or cancel callback.
     */
    final void requestResources(final int header, final boolean primary, final ResourceSlot slot, final Runnable onPrimaryChosen, final Runnable onCancel) {
        final AirOpsController task = mission.getTask();
        if (task == null) {
            onCancel.run();
            return;
        }
        final ResourceAvailability resources = task.getResources();
        boolean skip = !resources.hasAnyAircraft();
        if ((!skip) && primary) {//hmm need also weapons
            if (!resources.hasAnyWeapon()) {
                skip = true;
            }
        }
        if (skip) {
            onCancel.run();
            return;
        }
        final LoadoutScreen s = new LoadoutScreen(header, resources, slot, onPrimaryChosen, onCancel, primary);
        game.launchWorld(s.getScene(), s, s);
    }


}
