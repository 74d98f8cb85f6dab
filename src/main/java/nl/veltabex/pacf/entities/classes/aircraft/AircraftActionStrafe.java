/*
 * Flies a fighter through a strafing pass on one target in three phases: INGRESS to a waypoint on
 * one side of the target, STRAFE while lining up and firing, and EGRESS to an exit waypoint on the
 * far side. The action's own inherited x/y/z coordinates serve as the current waypoint; the
 * SimpleLerpBehavior pilot steers toward them, and updateAim and onFinish rewrite them. onFinish
 * is the per-update step and moves the phase forward. Subclasses change the firing, the speed and
 * the end of a pass through fireWeapon, getStrafeSpeed and finishStrafe.
 */
package nl.veltabex.pacf.entities.classes.aircraft;

import nl.veltabex.core.behavior.SimpleLerpBehavior;
import nl.veltabex.core.camera.DogfightCamera;
import nl.veltabex.core.entity.Entity;
import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.core.util.Throttle;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.pacf.GameAssets;

/**
 * Aircraft strafes a target.
 */
public class AircraftActionStrafe extends AircraftAction {
    /**
     * Gates how often updateAim re-runs during INGRESS, so a moving target is re-aimed only when
     * tick() allows.
     */
    private final Throttle timer = new Throttle(1000);
    public final DogfightCamera camera;

    /**
     * Used twice: as the ingress waypoint offset from the target, and as the largest distance at
     * which STRAFE fires.
     */
    private int offset = 200;
    private StrafePhase phase = StrafePhase.INGRESS;
    /**
     * Terrain height at the target plus the target sprite height, at least 8; STRAFE ends within
     * four times this distance.
     */
    private float altitude;
    /**
     * Holds the latest heading error and is read only by toString.
     */
    private float elevation;
    protected SimpleLerpBehavior pilot;

    private final Entity target;

    public AircraftActionStrafe(EntityFighter aircraft, Entity target) {
        super(aircraft);
        this.target = target;
        this.camera = new DogfightCamera(this.aircraft);
        this.camera.setDistance(12);
        this.pilot = new SimpleLerpBehavior(aircraft);
    }

    protected void setOffset(int offset) {
        this.offset = offset;
    }

    @Override
    protected void onActivate() {
        super.onActivate();
        phase = StrafePhase.INGRESS;
        pilot.setActive(true);
        pilot.setTarget(this, 0.75f);
        pilot.setDamped(true);

        // Places the first waypoint before the pilot starts moving toward it.
        updateAim();

        // Example: terrain 3 plus sprite height 2 gives 5, which is raised to 8, so the exit range
        // becomes 32.
        altitude = world.getTerrainHeight(target.getBounds()) + target.getSprite().getGeometry().getHeight();
        if(altitude < 8) {
            altitude = 8;
        }
        this.aircraft.health.setValue(aircraft.getSize());
    }

    @Override
    protected void onDeactivate() {
        super.onDeactivate();
        pilot.setActive(false);
    }

    /**
     * Builds the waypoint by taking (0, -offset, 0) in INGRESS or (0, 150, 0) otherwise, rotating
     * it by the aircraft-to-target heading and adding the target position. The two waypoints
     * therefore lie on opposite sides of the target.
     */
    private void updateAim() {
        Vector3 targetPos = target.getBounds();
        float heading = entity.getBounds().headingTo(targetPos);

        set(0, phase == StrafePhase.INGRESS ? -offset : 150, 0);
        rotate(0, 0, heading);
        add(targetPos);
        // Waypoint height follows the terrain at the target, capped below the maximum altitude.
        z = world.getTerrainHeight(targetPos) + 60;
        // Example: maxAltitude 100 gives a cap of 90, so terrain at 50 (50 + 60 = 110) is lowered
        // to 90.
        final float maxCeiling = GameAssets.playerState.maxAltitude - 10;
        if(z > maxCeiling) {
            z = maxCeiling;
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();

        // A dead target ends the action by removing it from the head of the queue.
        if(!this.target.isLive()) {
            this.entity.actions.removeHead();
        } else {

            final Vector3 pos = this.aircraft.getBounds();
            if(phase == StrafePhase.INGRESS) {
                if(this.timer.tick()) {
                    updateAim();
                }

                // INGRESS lasts until the aircraft comes within 20 of the waypoint.
                if(!pos.isWithin(this, 20)) {
                    return;
                }

                // Waypoint reached: start the strafing run.
                phase = StrafePhase.STRAFE;

                // Steering stays undamped during STRAFE and becomes damped again on egress.
                pilot.setDamped(false);

                // Only an EntityVisual target gets the strafing camera.
                if(target instanceof EntityVisual) {
                    camera.setTarget((EntityVisual) target);
                    camera.configure(30, 6, "strafing");
                    entity.world.getUpdater().addCamera(camera);
                }
            }

            // There is no else, so the update that reaches the waypoint goes straight into the
            // STRAFE logic.
            if(phase == StrafePhase.STRAFE) {

                final Vector3 targetPos = target.getBounds();
                float aimDistance = targetPos.distance(aircraft.getBounds());
                // Each update moves the waypoint to target.getOffsetTransform, using the current
                // distance and getStrafeSpeed().
                setFrom(target.getOffsetTransform(aimDistance, getStrafeSpeed(), 0));

                final float dist = pos.distance(targetPos);
                float exitRange = 4 * altitude;
                final float headingError = Math.abs(Vector3.angleDifference(pos.headingTo(this), aircraft.getHeading()));
                final float pitchError = Math.abs(Vector3.angleDifference(pos.elevationTo(this), aircraft.getPitch()));

                // Aim holds only when both heading and pitch toward the waypoint are within 3 of
                // the aircraft's own heading and pitch.
                boolean aim = (headingError < 3) && (pitchError < 3);

                elevation = headingError;

                // Example: with offset 200, an aligned aircraft at distance 180 fires, but at 220
                // it holds fire.
                boolean fire = (aim) && (dist < offset);
                this.aircraft.target = target;

                if(fire) {
                    fireWeapon();
                }

                // Transition to egress phase if we pass target.
                if(dist < exitRange || this.aircraft.getScale() < 2) {
                    phase = StrafePhase.EGRESS;

                    pilot.setDamped(true);

                    // phase is already EGRESS here, so updateAim uses the +150 side and places the
                    // exit waypoint beyond the target.
                    updateAim();

                    // Replaces the terrain-based height from updateAim; an altitude of 8 gives an
                    // exit waypoint at z 32.
                    z = exitRange;
                }
            }

            if(phase == StrafePhase.EGRESS) {
                if(pos.isWithin(this, 20)) {
                    finishStrafe();
                }
            }
        }
    }

    protected float getStrafeSpeed() {
        return GameAssets.playerState.strafeSpeed;
    }

    @Override
    public String toString() {
        return "STRAFE=" + this.phase + ">" + target.name + " elv=" + Float.toString(this.elevation);
    }

    /**
     * The default firing only sets ammo to 5; BomberActionRocketStrafe overrides it to launch
     * rockets.
     */
    protected void fireWeapon() {
        if (aircraft instanceof EntityFighter) ((EntityFighter) aircraft).setAmmo(5);
    }

    /**
     * Called when the strafe is considered finished.
     */
    protected void finishStrafe() {
        this.entity.actions.removeHead();
    }
}
