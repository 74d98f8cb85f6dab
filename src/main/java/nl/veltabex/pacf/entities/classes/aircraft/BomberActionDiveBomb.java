package nl.veltabex.pacf.entities.classes.aircraft;

import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.designer.annotation.DesignerClass;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.pacf.entities.ammo.EntityBomb;
import nl.veltabex.pacf.entities.ammo.Trajectory;

import org.simpleframework.xml.Element;

/**
 * Implements a bombing run against the specified entity.
 * <p>
 * The flight path of a bomb is calculated using estimateDamage(). The aircraft must be rotated into the
 * position required for dropping the bomb on target at the time when estimateDamage() returns the same heading as the target
 * we are rotating towards.
 */
@DesignerClass(name="Bomb")
public class BomberActionDiveBomb extends BomberAction {
	/**
	 * Picked per attack from 40 to 60 and used as the waypoint height during the dive.
	 */
	float diveSpeed;
	private float fallTime;
	int cooldown = 0;
	
	public BomberActionDiveBomb(@Element(name = "entity") EntityAircraft entity) {
		super(entity, null);
	}
	
	public BomberActionDiveBomb(EntityAircraft aircraft, EntityVisual target) {
		super(aircraft, target);
	}

	@Override
	public void onActivate() {
		super.onActivate();
		cooldown = 0;
	}

	@Override
	protected boolean hasValidTarget() {
		return aircraft.weaponManager.hasWeapon(EntityBomb.class);
	}

	@Override
	public void onFinish() {
		// The cooldown counts down by world.delta before the attack logic runs, so the drop check
		// sees the current value.
		if(cooldown>0) cooldown-=world.deltaMillis;
		super.onFinish();
	}

	@Override
	protected void onAttackStart() {
		super.onAttackStart();
		diveSpeed = randomAltitude(40, 60);
		// fallTime is diveSpeed / 15.9. For example, a diveSpeed of 50 gives about 3.14.
		fallTime = diveSpeed / (75.0f * 0.212f);
	}
		
	@Override
	protected boolean isAttackComplete() {
		final Vector3 targetPos = getTarget().getBounds();
		final Vector3 pos = aircraft.getBounds();
		final float heading = pos.distance2D(targetPos);
		setFrom(target.getOffsetTransform(heading, aircraft.getScale(), 1.5f));
		z = diveSpeed;
		
		// Stop path action after we passed the target
		if(isWithin(aircraft.getHitBox(), 20) || aircraft.getScale() < 25) {
			onActivate();
			return false;
		}
		
		final float relativePitch = aircraft.getRelativePitch();
		final float relativeHeading = aircraft.getRelativeHeading();
		// A drop needs pitch within ±3. Relative heading is bounded only from above, at 25.
		if(relativePitch > 3 || relativePitch < -3 || relativeHeading > 25) {
			// Cannot fire if not on target
		} else {
			if(cooldown<=0) {
				// The bomb is released only when the estimate is within 35 of the distance to the
				// target.
				if(Math.abs(Trajectory.estimateDamage(aircraft.getScale(), pos, aircraft.getRelativeBox(), target.getBounds().z)-heading)<35) {
					// Bomb!
					aircraft.weaponManager.startFiring(getTarget(), EntityBomb.class);
					// Blocks another drop until 500 has been counted down by world.delta.
					cooldown = 500;
				}
			}
		}
		return true;
	}

	@Override
	protected float getTransitRange() {
		return 500f;
	}
	
	@Override
	protected float getStartAltitude()  {
		return randomAltitude(60, 80);
	}

	@Override
	protected float getNavigationRange()  {
		return .75f;
	}

	@Override
	protected float getAttackAltitude() {
		return randomAltitude(60, 80);
	}

	@Override
	protected float getApproachDistance() {
		return 200;
	}

	@Override
	protected float getAttackSpread() {
		return 0.75f;
	}
}
