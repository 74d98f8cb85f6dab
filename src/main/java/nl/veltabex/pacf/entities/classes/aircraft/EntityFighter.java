/*
 * Gives a fighter aircraft guns and air-combat decisions, run once per frame. isActive advances
 * the engagement, combat, cooldown and reload timers and drops an opponent that may no longer be
 * attacked. When the base update keeps the entity active, it also ticks the muzzle-flash tween and
 * fires one round per fire interval while ammo lasts. onNear picks a new opponent or switches to
 * one, subject to an attacker cap and a priority test, and adds this fighter to that opponent's
 * attackers list; releaseTarget removes it again. updateActions then runs either the attack action
 * or the evade action, or else falls back to the base action queue. onProximity queues at most
 * three strafe runs.
 */
package nl.veltabex.pacf.entities.classes.aircraft;

import nl.veltabex.core.EffectParams;
import nl.veltabex.core.behavior.Pose;
import nl.veltabex.core.entity.Entity;
import nl.veltabex.core.entity.EntityAction;
import nl.veltabex.core.entity.EntityFacing;
import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.easing.LinearEasing;
import nl.veltabex.easing.Tween;
import nl.veltabex.effects.factory.EffectsFactory;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.api.Transform;
import nl.veltabex.gfx.api.Viewport;
import nl.veltabex.playback.PlaybackControl;
import nl.veltabex.pacf.DifficultyTuning;
import nl.veltabex.pacf.GameAssets;
import nl.veltabex.pacf.MessageLog;
import nl.veltabex.pacf.drawable.DrawableIds;
import nl.veltabex.pacf.drawable.StringIds;
import nl.veltabex.pacf.entities.ammo.EntityGunFire3d;
import nl.veltabex.pacf.entities.classes.aircraft.types.AircraftSpec;
import nl.veltabex.pacf.game.missions.builders.EntityGroupAircraft;

/**
 *         Handles air fight attitude / state transitions for fighter craft and implements the gun
 *         and combat actions.
 */

public class EntityFighter extends EntityAircraft {

	/**
	 * Tracks whether the cannon trigger is attached to the graphic, so start and stop act only on
	 * a change.
	 */
	private boolean gunFiring;
	final PlaybackControl cannon;
	/**
	 * Fixed at construction from the left gear position; when engaged, each gun adds it to the
	 * roll with its own sign.
	 */
	private final float gunOffsetAngle;
	/**
	 * Shared by every fighter; it holds a world position only during one spawnMuzzleFlash call.
	 */
	private static Vector3 scratchVector = new Vector3();
	/**
	 * Milliseconds since the current opponent was taken; onNear refuses to switch targets until
	 * 7000.
	 */
	private int engagementTime;
	/**
	 * Counts strafe runs queued by onProximity; it is capped at 3 and is not reset in this class.
	 */
	private int strafeRuns = 0;
	
	/**
	 * updateActions sets this each frame; combatTimer grows while it is not IDLE, and canAttack
	 * refuses once combatTimer passes the player's combat limit.
	 */
	CombatState state = CombatState.IDLE;
	int combatTimer = 0;
	int cooldownTimer = 0;
	/** Rounds left in the guns, the time (ms) to the next shot, and the time between shots. */
	int ammo = 0;
	int fireTimer = 0;
	/**
	 * With 150 ms between shots, the two guns together fire about 6.7 rounds per second.
	 */
	int fireInterval = 150;
	/** Time (ms) left before an emptied gun may be refilled. */
	private int reloadTime = 0;
	private static final int RELOAD_DURATION = 5000;
	
	private final FighterActionAttack attackAction;
	private final AircraftActionJinx jinxAction;
	/**
	 * Both evade and jinx use the same action class; evadeAction is enabled at once, while
	 * jinxAction is queued by onHit.
	 */
	private final AircraftActionJinx evadeAction;
	
	Vector3 gunPosition = new Vector3();
	Vector3 gunDirection = new Vector3();
	/**
	 * Toggled before each shot, so starting at true makes the first round come from the right gun.
	 */
	boolean gunSideLeft = true;
	private final Viewport muzzleFlash;
	private final Tween muzzleFlashTimer;

	public EntityFighter(Entity entity, AircraftSpec spec) {
		super(entity,spec);
		this.score = 30;
		this.attackAction = new FighterActionAttack(this);
		this.jinxAction = new AircraftActionJinx(this);
		this.evadeAction = new AircraftActionJinx(this);
		this.evadeAction.enabled = true;
		this.cannon = renderer.createTrigger(null, DrawableIds.rec_mgun, 0.65f, 1f, 175);
		this.muzzleFlash = renderer.getViewport();
		// The tween drives the muzzle-flash light of the viewport and is advanced in isActive.
		this.muzzleFlashTimer = new Tween(muzzleFlash,graphic,LinearEasing.INSTANCE);
		final Vector3 emptyEuler = new Vector3(0,75,0);
		final Vector3 wingTip2 = new Vector3(getSpec().leftGearPosition.x,0,0);
		this.gunOffsetAngle = Math.abs(wingTip2.headingDifference(0, emptyEuler));
	}	

	public EntityAircraft getLeader() {
		return this.leader;
	}

	@Override
	public boolean isActive() {
	
		// While the leader is down, the group's visuals are refreshed on every frame.
		if (leader != null && !leader.isOperative()) {
			EntityGroupAircraft group = getGroup();
			if(group!=null)
				group.refreshVisuals();
		}
		
		if (this.opponent != null) {
			engagementTime += world.deltaMillis;
		}
		
		if(this.state != CombatState.IDLE) {
			combatTimer += world.deltaMillis;
		}
		// reloadTime may drop below zero; isReloading tests only for a value above zero.
		if (reloadTime > 0)
			reloadTime -= world.deltaMillis;
		// The cooldown runs only after the combat limit is passed; after 180000 ms both timers
		// restart from zero and attacking becomes possible again.
		if(combatTimer >GameAssets.playerState.combatLimit) {
			cooldownTimer += world.deltaMillis;
			if(cooldownTimer>180000) {
				combatTimer = 0;
				cooldownTimer = 0;
			}
		}
		// Because canAttack includes !isEngaged and !isReloading, an opponent is also dropped as
		// soon as either of those changes.
		if (opponent != null && !canAttack(opponent)) {
			releaseTarget();
		}
		
		
		if(super.isActive()) {
			muzzleFlashTimer.accepts(world.deltaMillis);
			fireGuns();
			return true;
		}
		return false;
	}

	private void stopGunFire() {
		if (gunFiring) {
			graphic.removeCallback(cannon);
			gunFiring = false;
		}
	}

	private void startGunFire() {
		if (!gunFiring) {
			// Attaches the cannon trigger to the graphic; stopGunFire detaches it with
			// removeCallback.
			graphic.setTerrain(cannon);
			gunFiring = true;
		}
	}

	/**
	 * The trigger follows the ammo count on every frame, even when the spec has no gun positions
	 * and no round is fired.
	 */
	private void fireGuns() {
		if (ammo <= 0) {
			stopGunFire();
		} else {
			startGunFire();
		}
		if (ammo<=0 || getSpec().leftGearPosition == null || getSpec().rightGearPosition== null)
			return;
		// The timer is lowered by the frame time and a round fires once it reaches zero, so at
		// most one round fires per frame. With 16 ms frames and a 150 ms interval, a round fires
		// every 10th frame (160 ms).
		fireTimer -= world.deltaMillis;
		if (fireTimer > 0)
			return;

		gunSideLeft = !gunSideLeft;

		final Vector3 pivot = gunSideLeft ? getSpec().leftGearPosition : getSpec().rightGearPosition;
		spawnMuzzleFlash(pivot);
		// Converts the gun's local point through the graphic into gunPosition, where the tracer
		// starts.
		graphic.resolve(pivot, gunPosition);
		fireTimer = fireInterval;
		
		float distance = 300f;
		float aimAngle = gunSideLeft ? gunOffsetAngle : -gunOffsetAngle;
		// Engaged fire uses range 300 and the computed offset angle; otherwise it uses range 200
		// and a fixed offset of 0.15 each way.
		if (!isEngaged()) {
			distance = 200f;
			aimAngle = gunSideLeft ? 0.15f : -0.15f;
		}
		// apply aiming necessary to coincide with inclination / position through which flight path passes.
		float oldRoll = graphic.getBoundsMax().z;
		graphic.getBoundsMax().z = Vector3.wrapDegrees(aimAngle + graphic.getBoundsMax().z);
		gunDirection.setFrom(getTargetPoint());
		graphic.getBoundsMax().z = oldRoll;

		final int ammoChance = DifficultyTuning.scaleForDifficulty(GameAssets.playerState.baseAmmo, isLocalTeam(), isRoot());

		EntityGunFire3d tracer = new EntityGunFire3d(this, gunPosition, gunDirection, distance, GameAssets.playerState.bulletSpeed, 0.05f, ammoChance, isRoot() ? 0.3f : 1.5f);
		if (EffectsFactory.highEffectsEnabled) {
			tracer.initState();
		}
		// A tracer gets a target only when the fighter is not engaged.
		tracer.target = isEngaged() ? null : target;
		world.groupListB.addEntity(tracer);
		// When ammo reaches zero, the next frame detaches the cannon trigger and no further rounds
		// fire.
		ammo--;
	}
	
	public boolean hasAmmo() {
		return ammo>0;
	}
	
	public void setAmmo(int n) {
		// When empty, beginReload runs first, and the refill is refused if that starts or
		// continues a reload, or if weapons are off. After a burst, the last shot left fireTimer
		// above zero, so the first call starts the 5000 ms delay and returns. Once the delay is
		// over, fireTimer is 0 and the refill goes through. A non-empty gun is simply overwritten.
		if(ammo==0) {
			beginReload();
			if(isReloading()||!weaponManager.isEnabled())
				return;
		}
		ammo = n;
	}

	/**
	 * Trigger state from a gamepad: above 0 keeps that many rounds queued, so the guns fire while
	 * it is held; 0 ends the burst.
	 */
	public void setFireState(int rounds) {
		// While held with 5 rounds, ammo is topped back to 5 each time it drops below 5, never
		// reaching zero, so no reload starts.
		if (rounds > 0) {
			if (ammo < rounds)
				setAmmo(rounds);
		} else {
			// Setting zero directly leaves fireTimer above zero, so the next press after any shot
			// fired also starts the reload delay.
			ammo = 0;
		}
	}
	
	@Override
	public void onHit(Entity by) {
		super.onHit(by);
		// The hit effect is placed at the fighter, 0.15 lower in z.
		final Transform fireEffect = createGraphic(EffectsFactory.explodeTexture, new EffectParams(0.5f, 0.5f, 0, 15, 50, 1, 1.5f));
		fireEffect.getOffset().setFrom(getPosition());
		fireEffect.getOffset().z-=0.15f;
		fireEffect.setOffset(0.5f,0.5f);
		addGraphic(fireEffect);
		
		// A jinx is queued only when one is not already at the head of the queue. The message
		// depends on which side was hit: the local side reports being hit, and otherwise the
		// hitter's owner reports the hits when it has a target.
		if (isOperative() && !isEngaged() && actions.peek() != jinxAction && !isReloading() && canEngage()) {
			if (getTeam()==world.getSideIndex()) {
				MessageLog.getInstance().addMessage(this, StringIds.i_m_hit_i_m_hit, 5, 2);
			} else if(by.target!=null){
				MessageLog.getInstance().addMessage(by.getOwner(), StringIds.yeah_scored_a_few_hits, 5, 2);
			}
			actions.add(jinxAction);
		}
	}

	private boolean isStrafing() {
		return actions.peek() instanceof AircraftActionStrafe;
	}

	public boolean canEngage() {
		// True when not strafing and weapons are enabled, and either there are no weapons or life
		// is at most 35.
		return !isStrafing() && (!weaponManager.hasWeapons() || getRemainingLife() <= 35) && weaponManager.isEnabled();
	}

	/**
	 * Every clause must hold. The leader clause compares a squared distance with the squared wingman distance.
	 */
	public boolean canAttack(EntityAircraft by) {
		// Example of the wingman clause: with wingmanDistance 100 and the leader 120 away, 14400 >
		// 10000, so the attack is refused.
		return by.getTeam() != getTeam()
				&& !isReloading()
				&& !isEngaged()
				&& this.flightState==FlightState.COMBAT
				&& by.flightState==FlightState.COMBAT
				&& by.isLive()
				&& isAvailable()
				&& weaponManager.isEnabled()
				&& combatTimer<=GameAssets.playerState.combatLimit
				&& getSpec().capabilities.hasLaser() 
				&& getRole()!=AircraftRole.BOMBER 
				&& (leader==null||!(leader.getPosition().distanceSquared(getPosition())>wingmanDistance * wingmanDistance));
	}

	@Override
	public void onNear(Entity other, float distance) {
		super.onNear(other, distance);
		if ((other instanceof EntityAircraft)) {
			EntityAircraft by = (EntityAircraft) other;
			// Skips a pair that already fight each other in either direction.
			if (canAttack(by) && this.opponent != by && by.opponent != this) {
				// prevent more than n aircraft from joining the fight. The maximum number depends on the level of the aircraft being attacked
				// and on whether it is the root aircraft.
				final int maxAllowed = DifficultyTuning.scaleByDifficulty(by.getSubtype(), by.isRoot());
				if (by.attackers.size() < maxAllowed) {
					// prevent targets from "jumping" to attack a bigger threat under certain conditions
					if (this.opponent != null) {
						
						// An existing opponent is kept for at least 7000 ms before any switch.
						if(engagementTime < 7000)
							return;
						
						// If the new aircraft is attacking the leader, the fighter switches at
						// once without ranking.
						if (leader == null || by.opponent != leader) {
							int atkRank = this.opponent.computePriority(getRole());
		
							int newRank = by.computePriority(getRole());
							// start to really not want to jump ship if the new target is farther away.
							Vector3 myPosition = getPosition();
							float foeDistance = this.opponent.getPosition().distanceSquared(myPosition);
							float by_distance = by.getPosition().distanceSquared(myPosition);
							// The +2 goes to the new target when the current foe's squared
							// distance is more than twice the new one's. Example: foe 300 away,
							// new target 200 away gives 90000 / 40000 = 2.25, so +2.
							float ratio = foeDistance / by_distance;
							if (ratio > 2) {
								newRank += 2;
							}
							newRank += countAttackersOn(by);
							// aircraft with a more important mission or higher level / role should assume priority.
							if (newRank <= atkRank) {
								return;
							}
						}
						// Releasing first removes this fighter from the old opponent's attackers
						// before it joins the new one.
						releaseTarget();
					}

					// These run only when others already attack the target, which is what counts
					// as joining a fight.
					if (by.attackers.size() > 0) {
						if (!camera.isEnabled()) {
							camera.setTarget(by);
							camera.configure(180, 3, "joining");
							world.getUpdater().addCamera(camera);
						}
						if(getTeam()==world.getSideIndex()) {
							MessageLog.getInstance().addMessage(this, StringIds.joining_into_fight, 5, 2);
						}
					}

					this.engagementTime = 0;
					this.opponent = by;

					// The contains check keeps this fighter listed only once.
					if (!opponent.attackers.contains(this)) {
						opponent.attackers.add(this);
					}
					this.setTarget(opponent);

					// The message is chosen by who the opponent is fighting: the root aircraft, an
					// aircraft of the local side, or anyone else.
					if (opponent.opponent != null) {
						if(opponent.opponent.isRoot()) {
							MessageLog.getInstance().addMessage(this, StringIds.bogey_enganging_you_i_m_on_him, 3, 2);
						} else if (opponent.getTeam() == world.getSideIndex()) {
							MessageLog.getInstance().addMessage(opponent, StringIds.bogey_at_my_6, 5, 2);
						} else {
							MessageLog.getInstance().addMessage(this, StringIds.attacking, 5, 2);
						}
					}

					// not already attacking, attack.
					if (!camera.isEnabled()) {
						camera.setTarget(opponent);
						camera.configure(100, 3, "attacking");
						world.getUpdater().addCamera(camera);
					}
				}
			}
		}
	}

	/**
	 * Clears only the opponent and this fighter's entry in its attackers list; the target given to
	 * setTarget is left as it was.
	 */
	void releaseTarget() {
		this.engagementTime = 0;
		if (opponent != null) {
			opponent.attackers.remove(this);
			opponent = null;
		}
	}

	/**
	 * The combat action run on the previous update, kept so it can be deactivated when the choice
	 * changes.
	 */
	private EntityAction currentAction = null;

	@Override
	public void updateActions() {

		EntityAction nextAction = null;
		// State is reset on each call and set again below only while a combat action runs.
		state = CombatState.IDLE;

		if (!(actions.peek() instanceof AircraftActionStrafe)) {
			if (isOperative() && !isEngaged()) {
				// Evade is chosen when the fighter has no opponent but is being attacked and is
				// free to fight; attack is chosen whenever it has an opponent.
				if (opponent == null && attackers.size() > 0 && isAvailable()) {
					nextAction = evadeAction;
					state = CombatState.EVADE;
				} else if (opponent != null) {
					nextAction = this.attackAction;
					state = CombatState.ATTACK;
				}

				if (currentAction != null) {
					// The queued action is finished before the combat action is swapped.
					actions.finish();
					// skip this if the action hasn't changed.
					if (currentAction != nextAction) {
						currentAction.deactivate();
					}
				}

				if (nextAction != null && currentAction != nextAction) {
					nextAction.activate(this);
				}

				this.currentAction = nextAction;
				if (currentAction != null) {
					// onFinish is called on every update and serves as the action's per-frame
					// step; FighterActionAttack advances its phase there. The return skips the
					// base action queue.
					currentAction.onFinish();
					return;
				}
			}
		}

		// This fallback is reached when strafing, not operative, engaged, or without a combat
		// choice. It drops any combat action and pauses the queue unless the fighter is selected.
		if(currentAction!=null) {
			currentAction.deactivate();
			currentAction = null;
			state=CombatState.IDLE;
		}
		if (!selected) {
			actions.pause();
		}
		super.updateActions();
	}

	@Override
	public String toString() {
		String state = "";
		// In ATTACK the attack phase name is shown; in EVADE the state name is shown; IDLE adds
		// nothing.
		if (this.state != CombatState.IDLE) {
			if (this.state == CombatState.ATTACK) {
				state = attackAction.phase.toString();
			} else {
				state = this.state.toString();
			}
		}
		return state + super.toString();
	}

	@Override
	public void resetLife() {
		// Releasing first keeps the old opponent's attackers list from holding this fighter after
		// the reset.
		releaseTarget();
		super.resetLife();
	}

	private void spawnMuzzleFlash(Vector3 localPosition) {
		// The light shows only when point lights are enabled and lasts for a 100 ms tween; the
		// explosion spawns only with high effects enabled.
		if (EffectsFactory.isPointLightsEnabled()) {
			muzzleFlash.getPosition().setFrom(localPosition);
			muzzleFlash.getColor().setRgba(2.0f, 0.8f, 0f, 1f);
			muzzleFlash.setRadius(0.15f);
			this.muzzleFlashTimer.start(100);
		}
		if (EffectsFactory.highEffectsEnabled) {
			graphic.resolve(localPosition, scratchVector);
			EffectsFactory.getInstance().spawnExplosion(graphic, scratchVector, 0.5f, false);
		}
	}

	@Override
	public void onProximity(Entity entity, float distance) {
		super.onProximity(entity, distance);
		if (entity.getTeam() == getTeam() || isRoot()) {
			return;
		}
		// Queues a strafe only for a live, non-aircraft visual entity in front of the fighter, 150
		// to 400 inclusive away. The fighter must not already be strafing or attacking, and must
		// have fewer than 3 runs.
		if (canStrafe() && !isStrafing() && state != CombatState.ATTACK && entity.isLive() && isLive() && this.strafeRuns < 3 && !(distance < 150 || distance > 400) && !(entity instanceof EntityAircraft) && (entity instanceof EntityVisual) && getSideFrom((Pose) entity) == EntityFacing.FRONT) {
			// never executed for EntityAircraft objects.
			this.strafeRuns++;
			AircraftActionStrafe strikeAction = new AircraftActionStrafe(this, entity);
			actions.add(strikeAction);
		}
	}
	
	private int countAttackersOn(EntityAircraft aircraft) {
		// Returns a rank bonus: 0 unless the aircraft's own opponent is in this fighter's group;
		// then 2 if that opponent is a bomber or recon, and 1 otherwise.
		EntityAircraft target = aircraft.opponent;
		EntityGroupAircraft grp = getGroup();

		final int base;
		if (target == null || grp==null || target.getGroup()!=grp) {
			base = 0;
		}else
		{
			AircraftRole role = target.getRole();
			if(role==AircraftRole.BOMBER || role==AircraftRole.RECON) {
				base = 2;
			} else {
				base = 1;
			}
		}
		return base;
	}

	/** Starts the refill delay of guns that a burst emptied: its last shot left fireTimer set. */
	void beginReload() {
		// On the very first call fireTimer is still 0, so no delay starts.
		if (fireTimer > 0)
			reloadTime = RELOAD_DURATION;
		fireTimer = 0;
	}

	boolean isReloading() {
		return reloadTime > 0;
	}

	/** Free to fight: neither heading home nor going down. */
	boolean isAvailable() {
		return !isReturning() && !isCrashing();
	}

	/** Guns can strafe ground targets unless the fighter flies escort. */
	boolean canStrafe() {
		return getSpec().capabilities.hasLaser() && getRole() != AircraftRole.ESCORT;
	}

	/** Aims at the attack's lead point; the guns may fire once aligned. */
	boolean canFire(FighterActionAttack attack) {
		return aimAt(attack);
	}

	/** Breaks away towards the attack's escape point. */
	void engage(FighterActionAttack attack) {
		steerTowards(attack);
	}
}
