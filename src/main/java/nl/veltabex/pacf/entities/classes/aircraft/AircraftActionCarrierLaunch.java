/*
 * Runs a carrier launch for one aircraft. Activation sets the launch speed. Each onFinish call
 * first checks that the carrier's owner is still live, then removes this action from the head of
 * the aircraft's action queue once the hit box is past the deck's minimum y. Deactivation hands
 * the aircraft to combat flight. The action starts disabled and cannot be interrupted, so only the
 * deck check or a despawn ends it.
 */
package nl.veltabex.pacf.entities.classes.aircraft;

import nl.veltabex.pacf.ai.AirOpsController;
import nl.veltabex.logging.Log2;

/** Launches the aircraft from its carrier; ends once the aircraft has passed the end of the deck */
public class AircraftActionCarrierLaunch extends AircraftAction {
    private final AirOpsController controller;
    final EntityAircraft aircraft;

    public AircraftActionCarrierLaunch(EntityAircraft panther, AirOpsController controller) {
        super(panther);
        aircraft = panther;
        this.controller = controller;
        // Starts disabled, so the action queue has to enable it before it runs.
        this.enabled = false;
    }

    @Override
    public boolean isDone() {
        return true;
    }

    @Override
    public void onActivate() {
        // Launch speed; onDeactivate lowers it to 9 once the aircraft is airborne.
        aircraft.health.setSpeed(14.0f);
        if (!aircraft.isRoot()) {
            aircraft.health.setTarget(aircraft.getNearSize());
        }
    }

    @Override
    public void onDeactivate() {
        super.onDeactivate();
        
        // Clears the on-deck state, pitch trim and disabled body left from the launch, then
        // switches the flight state so other code treats the aircraft as a combat flyer.
        aircraft.onLaunched();
        aircraft.health.setSpeed(9.0f);
        aircraft.setOnDeck(false);
        aircraft.setPitchTrim( 0 );
        aircraft.getBody().setEnabled(true);
        aircraft.getBody().setEnabled(true);

        aircraft.flightState = FlightState.COMBAT;
    }

    @Override
    public void onFinish() {
        super.onFinish();

        // If the carrier's owner is no longer live there is nothing to launch from, so the
        // aircraft is despawned rather than left waiting on the deck.
        if (!controller.getOwner().isLive()) {
            aircraft.despawn();
        } else {
            // The deck end is the minimum y of the carrier node's geometry. For example, with a
            // minimum of 100 the action is removed once the hit box y passes 103.
            float runwayEnd = controller.getOwnerNode().getGeometry().getMin().y;
            Log2.setEnabled(aircraft.getSprite().isInView());

            // take off once past the end of the deck
            if (aircraft.getHitBox().y > runwayEnd + 3.0f) {
                aircraft.actions.removeHead();
            }
        }
    }

    @Override
    public String toString() {
        return "LAUN";
    }

    @Override
    public boolean isInterruptible() {
        return false;
    }
}
