/*
 * Makes an IJN airstrip serve as an air base. It finds the runway box in its model and uses that
 * box for point tests and for ignoring its own aircraft's runway contact. It launches aircraft one
 * at a time through an AirOpsController. The controller listens to the world's group list only
 * while the strip is active. An operative, ready isActive call takes one aircraft, attaches it to
 * the strip's sprite, queues take-off, wait-for-user and landing actions, parks it, and blocks
 * further launches until assignAircraft sets readyToLaunch again.
 */
package nl.veltabex.pacf.entities.solid;

import nl.veltabex.core.entity.Entity;
import nl.veltabex.designer.annotation.DesignerClass;
import nl.veltabex.designer.annotation.DesignerOrder;
import nl.veltabex.geometry.BoxCorners;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.android.render.HitResult;
import nl.veltabex.gfx.android.render.SceneNode;
import nl.veltabex.gfx.state.RenderState;
import nl.veltabex.pacf.NationSide;
import nl.veltabex.pacf.ai.AirBase;
import nl.veltabex.pacf.ai.AirOpsController;
import nl.veltabex.pacf.ai.WireMarker;
import nl.veltabex.pacf.entities.classes.aircraft.AircraftActionLand;
import nl.veltabex.pacf.entities.classes.aircraft.AircraftActionTakeOff;
import nl.veltabex.pacf.entities.classes.aircraft.AircraftActionWaitForLaunchByUser;
import nl.veltabex.pacf.entities.classes.aircraft.EntityAircraft;
import nl.veltabex.pacf.entities.classes.aircraft.FlightState;
import nl.veltabex.pacf.resources.ResourceAvailability;

import org.simpleframework.xml.Element;

/**
 * Airstrip Object JAPANESE
 */
@SuppressWarnings("WeakerAccess")
@DesignerClass(name = "I.J.N. Airstrip")
public class EntityAirbasestripIJN extends EntityStaticGroundObject implements AirBase {

    /**
     * Shared by every airstrip instance and returned by pointAt itself, so a caller must copy the
     * result before any strip's next pointAt call.
     */
    private static final Vector3 scratchPosition = new Vector3();
    /**
     * Runway point in the strip's own frame; pointAt adds the requested height to its z before
     * graphic.resolve transforms it.
     */
    private static final Vector3 runwayOffset = new Vector3(0, -64.4418f, 0);
    private final AirOpsController launchController;
    private final BoxCorners runway;
    @Element(name = "resources", required = false)
    @DesignerOrder
    public ResourceAvailability resources;
    /**
     * Starts true so the first operative isActive call can launch; cleared after each launch and
     * set again only by assignAircraft.
     */
    private boolean readyToLaunch = true;
    /**
     * Per-instance scratch that containsPoint and isInside overwrite on every call.
     */
    private final Vector3 scratchVector = new Vector3();

    public EntityAirbasestripIJN() {
        super(NationSide.IJN.getEntitySide(), "raw/airstrip_obj", 5000);
        typeName = "Airstrip";

        ((SceneNode)graphic).customShape = RenderState.DCL3;

        launchController = new AirOpsController(this);

        // locate the runway
        runway = graphic.findByName("box_runway");
        // Construction fails without a box named box_runway, since the runway tests and the
        // contact filtering all depend on it.
        if (runway == null) {
            throw new RuntimeException("esa:norunway");
        }
    }

    @Override
    public Vector3 pointAt(float heightAboveRunway) {
        // Example: pointAt(10) starts from (0, -64.4418, 10) in the strip's frame and resolves it
        // in place through the graphic.
        scratchPosition.setFrom(runwayOffset);
        scratchPosition.z += heightAboveRunway;
        graphic.resolve(scratchPosition, scratchPosition);
        return scratchPosition;
    }

    @Override
    public float getRadius() {
        return getBounds().z;
    }

    @Override
    public boolean containsPoint(Vector3 point) {
        // use the actual runway box here
        getSprite().setPivot(point, scratchVector);
        // The point goes through the sprite's setPivot into scratchVector, and that result, not
        // the raw point, is tested against the runway box.
        return runway.contains(scratchVector);
    }

    @Override
    public boolean isInside(Vector3 pos) {
        // use the actual runway box here
        // for the vertical size at top
        getSprite().setPivot(pos, scratchVector);
        // Unlike containsPoint, the height is forced to the runway box's top centre, so the
        // query's own height does not take part in the test.
        scratchVector.z = runway.topCenter().z;
        return runway.contains(scratchVector);
    }

    @Override
    public BoxCorners getBounds2() {
        return runway;
    }

    @Override
    public void assignAircraft(EntityAircraft aircraft) {
        readyToLaunch = true;
    }

    @Override
    public AirOpsController getController() {
        return launchController;
    }

    @Override
    public WireMarker[] getWireSegments() {
        // An airstrip has no wire segments, and callers receive null rather than an empty array.
        return null;
    }

    @Override
    public void onContact(Entity entity, HitResult hitIsland) {
        // ignore if we have contact with the runway
        if (entity instanceof EntityAircraft) {
            EntityAircraft aircraft = (EntityAircraft) entity;
            // Runway contact is dropped only for aircraft hosted by this strip's controller whose
            // hit names the runway box as either normal; any other contact goes to the base
            // handling.
            if (aircraft.getOpsController() != null && aircraft.getOpsController().getHost() == this) {
                if (hitIsland != null && (hitIsland.fromNormal == runway || hitIsland.toNormal == runway)) {
                    return;
                }
            }
        }
        super.onContact(entity, hitIsland);
    }

    @Override
    public void apply(boolean redeployed) {
        super.apply(redeployed);
        // Designer-set resources are applied and handed to the controller; without them the field
        // takes the controller's own resources instead.
        if (resources != null) {
            resources.apply(redeployed);
            launchController.setResources(resources);
        } else {
            resources = launchController.getResources();
        }
    }

    @Override
    public void activate() {
        super.activate();
        // Paired with the removal in deactivate, so the controller receives group-list events only
        // while the strip is active.
        world.groupListA.addListener(launchController);
    }

    @Override
    public void deactivate() {
        super.deactivate();
        world.groupListA.removeListener(launchController);
    }

    @Override
    public boolean isActive() {
        if (!super.isActive()) return false;
        // A strip that is not operative stays active but launches nothing.
        if (!isOperative()) return true;

        // update group and add new aircraft to action queue if requested
        launchController.updateGroups();
        // At most one aircraft is taken per call, and only while readyToLaunch is set.
        if (readyToLaunch && launchController.hasAircraft()) {

            // get an aircraft to launch
            EntityAircraft aircraft = launchController.takeAircraft();
            // A null aircraft leaves readyToLaunch set, so the next call tries again.
            if (aircraft == null) return true;

            // leave the group
            aircraft.leaveGroup();

            // sync to our launcher
            this.getSprite().addChild(aircraft.getSprite());

            // create the launch action and wait for input from user
            aircraft.actions.add(new AircraftActionTakeOff(aircraft, launchController));
            aircraft.actions.add(new AircraftActionWaitForLaunchByUser(aircraft, launchController));

            // add an auto land
            aircraft.actions.add(new AircraftActionLand(aircraft));

            aircraft.getHitBox().x = 0;
            aircraft.getHitBox().y = -20;
            aircraft.getHitBox().z = aircraft.gearHeight;
            aircraft.flightState = FlightState.PARKED;

            // wait before launching the next one
            readyToLaunch = false;
        }

        // Active whenever super is active, whether or not an aircraft was launched.
        return true;
    }
}
