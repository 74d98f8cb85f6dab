/*
 * Steers the ship toward the point this action itself holds (set through setFrom). Activation
 * points a LerpBehavior at this action with the arrival distance, and deactivation stops it. On
 * finish, if steer's remaining is under 0.75, finishNavigation pops the head of the ship's action
 * queue, and subclasses override it to continue instead.
 */
package nl.veltabex.pacf.entities.classes.ship;

import nl.veltabex.core.behavior.LerpBehavior;
import nl.veltabex.designer.annotation.DesignerOrder;
import nl.veltabex.designer.core.FieldEntry;
import nl.veltabex.designer.core.MapElement;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.logging.Log2;

public class ShipActionNavigate extends ShipAction implements MapElement {

    protected final LerpBehavior steer = new LerpBehavior(entity);
    protected float arrivalDistance = 0.75f;

    @DesignerOrder
    public int speedPercent = 0;

    public ShipActionNavigate(EntityShip ship) {
        this(ship, new Vector3(), 0.75f);
    }

    public ShipActionNavigate(EntityShip ship, Vector3 target) {
        this(ship, target, 0.75f);
    }

    public ShipActionNavigate(EntityShip ship, Vector3 target, float arrival) {
        super(ship);
        setFrom(target);
        setArrivalDistance(arrival);
    }

    public void setArrivalDistance(float dist) {
        arrivalDistance = dist;
    }

    @Override
    public void onActivate() {
        super.onActivate();

        steer.setTarget(this, 100, arrivalDistance);
        steer.setActive(true);
    }

    @Override
    public void onFinish() {
        Log2.logError("ShipActionNavigate", steer.toString());

        super.onFinish();

        // With remaining at 0.75 or more the action stays queued.
        if (steer.remaining < 0.75f)
            finishNavigation();
    }

    @Override
    public void onDeactivate() {
        super.onDeactivate();
        steer.setActive(false);
    }

    protected void finishNavigation() {
        ship.actions.removeHead();
    }

    @Override
    public void onAttach(FieldEntry parent) {
        // For example, a value of 75 gives the default 0.75, while the default of 0 gives an
        // arrival distance of 0.
        setArrivalDistance(speedPercent / 100f);
    }
}
