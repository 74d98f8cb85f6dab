package nl.veltabex.pacf.entities.classes.aircraft;

import nl.veltabex.geometry.Vector3;
import nl.veltabex.pacf.GameAssets;

/** Navigate to a position near a completely fixed target */
public class AircraftActionProtectPosition extends AircraftAction {
    /**
     * Radius chosen on each onFinish call.
     */
    float radius;
    Vector3 anchor;
    float height;

    /**
     * Shared by all instances. Each AircraftActionNavigate copies it when built, so it can be
     * reused.
     */
    static final Vector3 scratch = new Vector3();

    public AircraftActionProtectPosition(EntityAircraft entity, Vector3 anchor, float height) {
        super(entity);

        this.anchor = anchor;
        this.height = height;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Ends once the slot value exceeds the player's maximum flight time.
        if (aircraft.getSlot() > GameAssets.playerState.maxFlightTime) {
            aircraft.actions.removeHead();
        } else {
            // With a maximum altitude of 300 the radius is 15 to 300 units.
            radius = 15 + (GameAssets.playerState.maxAltitude - 15) * (float)Math.random();

            // Four navigation actions are pushed, one per diagonal at 315, 45, 135 and 225
            // degrees, each from the offset (0, height, radius) around the fixed anchor.
            scratch.set(0, height, radius);
            scratch.rotate(0, 0, 315);
            scratch.add(anchor);

            aircraft.actions.push(new AircraftActionNavigate(aircraft, scratch, 0.8f));

            scratch.set(0, height, radius);
            scratch.rotate(0, 0, 45);
            scratch.add(anchor);
            aircraft.actions.push(new AircraftActionNavigate(aircraft, scratch, 0.8f));

            scratch.set(0, height, radius);
            scratch.rotate(0, 0, 135);
            scratch.add(anchor);
            aircraft.actions.push(new AircraftActionNavigate(aircraft, scratch, 0.8f));

            scratch.set(0, height, radius);
            scratch.rotate(0, 0, 225);
            scratch.add(anchor);
            aircraft.actions.push(new AircraftActionNavigate(aircraft, scratch, 0.8f));
        }
    }

    @Override
    public String toString() {
        return "PROT";
    }

}
