/*
 * Cycles through waypoints. Each activation advances waypointIndex, wrapping to 0 past the end
 * (with three points: 0, 1, 2, 0), and pushes a ShipActionNavigate to that point onto the ship's
 * queue. The list must hold at least one point before activation.
 */
package nl.veltabex.pacf.entities.classes.ship;

import java.util.ArrayList;

import nl.veltabex.geometry.Vector3;

public class ShipActionRotateNavigate extends ShipAction {

    ArrayList<Vector3> waypoints = new ArrayList<Vector3>();
    int waypointIndex = -1;

    public ShipActionRotateNavigate(EntityShip ship) {
        super(ship);
    }

    @Override
    public void onActivate() {
        super.onActivate();

        ShipActionNavigate nav = new ShipActionNavigate(ship);

        waypointIndex++;
        if (waypointIndex >= waypoints.size())
            waypointIndex = 0;

        nav.setFrom(waypoints.get(waypointIndex));

        ship.actions.push(nav);
    }

    @Override
    public void onFinish() {
        super.onFinish();

        ship.actions.size();
    }
}
