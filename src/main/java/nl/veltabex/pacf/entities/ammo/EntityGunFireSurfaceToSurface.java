package nl.veltabex.pacf.entities.ammo;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.core.entity.Entity;
import nl.veltabex.core.entity.EntityAmmo;
import nl.veltabex.effects.factory.EffectsFactory;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.android.render.HitResult;
import nl.veltabex.gfx.api.Transform;
import nl.veltabex.pacf.GameAssets;
import nl.veltabex.pacf.MessageLog;
import nl.veltabex.pacf.drawable.DrawableIds;
import nl.veltabex.pacf.drawable.StringIds;
import nl.veltabex.pacf.entities.classes.aircraft.EntityAircraft;

public class EntityGunFireSurfaceToSurface extends EntityAmmo {
	int shellDamage = 0;
	float initialSpeed;
	float flightRange;
	final Vector3 startPos = new Vector3();
	final Vector3 tmpPos = new Vector3();    //temp
	final Vector3 dragVelocity = new Vector3();
	final Transform shell;
	Vector3 pos;

	/**
	 * Create a new gunfire effect.
	 * @param parent parent owner.
	 * @param ob start location.
	 * @param endPos intended end location.
	 * @param maxRange z component of the relative box.
	 * @param velocity initial velocity.
	 * @param scale value assigned to the ammo damage field.
	 * @param lethal lethal damage.
	 */
	public EntityGunFireSurfaceToSurface(Entity parent, Vector3 ob, Vector3 endPos, float maxRange, float velocity, float scale, int lethal) {
		super(parent);
		this.shellDamage = lethal;
		startPos.setFrom(ob);
		this.initialSpeed = (velocity);
		// Flight range is randomised by up to one sixth either way, e.g. 300 becomes 250 to 350.
		flightRange = endPos.distance(ob);
		//randomize the flight range
		float frEach = flightRange/3;
		flightRange-=frEach/2;
		flightRange+=frEach*(float)Math.random();
		shell = createGraphic(EffectsFactory.explodeTexture, null);
		shell.setOffset(0.5f, 0.5f);
		pos = shell.getOffset();
		pos.setFrom(ob);
		// The scale argument is stored as the damage field.
		this.damage = scale;
		// dragVelocity is the relative box: z holds maxRange, and x gets the pitch each frame.
		this.dragVelocity.z = maxRange;

		name = MessageLog.formatString(StringIds.ammo_typename_gunshell, null);
	}

	@Override
	public Vector3 getHitBox() {
		return pos;
	}

	@Override
	public Vector3 getRelativeBox() {
		return dragVelocity;
	}

	@Override
	public void updateTransform() {
		// Pitch falls linearly from initialSpeed at the start to 0 at mid range and to
		// -initialSpeed at the end, e.g. speed 45 over range 200 gives 22.5 at 50 and -22.5 at
		// 150.
		float mid=flightRange/2;
		float distance = startPos.distance(pos);
		float velocity=initialSpeed;
		if (distance < mid){      	//if we haven't reached mid range yet
			velocity=(initialSpeed-initialSpeed/mid*distance);
		}
		else					//near end of range
			velocity = -initialSpeed/mid*Math.min(distance-mid, flightRange);
		dragVelocity.x = Vector3.wrapDegrees(velocity);             // set pitch to pos/neg
		// Pitch is set before the base update so it applies this frame.
		super.updateTransform();
	}

	@Override
	public boolean isActive() {
		boolean bR = true;

		// Below z 0.1 counts as reaching the surface; a target must be assigned by then or this
		// throws.
		if (pos.z<0.1f) {

			//validate target
			if (target == null)
				throw new RuntimeException("gfs2s:nullAT");

			if (GameAssets.isHidden(this.getBounds())) {
				// Integer division sets the splash size, e.g. damage 25 gives 2.
				EffectsFactory.getInstance().spawnSplash(shell.getOffset(), shellDamage / 10);
				GameGlobals.renderManager.placeAt(getBounds().copy(), DrawableIds.rec_seashell, 1.0f, 0.5f + (float) (0.2f * Math.random()), 150, true);
			} else
				EffectsFactory.getInstance().spawnSmoke(getBounds(), shellDamage / 140f);

			world.groupListB.remove(this);
			bR = false;
		}

		return bR;
	}

	/**
	 * Add this effect to the world.
	 */
	@Override
	public void activate() {
		super.activate();
		addGraphic(shell);
	}

	@Override
	public void deactivate()
	{
		super.deactivate();
		removeGraphic(shell);
	}

	@Override
	public void onContact(Entity ob, HitResult result) {
		super.onContact(ob, result);

		EffectsFactory.getInstance().spawnFlash(ob.getSprite(), getBounds(),5);
		GameGlobals.renderManager.placeAt(getBounds().copy(), DrawableIds.rec_explosion, 1.0f,0.9f+(float)(0.2f*Math.random()),300, true);
		world.groupListB.remove(this);
	}

	@Override
	protected int getLifeTicks(Entity target)
	{
		//no damage to air objects
		return target instanceof EntityAircraft ? 0 : shellDamage;
	}

	/**
	 * Return true if this shell has lethal potential
	 * @return true if can hurt a ship.
	 */
	public boolean isLethal(){
		// Strictly greater: damage equal to the threshold is not lethal.
		return shellDamage > GameAssets.playerState.shellThreshold;
	}
}
