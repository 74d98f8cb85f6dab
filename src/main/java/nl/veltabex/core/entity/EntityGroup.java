/*
 * Keeps a formation of visuals behind one owner entity that walks a list of waypoints. apply
 * spawns every visual, binds it to the group, lays the formation out around the owner and
 * registers the group with the world; revert despawns them and unregisters it. Progress comes from
 * the owner's EntityVisual.isActive, which aims at getActivePosition and calls advanceWaypoint
 * once in range, while followers track the owner. Pose queries are answered from the owner and
 * fall back to zero values when no owner is set.
 */
package nl.veltabex.core.entity;

import java.util.ArrayList;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.core.behavior.BlendGroup;
import nl.veltabex.core.behavior.Pose;
import nl.veltabex.designer.annotation.DesignerField;
import nl.veltabex.designer.annotation.DesignerOrder;
import nl.veltabex.designer.core.FieldEntry;
import nl.veltabex.designer.core.MapElement;
import nl.veltabex.designer.core.MapSignal;
import nl.veltabex.designer.core.NodeWrapper;
import nl.veltabex.designer.visitor.DesignerVisitor;
import nl.veltabex.designer.visitor.VisibilityTarget;
import nl.veltabex.geometry.BoxCorners;
import nl.veltabex.geometry.Vector3;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Represents a group of entities that follow a leader along a list of waypoints
 */
@Root(name = "genericgroup")
public abstract class EntityGroup<T extends EntityVisual> implements Pose, VisibilityTarget, MapElement
{
    /**
     * Scratch vector shared by every group instance; setVisible overwrites it for each follower
     * before handing it to the visitor.
     */
    private static Vector3 tempPosition = new Vector3();
    /**
     * access to owner entity, which controls group behavior
     */
    protected EntityVisual owner;
    /**
     * Radius of the formation box plus a margin of 100, set by updateGroupLayout and returned by
     * getElevation.
     */
    private float boundsRadius;

    @Element(name = "trigger", required = false)
    @DesignerOrder
    public MapSignal trigger;

    @Element(name = "position")
    @DesignerOrder
    public Vector3 position = new Vector3();

    @Element(name = "rotation")
    public Vector3 rotation = new Vector3();

    @Attribute(name = "name", required = false, empty = "")
    @DesignerOrder
    public String name = "";

    @ElementList(name = "waypoints", required = true, type = EntityGroupWaypoint.class)
    @DesignerOrder
    @DesignerField
    public ArrayList<EntityGroupWaypoint> waypoints = new ArrayList<>();

    /**
     * Index into waypoints; -1 means no waypoint is active, which holds before apply and again
     * after the last waypoint is passed.
     */
    private int currentWaypoint = -1; // none

    /**
     * Does nothing without an owner. The owner is turned toward the first waypoint. Each follower
     * is placed by resolving its last position through the owner's sprite and given the owner's
     * height and scale, and the union of follower bounds sets boundsRadius.
     */
    public void updateGroupLayout()
    {
        if (owner != null)
        {
            // move owner to the group position
            owner.getHitBox().setFrom(position);
            float range = 0;

            if (waypoints.size() > 0)
            {
                // With no waypoints the heading stays 0.
                range = position.headingTo(waypoints.get(0).position);
                owner.health.setValue(owner.getHalfSize());
            }

            // update formation
            owner.setYaw(range);
            BoxCorners box = new BoxCorners("GroupBounds");
            for (T visual : getVisuals())
            {
                visual.setGroup(this);
                if (visual != owner)
                {
                    Vector3 t = visual.getLastPosition();
                    owner.getSprite().resolve(t, visual.getHitBox());
                    visual.setYaw(owner.getHeight());
                    visual.health.setValue(owner.getScale());
                    box.include(visual.getBounds());
                }
            }

            // bounding box radius
            box.onChanged();
            // Example: a box radius of 40 gives a bounds radius of 140.
            boundsRadius = box.radius + 100;
        }
    }

    /**
     * gets the entity responsible for navigating this group
     * @return owner entity
     */
    public EntityVisual getOwner()
    {
        return owner;
    }

    /**
     * sets the entity responsible for navigating this group
     * @param owner entity
     */
    public void setOwner(EntityVisual owner)
    {
        this.owner = owner;
    }

    public Vector3 getActivePosition()
    {
        // Example: with three waypoints, an index of 3 and an index of -1 both fall back to the
        // group position.
        if (currentWaypoint == -1 || currentWaypoint >= waypoints.size())
            return position;

        return waypoints.get(currentWaypoint).position;
    }

    @Override
    public void setVisible(DesignerVisitor visitor, boolean selected)
    {
        // The waypoint list is drawn as a link even when no owner is set.
        NodeWrapper wrap = NodeWrapper.wrap(this);

        FieldEntry fe = wrap.getFields().findByName("waypoints");
        visitor.handleLink(wrap, fe, 0xFF888888);

        if (owner == null)
            return;

        for (T visual : getVisuals())
            if (visual != owner)
            {
                Vector3 visualHitBox = visual.getLastPosition();
                // Follower markers are placed the same way as in updateGroupLayout, through the
                // owner's sprite.
                owner.getSprite().resolve(visualHitBox, tempPosition);
                visitor.applyForce(tempPosition, getSpacing(), 0xFFCCCCCC);
            }
    }

    @Override
    public void onAttach(FieldEntry ed)
    {
        // The visuals are copied aside because revert empties the live list; they are put back so
        // apply can spawn them again.
        ArrayList<T> list = new ArrayList<>();
        ArrayList<T> visuals = getVisuals();
        int size = visuals.size();
        list.addAll(visuals);
        revert(true);
        visuals.addAll(list);
        apply(true);
    }

    @Override
    public void apply(boolean forward)
    {
        for (T visual : getVisuals())
        {
            visual.setGroup(this);
            visual.spawn();
        }

        // updateGroupLayout iterates getVisuals, so the list is refreshed first.
        refreshVisuals();
        updateGroupLayout();

        // start at first waypoint
        currentWaypoint = 0;
        GameGlobals.world.groups.add(this);
    }

    @Override
    public void revert(boolean forward)
    {
        ArrayList<T> list = getVisuals();
        // Always takes the head and removes it by identity, so the loop ends once every visual is
        // despawned.
        while (list.size() > 0)
        {
            EntityVisual visual = list.get(0);
            visual.despawn();
            list.remove(visual);
        }

        GameGlobals.world.groups.remove(this);
    }

    /**
     * called when the group leader comes within range of the current waypoint
     */
    public void advanceWaypoint()
    {
        // trigger
        if (currentWaypoint >= 0 && currentWaypoint < waypoints.size())
        {
            // The signal of the waypoint being left fires before the index moves; an index of -1
            // fires nothing.
            EntityGroupWaypoint wp = waypoints.get(currentWaypoint);
            if (wp.signal != null)
                wp.signal.trigger();
        }

        // Example: with two waypoints, index 1 fires the second signal and becomes 2, which wraps
        // to -1 so the group position becomes the target; a later call from -1 moves to 0 and
        // starts the route again.
        currentWaypoint++;

        if (currentWaypoint >= waypoints.size())
            currentWaypoint = -1;
    }

    /**
     * gets formation spacing
     * @return distance between entities in the formation
     */
    public float getSpacing()
    {
        // EntityVisual.setGroup passes this, together with getInterval, to the follower's tracker.
        return 4;
    }

    /**
     * gets the interval between entities in the formation
     * @return interval
     */
    public int getInterval()
    {
        return 500;
    }

    public void removeVisual(EntityVisual visual)
    {
        ArrayList<T> list = getVisuals();
        // When the last visual leaves, the group unregisters itself from the world instead of
        // refreshing.
        list.remove(visual);
        if (list.isEmpty())
            GameGlobals.world.groups.remove(this);
        else
            refreshVisuals();
    }


    @Override
    public String toString()
    {
        return name;
    }

    /**
     * gets the team of the first item in the group
     * @return team index, or -1 if the group is empty
     */
    public int getFirstVisualIndex()
    {
        ArrayList<T> items = getVisuals();
        // Returns the team of the first visual, not a position in the list.
        return items.size() == 0 ? -1 : items.get(0).getTeam();
    }

    /**
     * resets the waypoint queue to the first waypoint
     */
    public void resetWaypoint()
    {
        // Unlike apply, leaves the visuals and the world registration untouched.
        currentWaypoint = 0;
    }

    /**
     * get list of children
     * @return array of managed entities
     */
    public abstract ArrayList<T> getVisuals();
    public abstract void refreshVisuals();

    @Override
    public BlendGroup getBody()
    {
        return null;
    }

    @Override
    public float getHeight()
    {
        return owner == null ? 0 : owner.getHeight();
    }

    @Override
    public Vector3 getBounds()
    {
        return owner == null ? Vector3.ZERO : owner.getBounds();
    }

    @Override
    public float getSize()
    {
        return owner == null ? 0 : owner.getSize();
    }

    @Override
    public float getScale()
    {
        return owner == null ? 0 : owner.getScale();
    }

    @Override
    public EntityGroup<EntityVisual> getChildren()
    {
        return null;
    }

    @Override
    public float getElevation()
    {
        return boundsRadius;
    }

    @Override
    public EntityFacing getSideFrom(Pose pt)
    {
        EntityFacing result;
        if (owner == null)
            result = EntityFacing.FRONT;
        else
        {
            // Heading difference in degrees from this group's bounds and height to the other
            // pose's bounds.
            float deg = this.getBounds().headingDifference(this.getHeight(), pt.getBounds());

            // Example: -30 gives FRONT, 90 RIGHT and 200 REAR; -90 and 250 match none of the first
            // three ranges and end up LEFT.
            if (deg > -45 && deg < 45)
                result = EntityFacing.FRONT;
            else if (deg >= 45 && deg < 135)
                result = EntityFacing.RIGHT;
            else if (deg >= 135 && deg < 225)
                result = EntityFacing.REAR;
            else
                result = EntityFacing.LEFT;
        }

        return result;
    }

    @Override
    public Vector3 getPosition()
    {
        return owner == null ? Vector3.ZERO : owner.getPosition();
    }
}
