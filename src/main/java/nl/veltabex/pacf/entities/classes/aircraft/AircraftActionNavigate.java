package nl.veltabex.pacf.entities.classes.aircraft;

import nl.veltabex.core.behavior.SimpleLerpBehavior;
import nl.veltabex.geometry.Vector3;

/** Moves the fighter towards an absolute position.
 * Basic navigation AI used to move a fighter between two points */
public class AircraftActionNavigate extends AircraftAction {
    /**
     * The lerp behavior realizes the actual navigation
     */
    private final SimpleLerpBehavior lerp;


    public AircraftActionNavigate(EntityAircraft entity, Vector3 destination, float lerpRate) {
        super(entity);

        lerp = new SimpleLerpBehavior(entity);
        lerp.setDamped(true);
        // The destination is copied, so callers may reuse their vector afterwards.
        setFrom(destination);
        lerp.setTarget(this, lerpRate);
    }

    @Override
    public void onActivate() {
        super.onActivate();
        lerp.setActive(true);
    }

    @Override
    public void onDeactivate() {
        super.onDeactivate();
        lerp.setActive(false);
    }

    /**
     * Arrival means being within 20 units of the destination.
     */
    protected boolean hasArrived() {
        return aircraft.getBounds().isWithin(this, 20);
    }
    
    @Override
    public void onFinish() {
        super.onFinish();
        
        if ( hasArrived() ) {
            // arrived
            entity.actions.removeHead();
        }
    }

    @Override
    public String toString() {
        return "NAVI z="+z;
    }

}
