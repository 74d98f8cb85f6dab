package nl.veltabex.core.entity;

import java.util.ArrayList;

import nl.veltabex.core.GameWorld;
import nl.veltabex.core.GameGlobals;
import nl.veltabex.core.camera.WorldCamera;
import nl.veltabex.core.behavior.BlendGroup;
import nl.veltabex.core.behavior.EntityRangeGroup;
import nl.veltabex.core.behavior.Pose;
import nl.veltabex.core.behavior.RangeGroupList;
import nl.veltabex.designer.annotation.DesignerField;
import nl.veltabex.designer.annotation.DesignerOrder;
import nl.veltabex.designer.core.FieldEntry;
import nl.veltabex.designer.core.MapElement;
import nl.veltabex.designer.visitor.DesignerVisitor;
import nl.veltabex.designer.visitor.VisibilityTarget;
import nl.veltabex.gfx.android.render.HitResult;
import nl.veltabex.gfx.android.render.SpriteSheet;
import nl.veltabex.gfx.api.Animator;
import nl.veltabex.gfx.api.SceneFactory;
import nl.veltabex.gfx.api.SceneNode;
import nl.veltabex.gfx.api.Transform;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.logging.Log2;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

/**
 * Subclasses provide initState, getHitBox and getRelativeBox. This class handles life, selection,
 * discovery and naming.
 */
public abstract class Entity implements Pose, VisibilityTarget, MapElement
{
	static public boolean globalPaused; // when true, all entities count as awake and are never depleted
	/**
	 * It drops only when the garbage collector runs finalize.
	 */
	static public int liveCount; // number of entities created and not yet finalized

	static private final ArrayList<String> tags = null;

	protected static boolean debugEnabled = false;
	/** When set, GameWorld.findSpawnPosition may place entities in front of the selected one. */
	static public boolean spawnNearViewAllowed;

	public GameWorld world;
	
	@DesignerField @DesignerOrder @ElementList(required=false,name="actions", type = EntityAction.class)
	public EntityActionQueue actions; // actions to be performed
	
	public SceneFactory renderer;

	protected int instanceIndex; // instance number appended to the label when above zero

	protected float influenceRange; // range within which the onNear() event fires

	public Entity lastAttacker; // the entity whose hit depleted me
	
	protected float yaw;

	protected RangeGroupList pathFollower;
	
	public BlendGroup body;
	
	public int team; // the team ID, copied from the owner
	
	public final Entity owner; // the object that spawned me (can be null)
	
	public String name = "Unknown"; // an optional type or nickname
	
	protected String label = null; // optional label assigned by level designer
	
	protected boolean selected = false; // selected in the user interface
	
	/**
	 * Until setLifeTime runs, getLifeTicks returns 999900.
	 */
	private float lifeScale = 9999; // life per hundred units, set by setLifeTime()

	private int lifeTicks = 1; // remaining life, depleted at zero
	
	public int score = 0;

	public int deaths = 0;

	public Entity target;

	protected boolean alive = false;

	/**
	 * Fixed at construction; later selection changes do not affect it.
	 */
	final private boolean rootFlag; // true when the owner was the world's selected entity at construction
	
	protected float size = 0; // size of entity
	
	public boolean shownOnMap = false;
	
	private boolean touched = false; // became visible to other team?

	protected final Vector3 position = new Vector3();
	
	protected final Vector3 velocity = new Vector3();

	protected final Vector3 targetPoint = new Vector3();
	
	public String typeName = "unknown";
	
	protected float threshold = 0.0f;

	private final Vector3 scratchTransform = new Vector3();


	/**
	 * manually attach to the map
	 */
	public void spawn()
	{
		// initState runs before the entity joins groupListA, so it is set up before it is in the
		// group.
		initState();

		Log2.setEnabled(lifeTicks > 0);

		world.groupListA.addEntity(this);
	}

	/**
	 * manually remove from the map
	 */
	public void despawn()
	{
		// Nothing is removed while the entity is not awake. With globalPaused set, every entity
		// counts as awake.
		if (isAwake())
			world.groupListA.remove(this);
	}

	public Entity getOwner()
	{
		return owner;
	}

	public int getTeam()
	{
		return team;
	}

	public Entity(@Element(name="owner") Entity owner)
	{
		rootFlag = (owner == null) || !owner.isRoot()  ? false : true;

		synchronized (Entity.class) { liveCount++; }

		this.owner = owner;

		if (owner != null)
			team = owner.team;

		// World and renderer are taken from GameGlobals once, at construction.
		world = GameGlobals.world;

		renderer = GameGlobals.renderManager;
	}

	public Entity(int team)
	{
		this(null);
		// this(null) leaves team at 0 until it is set here.
		this.team = team;
	}

	@Override
	protected void finalize() throws Throwable
	{
		super.finalize();
		synchronized (Entity.class) { liveCount--; }
	}

	/**
	 * Called when object spawns.
	 */
	protected abstract void initState();

	@Override
	public BlendGroup getBody()
	{
		return body;
	}

	/**
	 * Create a new local animation group
	 */
	public void createBody()
	{
		body = new BlendGroup();
	}
	/**
	 * Create an animation graphic
	 * @param sprite
	 * @param anim
	 * @return the created transform
	 */
	public Transform createGraphic(SpriteSheet sprite, Animator anim)
	{
		return renderer.createTransform(sprite, anim);
	}
	
	/**
	 * Add a transform to the renderer
	 * @param graphic
	 */
	public void addGraphic(Transform graphic)
	{
		// Uses the current GameGlobals.world, not the world field captured at construction.
		GameGlobals.world.getRenderer().addTransform(graphic);
	}
	
	/**
	 * Remove a transform from the renderer
	 * @param graphic
	 */
	public void removeGraphic(Transform graphic)
	{
		GameGlobals.world.getRenderer().removeTransform(graphic);
	}

	/**
	 * @return the z value of the pivot point
	 */
	@Override
	public float getHeight()
	{
		return getPivot().z;
	}

	@Override
	public Vector3 getPosition()
	{
		return getRelativeBox();
	}

	@Override
	public float getScale() { return 0; }

	/**
     * Update position of entity based on elevation/heading of velocity.
     */
	public void updateTransform()
    {
        Log2.setEnabled(alive);

        Vector3 box = getPosition();

        Vector3.setFromAngles(box.z,box.x,velocity,selected);

        // transfer elevation/heading of the velocity

        targetPoint.x = velocity.elevation();
        targetPoint.z = velocity.heading();

        // Position holds only this call's displacement: velocity scaled by getScale() * deltaTime
        // * 0.212. For example, scale 2 and deltaTime 0.5 give 0.212. With the base getScale() of
        // 0 it is a zero vector.
        float s = getScale() * world.deltaTime * 0.212f;

        position.setFrom(velocity);
        position.scale(s);
        getHitBox().add(position);
    }

	/**
	 * Is this entity alive
	 * @return
	 */
	public boolean isActive() {	return alive;	    }


	public boolean isCollidable() {		return true;	}

	public int getCategory() {  return 0; }

	/**
	 * recompute path groups
	 */
	public void updatePath() 
	{
		if (pathFollower != null)
			pathFollower.refresh(getBounds());
	}

	/**
	 * Return the hit box of the entity
	 */
	@Override
	public Vector3 getBounds() { return getHitBox(); }


	/**
	 * Returns the relative box of the entity
	 */
	public Vector3 getPivot() { return getRelativeBox(); }
	/**
	 * Get the target point vector: elevation in x and heading in z, filled by updateTransform()
	 */
	public Vector3 getTargetPoint() {  return targetPoint;  }

	/**
	 * Mark the entity as alive.
	 */
	public void activate() {  alive = true;  }
	public abstract Vector3 getHitBox();
	public abstract Vector3 getRelativeBox();
	/**
	 * Mark the entity as no longer alive.
	 */
	public void deactivate() {  alive = false; }
	public void updateActions()
	{
		// Actions do not advance while the world's time scale is zero.
		if((actions != null) && (world.getTimeScale() != 0))
    	{
        	actions.advance();
    	}
	}

	/**
	 * Can the entity be controlled
	 * @return
	 */
	public boolean isEngaged() {

		return selected && isActionable();
	}

	/**
	 * Is the entity allowed to carry out actions
	 * @return
	 */
	public boolean isActionable()
	{
		return isAwake() && !isDepleted() && ((actions == null) || actions.isIdle());
	}

	/**
	 * Select the entity on the user interface. Entity actions
	 * also get paused/resumed.
	 * @param flag
	 */
	public void setSelected(boolean flag)
	{
		// The queue is resumed only on a false-to-true change and paused only on true-to-false.
		// Repeating the same value leaves it alone.
		if (actions != null && !selected && flag)
			actions.resume();
		else if (actions != null && selected && !flag)
			actions.pause();

		selected = flag;
	}


	/*
     * Get the velocity (direction of motion) of the entity
     */
	public Vector3 getVelocity()     {  return velocity; }


	/**
	 * when this entity makes contact with another
	 * @param entity
	 * @param hit
	 */
	public void onContact(Entity entity,  HitResult hit)
	{
		onHit(entity);
	}

	/**
	 * when another entity comes near
	 * @param entity
	 * @param dist distance between us
	 */
	public void onProximity(Entity entity, float dist) 
	{ 
		if(pathFollower != null)
			pathFollower.addToGroups(entity,dist);

		// The test is strictly less than influenceRange, so with the default of 0 no non-negative
		// distance triggers onNear.
		if (dist < influenceRange) 
			onNear(entity, dist);
		
		// Discovery happens at most once per entity, since touched is only ever set here, and only
		// for another team. A threshold of 0 means any distance. The entity's team must be a valid
		// index into groupsA.
		if((!entity.touched && (entity.getTeam() != getTeam())) && ((dist < threshold) || (threshold == 0)))
		{
			entity.touched = true;
			world.groupListA.discover(entity,this);
			world.groupsA[entity.getTeam()].discover(entity,this);
		}
	}

	public boolean isVisible()
	{
		return touched || isLocalTeam();
	}
	
	/**
	 * render entity
	 * @param camera
	 */
	public void render(WorldCamera camera)
	{
		if (isAwake() && isVisible())
		{
			world.getUpdater().addCamera(camera);
		}
	}
	
	public void onNear(Entity entity, float dist) { }

	@Override
	public float getElevation() { return 0; }

	public RangeGroupList getPath()     { return pathFollower; }

	/**
	 * Determine if the life of this object has run out
	 * @return true when lifeTicks has reached zero, unless globalPaused
	 */
	public boolean isDepleted()       { return !globalPaused && (lifeTicks <= 0); }

	/**
	 * Returns whether the entity is operative and not depleted.
	 * @return
	 */
	public boolean isLive()      {   return isOperative();    }
	/**
	 * if entity is alive or all entities are paused
	 * @return
	 */
	public boolean isAwake()      {   return (alive || globalPaused);    }
	/**
	 * @return true of (isAwake() && !isDepleted())
	 */
	public boolean isOperative()      {   return isAwake() && !isDepleted();    }

	/**
	 * Take life from this entity when hit by another
	 * @param attacker
	 */
	public void onHit(Entity attacker)
	{
		// Only a live entity takes damage. Life is clamped at 0, and lastAttacker is recorded only
		// by the hit that depletes it. An attacker with setLifeTime(100) removes 100 ticks.
		if (isLive())
		{
			lifeTicks -= attacker.getLifeTicks(this);

			if (lifeTicks < 0)
				lifeTicks = 0;

			if (isDepleted())
			{
				lastAttacker = attacker;
				resetLife();
			}
		}
	}

	/**
	 * Deplete the object by setting its life to zero.
	 */
	public void resetLife()
	{
		lifeTicks = 0;
	}

	public WorldCamera getShape()
	{
    	return null;
	}

	/**
	 * Determine if we are to the front, back, left or right of another object
	 * @param ent
	 * @return
	 */
	@Override
	public EntityFacing getSideFrom(Pose ent)
	{
		float angle = getBounds().headingDifference(getHeight(),ent.getBounds());

		// Angles at exactly -45, below -45, or at 225 and beyond all fall through to LEFT.
		if ((angle > -45) && (angle < 45))
		{		return EntityFacing.FRONT;		}
		else if ((angle >= 45) && (angle < 135))
		{	    return EntityFacing.RIGHT;		}
		else if ((angle >= 135) && (angle < 225))
		{	    return EntityFacing.REAR;		}
		else
		{	    return EntityFacing.LEFT;		}
	}

	@Override
	public float getSize() {     return size;    };

	public SceneNode getSprite()
	{
		return null;
	}

	public EntityRangeGroup getSpawnData()
	{
		return null;
	}

	public int getSubtype() {
		return 0;
	}

	@Override
	public boolean equals(Object ent)
	{
		// Identity equality, consistent with the inherited hashCode.
		return (this == ent);
	}
	
	public float getHalfSize()
	{
		return size * 0.75f;
	}

	public float getNearSize()
	{
		return size * 0.9f;
	}

	/**
	 * Returns the same scratch vector on every call, so copy it before calling again.
	 */
	public Vector3 getOffsetTransform(float dist, float speed, float heading)
	{
		// A zero speed takes this branch, so the division below never sees zero.
		if ((speed * 0.212f) == 0)
		{
			scratchTransform.setFrom(getBounds());
			return scratchTransform;
		}
		else
		{
			final float offset = (dist / (speed * 0.212f) + heading) * getScale() * 0.212f;
			
			scratchTransform.set(0, offset, 0);

			scratchTransform.rotate(getPosition());
			scratchTransform.add(getBounds());

			return scratchTransform;
		}
	}
	
	public boolean isLocalTeam()
	{
		return GameGlobals.world.getSideIndex() == team;
	}
	
	protected void setLifeTime(int ticks)
	{
		lifeTicks = ticks;
		// lifeScale is the total divided by 100, so getLifeTicks gives the total back. For
		// example, 250 ticks give 2.5 and then 250.
		lifeScale = ticks / 100.0f; 
	}

	protected int getLifeTicks(Entity ent)
	{
		return (int) (lifeScale * 100);
	}
	
	public int getRemainingLife()
	{										
		// Reports the remaining life as a percentage of the total; 125 ticks left of 250 gives 50.
		return isDepleted() ? 0 : (int) (this.lifeTicks / this.lifeScale);
	}
	
	public String getFullName()
	{               
		Entity ent = this;
		String name = this.name;
		
		// Builds the name root first, for example "Base Tank Gun". owner is final and comes from
		// an already built entity, so the chain cannot loop.
		while(ent.owner != null) 
		{
			ent = ent.owner;
			name = ent.name + ' ' + name;
		}
		
		return name;
	}
	
	public boolean isBlocked(Vector3 to) 
	{
		return false;
	}
	
	public boolean isRoot()
	{
		return this.world != null && this.world.getSelected() == this;
	}
	
	@Override
	public void apply(boolean simulating) { }
	@Override
	public void revert(boolean simulating) { despawn(); }
	@Override
	public void onAttach(FieldEntry entry) { };

	public String getLabel(boolean full)
	{
		String name;
		
		// An empty label counts as none. The suffix is added only for an index above zero, so
		// label "Gate" with index 2 gives "Gate-2".
		if ((label != null) && (this.label.length() != 0))
		{
			name = this.label;
			
			if (instanceIndex > 0)  
				name += "-" + Integer.toString(this.instanceIndex);
			
			if (full)
				name = getFullName() + " \"" + name + "\"";
		}
		else
		{
			if (full)
				name = getFullName();
			else
				name = this.name;				
		}
		
		return name;		
	}

	@Override
	public void setVisible(DesignerVisitor visitor, boolean flag)
	{
		if (!flag)
			visitor.connect(getBounds(), this, 0xffff0000, this.toString(), 0xffcccccc);		
	}
	
	@Override
	public String toString()
	{
		return getLabel(false);
	}

	@Override
	public void onUpdate(FieldEntry entry, int row) { }

	public boolean isMaster()
	{
		return rootFlag;
	}

	@Override
	public EntityGroup<EntityVisual> getChildren()
	{
		return null;
	}
}
