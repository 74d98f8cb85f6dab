/*
 * Circles a friendly entity by flying to four points around it in turn. Each point is an offset of
 * altitude and distance rotated by the quadrant angle and added to the entity's current hit box. A
 * new point is picked on each arrival, so the circuit follows a moving entity. The action ends
 * once the aircraft's slot value exceeds the player's maximum flight time.
 */
package nl.veltabex.pacf.entities.classes.aircraft;

import nl.veltabex.core.entity.Entity;
import nl.veltabex.pacf.GameAssets;

/** Navigate to a position near a friendly object such as a specific carrier. */
public class AircraftActionProtect extends AircraftActionNavigate {
    /**
     * Radius of the current point; recomputed on each reposition.
     */
    private float distance;

    /**
     * Next corner; the cycle runs NorthWest, SouthWest, SouthEast, NorthEast, then back to
     * NorthWest.
     */
    private Quadrant quadrant = Quadrant.NorthWest;
    private final Entity target;
    private final float altitude;
    /**
     * Zero means a random radius is picked at each reposition.
     */
    private final float fixedDistance;

    public AircraftActionProtect(EntityAircraft entity, Entity base, float altitude, float distance) {
        // The base's hit box is only the first destination; onActivate replaces it before the lerp
        // starts.
        super(entity, base.getHitBox(), 0.75f);
        this.target = base;
        this.altitude = altitude;
        this.fixedDistance = distance;
    }

    public AircraftActionProtect(EntityAircraft entity, Entity base) {
        // Default altitude of 300 and a random radius.
        this(entity, base, 300, 0);
    }

    @Override
    public void onActivate() {
        // The point is set before the lerp is turned on, so the lerp starts toward the first
        // corner.
        repositionOffset();
        super.onActivate();
    }

    /**
     * Does not call the parent onFinish, so arriving moves the point instead of removing the
     * action.
     */
    @Override
    public void onFinish() {
        if (aircraft.getSlot() > GameAssets.playerState.maxFlightTime) {
            aircraft.actions.removeHead();
        } else if (super.hasArrived()) {
            repositionOffset();
        }
    }

    /** Jump around us */
    private void repositionOffset() {
        if (fixedDistance == 0) {
            // With a maximum altitude of 300 the radius is 15 to 135 units.
            distance = 15 + GameAssets.playerState.maxAltitude * 0.4f * (float)Math.random();
        } else {
            distance = fixedDistance;
        }

        switch (quadrant) {
            case NorthWest:
                // diamond
                set(0, altitude, distance);
                rotate(0, 0, 315);
                add(target.getHitBox());
                quadrant = Quadrant.SouthWest;
                break;

            case NorthEast:
                set(0, altitude, distance);
                rotate(0, 0, 45);
                add(target.getHitBox());
                quadrant = Quadrant.NorthWest;
                break;
                
            case SouthEast:
                set(0, altitude, distance);
                rotate(0, 0, 135);
                add(target.getHitBox());
                quadrant = Quadrant.NorthEast;
                break;

            case SouthWest:
                set(0, altitude, distance);
                rotate(0, 0, 225);
                add(target.getHitBox());
                quadrant = Quadrant.SouthEast;
                break;
        }

    }

    @Override
    public String toString() {
        return "PROT";
    }
    
}
