/*
 * Runs a three-phase attack on the fighter's opponent. INGRESS flies at the opponent, ATTACK aims
 * and refills the guns, and TAKEDISTANCE breaks away towards a random nearby point. onActivate
 * takes the current opponent and starts in INGRESS. EntityFighter.updateActions then calls
 * onFinish on each update, which refreshes the distance and runs the current phase, or releases
 * the target once it is no longer live. The action itself holds a point, set with setFrom and
 * translate, that serves as the aim point or the escape point.
 */
package nl.veltabex.pacf.entities.classes.aircraft;

import nl.veltabex.geometry.Vector3;
import nl.veltabex.pacf.GameAssets;

/**
 *         Air-to-air combat / dogfighting.
 */

public class FighterActionAttack extends FighterAction {
	float distance;
	Vector3 targetPosition;
	int attackTicks;
	int passes;
	EntityAircraft target;
	AttackPhase phase = AttackPhase.ATTACK;

	public FighterActionAttack(EntityFighter owner) {
		super(owner);
	}

	@Override
	public void onActivate() {
		super.onActivate();
		// The opponent must be non-null when activated; updateActions activates this only when one
		// exists.
		target = fighter.opponent;
		targetPosition = target.getPosition();
		distance = fighter.getPosition().distance(targetPosition);
		ingress();
		attackTicks = 0;
		passes = 0;
	}

	@Override
	public void onFinish() {
		super.onFinish();
		if (!target.isLive()) {
			fighter.releaseTarget();
		} else {
			targetPosition = target.getPosition();
			distance = fighter.getPosition().distance(targetPosition);
			switch (phase) {
				case ATTACK:
					attack();
				break;
				case TAKEDISTANCE:
					takeDistance();
				break;
				case INGRESS:
					ingress();
				break;
			}
		}
	}

	private void ingress() {
		if(phase!=AttackPhase.INGRESS) {
			phase = AttackPhase.INGRESS;
		}
		fighter.health.setTarget(fighter.getSize() - fighter.getSubtype() * 2);
		fighter.aimAt(targetPosition);
		// Closer than 150 switches to ATTACK within the same call.
		if (distance < 150) {
			attack();
		}
	}

	private void attack() {
		if(phase!=AttackPhase.ATTACK) {
			phase = AttackPhase.ATTACK;
		}
		fighter.health.setTarget(Math.min(target.getScale() + 2, fighter.getSize()));
		setFrom(target.getOffsetTransform(fighter.getPosition().distance(target.getPosition()), GameAssets.playerState.bulletSpeed, 0f));
		if (fighter.canFire(this)) {
			if (!fighter.hasAmmo()) {
				// Each time the guns are aligned but empty, the fighter counts a pass and refills
				// 10 rounds. After 3 such refills, or 5 against the root aircraft, it lets the
				// target go.
				attackTicks++;
				fighter.setAmmo(10);
				int maxTicks = (target.isRoot() ? 2 : 0) + 3;
				if (attackTicks >= maxTicks) {
					fighter.releaseTarget();
				}
			}
		}
		// Closer than 20 switches to breaking away.
		if(distance<20) {
			takeDistance();
		}
	}

	public void takeDistance() {
		if(phase!=AttackPhase.TAKEDISTANCE) {
			setFrom(targetPosition);
			// One random value in [-100, 100) is added to all three axes, so the escape point lies
			// on a diagonal from the target; it is chosen only on entering the phase.
			float jink = -100 + (float) Math.random() * 200.0f;
			translate(jink, jink, jink);
	
			if (z < 20)
				z = 20;
			phase = AttackPhase.TAKEDISTANCE;
		}
		fighter.engage(this);
		
		// The target is released when it is more than 70 away or when the fighter is within 4 of
		// the escape point.
		if (this.distance > 70 || distance(fighter.getPosition()) < 4) {
			fighter.releaseTarget();
		}
	}
	
	@Override
	public String toString() {
		return phase.toString();
	}
}
