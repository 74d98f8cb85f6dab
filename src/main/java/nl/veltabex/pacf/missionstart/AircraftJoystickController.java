/*
 * Turns device tilt, or a game controller's stick when one is connected, into throttle, pitch and
 * bank for the selected aircraft, and drives the bomb and rocket aim marker. The orientation
 * callback filters and clamps tilt into shared pitch and roll limits. onValueChanged, called per
 * tick with a time step, reads those limits, shapes them in smooth and either applies them
 * directly or integrates them when steering is relative. onAttach must run before tilt feeds in,
 * onDetach stops it and onPause resets the source.
 */
package nl.veltabex.pacf.missionstart;

import nl.veltabex.core.GameWorld;
import nl.veltabex.core.MogaInput;
import nl.veltabex.core.ValueListener;
import nl.veltabex.core.entity.EntityLinearValue;
import nl.veltabex.gfx.android.OrientationListener;
import nl.veltabex.gfx.android.OrientationSensor;
import nl.veltabex.gfx.android.OrientationSource;
import nl.veltabex.gfx.android.widget.Controls;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.pacf.BombIndicator;
import nl.veltabex.pacf.GameAssets;
import nl.veltabex.pacf.cockpit.CockpitScreen;
import nl.veltabex.pacf.cockpit.ThrottleLever;
import nl.veltabex.pacf.entities.ammo.EntityBomb;
import nl.veltabex.pacf.entities.ammo.EntityRocket;
import nl.veltabex.pacf.entities.classes.aircraft.EntityAircraft;

public class AircraftJoystickController implements ValueListener, OrientationListener {
    private final OrientationSource orientationSource = new OrientationSensor();


    /**
     * These are static volatile because onOrientationChanged writes them and onValueChanged reads them. A
     * write is then seen even if the two run on different threads.
     */
    private static volatile float lastRollLimit;
    private static volatile float lastPitchLimit;
    /**
     * Limits seen on the previous tick; comparing them with the current limits gives each axis's
     * direction of travel.
     */
    private float lastRoll;
    private float lastPitch;
    /**
     * Accumulated roll and pitch for relative steering, kept across ticks and clamped to ±80 and
     * ±60.
     */
    private float rollOutput;
    private float pitchOutput;

    private Direction rollDirection = Direction.NEUTRAL;
    private Direction pitchDirection = Direction.NEUTRAL;
    private final Vector3 tilt = new Vector3();

    private final EntityLinearValue rollValue = new EntityLinearValue(null, 0);
    private final EntityLinearValue pitchValue = new EntityLinearValue(null, 0);

    private final CockpitScreen weapons;
    private final GameWorld session;

    public AircraftJoystickController(CockpitScreen weapons, GameWorld session) {
        this.weapons = weapons;
        this.session = session;
    }

    @Override
    public void onValueChanged(float dt) {
        // Only an EntityAircraft selection is steered, but updateIndicator still runs with null so
        // the marker gets hidden.
        EntityAircraft playerAc = null;
        if (session.getSelected() instanceof EntityAircraft) {
            playerAc = (EntityAircraft) session.getSelected();
        }
        updateIndicator(playerAc);
        if (playerAc != null) {
            if (playerAc.isEngaged() && !playerAc.isDepleted() && playerAc.isActionable()) {
                boolean moga = MogaInput.isConnected();
                // Throttle maps a control value in 0..1 onto the upper half of the aircraft size
                // as sizeh + value * s, so size 10 with value 0.4 gives 5 + 0.4 * 5 = 7; with a
                // controller, offsetY -1 gives value 1 and offsetY 1 gives 0.
                final float sizeh = playerAc.getSize() * 0.5f;
                final float left = playerAc.getSize() - sizeh;
                final float s = left < 0 ? 0 : left;
                float offset = Controls.offsetY;
                final float valuePercent = moga ? (1f - ((offset + 1f) / 2f)) : ThrottleLever.getThrottle();
                final float targetLifetime = sizeh + valuePercent * s;
                // Throttle only changes while airborne and while the horizontal offset stays
                // within 0.1 of centre.
                if (Math.abs(Controls.offsetX) < 0.1f && !playerAc.isGrounded()) {//vertical changes the lifetime
                    playerAc.setThrottle(targetLifetime);
                }

                if (!playerAc.isGrounded()) {
                    if (moga) {
                        lastPitchLimit = Controls.scaleY * 60f;
                        lastRollLimit = Controls.scaleX * 80f;
                    }
                    // Dividing by 60 and 80 turns the limits back into fractions of full range;
                    // tilt-derived limits give -1..1.
                    final float vPitch = lastPitchLimit / 60f;
                    final float vRoll = lastRollLimit / 80f;

                    // The stored setting divided by 10, halved when the weapons screen reports the
                    // player ready.
                    float sensitivity = GameAssets.gameState.getStickSensitivity() / 10.0f;
                    if (weapons.isPlayerReady()) {
                        sensitivity *= 0.5f;
                    }

                    final float smoothedPitch = smooth(vPitch, sensitivity);
                    final float smoothedRoll = smooth(vRoll, sensitivity);

                    float newPitch = (smoothedPitch) * 60f;
                    float newRoll = 80f * (smoothedRoll);

                    // Direction comes from the change between last tick's limit and this tick's,
                    // using the 0.1 dead band in toDirection.
                    final float delta = lastRoll - lastRollLimit;
                    final Direction newRollDirection = toDirection(delta);
                    final Direction newPitchDirection = toDirection(lastPitch - lastPitchLimit);

                    lastRoll = lastRollLimit;
                    lastPitch = lastPitchLimit;
                    if (!GameAssets.gameState.isStickAbsolute()) {// relative steering: integrate the input over time
                        // Rate factor 1 + sensitivity * 100: with sensitivity 0.5, smoothed pitch
                        // 0.5 and dt 0.02, pitch grows by 0.5 * 0.02 * 51 = 0.51 per tick.
                        float f = 1.0f + (sensitivity * 100);
                        pitchOutput += (smoothedPitch * dt) * f;
                        rollOutput += (smoothedRoll * dt) * f;
                        if (pitchOutput < -60) {
                            pitchOutput = -60;
                        }
                        if (pitchOutput > 60) {
                            pitchOutput = 60;
                        }

                        if (rollOutput < -80) {
                            rollOutput = -80;
                        }
                        if (rollOutput > 80) {
                            rollOutput = 80;
                        }
                        // Direction-change hooks fire only in relative mode, but the stored
                        // directions below update in both modes.
                        if (newRollDirection != rollDirection) {
                            playerAc.onRollDirectionChanged();
                        }
                        if (newPitchDirection != pitchDirection) {
                            playerAc.onPitchDirectionChanged();
                        }

                        newPitch = pitchOutput;
                        newRoll = rollOutput;
                    }

                    rollDirection = newRollDirection;
                    pitchDirection = newPitchDirection;
                    playerAc.setPitch(newPitch);
                    playerAc.setBank(newRoll);

                } else {
                    playerAc.setPitch(0);
                    playerAc.setBank(0);
                }
            }
        }
    }

    /**
     * Changes strictly inside ±0.1 count as NEUTRAL, so small changes do not flip the direction.
     */
    private Direction toDirection(float delta) {
        if (delta < 0.1f && delta > -0.1f) {
            return Direction.NEUTRAL;
        }
        if (delta < 0) {
            return Direction.NEGATIVE;
        }
        return Direction.POSITIVE;
    }

    /**
     * Reshapes a value by sensitivity, and exactly 0.5 returns it unchanged. Below 0.5 it blends
     * toward 1 - cos(|v|·π/2), which lies under the straight line; above 0.5 it blends toward
     * sin(|v|·π/2), which lies over it. The linear weight is 1 - 2·|sensitivity - 0.5|, so v 0.5
     * gives about 0.293 at sensitivity 0, 0.707 at 1, and 0.396 at 0.25. The result is clamped to
     * 0..1 and the sign restored.
     */
    private float smooth(float vPitch, float sensitivity) {

        float result = vPitch;
        if (sensitivity != 0.5f) {
            float o;
            if (vPitch > 0) {
                o = vPitch;
            } else {
                o = -vPitch;
            }
            final double halfPi = Math.PI * 0.5;
            float sin = 0;
            if (sensitivity < 0.5f) {// exponential
                sin = 1.0f - (float) Math.sin(halfPi - o * halfPi);
            } else {// logarithmic
                sin = (float) (Math.sin(halfPi * o));
            }
            float correction = 0;
            if (sensitivity < 0.5) {
                correction = (0.5f - sensitivity);
            } else {
                correction = (sensitivity - 0.5f);
            }
            correction = 1.0f - (correction * 2f);
            float f = correction * o + sin * (1.0f - correction);
            if (f < 0) {
                f = 0;
            }
            if (f > 1) {
                f = 1;
            }
            if (vPitch < 0) {
                f = -f;
            }
            result = f;
        }
        return result;
    }


    /**
     * The terrain must be a BombIndicator. The marker shows only for a bomb or rocket choice on an
     * aircraft that is not depleted and whose bounds z is at least 2. Its size is 0.20 + d * 0.06,
     * so an impact 100 away gives 6.2, and a null prediction hides it.
     */
    private void updateIndicator(EntityAircraft playerAc) {
        final BombIndicator bombIndicator = (BombIndicator) session.getRenderer().getTerrain();
        final boolean rocketSelected = getWeapons().getWeaponClass() == EntityRocket.class;
        final boolean bombSelected = getWeapons().getWeaponClass() == EntityBomb.class;
        if (playerAc == null || playerAc.isDepleted() || playerAc.getBounds().z < 2 || !(bombSelected || rocketSelected)) {
            bombIndicator.updateIndicator(false, null, 0);
            return;
        }
        Vector3 impact = null;
        if (bombSelected) {
            impact = EntityBomb.predictImpact(playerAc);
        } else if (rocketSelected) {
            impact = EntityRocket.computeAimPoint(playerAc);
        }
        if (impact != null) {
            float d = playerAc.getBounds().distance(impact);
            bombIndicator.updateIndicator(true, impact, 0.20f + d * 0.06f);
        } else {
            bombIndicator.updateIndicator(false, null, 0);
        }
    }


    @Override
    public void onOrientationChanged(float aX, float aY, float az, float baseX, float baseY, float baseZ) {
        //here to fill in the last read values...
        final float s = 0.5f;
        // Each axis averages the new reading half and half with its previous value before the
        // calibration base is subtracted.
        tilt.x = (float) ((aX * s) + (tilt.x * 0.5));
        tilt.y = (float) ((aY * s) + (tilt.y * 0.5));
        tilt.z = (float) ((az * s) + (tilt.z * 0.5));
        final float x = tilt.x - baseX;
        final float y = tilt.y - baseY;
        final float z = tilt.z - baseZ;

        // Pitch is -1.25 times the z offset and roll twice the y offset, clamped to ±60 and ±80; a
        // y offset of 50 gives 100, which clamps to 80.
        float newPitch = -z * 1.25f;
        if (newPitch < -60) {
            newPitch = -60;
        }
        if (newPitch > 60) {
            newPitch = 60;
        }
        lastPitchLimit = newPitch;
        float newRoll = 2 * y;
        if (newRoll > 80) {
            newRoll = 80;
        }
        if (newRoll < -80) {
            newRoll = -80;
        }
        lastRollLimit = newRoll;
    }


    /**
     * Until this registers the listener, the static limits keep whatever values they last had.
     */
    public void onAttach() {
        orientationSource.start(this);
    }

    public void onDetach() {
        orientationSource.stop();
    }


    public void onPause() {
        orientationSource.reset();
    }

    public CockpitScreen getWeapons() {
        return weapons;
    }
}
