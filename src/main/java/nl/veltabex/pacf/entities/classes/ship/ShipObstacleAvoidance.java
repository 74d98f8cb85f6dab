package nl.veltabex.pacf.entities.classes.ship;

import nl.veltabex.core.behavior.TimedBehavior;
import nl.veltabex.core.GameGlobals;
import nl.veltabex.core.terrain.Intersection;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.api.Renderer;

/**
 * Timed every 3000. It probes ahead of the ship and turns it away from scene hits.
 */
public class ShipObstacleAvoidance extends TimedBehavior {

    private final Intersection sensor = new Intersection();

    private static float maxRange = 400;

    /**
     * Shared by every instance of this class.
     */
    private static final Vector3 scratchVector = new Vector3();
    private final Renderer sceneRay;
    private final EntityShip ship;

    public ShipObstacleAvoidance(EntityShip ship) {
        super(ship);
        this.ship = ship;
        setScale(40);
        setInterval(3000);

        sceneRay = GameGlobals.TimeStep.getRenderManager();
    }

    @Override
    protected void execute() {
        // Far probe 400 ahead and 200 sideways, middle 200 and 100, near 10 ahead and 200
        // sideways. The first hit ends the check.
        Vector3 hbox = controller.getBounds();

        // probe far, middle and near; the first hit decides the turn

        if (probeObstacle(hbox, maxRange, maxRange / 2))
            return;

        if (probeObstacle(hbox, 200, 100))
            return;

        if (probeObstacle(hbox, 10, 200))
            return;

        // Reached only when no probe hit anything.
        reset();
    }


    /**
     * casts a point to the left and to the right of the heading and turns away from a hit
     *
     * @param start   position to probe from
     * @param range   distance ahead to probe
     * @param percent sideways offset to probe
     * @return true when an obstacle was found
     */

    private boolean probeObstacle(Vector3 start, float range, float percent) {

        boolean result = true;

        // The left point is probed first, so when both sides are blocked the ship turns right by
        // 25.
        scratchVector.set(-percent, range, 0);

        // The controller's height is used as the yaw for the probe points.
        float yaw = controller.getHeight();

        scratchVector.rotate(0, 0, yaw);
        scratchVector.add(start);

        if (sceneRay.resolve(scratchVector, sensor).distance > 0) {
            // left ray intersection; turn right;

            turnBy(25);
        } else {

            scratchVector.set(percent, range, 0);
            scratchVector.rotate(0, 0, yaw);
            scratchVector.add(start);

            if (sceneRay.resolve(scratchVector, sensor).distance > 0) {
                // right ray intersection; turn left;

                turnBy(-25);

            } else
                result = false;
        }

        return result;
    }

    private void turnBy(int amount) {
        // Target is the current value plus the turn, wrapped through Vector3.wrapDegrees.
        float targetHeight = Vector3.wrapDegrees(controller.getHeight() + amount);

        set(0, 1, 0);
        rotate(0, 0, targetHeight);

        weight = 1;
        remaining = ship.getHealthFraction();
    }
}
