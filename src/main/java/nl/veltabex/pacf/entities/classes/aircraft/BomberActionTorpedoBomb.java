/*
 * Torpedo run on a target: it flies in low, launches a torpedo once aligned below height 15, and
 * restarts the approach if it gets too close. isAttackComplete is the per-update step of
 * FlankAttackAction; it moves the waypoint toward an aim point, decides whether to restart and
 * decides whether to fire.
 */
package nl.veltabex.pacf.entities.classes.aircraft;

import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.core.util.Throttle;
import nl.veltabex.designer.annotation.DesignerClass;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.pacf.GameAssets;
import nl.veltabex.pacf.entities.ammo.EntityTorpedo;

import org.simpleframework.xml.Element;

/**
 * Implements a torpedo bombing run.
 */
@DesignerClass(name = "Torpedo bomb")
public class BomberActionTorpedoBomb extends BomberAction {

	/**
	 * Limits how often the waypoint is moved to a new aim point.
	 */
	private final Throttle torpedoTimer = new Throttle(2000);
	private final EntityAircraft bomber;

	public BomberActionTorpedoBomb(@Element(name = "entity") EntityAircraft entity) {
		super(entity, null);
		this.bomber = entity;
		// Only the designer-loaded constructor turns on damped navigation.
		navigator.setDamped(true);
	}

	public BomberActionTorpedoBomb(EntityAircraft entity, EntityVisual target) {
		super(entity, target);
		this.bomber = entity;
	}

	@Override
	public void onDeactivate() {
		super.onDeactivate();
	}
	
	@Override
	protected void onAttackStart() {
		// Only null is checked; the cast below expects the target to be an EntityVisual.
		if(getTarget() != null) {
			aircraft.camera.setTarget((EntityVisual)getTarget());
			aircraft.camera.configure(10, 16, "Torpedo run");
			entity.world.getUpdater().addCamera(aircraft.camera);
		}
	}

	@Override
	protected boolean isAttackComplete() {
		final Vector3 pos = aircraft.getBounds();
		// Despite its name, this is the horizontal distance to the target.
		final float heading = pos.distance2D(target.getBounds());

		if(this.torpedoTimer.tick()) {
			Vector3 aimPoint = getTarget().getOffsetTransform(heading, GameAssets.playerState.launchSpeed, 0);
			pos.headingTo(aimPoint);

			// The waypoint keeps the aircraft's own position and then takes x and y from the aim
			// point, with z set to 13. Since getAttackAltitude is 16, this low point pulls the
			// aircraft under the release ceiling of 15.
			this.setFrom(pos);
			this.x = aimPoint.x;
			this.y = aimPoint.y;
			this.z = 13;
		}

		// A distance under 150 means the release point has been passed, so the run restarts from
		// the approach.
		if(heading < 150) {
			// We have missed the point where we could release the torpedo.
			//
			this.onActivate();
		} else {
			// Release needs relative pitch within 3 and relative heading within 5, at height 15 or
			// below.
			boolean fire = Math.abs(aircraft.getRelativePitch()) < 3 && Math.abs(aircraft.getRelativeHeading()) < 5;
			if(fire && !(pos.z > 15)) {
				aircraft.weaponManager.startFiring(getTarget(), EntityTorpedo.class);
				// Returns false only right after a launch; every other path returns true.
				return false;
			}
		}
		return true;
	}

	@Override
	protected boolean hasValidTarget() {
		// The attack is valid only while a torpedo weapon remains.
		return bomber.weaponManager.hasWeapon(EntityTorpedo.class);
	}

	@Override
	protected float getTransitRange() {
		return 500f;
	}
	
	@Override
	protected float getStartAltitude() {
		return randomAltitude(60, 80);
	}

	@Override
	protected float getNavigationRange()  {
		return .75f;
	}

	@Override
	protected float getAttackAltitude() {
		return 16;
	}

	@Override
	protected float getApproachDistance() {
		return 300;
	}

	@Override
	protected float getAttackSpread() {
		return 0.75f;
	}
}
