/*
 * Navigates in a zigzag along a heading. setHeading anchors zigPoint at the ship's current
 * position and restarts the leg count, and each arrival calls nextLeg instead of removing the
 * action. Every target is the origin, plus legLength * legCount along the heading, plus legWidth
 * sideways on alternating sides.
 */
package nl.veltabex.pacf.entities.classes.ship;

import nl.veltabex.core.util.Throttle;
import nl.veltabex.geometry.Vector3;

public class ShipActionZigZag extends ShipActionNavigate {

    private static final Vector3 scratchVector = new Vector3();
    float heading;

    boolean turningLeft = false;
    Vector3 zigPoint = new Vector3();
    float legLength = 500;
    float legWidth = 100;
    int legCount = 0;
    Throttle rateLimiter = new Throttle(15000);

    public ShipActionZigZag(EntityShip ship) {
        super(ship);
    }

    public ShipActionZigZag(EntityShip ship, float heading, float length, float width) {
        super(ship);

        setHeading(heading);

        this.legLength = length;
        this.legWidth = width;
    }

    @Override
    public void onDeactivate() {
        super.onDeactivate();
    }

    @Override
    public void onActivate() {
        // Re-anchors at the current position before steering starts, so a reactivated zigzag
        // restarts from where the ship is.
        setHeading(heading);
        super.onActivate();
    }

    @Override
    protected void finishNavigation() {
        nextLeg();
    }

    void nextLeg() {
        // legCount rises once per leg. From 0 the first target is 1 * 500 = 500 ahead, and the
        // next 2 * 500 = 1000.
        legCount++;

        // target is the next leg along the heading, shifted to alternating sides
        set(0, legLength * legCount, 0);

        // Rotation about z turns the forward offset onto the heading.
        rotate(0, 0, heading);

        add(zigPoint);

        scratchVector.set(0, legWidth, 0);
        // With turningLeft false, the first offset points to heading + 90 and the next to heading
        // - 90. setHeading does not reset the side, so the alternation carries across restarts.
        scratchVector.rotate(0, 0, heading + (turningLeft ? -90 : 90));

        turningLeft = !turningLeft;

        add(scratchVector);
    }


    public void setHeading(float heading) {
        this.heading = heading;

        zigPoint.setFrom(entity.getHitBox());

        rateLimiter.reset();
        legCount = 0;

        nextLeg();
    }

}
