/*
 * A rocket whose pitch is steered by a TurretRotation: launch copies the model's current pitch
 * into it and configures health and the smoke trail. Each isActive call then writes the guided
 * pitch back to the graphic, hands the ground probe to the ImpactHandler when the rocket is in
 * water or below ground, and emits trail smoke. Once age passes 6, the guidance is driven toward
 * -45 and the trail is widened. computeAimPoint predicts the surface point for a rocket fired from
 * an entity.
 */
package nl.veltabex.pacf.entities.ammo;

import nl.veltabex.playback.PlaybackControl;
import nl.veltabex.core.GameGlobals;
import nl.veltabex.core.entity.Entity;
import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.android.render.HitResult;
import nl.veltabex.pacf.GameAssets;
import nl.veltabex.pacf.MessageLog;
import nl.veltabex.pacf.drawable.DrawableIds;
import nl.veltabex.pacf.drawable.StringIds;
import nl.veltabex.pacf.entities.moving.TurretRotation;

public class EntityRocket extends EntityVisualWeapon {

	private float age = 0;
    private static Vector3 tmpVec = new Vector3();

	private final TurretRotation guidance = new TurretRotation(this, 3);
	private final SmokeTrail trail = new SmokeTrail();
	private final PlaybackControl flameEffect;
	private final ImpactHandler hitDetector;

	public EntityRocket(EntityVisual parent, Vector3 pos) {
		super(parent, GameGlobals.renderManager.createNode("raw/rocket_obj",
				null, null, GameAssets.weapons,null,null, false), pos);
		graphic.setLodDistance(85);
		name = MessageLog.formatString(StringIds.ammo_typename_rocket, null);
		flameEffect = renderer.createTrigger(null, DrawableIds.rec_bombfly, 1.0f, 1.0f, 200);
		flameEffect.setOptions(true, true);

		//configure the hit detector
		hitDetector = new ImpactHandler(world, flameEffect, this, StringIds.hit_by_rocket_, 3, true);
	}

	@Override
	protected int getLaunchMessage(boolean atTarget) {
		//output the result text
		return atTarget ? StringIds.rocket_away:StringIds.from_spotter_rockets_in_air;
	}

	@Override
	public void launch(Entity owner)
	{
		super.launch(owner);
		float pitch = graphic.getBoundsMax().x;
		guidance.setValue(pitch);
		health.setSpeed(2.0f);
		health.setValue(200.0f);
		trail.setSize(0.15f);
		trail.configure(100, 0);
	}

	@Override
	public boolean isActive() {
		super.isActive();

		age += world.deltaTime;
		if (age > 6) {
			guidance.setTarget(-45);
			trail.configure(200,8);
		}

		//orient pitch angle
		graphic.getBoundsMax().x = guidance.getValue();

		//ground hit?
		if (inWater || belowGround)
			hitDetector.handleImpact(groundProbe);

		//emit smoke
		trail.emit(getBounds());

		return true;
	}

	@Override
	public void onContact(Entity ob, HitResult result) {
		super.onContact(ob, result);

		//inflict the hit
		hitDetector.applyHit(ob, result);
	}

	@Override
	public int getLifeTicks(Entity target) {
		return GameAssets.playerState.rocketDamage;
	}

    /**
     * Compute the surface impact point of a rocket fired from the given entity.
     * @param visual source entity.
     * @return coordinates of the impact point, or null if the surface is not reached in time.
     */
    public static Vector3 computeAimPoint(EntityVisual visual) {
		Vector3 bounds = visual.getBounds();
		Vector3 target = tmpVec;
        // Straight-line estimate: one time unit of travel at speed 200 * 0.212 = 42.4 along the
        // pivot gives the drop per unit, and the ground is reached after elevation / drop units.
        // The result lives in static tmpVec and is overwritten by the next call.
        target.set(0, 200.0f * 0.212f, 0);

        target.rotate(visual.getPivot());
        target.add(bounds);
        float elevation = bounds.z;
        float deltaHeight = elevation-target.z;
        if (deltaHeight<=0)
            return null;
        // For elevation 100 and a one-unit point at z 70, the drop is 30 and the time is about
        // 3.33. A point at z 90 gives time 10, which exceeds the same 6 limit that isActive uses,
        // so the method returns null.
        float time = elevation/deltaHeight;
        if (time>6)
            return null;
        target.set(0, time * 200.0f * 0.212f, 0);
        target.rotate(visual.getPivot());
        target.add(bounds);
        target.z = 0;

        return target;
    }
}
