/*
 * Tail hook for carrier landings, whose length is a smoothed value drawn by stretching a node
 * attached to the aircraft sprite. extend and retract drive a four-state machine, and update keeps
 * it moving until the value settles. updateCatch, given the landing base, tests the extended hook
 * against wire segments. Once a wire is held, it brakes the aircraft to a stop and lands it.
 * releaseWire undoes a catch.
 */
package nl.veltabex.pacf.entities.moving;

import nl.veltabex.core.entity.EntitySmoothValue;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.pacf.GameAssets;
import nl.veltabex.pacf.ai.AirBase;
import nl.veltabex.pacf.ai.WireMarker;
import nl.veltabex.pacf.entities.classes.aircraft.AircraftVisual;
import nl.veltabex.pacf.entities.classes.aircraft.EntityAircraft;
import nl.veltabex.pacf.entities.classes.aircraft.FlightState;
import nl.veltabex.gfx.api.SceneNode;

/**
 * Arrestor hook for carrier landings
 *
 */
public class ArrestorHook extends EntitySmoothValue {
    private static final Vector3 HOOK_OFFSET = new Vector3(0f, -0.42687f, -0.09054f);
    protected WireMarker caughtWire;
    /**
     * True when the last updateCatch pushed the hook below deck or held a wire. The next call
     * reads it back as wasCaught.
     */
    private boolean hasCaught;
    private GearState state = GearState.RETRACTED;
    /**
     * wirePos is the hook point resolved in the latest updateCatch. hookPos keeps the previous
     * one, so a wire can be tested along the segment between them.
     */
    private final Vector3 hookPos = new Vector3(), wirePos = new Vector3();
    private final Vector3 tempPos = new Vector3();
    private final EntityAircraft aircraft;
    private final float extendLength, retractLength;
    private final SceneNode arrestorVisual;
    private final SceneNode attachNode;

    /**
     * instantiate a new ArrestorHook
     *
     * @param aircraft aircraft
     * @param config   aircraft visual
     */
    public ArrestorHook(EntityAircraft aircraft, AircraftVisual config) {
        super(aircraft, 20);
        this.aircraft = aircraft;
        this.attachNode = aircraft.getSprite();
        // The extend and retract lengths come from the config's max and min elevator angle fields.
        this.extendLength = config.getConfig().maxElevatorAngle;
        this.retractLength = config.getConfig().minElevatorAngle;
        arrestorVisual = aircraft.renderer.createNode("raw/arrestor_obj", null, null, GameAssets.mutsukiTexture, null, null, false);
        arrestorVisual.setPickable(false);
        arrestorVisual.setLodDistance(100f);
        arrestorVisual.getBoundsMin().setFrom(config.getConfig().elevatorPivot);

        // set up initial setting
        state = GearState.EXTENDED;
        retract(true);
    }

    @Override
    public boolean update() {
        arrestorVisual.getBoundsMax().x = value;
        boolean result = super.update();

        // continue an ongoing extend or retract
        if (state == GearState.RETRACTING) {
            retract(false);
        } else if (state == GearState.EXTENDING) {
            extend(false);
        }
        return result;
    }

    public void extend(boolean immediate) {
        if (state != GearState.EXTENDED || immediate) {
            if (immediate) {
                setValue(extendLength);
                attachNode.addChild(arrestorVisual);
                arrestorVisual.getBoundsMax().set(extendLength, 0, 0);
                state = GearState.EXTENDED;
            } else {
                // A call while EXTENDING just waits to settle. From RETRACTED, the node is first
                // attached at retracted length. From RETRACTING, only the target is reversed.
                if (state == GearState.EXTENDING) {
                    if (isSettled()) {
                        state = GearState.EXTENDED;
                    }
                } else {
                    if (state == GearState.RETRACTED) {
                        attachNode.addChild(arrestorVisual);
                        arrestorVisual.getBoundsMax().set(retractLength, 0, 0);
                    }
                    setTarget(extendLength);
                    state = GearState.EXTENDING;
                }
            }
        }
    }

    public void retract(boolean immediate) {
        if (state != GearState.RETRACTED || immediate) {
            // A held wire is dropped first, which also sets the aircraft to RETURNING.
            if (isHoldingWire()) {
                releaseWire("rtrctng", true);
            }
            if (immediate) {
                attachNode.removeChild(arrestorVisual);
                state = GearState.RETRACTED;
            } else {
                if (state == GearState.RETRACTING) {
                    if (isSettled()) {
                        attachNode.removeChild(arrestorVisual);
                        state = GearState.RETRACTED;
                    }
                } else {
                    setTarget(retractLength);
                    state = GearState.RETRACTING;
                }

            }
        }
    }


    /**
     * get state of tail hook for arrestor wire
     *
     * @param host game locations
     */
    public void updateCatch(AirBase host) {
        // Does nothing unless fully extended, so a hook still in motion is never tested against
        // wires.
        if (state == GearState.EXTENDED) {
            // reset overextension for this frame
            arrestorVisual.getBoundsMax().x = extendLength;
            setValue(extendLength);
            WireMarker[] segments = null;
            hookPos.setFrom(wirePos);
            arrestorVisual.resolve(arrestorVisual.getGeometry().center(), wirePos);
            // If the hook point is outside the base while a wire is held, the wire is dropped and
            // the landing aborted.
            if (!host.isInside(wirePos)) {
                // fell off carrier
                if (isHoldingWire()) {
                    releaseWire("xtstrp", true);
                    aircraft.abortLanding();
                }
            } else {
                boolean wasCaught = hasCaught;
                this.hasCaught = caughtWire != null;

                // While the hook point is below the base radius, the length shrinks in steps of
                // 1.5, clamped at retractLength, and is then re-resolved. For example, value 4
                // with retractLength 1 goes 4, 2.5, 1 and then stops.
                while (wirePos.z < host.getRadius() && value > retractLength) {
                    // only attempt segment lookup if hook is below deck
                    value -= 1.5f; // retract point
                    if (value < retractLength) {
                        value = retractLength;
                    }
                    arrestorVisual.getBoundsMax().set(value, 0, 0);
                    // always resolve to keep track of hook movement
                    arrestorVisual.resolve(arrestorVisual.getGeometry().center(), wirePos);
                    hasCaught = true;
                }
                // if come from above, attempt to capture a segment
                if (!isHoldingWire() && hasCaught && wasCaught) {
                    if (caughtWire == null) {
                        segments = host.getWireSegments();
                        // look for any that match the segment
                        for (int i = 0; i < segments.length; i++) {
                            if (segments[i].testSegment(hookPos, wirePos)) {
                                caughtWire = segments[i];
                                break;
                            }
                        }
                    }
                }
                // wire caught: slow the aircraft down
                if (isHoldingWire()) {
                    aircraft.flightState = FlightState.ARRESTED;
                    arrestorVisual.resolve(HOOK_OFFSET, tempPos);
                    caughtWire.startTracking(tempPos);
                    // arrest forward motion
                    aircraft.health.setSpeed(18f);
                    aircraft.health.setTarget(0);
                    aircraft.setThrottle(0f);
                    if (aircraft.health.getValue() <= 0) {
                        // fully stopped
                        aircraft.land(host.getController());
                        aircraft.health.setValue(0f);
                        aircraft.setThrottle(aircraft.getThrottle());
                        if (aircraft.isParked()) {
                            aircraft.park(host.getController());
                        }
                    }
                }
            }
        }
    }

    public void releaseWire(String reason, boolean bounced) {
        // Without a held wire this does nothing. Otherwise it resets the wire and clears the catch
        // flags, and when bounced is set it sets the aircraft to RETURNING.
        if (caughtWire != null) {
            caughtWire.reset();
            caughtWire = null;
            hasCaught = false;
            if (bounced) {
                aircraft.flightState = FlightState.RETURNING;
            }
        }
    }

    public boolean isHoldingWire() {
        return caughtWire != null;
    }
}
