package nl.veltabex.pacf.entities.ammo;

import nl.veltabex.core.EffectParams;
import nl.veltabex.core.entity.Entity;
import nl.veltabex.core.entity.EntityAmmo;
import nl.veltabex.core.terrain.Intersection;
import nl.veltabex.effects.factory.EffectsFactory;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.android.render.HitResult;
import nl.veltabex.gfx.api.Transform;
import nl.veltabex.pacf.GameAssets;
import nl.veltabex.pacf.MessageLog;
import nl.veltabex.pacf.drawable.DrawableIds;
import nl.veltabex.pacf.drawable.StringIds;
import nl.veltabex.pacf.entities.classes.EntityBattleShip;
import nl.veltabex.pacf.entities.classes.EntityCarrier;
import nl.veltabex.pacf.entities.classes.aircraft.EntityAircraft;
import nl.veltabex.pacf.entities.classes.ship.EntityShip;

public class EntityGunFire3d extends EntityAmmo {

	private Transform billboard=null;
	/**
	 * Overwritten in the constructor with the scaled velocity.
	 */
	private float velocity2=GameAssets.playerState.bulletSpeed;	//velocity of bullet
	private float travelled=0;
	private float maxRange=200;
	private static final Intersection groundHit = new Intersection();  //temporary
	private boolean firstFrame=true;
	int counter=0;
	protected int damage2;
	private final Vector3 worldPos;		//position in the world
	private final Vector3 spread;		//the spread for this projectile
	static Vector3 tmpDir = new Vector3();

	/**
	 * Create a new gunfire effect.
	 * @param parent parent owner.
	 * @param ob start location.
	 * @param direction direction vector, will be spread.
	 * @param maxRange maximum flight distance.
	 * @param velocity initial velocity.
	 * @param scale size of billboard relative.
	 * @param lethal lethal damage.
	 * @param spread spread factor.
	 */
	public EntityGunFire3d(Entity parent, Vector3 ob, Vector3 direction, float maxRange, float velocity, float scale, int lethal, float spread) {
		super(parent);
		this.damage2 = lethal;	//set the lethal value
		billboard = createGraphic(EffectsFactory.explodeTexture, null);
		this.maxRange = maxRange;
		// Holds the vector returned by the billboard's getOffset; updateTransform moves it in
		// place.
		worldPos = billboard.getOffset();
		worldPos.setFrom(ob);
		//apply spread to direction
		this.spread = new Vector3();
		this.spread.setFrom(direction);
		// The float parameter shadows the field, so this offsets the this.spread vector.
		applySpread(spread);

		if (parent.isRoot())
			billboard.setOffset(0.35f, 0.35f);
		else
			billboard.setOffset(0.55f, 0.55f);
		// Speed is scaled by 0.212, e.g. 1000 becomes 212. The position field holds the velocity
		// vector that updateTransform integrates.
		this.velocity2=velocity*0.212f;
		this.position.set(0, velocity2, 0);
		this.position.rotate(this.spread);	//apply this spread to accuracy

		name = MessageLog.formatString(StringIds.ammo_typename_gunfire, null);
	}

	/**
	 * Each axis gets a uniform offset in [-spread/2, spread/2), e.g. spread 0.4 gives -0.2 to 0.2.
	 */
	private void applySpread(float spread) {
		//set the direction randomly.
		float spreadEach = spread/2.0f;
		float frx = -spreadEach+(float)Math.random()*spread;
		float fry = -spreadEach+(float)Math.random()*spread;
		float frz = -spreadEach+(float)Math.random()*spread;
		this.spread.translate(frx, fry, frz);
	}

	@Override
	public float getElevation() {
		return 0.1f;
	}

	@Override
	public Vector3 getHitBox() {
		return worldPos;
	}

	@Override
	public void activate() {
		super.activate();
		addGraphic(billboard);
	}

	@Override
	public void deactivate() {
		super.deactivate();
		removeGraphic(billboard);
	}

	@Override
	public Vector3 getRelativeBox() {
		return spread;
	}

	@Override
	public void updateTransform() {
		//we don't perform rotation because only translation is needed
		if (firstFrame)
			firstFrame = false;
		else {
			tmpDir.setFrom(position);                        //copy the velocity vector
			tmpDir.scale(world.deltaTime);    //scale the vector by the delta time
			worldPos.add(tmpDir);										//add the vector to the position
		}
	}

	@Override
	public boolean isActive() {
		if (getOwner().isEngaged()){
			// The billboard grows with distance while the owner is engaged: 0.35 at start, 1.35
			// after 750.
			float size =0.35f+(travelled/750);
			billboard.setOffset(size, size);
		}
		// Distance uses the scalar speed, not the length of the spread velocity vector.
		travelled+=velocity2*world.deltaTime;		//increase travel distance
		if (travelled>maxRange){			//if too far
			// The onExpired hook runs before removal; subclasses act on range expiry here.
			onExpired();
			world.groupListB.remove(this);    	//remove from game
		}
		else
		{
			world.getRenderer().resolve(worldPos, groundHit);
			// Below ground: hidden positions snap to z 0 with a splash, others snap to ground
			// height with smoke.
			if (worldPos.z < groundHit.distance) {
				world.groupListB.remove(this);    //remove from render
				if (GameAssets.isHidden(worldPos)){
					worldPos.z=0;
					EffectsFactory.getInstance().spawnSplash(worldPos, 1f);
				}
				else {
					worldPos.z = groundHit.distance;
					EffectsFactory.getInstance().spawnSmoke(worldPos, 0.2f);
				}
			}
		}
		// Always false; removal from the world goes through groupListB.
		return false;
	}

	/**
	 * Notifies that the ammo has reached it's range limit.
	 */
	public void onExpired() {

	}

	@Override
	protected int getLifeTicks(Entity target){

		// Any target outside the local team counts, ships included.
		boolean airTarget = !target.isLocalTeam();
		if (airTarget && target instanceof EntityAircraft && getOwner().isEngaged())
			return (int)(damage2 *1.4f);

		if (airTarget && target instanceof EntityShip){
			// The factor is stored back into damage2, so each further call against a ship lowers
			// it again, e.g. 100, 25, 6 for a carrier.
			if (target instanceof EntityCarrier || target instanceof EntityBattleShip)
				damage2 *= 0.25f;
			else
				damage2 *= 0.5f;
		}

		return damage2;
	}

	@Override
	public void onContact(Entity target, HitResult result)
	{
		super.onContact(target, result);
		EffectsFactory.getInstance().spawnSparks(worldPos, 1+(float)Math.random());

		//play a sound
		int effectIndex = DrawableIds.rec_hit2;

		Vector3 pos = new Vector3();
		pos.setFrom(getBounds());
		// The sound position is jittered by up to 0.2 on each axis.
		pos.translate(-0.2f+(float)(Math.random()*0.4f), -0.2f+(float)(Math.random()*0.4f), -0.2f+(float)(Math.random()*0.4f));
		Transform sprite = createGraphic(EffectsFactory.explodeTexture, new EffectParams(1.0f,1.0f,0,0x10,0x26,0,0.1f));
		renderer.placeAt(pos, effectIndex, 1.0f,0.9f+(float)(0.2f*Math.random()),125, true);
		sprite.getOffset().setFrom(getBounds());
		addGraphic(sprite);

		//remove if not already
		if (isAwake()) {
			world.groupListB.remove(this);
		}
	}
}
