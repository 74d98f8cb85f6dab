/*
 * Steers a fleet toward a standoff point near the closest fleet whose first visual index equals
 * the player team value. computeAimPoint picks a target with findNearestFleet and keeps it for 120
 * seconds, or until it loses its owner or index. It takes the standoff range from ShipClass once
 * per pick. Each call returns a point up to 200 units from the own owner, blending the bearing to
 * the standoff point with the target's heading.
 */
package nl.veltabex.pacf.entities.classes.ship;

import java.util.ArrayList;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.core.entity.EntityGroup;
import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.designer.visitor.DesignerVisitor;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.pacf.GameAssets;

public class FleetTracker
{
    /**
     * This vector is reused for every result, so the vector returned by computeAimPoint is
     * overwritten by the next call.
     */
    private final Vector3 aimPoint = new Vector3();
    private final EntityGroupFleet fleet;
    private EntityGroupFleet currentFleet;
    private final Vector3 offset = new Vector3();
    private float targetDistance;
    /**
     * Seconds left before the target is chosen again; each computeAimPoint call subtracts the
     * frame's delta.
     */
    private float timeLeft;

    public FleetTracker(EntityGroupFleet fleet)
    {
        this.fleet = fleet;
    }

    public Vector3 computeAimPoint()
    {
        if ( fleet.getOwner() == null || currentFleet == null || currentFleet.getFirstVisualIndex() == -1 || timeLeft < 0 )
        {
            currentFleet = findNearestFleet();
            if ( currentFleet == null )
            {
                return null;
            }

            // The range depends on both fleets' classes; for example, a battleship fleet against a
            // destroyer fleet gets 900.
            targetDistance = computeEngageRange();
            timeLeft = 120;
        }

        EntityVisual target = currentFleet.getOwner();

        timeLeft -= GameGlobals.TimeStep.deltaSeconds;

        Vector3 ownVisPos = fleet.getOwner().getBounds();
        // Standoff point: the unit vector from the target to the own owner, scaled to
        // targetDistance and added to the target, so it lies on the line between them at engage
        // range from the target.
        aimPoint.setFrom ( ownVisPos );
        Vector3 targetPosition = target.getBounds();
        aimPoint.subtract(targetPosition);
        aimPoint.normalize();
        aimPoint.scale(targetDistance);
        aimPoint.add(targetPosition);
        float dist = ownVisPos.distance( aimPoint );
        if ( dist > 100 )
            dist = 100;
        float a = ownVisPos.headingTo(aimPoint);

        float h = target.getHeight();
        // At 100 or more units from the standoff point, f is 0 and only the bearing counts; at 25
        // units, f is 0.75, so the target's heading dominates.
        float f = dist/100;
        f = 1 - f;
        aimPoint.set(0, 1, 0);
        aimPoint.rotate(0, 0, a);
        aimPoint.scale(1 - f);
        offset.set(0,1,0);
        offset.rotate(0,0, h);
        offset.scale(f);
        aimPoint.add(offset);

        // The blended direction has length at most 1, so the result lies at most 200 units from
        // the own owner.
        aimPoint.scale(200);
        aimPoint.add(ownVisPos);

        return aimPoint;
    }

    private ShipClass classifyOwnFleet()
    {
        return ShipClass.classify(fleet.getVisuals());
    }

    private ShipClass classifyTargetFleet()
    {
        return ShipClass.classify(currentFleet.getVisuals());
    }

    private float computeEngageRange()
    {
        ShipClass myClass = classifyOwnFleet();
        ShipClass targetClass = classifyTargetFleet();
        return ShipClass.getEngageRange(myClass, targetClass);
    }

    private EntityGroupFleet findNearestFleet()
    {
        int firstIndex = this.fleet.getFirstVisualIndex();
        int currentGroupFlag = GameAssets.gameState.getPlayerTeam();
        // No target is sought for a fleet with index -1, a fleet matching the player team value,
        // or a fleet without an owner.
        if ( firstIndex == -1 || firstIndex == currentGroupFlag || this.fleet.getOwner() == null )
            return null;

        final ArrayList<? extends EntityGroup> groups = GameGlobals.world.groups;
        ArrayList<EntityGroupFleet> subGroups = new ArrayList<>();

        float nearest = Float.MAX_VALUE;
        int index = -1;
        Vector3 ownBounds = fleet.getOwner().getBounds();

        // Locate nearest entity
        for ( int i = 0 ; i < groups.size(); i++ )
        {
            final EntityGroup g = (EntityGroup)groups.get(i);
            if ( !(g instanceof EntityGroupFleet) )
                continue;

            if ( g.getFirstVisualIndex() != currentGroupFlag )
                continue;

            EntityGroupFleet sg = (EntityGroupFleet)g;
            EntityVisual t = sg.getOwner();
            if ( t == null )
                continue;

            subGroups.add ( sg );

            float d = ownBounds.distance(sg.getOwner().getBounds());

            // The index check takes the first candidate even when its distance does not compare
            // below Float.MAX_VALUE.
            if ( d < nearest || index == -1 )
            {
                nearest = d;
                index = subGroups.size()-1;
            }
        }

        if ( subGroups.isEmpty() || index == -1 )
            return null;

        return subGroups.get(index);
    }

    public void drawAimLine(DesignerVisitor visitor, boolean invert)
    {
        if ( currentFleet == null || currentFleet.getOwner() == null )
            return;

        if ( fleet.getOwner() == null )
            return;

        // Draw lines end to end of groups
        visitor.linkNodesNamed(currentFleet.getOwner().getBounds(), fleet.getOwner().getBounds(), 0xFFFF00FF, null, null);
    }
}
