/*
 * Brings an aircraft back to its carrier in three phases. The action itself is the steering point:
 * set, rotate, add and z place it, and the lerp behavior and isWithin use it. RETURN flies the
 * lerp to a point 175 units behind the deck. APPROACH asks the carrier for leadership, flies
 * holding patterns while refused and steers toward a point 150 units behind the deck.
 * FINAL_APPROACH banks and pitches the aircraft along the approach line every frame. With no
 * carrier, egress and removal are queued instead. Getting within 75 units of a non-collidable
 * carrier lands the aircraft at once.
 */
package nl.veltabex.pacf.entities.classes.aircraft;

import nl.veltabex.core.behavior.SimpleLerpBehavior;
import nl.veltabex.core.camera.DogfightCamera;
import nl.veltabex.core.entity.EntityActionRemove;
import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.pacf.GameAssets;
import nl.veltabex.pacf.ai.AirOpsController;

public class AircraftActionLand extends AircraftAction {
    /**
     * Current landing phase; only RETURN allows interruption.
     */
    LandingPhase phase = LandingPhase.RETURN;
    /**
     * Carrier taken from the aircraft in the RETURN phase. onFinish restarts the phases when the
     * aircraft's controller changes, and onDeactivate releases and clears it.
     */
    AirOpsController carrier = null;
    boolean landingFlag = false;
    /**
     * Work vector for projecting the aircraft onto the deck; reused each frame.
     */
    Vector3 scratch= new Vector3();
    protected SimpleLerpBehavior lerp;
    private final DogfightCamera landingCamera;

    public AircraftActionLand(EntityAircraft aircraft) {
        super(aircraft);
        lerp = new SimpleLerpBehavior(aircraft);
        // The lerp steers toward this action's own point, so moving the point moves the target. It
        // is only active in the RETURN phase.
        lerp.setTarget(this, 0.75f);
        this.enabled = false;

        // Landing camera; it is added to the world updater once the approach reaches the final
        // phase.
        landingCamera = new DogfightCamera(aircraft);
        landingCamera.setDistance( 12 );
        landingCamera.setMinDistance( 12 );
    }

    @Override
    public void onDeactivate() {
        super.onDeactivate();
        if (carrier != null) {
            // Releases the carrier's leader slot so another aircraft can land after this one is
            // interrupted or removed.
            carrier.releaseLeader(aircraft);
            carrier = null;
        }

        aircraft.setOnDeck(false);
        aircraft.setPitchTrim(0);
        aircraft.getBody().setEnabled(true);
        lerp.setActive(false);
        // If the landing did not finish, the phase goes back to RETURN. setPhase turns the lerp
        // back on, so it is switched off again afterwards.
        if (aircraft.flightState != FlightState.LANDED) {
            setPhase(LandingPhase.RETURN);
            lerp.setActive(false);
        }

    }


    @Override
    public void onActivate() {
        // Every activation restarts at RETURN, which also reads the carrier from the aircraft
        // again.
        setPhase(LandingPhase.RETURN);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (aircraft.isLanding()) {
            // aircraft is already landing .. do nothing
        } else {
            // The controller is read fresh each frame, so a lost or changed carrier is handled
            // here.
            AirOpsController newCarrier = aircraft.getOpsController();
            if (newCarrier == null) {
                // no carrier: leave the area and remove the aircraft
                aircraft.actions.add(new AircraftActionEgress(aircraft));
                aircraft.actions.add(new EntityActionRemove(aircraft));
                aircraft.actions.removeHead();
            } else {
                // A new controller restarts the phases through onActivate, which also stores it in
                // carrier before it is used below.
                if (carrier != newCarrier) {
                    onActivate();
                }
                EntityVisual carrierEntity = carrier.getOwner();
                // The aircraft lands at once only when neither it nor the carrier is collidable
                // and they are less than 75 units apart.
                if (!entity.isCollidable() && !carrierEntity.isCollidable() &&
                    entity.getBounds().distance(carrierEntity.getBounds()) < 75) {
                    // close to the carrier: land directly
                    aircraft.land(carrier);
                } else {
                    // Arrival means the hit box is within 20 units of this action's current point.
                    boolean arrived = isWithin(aircraft.getHitBox(), 20);
                    switch (phase) {
                        case RETURN:
                            if (!arrived) {
                                // Each frame before arrival the point is placed again 175 units
                                // behind and 10 above the deck point, replacing the z of 40 set on
                                // entry.
                                positionAbove(carrier, 175, 10, 0);
                               } else {
                                    setPhase(LandingPhase.APPROACH);
                               }
                                break;
                        case APPROACH:
                            // Only one aircraft can hold the carrier's leader slot. A refused
                            // aircraft gets holding legs pushed ahead of this action and asks
                            // again later.
                            if (!carrier.tryAssignLeader(aircraft)) {
                                holdPattern();
                            } else {
                                if (!arrived) {
                                    aircraft.steerTowards(this);
                                } else {
                                    // On reaching the approach point the slot is released and the
                                    // final approach starts. The camera is added only if it is not
                                    // already enabled.
                                    carrier.releaseLeader(aircraft);
                                    if (!landingCamera.isEnabled()) {
                                        landingCamera.setTarget(aircraft);
                                        landingCamera.configure(80, 10, "Landing");
                                        (entity).world.getUpdater().addCamera(landingCamera);
                                    }
                                    setPhase(LandingPhase.FINAL_APPROACH);
                                }
                            }
                            break;

                        default:
                            // Landing point on the deck at gear height. fdBearing and fdDistance
                            // are the heading error and range to it.
                            Vector3 target = carrier.getHost().pointAt(aircraft.gearHeight);
                            Vector3 origin = aircraft.getBounds();
                            float fdBearing = origin.headingDifference(aircraft.getHeading(), target);
                            float fdDistance = origin.distance(target);

                            boolean nearer = false;
                            // Within the deck's length of the landing point, the code checks
                            // whether the aircraft is over the deck. Over the deck it holds a
                            // pitch of -3.
                            if (fdDistance < carrier.getHost().getBounds2().getDepth()) {
                                // project our position onto the deck height
                                scratch.setFrom(origin);
                                // The position is dropped to z 0, passed through the carrier
                                // node's setPivot, raised to the host radius plus gear height,
                                // then passed through resolve. Only inside the deck's depth does
                                // nearer get set, from whether the host contains the aircraft's
                                // position.
                                scratch.z = 0;
                                carrier.getOwnerNode().setPivot(scratch, scratch);
                                scratch.z = carrier.getHost().getRadius() + aircraft.gearHeight;
                                carrier.getOwnerNode().resolve(scratch, scratch);

                                nearer = carrier.getHost().isInside(origin);

                            }
                            // point on the approach line behind the deck, at our current distance
                            set(0,-fdDistance, 0);
                            // The carrier owner's getHeight value is used as the rotation about z,
                            // as in positionAbove.
                            rotate(0,0, carrier.getOwner().getHeight());
                            add(target);

                            // disBearing and disDistance measure how far the aircraft is from the
                            // point on the approach line at its current range. absDis starts as
                            // the angle between the carrier and aircraft headings.
                            float disBearing = origin.headingDifference(aircraft.getHeading(), this);
                            float disDistance = origin.distance(this);

                            float absDis = Vector3.angleDifference(carrier.getOwner().getHeight(), aircraft.getHeading());

                            // Within 0.5 units of the line no correction is made.
                            if (disDistance > (0.5f)) {
                                // More than 20 units off the line: inside 75 units of the deck the
                                // approach restarts from RETURN, otherwise the aircraft banks by
                                // half the bearing to the line.
                                if (disDistance > (20f)) {
                                    // too far off the approach line
                                    if (fdDistance < 75) {
                                        // too close to correct: start the return over
                                        aircraft.setPitchTrim(0);
                                        onActivate();
                                        break;
                                    } else {
                                        absDis =  disBearing/2f;
                                    }
                                } else {
                                    // Correction grows with range and offset. At fdDistance 100
                                    // and disDistance 5: avgDistance 10, divider 0.5, fdAngle 5.
                                    // With a positive disBearing and an fdBearing of 4, the bank
                                    // is (5 + 4) / 2 = 4.5.
                                    float avgDistance = Math.min(fdDistance / 10f, 20f);
                                    float fdDivider = (Math.min(disDistance, 10f))/ 10f;
                                    float fdAngle = avgDistance * fdDivider;
                                    if ( fdAngle > 1) {
                                        // steer back towards the approach line
                                        float sign = Math.signum(disBearing);
                                        absDis = ((sign * fdAngle) + fdBearing) / 2f;
                                    }
                                }
                            }
                            // Away from the deck the aim is 0.45 units higher; over the deck the
                            // pitch is fixed at -3.
                            if (nearer == false) target.z += 0.45f;
                            float disDescent = origin.elevationTo(target);

                            aircraft.setPitch(nearer ? -3 : disDescent + 1);
                            // The bank is clamped to plus or minus 45 degrees.
                            if (absDis < -45) absDis = -45;
                            if (absDis > 45) absDis = 45;
                            aircraft.setBank(absDis);

                            // Both checks run in order, so inside 25 units the landing-speed
                            // target replaces the half-size target. At 20 units, for example, the
                            // landing speed wins and the landing trim is applied.
                            if (fdDistance < 50) {
                                aircraft.health.setTarget(aircraft.getHalfSize());
                            }
                            if (fdDistance < 25) {
                                aircraft.health.setTarget(aircraft.getLandingSpeed());
                                aircraft.setPitchTrim(aircraft.getLandingTrim());
                            }
                            break;
                    }
                }
            }
        }

    }

    @Override
    public String toString() {
        // Debug text with the phase, flight state and body enabled flag.
        return "LAND:"+phase+" "+aircraft.flightState +" st:"+aircraft.body.isEnabled();
    }

    /**
     * Places this point distance units behind the carrier's deck point, along the carrier heading
     * turned by airplaneHeight degrees, then raises it by margin. For example, (175, 10, 0) is
     * straight behind and 10 units up.
     */
    public void positionAbove(AirOpsController carrier, float distance, float margin, float airplaneHeight) {
        set(0,-distance, 0);
        rotate(0,0, carrier.getOwner().getHeight() + airplaneHeight);
        add(carrier.getHost().pointAt(aircraft.gearHeight));

        z += margin;
    }

    /**
     * Each NavigateHold copies its destination when built, so this point can be moved between
     * pushes. The three legs go at plus and minus 15 degrees at 200 units and straight behind at
     * 250 units.
     */
    private void holdPattern() {
        AirOpsController carrier = aircraft.getOpsController();
        if (carrier != null) {
            // Random extra height: with a maximum altitude of 300 this is 15 to 65 units.
            float fanSwing = (float) (Math.random() * ( GameAssets.playerState.maxAltitude/6f)) + 15;
            positionAbove(carrier, 200, fanSwing, 15);

            // fly a holding pattern around the carrier
            aircraft.actions.push( new AircraftActionNavigateHold(aircraft, this, 0.6f) );

            positionAbove(carrier, 200, fanSwing, -15);
            aircraft.actions.push( new AircraftActionNavigateHold(aircraft, this, 0.6f) );

            positionAbove(carrier, 250, fanSwing, 0);
            aircraft.actions.push( new AircraftActionNavigateHold(aircraft, this, 0.6f) );
        }
    }

    @Override
    public boolean isInterruptible() {
        // Other actions may take over only during RETURN; once the approach starts the landing
        // cannot be interrupted.
        return (phase == LandingPhase.RETURN);
    }

    /**
     * APPROACH and FINAL_APPROACH use carrier without a null check, so they rely on a RETURN step
     * that stored a non-null controller.
     */
    private void setPhase(LandingPhase befehl) {
        this.phase = befehl;
        if ( befehl == LandingPhase.RETURN) {
            carrier = aircraft.getOpsController();
            if (carrier != null) {
                positionAbove(carrier, 175,10, 0);
            }
            // RETURN forces the point's z to 40, overriding the height positionAbove gave it.
            z = 40;
            aircraft.setOnDeck(false);
            landingFlag = false;
            aircraft.getBody().setEnabled(true);
            lerp.setActive(true);
            aircraft.flightState = FlightState.RETURNING;
        } else if (befehl == LandingPhase.APPROACH) {
            aircraft.health.setTarget( aircraft.getNearSize() );
            positionAbove(carrier, 150,10, 0);

            // The body is disabled and the lerp stopped from APPROACH on, so the steering code
            // sets pitch and bank directly.
            aircraft.getBody().setEnabled(false);
            lerp.setActive(false);
            aircraft.flightState = FlightState.LANDING;
        }
        else if (befehl == LandingPhase.FINAL_APPROACH) {
            // Final-approach health target is the carrier owner's scale plus 35.
            aircraft.health.setTarget(carrier.getOwner().getScale() + 35);

            aircraft.setGearExtended(false);
            aircraft.getBody().setEnabled(false);
            lerp.setActive(false);
            aircraft.flightState = FlightState.APPROACH;
        }
    }
}
