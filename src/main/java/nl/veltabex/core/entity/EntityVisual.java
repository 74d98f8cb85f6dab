/*
 * Base for entities drawn with a scene node. Each frame isActive runs the action queue. When the
 * entity has a body and a group, it then steers either as a follower tracking the group owner or
 * as the leader heading to the group's active waypoint. Queued one-off tasks run next, before the
 * base update. Health is a clamped value whose current amount also serves as the scale, and both
 * deactivate and resetLife drop the entity from its group.
 */
package nl.veltabex.core.entity;

import java.util.ArrayList;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.core.behavior.BlendGroup;
import nl.veltabex.core.behavior.CompositeBehavior;
import nl.veltabex.core.behavior.LerpBehavior;
import nl.veltabex.core.behavior.RangeGroupList;
import nl.veltabex.core.camera.EntityCamera;
import nl.veltabex.core.camera.WorldCamera;
import nl.veltabex.core.util.Color2;
import nl.veltabex.designer.annotation.DesignerOrder;
import nl.veltabex.designer.core.MapSignal;
import nl.veltabex.designer.visitor.DesignerVisitor;
import nl.veltabex.gfx.api.SceneNode;
import nl.veltabex.geometry.Vector3;

import org.simpleframework.xml.Element;

/**
 * base class for entities that are tethered to a visual asset in the game world
 */
public abstract class EntityVisual extends Entity
{
    /**
     * Static scratch vector shared by all instances; getTargetPoint fills it and then copies it
     * into tempPosition.
     */
    private static final Vector3 scratch = new Vector3();
    /**
     * access to the sprite used to animate this entity
     */
    public SceneNode graphic = null;

    protected StringBuilder text;

    @Element(name = "destroysignal", required = false)
    @DesignerOrder
    public MapSignal destroySignal;

    @Element(name = "escapesignal", required = false)
    @DesignerOrder
    public MapSignal escapeSignal;

    /**
     * Targets are capped at getSize, and the current value is what getScale returns.
     */
    public final EntityClampedValue health = new EntityClampedValue(this, 1.5f);


    /**
     * Tasks run in isActive; their queued flag keeps each one in the list at most once.
     */
    protected final ArrayList<EntityTask> tasks = new ArrayList<>(8);

    private final Vector3 lastPosition = new Vector3();

    private EntityGroup group = null;
    private final CompositeBehavior targetTracker = new CompositeBehavior(this);
    private final LerpBehavior lookTracker = new LerpBehavior(this);
    private boolean active = true;

    /**
     * Reused result of getTargetPoint, so callers get the same object on every call and must copy
     * it to keep a value.
     */
    private final Vector3 tempPosition = new Vector3();
    private final Vector3 cameraPosition = new Vector3();
    private final WorldCamera observeCamera;

    /**
     * Fixed at construction as liveCount modulo 4 and returned by getCategory; e.g. a liveCount of
     * 7 gives slot 3.
     */
    private final int updateSlot;


    /**
     * Creates a new visual entity
     * @param category entity category
     * @param model sprite to use for rendering
     */
    public EntityVisual(Entity category, SceneNode model)
    {
        super(category);
        // The action queue gets this entity as owner, so its actions activate against it.
        actions = new EntityActionQueue(this);
        pathFollower = new RangeGroupList();
        observeCamera = new EntityCamera(this);
        graphic = model;
        updateSlot = liveCount % 4;
        targetTracker.setScale(1.0f);
        lookTracker.setScale(1.0f);
    }

    public void setText(String text)
    {
        // A null or empty string keeps the previous text, but refreshText still runs.
        if (text != null && text.length() > 0)
        {
            if (this.text == null)
                this.text = new StringBuilder();

            this.text.setLength(0);
            this.text.append(text);
        }

        refreshText();
    }

    /**
     * call this function to run a one-shot task on this entity during frame update
     * @param task a task to queue
     */
    public void addTask(EntityTask task)
    {
        // Adding a task that is already queued does nothing, so a task may be requested
        // repeatedly, as EntityLinearValue does on each target change.
        if (!task.queued)
        {
            tasks.add(task);
            task.queued = true;
        }
    }

    /**
     * removes a task from the run list
     * @param task task to remove
     */
    public void removeTask(EntityTask task)
    {
        if (task.queued)
        {
            // onRemove runs only on this explicit path; tasks dropped by isActive after returning
            // false skip it.
            task.onRemove();
            tasks.remove(task);
            task.queued = false;
        }
    }

    @Override
    public void resetLife()
    {
        // Passes the entity to destroy on the world's groupListA and on its team's entry in
        // groupsA, leaves its formation, then fires the destroy signal.
        super.resetLife();
        world.groupListA.destroy(this);
        world.groupsA[getTeam()].destroy(this);
        leaveGroup();
        if (destroySignal != null)
            destroySignal.trigger();
    }

    @Override
    public boolean isCollidable()
    {
        return graphic != null && graphic.isInView();
    }

    /**
     *
     * @return a number between 0 and 3 derived from the live count
     */
    @Override
    public int getCategory()
    {
        return updateSlot;
    }

    @Override
    public boolean isActive()
    {
        boolean isInGroup = false;
        boolean isGroupLeader = false;
        boolean returnValue = false;

        updateActions();

        if (getBody() != null)
        {
            // The entity moves in formation only when the queue is neither blocked nor running an
            // active current action, and it belongs to a group.
            boolean movementAllowed = actions.isBlocked() || actions.current != null && actions.current.isActive();
            if(!movementAllowed && getChildren() != null) isInGroup = true;

            if (isInGroup && active != isInGroup)
            {
                active = isInGroup;
                if (this == group.owner)
                    group.refreshVisuals();
            }

            isGroupLeader = isInGroup && getChildren().getOwner() == this;
            boolean canFollowLeader = !isGroupLeader && isInGroup;
            boolean canEngageTarget = isInGroup && isGroupLeader;

            targetTracker.setActive(canFollowLeader);
            if (canFollowLeader)
            {
                targetTracker.setTarget(getChildren().getOwner());
                // Followers chase the leader from their own last position, the same position
                // updateGroupLayout uses to place them.
                targetTracker.setOrigin(lastPosition);
            }

            lookTracker.setActive(canEngageTarget);
            if (canEngageTarget)
            {
                Vector3 position = getChildren().getActivePosition();
                lookTracker.setTarget(position, 0, 0.75f);

                // Example: once the leader's position comes within 50 units of the active
                // waypoint, it moves the group on, and the next frame aims at the following one.
                if (getBounds().isWithin(position, 50))
                    group.advanceWaypoint();
            }
        }

        // update any one-off tasks assigned to this entity
        if (alive)
        {
            for (int i = 0; i < tasks.size(); i++)
            {
                EntityTask task = tasks.get(i);
                // A false result ends the task: it is removed, the index steps back so the next
                // task is not skipped, and queued is cleared so addTask can queue it again.
                if (!task.update())
                {
                    tasks.remove(i);
                    i--;
                    task.queued = false;
                }

                // A task may kill the entity; the loop then stops and false is returned without
                // the base update.
                if (!alive)
                    return returnValue;
            }

            returnValue = super.isActive();
        }

        return returnValue;
    }

    @Override
    public float getElevation()
    {
        return this.getSprite().getGeometry().radius;
    }

    @Override
    public void activate()
    {
        super.activate();

        // attach to renderer
        if (graphic != null)
            GameGlobals.world.getRenderer().addNode(graphic);
    }

    @Override
    public void deactivate()
    {
        super.deactivate();

        // The escape signal fires only when the entity leaves without being depleted.
        if (escapeSignal != null && !isDepleted())
            escapeSignal.trigger();

        if (graphic != null)
            GameGlobals.world.getRenderer().removeNode(graphic);

        leaveGroup();
    }

    private void leaveGroup()
    {
        // Shared by deactivate and resetLife; once group is cleared, a second call does nothing.
        if (group != null)
        {
            group.removeVisual(this);
            group = null;
        }
    }

    @Override
    public Vector3 getHitBox()
    {
        return graphic.getBoundsMin();
    }

    @Override
    public Vector3 getRelativeBox()
    {
        return graphic.getBoundsMax();
    }

    @Override
    public Vector3 getPivot()
    {
        return this.graphic.getOrientationVector();
    }

    @Override
    public Vector3 getTargetPoint()
    {
        Vector3 vt = getPivot();
        // Turns the pivot's z and x angles into a direction in scratch, which is then copied into
        // the returned tempPosition.
        Vector3.setFromAngles(vt.z, vt.x, scratch, selected);
        tempPosition.setFrom(scratch);
        return tempPosition;
    }

    @Override
    public Vector3 getBounds()
    {
        return graphic.getPosition();
    }

    @Override
    public SceneNode getSprite()
    {
        return graphic;
    }

    public void addHealth(float amount)
    {
        // Adds straight to the current value and leaves the target as it was.
        this.health.value += amount;
    }

    @Override
    public float getScale()
    {
        return this.health.getValue();
    }

    public float getDropSpeed()
    {
        // Example: a hit box z of -3 gives a drop speed of 3; a z of zero or more gives 0.
        float speed = -getHitBox().z;
        return speed > 0 ? speed : 0;
    }

    @Override
    public WorldCamera getShape()
    {
        // Camera height is scale over 5 times the sprite radius, with a floor of 3.5 radii.
        // Example: scale 10 gives 2 radii, raised to 3.5; scale 50 gives 10 radii.
        float d = getScale() / 5;
        float elevation = this.getElevation()*d;
        float minElevation = this.getElevation()*3.5f;

        if (elevation < minElevation)
        {
            elevation = minElevation;
        }

        cameraPosition.set(0,elevation,this.getSprite().getGeometry().getMaxZ());
        // The offset is turned to the entity's height plus 10 degrees, then moved to its position
        // and lifted 3 units on z.
        float degrees = this.getHeight() + 10;
        cameraPosition.rotate(0, 0, Vector3.wrapDegrees(degrees));
        cameraPosition.add(getBounds());
        cameraPosition.z += 3;
        observeCamera.position.setFrom(cameraPosition);
        // The same camera object is reconfigured and returned on every call.
        observeCamera.configure(1000, 4.0f, "observeCam");

        return observeCamera;
    }

    @Override
    public BlendGroup getBody()
    {
        return body;
    }

    @Override
    public boolean isBlocked(Vector3 position)
    {
        return getSprite().getAttribute(position) != null;
    }

    public float getHealthFraction()
    {
        float healthPct = 0;

        // A zero health value returns 0 without dividing. Example: a value of 30 over a size of 20
        // gives 1.5, capped to 1.
        if (health.value != 0)
        {
            healthPct = health.value / getSize();

            if (healthPct > 1)
                healthPct = 1;
        }

        return healthPct;
    }

    protected void refreshText()
    {
        if (text != null)
            graphic.appendDebugInfo(text, Color2.WHITE_TRANSLUCENT, null, null);
    }

    public void setYaw(float elevation)
    {
        // Writes into the z of the box returned by getRelativeBox, the graphic's bounds maximum.
        getRelativeBox().z = elevation;
    }

    /**
     * sets group parent
     * @param group group entity that manages this family member
     */
    public void setGroup(EntityGroup group)
    {
        // Setting the same group again does nothing.
        if (this.group != group)
        {
            EntityGroup oldgroup = this.group;
            this.group = group;

            if (group == null)
            {
                targetTracker.setActive(false);
                // Leaving through setGroup(null) also removes the entity from its old group's
                // list.
                if (oldgroup != null)
                    oldgroup.removeVisual(this);
            }
            else // join the group
            {
                // Joining copies the group's spacing and interval into the follower tracker.
                targetTracker.configure(group.getSpacing(), group.getInterval());
            }
        }
    }

    @Override
    public void setVisible(DesignerVisitor visitor, boolean selected)
    {
        SceneNode sprite = getSprite();
        boolean canDraw = false;

        // The overlay and the body are drawn only for selected or awake entities that have a
        // sprite.
        if (sprite != null && (selected || isAwake()))
            canDraw = true;

        if (canDraw)
            visitor.renderOverlay(sprite, 0xFFFFFFFF);

        super.setVisible(visitor, selected);

        if (canDraw && body != null)
            body.setVisible(visitor, selected);
    }


    /**
     * gets the last position of this entity during flight control
     * @return last flight position
     */
    public Vector3 getLastPosition()
    {
        return lastPosition;
    }

    /**
     * get formation that this entity belongs to
     * @return formation or null if not a member
     */
    @Override
    public EntityGroup getChildren()
    {
        return group;
    }

    public boolean isActive2()
    {
        return active;
    }

    @Override
    public String toString()
    {
        String s = super.toString();

        // The group name is prefixed while the entity belongs to a group.
        if (group != null)
            s = group.toString() + " " + s;

        return s;
    }
}
