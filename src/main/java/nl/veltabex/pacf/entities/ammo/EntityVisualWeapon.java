/*
 * Base for launched weapons that have their own graphic. The constructor attaches the graphic to
 * the owner's sprite at a launch offset. launch moves it into world space, detaches it and
 * registers the entity, and isActive refreshes the ground and water flags each frame for
 * subclasses. Subclasses supply the launch message and their own per-state logic.
 */
package nl.veltabex.pacf.entities.ammo;

import nl.veltabex.core.entity.Entity;
import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.core.terrain.Intersection;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.api.SceneNode;
import nl.veltabex.pacf.MessageLog;
import nl.veltabex.pacf.entities.classes.ship.EntityShip;

/**
 * Weapon that is not a gun, i.e. has run, fall, drop, launch states and an
 * entity graphic
 */
public abstract class EntityVisualWeapon extends EntityVisual {
	/**
	 * Filled by the renderer on each active frame; subclasses read its distance after this class's
	 * isActive has run.
	 */
	protected final Intersection groundProbe = new Intersection();
	protected boolean belowGround = false;
	protected boolean inWater = false;
	private final EntityVisual owner2;

	public EntityVisualWeapon(EntityVisual owner, SceneNode s, Vector3 launchLocation) {
		super(owner, s);
		this.owner2 = owner;

		if (launchLocation != null) {
			owner.getSprite().addChild(graphic);
			graphic.getBoundsMin().add(launchLocation);
		}
	}

	public void launch(Entity target) {
		// Launch has effect only while the graphic is enabled; the min bound is resolved through
		// the owner's sprite before the graphic is removed from its parent.
		if (graphic.isEnabled()) {
			this.target = target;
			owner2.getSprite().resolve(graphic.getBoundsMin(), graphic.getBoundsMin());
			graphic.getBoundsMax().add(owner2.getSprite().getBoundsMax());
			graphic.getParent().removeChild(graphic);
			if (!this.alive)
				world.groupListB.addEntity(this);
			health.setValue(owner2.getScale());
			if (owner2 != null && this.target != null) {
				int messagePrefix = getLaunchMessage(isLocalTeam());
				if (messagePrefix != 0)
					MessageLog.getInstance().addMessage(isLocalTeam() ? owner2 : target, messagePrefix, 5, 1);
			}
		}
	}

	@Override
	public boolean isActive() {
		if (alive) {
			Vector3 position = getBounds();
			world.getRenderer().resolve(position, groundProbe);
			// belowGround needs a front-facing probe hit with bounds z at or below its distance;
			// inWater needs a behind hit with z at or below 0.
			belowGround = groundProbe.isInFront() && position.z <= groundProbe.distance;
			inWater = groundProbe.isBehind() && position.z <= 0;
			return super.isActive();
		}
		return false;
	}

	protected abstract int getLaunchMessage(boolean localPlayer);

	@Override
	protected void initState() {
		setLifeTime(1);
	}

	@Override
	public boolean isCollidable() {
		return true;
	}

	public static Class<? extends EntityVisualWeapon> pickRandomWeapon(Entity target) {
		float rand = (float) Math.random();
		// For example, rand 0.2 against a ship gives EntityTorpedo, 0.2 against any other target
		// gives EntityBomb, and 0.7 gives EntityRocket, so torpedoes only go to ships.
		return rand < .3f && target instanceof EntityShip ? EntityTorpedo.class : rand > .6f ? EntityRocket.class
				: EntityBomb.class;
	}
}
