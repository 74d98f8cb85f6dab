/*
 * Torpedo weapon that, once launched, falls until it reaches water and then runs as a live weapon
 * while laying a trail. It ends on contact, on hitting ground, or when its run time expires.
 * isActive dispatches each frame on the state field to a per-state update, and that update's
 * return decides whether the entity stays active. launch resets the state to DROPPING, and
 * startRunning moves it to RUNNING. Contact deals ship-only damage through getLifeTicks, spawns
 * effects and posts a hit message. The trail handle is shared between the running update and
 * deactivate.
 */
package nl.veltabex.pacf.entities.ammo;

import nl.veltabex.effects.factory.EffectsFactory;
import nl.veltabex.core.GameGlobals;
import nl.veltabex.core.entity.Entity;
import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.core.util.Throttle;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.android.render.HitResult;
import nl.veltabex.logging.Log2;
import nl.veltabex.pacf.GameAssets;
import nl.veltabex.pacf.MessageLog;
import nl.veltabex.pacf.drawable.DrawableIds;
import nl.veltabex.pacf.drawable.StringIds;
import nl.veltabex.pacf.entities.classes.ship.EntityShip;
import nl.veltabex.pacf.entities.moving.TurretRotation;
import nl.veltabex.trails.TrailEmitter;
import nl.veltabex.trails.TrailSlot;

public class EntityTorpedo extends EntityVisualWeapon {
	private TrailSlot trail;
	/**
	 * Its value is copied into the graphic's max bound y on every dropping frame; launch seeds its
	 * target from that bound.
	 */
	private final TurretRotation lineReel = new TurretRotation(this, 5);
	private float speed = 4;
	private float descentSpeed = 10;
	private float elapsed = 0;
	/**
	 * Paces trail updates in updateRunning; once the torpedo is no longer live, each tick also
	 * counts one segment toward the 18 that end it.
	 */
	private final Throttle trailTimer = new Throttle(1000);
	/**
	 * Run budget in milliseconds, reduced by world.deltaMillis while running; 40 * 1000 gives
	 * 40000.
	 */
	private int runMillis = 40 * 1000;
	private TorpedoState state = TorpedoState.DROPPING;
	private int trailSegments = 0;
	/**
	 * Side offsets resolved through the graphic into leftPoint and rightPoint to give the two
	 * edges of a trail segment; while not live, the last resolved points are reused.
	 */
	Vector3 leftOffset = new Vector3(-0.5f, 0, 0);
	Vector3 rightOffset = new Vector3(0.5f, 0, 0);
	Vector3 leftPoint = new Vector3();
	Vector3 rightPoint = new Vector3();
	private final TrailEmitter trailRenderer;

	public EntityTorpedo(EntityVisual owner, Vector3 position) {
		super(owner, GameGlobals.renderManager.createNode("raw/torpedo_obj", null, null, GameAssets.mutsukiTexture, null, null, false), position);
		graphic.setLodDistance(85);
		trailRenderer = (TrailEmitter) GameGlobals.world.getRenderer().getParameter("trails");
		this.name = MessageLog.formatString(StringIds.ammo_typename_torpedo, null);
	}

	@Override
	public void launch(Entity target) {
		super.launch(target);
		lineReel.setTarget(graphic.getBoundsMax().y);
		// If the current reel value is zero or positive, the target is clamped to 0 instead.
		if (lineReel.getValue() >= 0)
			lineReel.setTarget(0);
		state = TorpedoState.DROPPING;
	}

	@Override
	public boolean isActive() {
		// Called first so the base class refreshes belowGround and inWater before the state update
		// reads them; its return value is ignored here.
		super.isActive();
		switch (state) {
		case DROPPING:
			return updateDropping();
		case RUNNING:
			return updateRunning();
		case LAUNCHING:
			return updateLaunching();
		default:
			Log2.setEnabled(false);
			return true;
		}
	}

	private boolean updateLaunching() {
		if (descentSpeed < 40) {
			descentSpeed += world.deltaTime * 50;
			health.setValue(descentSpeed);
		}
		elapsed += position.length();
		if (elapsed > 2.8f) {
			if (getHitBox().z > 0)
				launch(target);
			else
				startRunning();
		}
		return true;
	}

	private boolean updateDropping() {
		lineReel.setTarget(-10);
		graphic.getBoundsMax().y = lineReel.getValue();
		// Speed grows by 70 per second until it reaches 20; for example, deltaTime 0.1 adds 7, and
		// the min bound z then drops by speed times deltaTime.
		if (speed < 20)
			speed += 70 * world.deltaTime;
		graphic.getBoundsMin().z -= speed * world.deltaTime;

		// Ground is checked before water, so over shallow ground the torpedo is removed with smoke
		// and never starts running.
		if (belowGround) {
			getHitBox().z = groundProbe.distance;
			EffectsFactory.getInstance().spawnSmoke(getBounds(), 1);
			world.groupListB.remove(this);
			return false; // too shallow water, or hit ground
		}
		if (inWater) {
			EffectsFactory.getInstance().spawnSplash(getBounds(), 4);
			startRunning();
		}
		return true;

	}

	private void startRunning() {
		getRelativeBox().x = 0;
		getRelativeBox().y = 0;
		getHitBox().z = -0.5f;
		health.setValue(GameAssets.playerState.maxSpeed);
		state = TorpedoState.RUNNING;
	}

	private boolean updateRunning() {
		// Once the budget goes below zero, health is zeroed and resetLife is called; the trail
		// points then stop following the graphic.
		if (runMillis < 0) {
			health.setValue(0);
			resetLife();
		} else
			runMillis -= world.deltaMillis;
		// Removal waits until 18 segments have been counted after the torpedo stopped being live;
		// with no trail, removal is immediate.
		if (!isLive() && (trail == null || trailSegments >= 18)) {
			world.groupListB.remove(this);
			return false;
		}

		if (trailTimer.tick()) {
			if (!isLive())
				trailSegments++;
			// setColorRef gets the current handle and its result replaces it.
			trail = trailRenderer.setColorRef(trail);
		}
		if (trail != null) {
			if (isLive()) {
				graphic.resolve(leftOffset, leftPoint);
				graphic.resolve(rightOffset, rightPoint);
			}
			trailRenderer.updateSegment(trail, leftPoint, rightPoint);
		}
		return true;
	}

	@Override
	public void deactivate() {
		// The trail handle is passed back to the renderer before base deactivation; it is null if
		// no timer tick happened.
		trailRenderer.setColor(trail);
		super.deactivate();
	}

	@Override
	public int getLifeTicks(Entity target) {
		// Only ships take damage, using playerState.damage; every other target gets 0.
		return target instanceof EntityShip ? GameAssets.playerState.damage : 0;
	}

	@Override
	public void onContact(Entity otherEnt, HitResult hit) {
		// Contacts after the torpedo has stopped being live are ignored.
		if (!isLive())
			return;
		super.onContact(otherEnt, hit);

		EffectsFactory.getInstance().spawnSplash(getBounds(), 12);
		EffectsFactory.getInstance().spawnFlash(otherEnt.getSprite(), getBounds(), 8);
		GameGlobals.renderManager.placeAt(getBounds(), DrawableIds.rec_explosion, 1, .6f, 300, true);

		int side = world.getSideIndex();
		// It counts as friendly fire only when both the torpedo and the struck entity are on the
		// world's side index; the message then gets an extra first line.
		boolean isFriendlyFire = getTeam() == side && otherEnt.getTeam() == side;
		StringBuilder sb = new StringBuilder();
		if (isFriendlyFire) {
			sb.append(MessageLog.formatString(StringIds.friendly_fire_, null));
			sb.append("\n");
		}
		sb.append(otherEnt.getLabel(false)).append("\n");
		sb.append(MessageLog.formatString(StringIds.hit_by_torpedo_, null));
		MessageLog.getInstance().addMessage(null, sb.toString(), 1, 2);
		health.setValue(0);

		resetLife();
	}

	@Override
	protected int getLaunchMessage(boolean local) {
		// Launches by the local team report the torpedo away; other launches report a spotter
		// sighting.
		return local ? StringIds.torpedo_away : StringIds.from_spotter_torpedo_in_the_water;
	}

}
