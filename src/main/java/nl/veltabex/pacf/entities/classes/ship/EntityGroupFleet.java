/*
 * Represents a fleet of ships that the designer can edit and whose ship list is serialized through
 * Simple XML. refreshVisuals reclassifies the fleet and lays out a mixed formation, or clears the
 * owner when no ships remain. The reported active position comes from the FleetTracker aim point
 * when there is one, and otherwise from the base group. buildRoute turns a random walk into named
 * waypoints and moves the group onto the first point. copyFrom clones another fleet's position and
 * route at an offset.
 */
package nl.veltabex.pacf.entities.classes.ship;

import java.util.ArrayList;

import nl.veltabex.core.entity.EntityGroup;
import nl.veltabex.core.entity.EntityGroupWaypoint;
import nl.veltabex.designer.annotation.DesignerClass;
import nl.veltabex.designer.annotation.DesignerField;
import nl.veltabex.designer.annotation.DesignerOrder;
import nl.veltabex.designer.core.FieldEntry;
import nl.veltabex.designer.core.MapElement;
import nl.veltabex.designer.visitor.DesignerVisitor;
import nl.veltabex.geometry.Vector3;

import org.simpleframework.xml.ElementList;

@DesignerClass(name = "Fleet")
public class EntityGroupFleet extends EntityGroup<EntityShip> implements MapElement {

    private ShipClass kind = ShipClass.MERCHANT;
    @DesignerField
    @DesignerOrder
    @ElementList(empty = false, required = false, name = "ships")
    public ArrayList<EntityShip> content = new ArrayList<EntityShip>();
    private final FleetTracker routePlanner = new FleetTracker(this);

    @Override
    public ArrayList<EntityShip> getVisuals() {
        return this.content;
    }

    @Override
    public float getSpacing() {
        return 40.0f;
    }

    @Override
    public int getInterval() {
        return 3000;
    }

    @Override
    public void refreshVisuals() {
        if (this.getVisuals().isEmpty()) {
            this.owner = null;
            return;
        }
        this.kind = ShipClass.classify(this.getVisuals());
        FleetFormationMixed formation = new FleetFormationMixed(this);
        formation.arrange();
    }

    @Override
    public void updateGroupLayout() {
        super.updateGroupLayout();
        // Forces every ship's hit box onto z = 0 after the base layout has placed it.
        for (EntityShip fv : this.getVisuals()) {
            fv.getHitBox().z = 0.0f;
        }
    }

    @Override
    public Vector3 getActivePosition() {
        Vector3 aim = this.routePlanner.computeAimPoint();
        return aim != null ? aim : super.getActivePosition();
    }

    @Override
    public void onUpdate(FieldEntry field, int index) {
    }

    @Override
    public void setVisible(DesignerVisitor dsh, boolean visible) {
        super.setVisible(dsh, visible);
        dsh.applyForce(this.getActivePosition(), 5.0f, -65281);
        this.routePlanner.drawAimLine(dsh, visible);
    }

    // Builds a random route of n legs, turning by at least minStep and at most maxStep degrees per leg.
    public void buildRoute(Vector3 start, int h, int n, int minStep, int maxStep, boolean reverse) {
        ArrayList<Vector3> waypoints;
        Vector3 current;
        float direction = (float)(Math.random() * 359.0);
        waypoints = new ArrayList<Vector3>();
        current = new Vector3(start);
        waypoints.add(new Vector3(current));
        int i = 0;
        while (i < n) {
            Vector3 delta = new Vector3();
            delta.y = h;
            // The turn is drawn from [-180, 179) and its magnitude is clamped into [minStep,
            // maxStep]. With minStep 10 and maxStep 45, a draw of 4 becomes 10, -120 becomes -45
            // and 30 stays. The max clamp runs second, so it wins if minStep exceeds maxStep.
            float delta_angle = (float)(Math.random() * 359.0) - 180.0f;
            if (delta_angle >= 0.0f && delta_angle < (float)minStep) {
                delta_angle = minStep;
            } else if (delta_angle < 0.0f && delta_angle > (float) - minStep) {
                delta_angle = -minStep;
            }
            if (delta_angle >= 0.0f && delta_angle > (float)maxStep) {
                delta_angle = maxStep;
            } else if (delta_angle < 0.0f && delta_angle < (float) - maxStep) {
                delta_angle = -maxStep;
            }
            direction += delta_angle;
            delta.rotate(0.0f, 0.0f, direction);
            current.add(delta);
            waypoints.add(new Vector3(current));
            ++i;
        }
        // The n + 1 points, start included, are appended in generated or reversed order and named
        // by their index in that appended order.
        i = 0;
        while (i < waypoints.size()) {
            Vector3 p = waypoints.get(reverse ? waypoints.size() - i - 1 : i);
            EntityGroupWaypoint waypoint = new EntityGroupWaypoint();
            waypoint.name = String.valueOf(Integer.toString(i)) + "-planRoute";
            waypoint.position.add(p);
            this.waypoints.add(waypoint);
            ++i;
        }
        // Adds the first waypoint's position to the group position, rather than assigning it, and
        // drops that waypoint so the rest form the path. This relies on waypoints being empty
        // beforehand, since otherwise index 0 would be an older waypoint.
        this.position.add(this.waypoints.get(0).position);
        this.waypoints.remove(0);
    }

    /**
     * Replaces this position with an offset copy of the other fleet's position, but appends the
     * shifted waypoints to any already held.
     */
    public void copyFrom(EntityGroupFleet fleet, Vector3 offset) {
        this.position = fleet.position.copy();
        this.position.add(offset);
        for (EntityGroupWaypoint wp : fleet.waypoints) {
            this.waypoints.add(wp.copyAt(offset));
        }
    }
}
