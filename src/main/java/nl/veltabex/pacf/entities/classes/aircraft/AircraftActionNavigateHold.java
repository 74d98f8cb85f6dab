package nl.veltabex.pacf.entities.classes.aircraft;

import nl.veltabex.geometry.Vector3;
import nl.veltabex.pacf.ai.AirOpsController;

/** Navigates to a holding point; ends on arrival, when there is no carrier,
 * or once the carrier accepts this aircraft */
public class AircraftActionNavigateHold extends AircraftActionNavigate {

    public AircraftActionNavigateHold(EntityAircraft entity, Vector3 destination, float lerpRate) {
        super(entity, destination, lerpRate);
    }
    
	/**
	 * The base onFinish is not called here. Each update either finishes on arrival or asks the
	 * carrier again for the leader slot.
	 */
	@Override
	public void onFinish() {
        if ( hasArrived() ) {
            // arrived
            aircraft.actions.removeHead();
        } else {
            AirOpsController controller = aircraft.getOpsController();
            if (controller == null || controller.tryAssignLeader(aircraft) ) {
                // we have been ordered to resume our task
                aircraft.actions.removeHead();
            }
        }
	}

    @Override
    public boolean isInterruptible() {
        // A hold cannot be cut short by other actions.
        return false;
    }
}
