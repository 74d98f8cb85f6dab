/*
 * Plays a crash as a death spiral. Activation disables the body, tips the nose down, rolls toward
 * the current bank side and adds an orbit camera. onFinish runs a two-mode state machine. STALL
 * waits until the bank and pitch targets are reached, then records the start altitude and attaches
 * the dive sound. DIVE keeps rolling, steepens the pitch and raises the sound's rate as altitude
 * falls. The action is not interruptible and is never removed here.
 */
package nl.veltabex.pacf.entities.classes.aircraft;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.core.camera.OrbitCamera;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.pacf.drawable.DrawableIds;
import nl.veltabex.playback.PlaybackControl;

/** Play a death spiral and sequence */
public class AircraftActionCrash extends AircraftAction {
    /**
     * Current crash stage; set to STALL on activation and advanced to DIVE by onFinish.
     */
    private DiveMode mode;
    private boolean leftTurn = true;
    /**
     * Altitude at the start of the dive; it stays -1 until the STALL stage ends, and
     * updateRecovery scales the sound against it.
     */
    private float startAltitude = -1;
    public final OrbitCamera orbit;
    private final PlaybackControl playback;


    public AircraftActionCrash(EntityAircraft host) {
        super(host);
        orbit = new OrbitCamera(host);
        orbit.setDistance(15);

        float rot=225;
        // Dive sound trigger, created once per action at a base rate of 0.8, which updateRecovery
        // raises toward 1.3.
        playback = GameGlobals.renderManager.createTrigger(null, DrawableIds.rec_divebomb, 0.8f, 1f, rot);
        playback.setOptions(true, false);
        enabled = false;
    }

    @Override
    public boolean isInterruptible() {
        return false;
    }

    @Override
    public boolean isDone() {
        return true;
    }
	


    @Override
    public void onActivate() {
        super.onActivate();
        aircraft.getBody().setEnabled(false);
        // Nose down between -20 and -30 degrees.
        aircraft.setPitch(-20 - 10 * (float) Math.random());
        leftTurn =  aircraft.getBank()  > 0;
        // leftTurn is true when the current bank is positive, so the new bank keeps that sign:
        // random 0 to 90, or 0 to -90 otherwise.
        aircraft.setBank((leftTurn ? 90 : -90) * (float) Math.random());
        mode = DiveMode.STALL;
        orbit.configure(30,8, "Crashing");
        entity.world.getUpdater().addCamera(orbit);
        aircraft.detachPlayback();

    }

    @Override
    public void onDeactivate() {
        super.onDeactivate();
    }

    @Override
    public void onFinish() {
        super.onFinish();

        switch (mode) {
            case STALL:
                // The dive starts only after both the bank and pitch targets are reached.
                if (aircraft.isBankReached() && aircraft.isPitchReached()) {
                    aircraft.detachPlayback();
                    aircraft.getSprite().setTerrain(playback);
                    startAltitude = aircraft.getHitBox().z;
                    mode = DiveMode.DIVE;
                    aircraft.health.setTarget(125);
                }
                break;

            case DIVE:
                // keep turning the spiral and steepen the dive
                EntityAircraft fighter = aircraft;
                float curr = fighter.getBank();
                // Rolls 50 degrees per second in the direction chosen on activation; pitch
                // steepens 6 degrees per second until it reaches -80.
                float diff = 50 * aircraft.world.deltaTime;
                fighter.setBank(curr + (leftTurn ? 1 : -1) * diff);
                float vs = fighter.getPitch();
                if (vs > -80) {
                    fighter.setPitch(vs - 6 * aircraft.world.deltaTime);
                }

                updateRecovery();

                break;
        }
    }

    /** Raises the dive sound's pitch as the altitude drops */
    public void updateRecovery() {
        Vector3 bounds = aircraft.getBounds();
        // Bounds below zero count as zero altitude, so the rate stops rising at ground level.
        float currentAlt = bounds.z <0 ? 0:bounds.z;
        // Rate = drop * 0.5 / startAltitude + 0.8. With a start of 100 and a current altitude of
        // 50 this gives 50 * 0.005 + 0.8 = 1.05, and 1.3 at the ground.
        playback.setRate((startAltitude - currentAlt) * (0.5f / startAltitude) + 0.8f);
    }

    @Override
    public String toString() {
        return "CRSH";
    }
}
