/*
 * A flak shell that reuses EntityGunFire3d's flight but does its work when the base isActive
 * reports the range limit through onExpired. It then plays a throttled burst sound, spawns smoke
 * and deals proximity damage to an enemy aircraft within a random radius. It sets damage2 before
 * the hit so that getLifeTicks can return it.
 */
package nl.veltabex.pacf.entities.ammo;

import nl.veltabex.core.GameWorld;
import nl.veltabex.core.entity.Entity;
import nl.veltabex.effects.factory.EffectsFactory;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.pacf.GameAssets;
import nl.veltabex.pacf.drawable.DrawableIds;
import nl.veltabex.pacf.entities.classes.aircraft.EntityAircraft;

public class EntityGunFireAAA extends EntityGunFire3d {
	private static long lastSoundTime =0;
	private static long soundInterval =0;

	public EntityGunFireAAA(Entity parent, GameWorld world, Vector3 ob, Vector3 direction, float maxRange, float velocity, float spread) {
		super(parent, ob, direction, maxRange, velocity, 0.9f, GameAssets.playerState.flakDamage,spread);
		this.name = "AAA shell";
	}

	/**
	 * Notifies that the ammo has reached it's range limit.
	 */
	@Override
	public void onExpired() {
		Entity attachedEnemy = target;

		//play a sound if due
		long currentTime = System.currentTimeMillis();
		// The timestamps are static, so all AAA shells together play at most one burst sound per
		// 250 to 350 ms window. The first call plays because both start at 0.
		if (currentTime-lastSoundTime > soundInterval){
			renderer.placeAt(this.getBounds(), DrawableIds.rec_flakair, 1, 0.9f+(float)Math.random()*0.2f, 200, true);
			lastSoundTime =currentTime;
			soundInterval =(int)(250+Math.random()*100);
		}

		EffectsFactory.getInstance().spawnSmoke(getHitBox(), 1.0f);

		//damage depends on proximity
		float threshold = 9+(float)Math.random()*5;
		if (target!=null && target instanceof EntityAircraft)
			((EntityAircraft)target).applyDamage(3.5f*threshold, getHitBox());

		if (attachedEnemy == null)										//if no target yet
			attachedEnemy = world.findFirstEntity(getTeam()!=0 ? 0:1,getHitBox(),threshold);

		if (attachedEnemy!=null && attachedEnemy instanceof EntityAircraft) {
			//check distance
			float distance = getHitBox().distance(attachedEnemy.getBounds());
			if (distance>threshold)
				return;

			// Closeness factor, from 1 at the burst point to 0 at the radius. With threshold 10
			// and distance 5 it is 0.5, giving damage2 = flakDamage * 1.1 before int truncation.
			float threshPos = 1-distance/threshold;

			damage2 = (int)(GameAssets.playerState.flakDamage * (0.6 + threshPos));

			EffectsFactory.getInstance().spawnSparks(attachedEnemy.getBounds(), 5+threshPos*4);

			// The hit reads damage2 back through getLifeTicks.
			attachedEnemy.onContact(this,null);
		}

	}

	@Override
	protected int getLifeTicks(Entity target) {
		return !(target instanceof EntityAircraft) ? 0 : damage2;
	}
}
