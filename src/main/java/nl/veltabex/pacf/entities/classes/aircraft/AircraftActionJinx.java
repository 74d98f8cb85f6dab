/*
 * Flies random short maneuvers for a limited time. Each onFinish call first applies floor and
 * ceiling checks. It then ends the action when the long throttle fires, unless the action is
 * aborted. Otherwise it picks a new climb, dive or turn whenever the short throttle fires.
 * pickManeuver also re-times the short throttle, so maneuver length varies with the aircraft's
 * subtype.
 */
package nl.veltabex.pacf.entities.classes.aircraft;

import nl.veltabex.core.util.Throttle;
import nl.veltabex.pacf.GameAssets;

/** Random, dizzy behavior the little buggers do */
public class AircraftActionJinx extends AircraftAction {
    /**
     * Long throttle for the lifetime of the action; short throttle for the next maneuver change.
     */
    final Throttle longThrottle = new Throttle(2000);
    final Throttle shortThrottle = new Throttle(500);

    public AircraftActionJinx( EntityAircraft h ) {
        super(h);
    }

    @Override
    public void onActivate() {
        super.onActivate();
        // Only the short throttle is reset on activation, so the long period keeps counting across
        // activations.
        shortThrottle.reset();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Below 10 units and descending, the aircraft levels out so it does not fly into the
        // ground.
        if (aircraft.getBounds().z < 10 &&
            aircraft.getPitch() < 0) {
            // stop descending close to the ground
            aircraft.setPitch(0);
        }

        // Within 10 units of the maximum altitude and still climbing, a new maneuver is picked
        // right away instead of waiting for the throttle.
        if (aircraft.getBounds().z > GameAssets.playerState.maxAltitude - 10 &&
            aircraft.getPitch() > 0) {
            pickManeuver();
        }

        // end the action after the long period unless aborted
        if ((longThrottle.getPeriod() != 0 && longThrottle.tick()) && !aborted) {
            aircraft.actions.removeHead();
        } else if (shortThrottle.tick()) {
            pickManeuver();
        }
    }

    public void pickManeuver() {
        // Gives 0, 1 or 2, so case 3 is reached only by falling through from case 2.
        int maneuver = (int)(3f * (float)Math.random());
        float x = (float)Math.random();
        switch (maneuver) {
            // Climb pitch is 20 to 50 and bank -10 to 10. At or above 15 units below the maximum
            // altitude it falls into the dive case.
            case 2:
                // climb; too high falls through to dive
                if ( aircraft.getBounds().z < GameAssets.playerState.maxAltitude - 15 ) {
                    aircraft.setPitch(20 + 30 * x);
                    aircraft.setBank(-10 + 20 * x);
                    break;
                }
            // Dive pitch is -20 to -35. At or below 15 units it falls into the left turn, so a
            // climb near the ceiling and near the ground ends up as a level left turn.
            case 3:
                // dive; too low falls through to a left turn
                if ( aircraft.getBounds().z > 15 ) {
                    aircraft.setPitch(-20 - 15 * x);
                    aircraft.setBank(-10 + 20 * x);
                    break;
                }
            case 0:
                // turn left
                aircraft.setPitch(0);
                aircraft.setBank(-10 - 20 * x);
                break;
            case 1:
                // turn right
                aircraft.setPitch(0);
                aircraft.setBank(10 + 20 * x);
                break;
        }
        // Next change after 2000 plus up to subtype * 500. For subtype 2 that is 2000 to 2999.
        shortThrottle.track((int) (aircraft.getSubtype() * 500 * Math.random()) + 2000);
    }

    @Override
    public String toString() {
        return "JINX";
    }
}
