/*
 * A dropped bomb: the constructor builds its model node, a looping fly sound trigger and an
 * ImpactHandler bound to that sound. launch seeds the per-bomb Trajectory and attaches the sound
 * to the graphic. After that, each isActive call advances the trajectory by the frame time and,
 * when update returns false, passes the trajectory's hit result to the handler. Contacts with
 * entities go through the same handler. The static predictImpact runs a separate, shared
 * Trajectory to forecast where a bomb would land.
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

public class EntityBomb extends EntityVisualWeapon {

	/**
	 * Scratch objects shared by every call to predictImpact, so that method is not reentrant and
	 * the vector it returns is overwritten by the next call.
	 */
	private static final Trajectory ballistics = new Trajectory();
	private static final Vector3 impactPoint = new Vector3();
	private static final Vector3 impactVelocity = new Vector3();
	private final Trajectory aim = new Trajectory();
	private final ImpactHandler hitDetector;
	private final PlaybackControl bombModel;

	public EntityBomb(EntityVisual parent, Vector3 pos) {
		super(parent, GameGlobals.renderManager.createNode("raw/bomb_obj", null, null, GameAssets.weapons,null,null, false), pos);
		name = MessageLog.formatString(StringIds.ammo_typename_bomb, null);
		graphic.setLodDistance(85);
		bombModel = renderer.createTrigger(null, DrawableIds.rec_bombfly, 1.0f, 1.0f, 200);
		bombModel.setOptions(true, false);

		//configure the hit detector
		hitDetector = new ImpactHandler(world, bombModel, this, StringIds.hit_by_bomb_, 6, false);
	}

	@Override
	public void launch(Entity owner)
	{
		super.launch(owner);
		aim.init(getOwner().getScale(),graphic.getBoundsMin(), graphic.getBoundsMax());
		graphic.setTerrain(bombModel);
	}

	@Override
	protected int getLaunchMessage(boolean atTarget) {
		return atTarget ? StringIds.bombs_away:0;
	}

	@Override
	public void initState()
	{
		setLifeTime(1);
	}

	@Override
	public void updateTransform() {

	}

	@Override
	public boolean isActive()
	{
		// The impact is handled only on a frame where update returns false, the same condition
		// that ends the predictImpact loop.
		if (!aim.update(world.deltaTime))
		{
			//process the hit
			hitDetector.handleImpact(aim.getHitResult());
		}

		// Volume rises with altitude: z 0 gives 0.8, and z 100 gives 0.8 + 100/400 = 1.05.
		bombModel.setVolume(0.8f+graphic.getPosition().z /200/2);

		return true;
	}

	@Override
	public int getLifeTicks(Entity target) {
		return GameAssets.playerState.bombDamage;
	}

	@Override
	public void onContact(Entity ob, HitResult result) {
		super.onContact(ob, result);

		//inflict the hit
		hitDetector.applyHit(ob, result);
	}

	/**
	 * Predict the impact point of a dropped bomb.
	 * @param bombEntity bomb entity.
	 * @return predicted impact point.
	 */
	public static Vector3 predictImpact(Entity bombEntity){

		impactPoint.setFrom(bombEntity.getBounds());				//set the start position for the simulation
		impactVelocity.setFrom(bombEntity.getPivot());			//set the initial velocity for the simulation
		ballistics.init(bombEntity.getScale(), impactPoint, impactVelocity);
		while(ballistics.update(0.1f)){
		}

		return impactPoint;
	}
}
