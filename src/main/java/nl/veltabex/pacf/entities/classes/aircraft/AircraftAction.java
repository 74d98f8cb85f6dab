package nl.veltabex.pacf.entities.classes.aircraft;

import nl.veltabex.core.entity.EntityAction;

/** Base AI action. All AI Aircraft actions are subclassed from this */
public class AircraftAction extends EntityAction {

    boolean aborted = false;
    EntityAircraft aircraft;

    public AircraftAction(EntityAircraft e) {
        super(e);
        aircraft = e;
    }

    /**
     * Interruptible by default; actions that must run to completion override this and return
     * false.
     */
    public boolean isInterruptible() {
        return true;
    }

}
