/*
 * Runs one aircraft in the world: each active frame, isActive steps the camera tween, resolves the
 * terrain intersection, drives the controller, engine sound, landing contact, smoke and weapons,
 * and crashes the aircraft if it falls below the terrain. flightState decides visibility,
 * targetability, which contacts count and whether time accumulates. Bank, pitch and trim live in
 * the attitude's far, mid and near sensors, and the speed lives in the health value. While it sits
 * on a base, the graphic is a child of the ops controller's owner node with a speed offset
 * relative to that base. attachToController and reattach move it into that node and back out, and
 * each reverses the other's offset.
 */
package nl.veltabex.pacf.entities.classes.aircraft;

import java.util.ArrayList;
import java.util.Locale;

import nl.veltabex.android.globals.AppGlobals;
import nl.veltabex.core.EffectParams;
import nl.veltabex.core.GameGlobals;
import nl.veltabex.core.behavior.EntityRangeGroup;
import nl.veltabex.core.camera.DogfightCamera;
import nl.veltabex.core.entity.Entity;
import nl.veltabex.core.entity.EntityAction;
import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.core.terrain.Intersection;
import nl.veltabex.core.util.Color2;
import nl.veltabex.designer.annotation.DesignerOrder;
import nl.veltabex.designer.core.FieldEntry;
import nl.veltabex.easing.LinearEasing;
import nl.veltabex.easing.Tween;
import nl.veltabex.effects.factory.EffectsFactory;
import nl.veltabex.shader.variant.ShadowEffect;
import nl.veltabex.geometry.BoxCorners;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.android.render.HitResult;
import nl.veltabex.gfx.api.Culler;
import nl.veltabex.gfx.api.RenderCondition;
import nl.veltabex.gfx.api.SceneNode;
import nl.veltabex.gfx.api.Transform;
import nl.veltabex.gfx.api.Viewport;
import nl.veltabex.playback.PlaybackControl;
import nl.veltabex.pacf.DifficultyTuning;
import nl.veltabex.pacf.GameAssets;
import nl.veltabex.pacf.MessageLog;
import nl.veltabex.pacf.ai.AirBase;
import nl.veltabex.pacf.ai.AirOpsController;
import nl.veltabex.pacf.drawable.DrawableIds;
import nl.veltabex.pacf.drawable.StringIds;
import nl.veltabex.pacf.entities.ammo.AmmoType;
import nl.veltabex.pacf.entities.ammo.SmokeTrail;
import nl.veltabex.pacf.entities.classes.EntityCarrier;
import nl.veltabex.pacf.entities.classes.aircraft.types.AircraftSpec;
import nl.veltabex.pacf.entities.moving.ArrestorHook;
import nl.veltabex.pacf.entities.moving.GearState;
import nl.veltabex.pacf.entities.moving.LandingGear;
import nl.veltabex.pacf.game.missions.builders.EntityGroupAircraft;

import org.simpleframework.xml.Attribute;

/**
 * An aircraft entity.
 */
public class EntityAircraft extends EntityVisual
{
    /**
     * Shared by every aircraft and cleared at the start of each buildLabel, so the builder
     * buildLabel returns holds only the last label built by any instance; copy it with toString
     * before building another.
     */
    private static StringBuilder labelBuilder = new StringBuilder();
    /**
     * Set by spawnOnDeck and setOnDeck(true), and cleared by onLaunched and setOnDeck(false).
     */
    private boolean parked;
    /**
     * Set through assignLeader. buildLabel shows the escort line only while this is an
     * EntityAircraft.
     */
    EntityAircraft leader;
    /**
     * computePriority reads this only for non-null: it adds 1, plus 2 more when the requested role
     * is ESCORT.
     */
    EntityAircraft wingman;
    /**
     * Drawn at random in refreshDifficulty and kept at 0.01 or more. aimAt multiplies the heading
     * error by three times this value, so a lower factor means gentler rolls.
     */
    private float maneuverFactor;
    @DesignerOrder
    @Attribute(name = "role")
    public AircraftRole role;
    @DesignerOrder
    @Attribute(name = "weapon")
    public AmmoType weapon;
    /** Updated when the aircraft is killed */
    public String statusMessage;
    /**
     * May be replaced as a side effect of getOpsController, which re-searches for the nearest base
     * when the current owner is gone or the aircraft is engaged.
     */
    private AirOpsController opsController;
    /**
     * Starts at -1, so the first refreshDifficulty recomputes the ranges unless the game state
     * also holds -1. getSubtype returns this value.
     */
    private int difficultyLevel;
    /**
     * Accumulates world.deltaMillis in isActive in every state except PARKED and ELEVATOR.
     */
    private int slot;
    /**
     * Replaced by spec.maxSpeed in the constructor. Besides being read as the top speed, it serves
     * as the near-sensor trim on the elevator and as the tail-wheel landing trim.
     */
    public int maxSpeed;
    public float drag;
    /**
     * The same instance feeds the shadow effect, the controller and the renderer's per-frame
     * resolve in isActive, so all three see the same ground hit.
     */
    private final Intersection intersection;
    int rankOrder;
    float turnSpeed;
    float climbBias;
    float wingmanDistance;
    /**
     * Only its size is read here: computePriority subtracts it, capped at 2.
     */
    ArrayList<EntityAircraft> formation;
    /**
     * Stays 0 in this class. It is copied into the team marker's frame in the constructor and in
     * every active frame.
     */
    private int frame;
    private final SmokeTrail smokeTrail;
    private EntityAction lastAction;
    public FlightState flightState;
    /**
     * getPosition overwrites and returns this vector, so a caller that keeps the result sees it
     * change on the next call.
     */
    private final Vector3 positionCache;
    /**
     * Scratch vectors for the left and right gear contact points. syncGearPoints fills them and
     * updateLanding snaps and compares them.
     */
    Vector3 leftTouch;
    Vector3 rightTouch;
    private final AircraftSpec spec;
    protected final WeaponManager weaponManager;
    private final AircraftVisual definition;
    private final AircraftAttitude attitude;
    private final AircraftController controller;
    final PlaybackControl playback;
    protected Propeller propeller;
    public Transform teamTransform;
    private final Viewport viewport;
    private final Tween tween;
    public final DogfightCamera camera;
    /** Callsign shown in the label of local-team aircraft. */
    public String callsign = "";
    /** True while the aircraft is beyond the camera's range; updated every active frame. */
    public boolean offscreen;
    /** False while the aircraft waits on the elevator; only selectable aircraft can be picked. */
    public boolean selectable;
    /** Height of the aircraft origin above its wheels, used to set it on a deck or strip. */
    public float gearHeight;
    /** The aircraft this one is fighting, and the aircraft fighting this one. */
    public EntityAircraft opponent;
    public final ArrayList<EntityAircraft> attackers = new ArrayList<EntityAircraft>();
    /**
     * Called from the constructor once attitude exists. An override therefore runs before any
     * field initialisers of a subclass have run.
     */
    protected Culler createCuller( AircraftVisual visual, AircraftAttitude aircraftAttitude )
    {
        return new ControlSurfaceAnimator( getSprite(), aircraftAttitude, visual);
    }
    public EntityAircraft(Entity parent, AircraftSpec spec)
    {
        // The visual part is passed as null; the graphic node is created further down through the
        // renderer.
        super(parent, null );
        role = AircraftRole.CAP;
        weapon = AmmoType.NONE;
        statusMessage = "";
        opsController = null;
        difficultyLevel = -1;
        slot = 0;
        maxSpeed = 15;
        drag = 0.5f;
        intersection = new Intersection();
        rankOrder = 0;
        turnSpeed = 1 / 12f;
        climbBias = 0;
        wingmanDistance = 450;
        formation = new ArrayList<EntityAircraft>();
        frame = 0;
        smokeTrail = new SmokeTrail();
        lastAction = null;
        flightState = FlightState.ELEVATOR;
        positionCache = new Vector3();
        leftTouch = new Vector3();
        rightTouch = new Vector3();

        this.spec = spec;
        // The wheel height is the negated z of the left wing pivot: a pivot at z = -1.2 gives 1.2.
        // Without a pivot the aircraft sits at its origin (0).
        gearHeight = spec.leftWingPivot != null ? -spec.leftWingPivot.z : 0;

        weaponManager = new WeaponManager(this);
        // The distance handed to renderer.isOutOfView in isActive to decide offscreen.
        threshold = 900f;

        definition = spec.createDefinition();

        this.name = spec.displayName;
        // size doubles as the divisor in the engine pitch formula in isActive and as the length in
        // getHalfLength.
        this.size = spec.health;
        maxSpeed = (int)spec.maxSpeed;
        drag = spec.drag;
        // Depends on the team and on role, which was set to CAP above, so it must come after those
        // fields are set.
        refreshDifficulty();
        // The health value is the aircraft's speed: getThrottle and setThrottle use its target,
        // and the engine sound rate is derived from its value. It starts at 0.
        health.setSpeed(9);
        setSlot(0);
        health.setValue(0);

        // create the graphic
        graphic = renderer.createNode(spec.modelPath, spec.lowDetailModelPath, definition.canvas, definition.primaryTexture, definition.secondaryTexture, null, false );
        graphic.setLodDistance(650);
        definition.updateSprites(this);

        new ShadowEffect(graphic, intersection, 0.6f, 1.5f, 1.5f );

        // Built before the controller and the culler, because both take the attitude as an
        // argument.
        attitude  = new AircraftAttitude( this, health, definition );
        createBody();
        controller = new AircraftController(this, attitude, intersection);
        graphic.setCuller( createCuller( definition, attitude ) );
        // The looping engine sound. isActive retunes its rate and volume every frame, and
        // detachPlayback removes it from the graphic.
        playback = renderer.createTrigger(null, DrawableIds.rec_flightloop1, 0.8f, 1, 175f );
        graphic.setTerrain(playback);
        // Drawn on the cockpit map.
        shownOnMap = true;
        propeller = new Propeller( graphic, health );
        propeller.setRotation( spec.cockpitPosition.x, spec.cockpitPosition.y, spec.cockpitPosition.z );
        propeller.setSpin( spec.speedFactor );
        graphic.setRenderCondition( RenderCondition.CAMERA_Z_LARGER_0);
        // A new aircraft starts with its gear extended. spawn retracts it again, and spawnOnDeck
        // extends it.
        attitude.gear.extend(true);

        // The team marker exists only for aircraft on the player's side. Elsewhere teamTransform
        // stays null, which is why every use of it is null-checked.
        if( getTeam() == world.getSideIndex() )
        {
            teamTransform = createGraphic(GameAssets.ingTexture, null);
            teamTransform.setOffset( 9, 9 );
            teamTransform.setLayer( 3 );
            teamTransform.setFrame( frame );
        }

        // The tween interpolates the renderer's viewport together with the graphic.
        // updateEngineGlow starts it and isActive advances it with the frame time.
        viewport = renderer.getViewport();
        tween = new Tween( viewport, graphic, LinearEasing.INSTANCE );
        camera = new DogfightCamera(this);
        camera.setDistance(22);
    }
    @Override
    public Vector3 getPosition()
    {
        // The x component is replaced by the pitch, wrapped into 0..360, so a pitch of -30 reads
        // as 330. The other components come from the base position.
        positionCache.setFrom( super.getPosition() );
        positionCache.x = (attitude.midSensor.getValue() + 360) % 360;
        return positionCache;
    }
    @Override
    public void updateTransform()
    {
        super.updateTransform();
        // Caps the hit box height at the player state's maximum altitude after every transform
        // update.
        if( getHitBox().z > GameAssets.playerState.maxAltitude )
            getHitBox().z = GameAssets.playerState.maxAltitude;
    }
    @Override
    public boolean isActive()
    {
        if (super.isActive())
        {
            // Advances the engine-glow tween by this frame's milliseconds before anything else
            // reads the viewport.
            tween.accepts( world.deltaMillis );                                                                                    // update camera
            Vector3 pos = getBounds();
            // offscreen is refreshed here before it is used for smoke suppression below, and for
            // priority and messages elsewhere.
            offscreen = renderer.isOutOfView(pos, threshold);
            // The terrain intersection must be resolved before controller.update, which holds the
            // same Intersection instance.
            world.getRenderer().resolve(pos, intersection);
            controller.update(pos);
            if (teamTransform != null)
            {
                teamTransform.setFrame( frame );
                teamTransform.getOffset().setFrom( pos );
            }
            // The slot counter runs only once the aircraft has left the elevator or the park.
            if (flightState != FlightState.PARKED && flightState != FlightState.ELEVATOR)
                setSlot( getSlot() + world.deltaMillis );
            updateLanding();
            // The sound rate rises linearly with speed, from 0.8 at zero up to 1.2 when the speed
            // equals size. For example, with size 50 and speed 25 the rate is 25 × 0.008 + 0.8 =
            // 1.0.
            playback.setRate( health.getValue() * (0.4f / size) + 0.8f );
            float mainVolume = GameAssets.gameState.getEngineVolume() / 100f;                      // cache main volume
            // The root aircraft plays at 0.3 of the engine volume and the others at 0.8, each with
            // different playback options.
            if( isRoot() )
            {
                playback.setVolume(  mainVolume * 0.3f );
                playback.setOptions(false, false);
            }
            else
            {
                playback.setVolume(  mainVolume * 0.8f );
                playback.setOptions(true, true);
            }
            // The attitude is applied with getScale, which is 0 while the aircraft is hidden on
            // the elevator, parked or landed.
            attitude.applyAttitude( graphic, isDepleted(), getScale(), world.deltaTime);
            if (pos.z < world.getTerrainHeight(pos))
            {
                // Only an aircraft that is not yet depleted gets the ground-crash cause, so a
                // shooter name set by onHit is kept.
                if (!isDepleted())
                    statusMessage = AppGlobals.activity.getString( StringIds.aircraft_ground_crash);
                // A crash despawns the aircraft and the method returns false, so the weapons and
                // smoke are not updated that frame.
                crash(true);
            }
            else
            {
                // Smoke is skipped only while the aircraft is offscreen and in LANDING, APPROACH
                // or ARRESTED. In every other case it is emitted.
                boolean spot = offscreen && (flightState == FlightState.LANDING || flightState == FlightState.APPROACH || flightState == FlightState.ARRESTED) ? false : true;
                if( spot )                                                               // no smoke for offscreen aircraft while landing
                    smokeTrail.emit(pos);
                weaponManager.update();
                return true;
            }
        }
        return false;
    }
    public void attachToController( AirOpsController aoc )
    {
        opsController = aoc;
        // soc stays null when aoc is null. In that case only the controller reference is cleared
        // and the graphic stays where it is.
        SceneNode soc = aoc != null ? aoc.getOwnerNode() : null;                                                 // retrieve the scenenode linked to this controller

        // Work is done only when the graphic is not yet a child of the controller's node, so a
        // repeated call does not reparent twice.
        if( aoc != null && graphic.getParent() != soc )
        {
            // reattach child objects to non-moving root:
            Vector3 absPos = new Vector3();
            // Converts the hit box position through the owner node's setPivot, and the hit box
            // takes the result.
            soc.setPivot( getHitBox(), absPos );
            getHitBox().setFrom(absPos);
            // The relative box takes the owner node's bounds max, with each negative component
            // wrapped by 360, so -90 becomes 270.
            getRelativeBox().setFrom(aoc.getOwnerNode().getBoundsMax());
            if( getRelativeBox().x < 0 ) getRelativeBox().x += 360;
            if( getRelativeBox().y < 0 ) getRelativeBox().y += 360;
            if( getRelativeBox().z < 0 ) getRelativeBox().z += 360;
            GameGlobals.world.getRenderer().removeNode(graphic);
            soc.addChild(graphic);

            // The speed reference is shifted down by the base's own speed, so the aircraft's speed
            // runs relative to the moving base. reattach adds the same amount back.
            setRangeOffset( -aoc.getOwner().getScale() );
            graphic.setFreeMoving( false );
        }
    }
    public void reattach()
    {
        // Free movement is restored in every case, even when the graphic is left under another
        // node.
        graphic.setFreeMoving( true );
        SceneNode node = graphic.getParent();
        // With no controller the graphic is taken out of whatever parent it has. With a controller
        // it is taken out only when that parent is the controller's node.
        if( opsController == null )
            reparentGraphic( node );
        else if( node == opsController.getOwnerNode() )
        {
            // Hands the aircraft back to the base before its speed offset is undone and its
            // graphic is returned to the renderer.
            opsController.getHost().assignAircraft(this);
            // add again to range group:
            setRangeOffset( opsController.getOwner().getScale() );
            reparentGraphic(node);
        }
    }
    private void reparentGraphic(SceneNode node)
    {
        if (node != null)
        {
            // The relative box must take the pivot before the node is removed, and the hit box is
            // resolved from node space to world space in place. A null node leaves everything
            // unchanged.
            getRelativeBox().setFrom(getPivot());
            node.removeChild(graphic);
            node.resolve(getHitBox(), getHitBox());
            GameGlobals.world.getRenderer().addNode( graphic );
        }
    }
    public boolean isTargetable()
    {
        // Aircraft that are landed, on the elevator or not live cannot be targeted.
        return flightState != FlightState.LANDED && flightState != FlightState.ELEVATOR && isLive();
    }
    public void updateSmokeTrail()
    {
        // Maps remaining life onto the smoke settings. For example, 60 falls in the (50, 75] band,
        // giving (500, 7). Above 90 there is no smoke, and 25 or less gives (150, 0).
        final int hp = getRemainingLife();
        if( hp > 90 )
            smokeTrail.configure( 0, 0 );
        else if( hp > 75 )
            smokeTrail.configure( 750, 10 );
        else if( hp > 50 )
            smokeTrail.configure( 500, 7 );
        else if( hp > 25 )
            smokeTrail.configure( 400, 5 );
        else
            smokeTrail.configure( 150, 0 );
    }
    public boolean isReturning()
    {
        // The states that count as heading home. COMBAT, LAUNCHING, PARKED and ELEVATOR do not
        // count.
        switch (flightState)
        {
            case RETURNING:
            case HOLDING:
            case LANDING:
            case APPROACH:
            case ARRESTED:
            case LANDED:
                return true;
        }
        return false;
    }
    public boolean isAirborne()
    {
        // Returns true for the deck, launch and landing states listed; COMBAT, RETURNING and
        // HOLDING give false.
        switch( flightState )
        {
            case ELEVATOR:
            case PARKED:
            case LAUNCHING:
            case LANDING:
            case APPROACH:
            case ARRESTED:
            case LANDED:
                return true;
        }
        return false;
    }
    public boolean isGrounded()
    {
        // The same set as isAirborne minus LANDING and APPROACH. resetLife uses it to choose
        // between an immediate crash and a crash action.
        switch( flightState )
        {
            case ELEVATOR:
            case PARKED:
            case LAUNCHING:
            case ARRESTED:
            case LANDED:
                return true;
        }
        return false;
    }
    @Override
    public void onHit(Entity hitBy)
    {
        super.onHit(hitBy);
        // The smoke is refreshed after super.onHit, so it reflects the life left after this hit.
        updateSmokeTrail();              // update smoke trail
        // Records the shooter's full name as the kill cause only once the hit has depleted the
        // aircraft.
        if (isDepleted())
            statusMessage = hitBy.getFullName();
    }
    @Override
    public void resetLife()
    {
        super.resetLife();
        ArrestorHook hook = attitude.hook;
        // A held wire is released before the explosion, so the hook does not keep pulling on a
        // destroyed aircraft.
        if( hook != null )
            hook.releaseWire( "dstry", true );
        EffectParams exPars = new EffectParams( 2, 2, 0, 16, 50, 0, 0.2f );
        Transform transform = createGraphic(EffectsFactory.explodeTexture, exPars );
        renderer.placeAt( getBounds(), DrawableIds.rec_explosion, 1.0f, 1.4f, 120, true );
        transform.getOffset().setFrom( getBounds() );
        addGraphic(transform);
        // getOpsController may search for a new base here before the aircraft is removed from it.
        AirOpsController aoc = getOpsController();
        if( aoc != null )          // remove the aircraft from its controller
            aoc.onRemoved( this );
        // The mayday message goes to the log only for the player's own aircraft that are on
        // screen.
        if( offscreen == false && getTeam() == world.getSideIndex() )
            MessageLog.getInstance().addMessage( this, StringIds.aircraft_mayday_mayday_going_down, 4, 2);
        updateSmokeTrail(); // update smoke trail
        // Actions are cleared before the crash action is inserted, so the crash is the only action
        // left. On the ground the aircraft is removed at once instead.
        actions.clear();
        if( isGrounded() )
            crash(false);
        else
        {
            if (teamTransform != null)
                removeGraphic( teamTransform );
            actions.insert( 0, new AircraftActionCrash(this) );
        }
    }
    @Override
    public void onContact( Entity gameOb, HitResult entResult )
    {
        // Contacts are ignored while the aircraft is not operative.
        if( isOperative() )
        {
            switch( flightState )
            {
                // Contacts on the deck, during launch and after an arrested or full landing never
                // cause damage.
                case ELEVATOR:
                case PARKED:
                case LAUNCHING:
                case ARRESTED:
                case LANDED:
                    return;
                case APPROACH:
                    // On approach, touching the host base's own deck box is ignored. Any other
                    // contact falls through to the normal handling.
                    if( entResult != null && (isTargetBox( entResult.fromNormal ) || isTargetBox( entResult.toNormal )))
                        return;
            }
            super.onContact(gameOb, entResult);
        }
    }
    private boolean isTargetBox(BoxCorners hitbox )
    {
        AirOpsController aoc = getOpsController();                                           // get and cache AOC
        // Compared by reference, so only the host's own bounds2 instance matches. With no
        // controller the result is false.
        return aoc != null && aoc.getHost().getBounds2() == hitbox;
    }
    @Override
    public void deactivate()
    {
        super.deactivate();
        ArrestorHook hook = attitude.hook;
        // The wire is released without the flag that resetLife passes as true.
        if( hook != null )
            hook.releaseWire( "rmvvw", false );
        // The controller is notified so it no longer counts this aircraft.
        if (opsController != null)
            opsController.onRemoved(this);       // ensure controller is informed about aircraft being removed
        if (teamTransform != null)
            removeGraphic( teamTransform );
    }
    @Override
    public void activate()
    {
        super.activate();
        // Restores the marker that deactivate removed.
        if (teamTransform != null)
            addGraphic( teamTransform );
    }
    public void setOpsController(AirOpsController aoc)
    {
        // Only stores the reference. Unlike attachToController, it does not move the graphic or
        // change the speed offset.
        opsController = aoc;
    }
    @Override
    public void spawn()
    {
        // Life and smoke are set before the sensors and gear are reset and before super.spawn
        // runs.
        initState();
        selectable = true;
        flightState = FlightState.COMBAT;
        getRelativeBox().set(0,0,0);
        attitude.farSensor.setValue(0);
        attitude.midSensor.setValue(0);
        attitude.nearSensor.setValue(0);
        attitude.gear.retract(true);
        // The speed value is seeded with the remaining life, after initState has set the lifetime.
        health.setValue( getRemainingLife() );
        super.spawn();
        // The label is rebuilt last, once the flight state and controller are in place.
        refreshText();
    }
    public void spawnOnDeck()
    {
        // parked is set before spawn because spawn does not touch it. The fields that follow
        // overwrite the airborne state spawn has just set.
        parked = true;
        spawn();
        selectable = false;
        flightState = FlightState.ELEVATOR;
        // On the elevator the trim sensor is set straight to maxSpeed, with the gear down and a
        // speed of 0.
        attitude.nearSensor.setValue(maxSpeed);
        attitude.gear.extend(true);
        health.setValue( 0 );
    }
    public void crash(boolean spawnProp)
    {
        // Calls the base resetLife directly, skipping this class's override with its explosion,
        // crash action and controller notice.
        super.resetLife();
        // Sparks only when the caller asks for them; the flash and the explosion sound always
        // play.
        if (spawnProp)
            EffectsFactory.getInstance().spawnSparks( getBounds(), 4.5f );
        EffectsFactory.getInstance().spawnFlash(null, getBounds(), 3.5f);
        renderer.placeAt( getBounds(), DrawableIds.rec_explosion, 1.0f, 0.7f + (float)(Math.random() * 0.3f), 150, true);
        despawn();
    }
    public boolean isReadyToLand()
    {
        // Requires the gear to be retracted, no weapons left and at least 25 life.
        return getGearState() == GearState.RETRACTED && !weaponManager.hasWeapons() && getRemainingLife() >= 25;
    }
    public float getHalfLength()
    {
        return size * 0.5f;
    }
    @Override
    public float getSize()
    {
        // An engaged aircraft reports a size 10 larger than its base size.
        return isEngaged() ? super.getSize() + 10.0f : super.getSize();
    }
    @Override
    public void initState()
    {
        // The lifetime is taken from the player state's textColor value, and the smoke settings
        // follow from the new life.
        setLifeTime(GameAssets.playerState.textColor);
        updateSmokeTrail();                                      // update smoke trail
    }
    @Override
    public float getScale()
    {
        // A scale of 0 hides the aircraft, and isActive passes this value to applyAttitude every
        // frame.
        switch( flightState )
        {
            case ELEVATOR:                                                                               // aircraft is hidden while on elevator / hangar bay
            case PARKED:                                                                               // aircraft is hidden while it's parked
            case LANDED:
                return 0f;
            default:
                return super.getScale();
        }
    }
    @Override
    public void setSelected( boolean visible )
    {
        super.setSelected( visible );
        EntityRangeGroup group = getSpawnData();
        // Centres the range group on the current bounds before registering it, and removes it when
        // deselected.
        if( visible )
        {
            group.collect(getBounds());
            pathFollower.addGroup( group );
        }
        else
            pathFollower.remove(group);
    }
    @Override
    public EntityRangeGroup getSpawnData()
    {
        // The controller's contact group serves as the range group for selection and for the
        // nearest-base search.
        return controller.getOtherContacts();
    }
    @Override
    public void updatePath()
    {
        // Recomputes the difficulty first, so a change in the game's difficulty takes effect on
        // the next path update.
        refreshDifficulty();
        super.updatePath();
    }
    private void refreshDifficulty()
    {
        // refresh difficulty level based on game state:
        int newDifficulty = getTeam() == world.getSideIndex() ? GameAssets.playerState.playerDifficulty : GameAssets.playerState.enemyDifficulty;
        // Ranges are redrawn only when the level changes. setRole also calls this method, but on
        // its own a role change does not redraw them.
        if( difficultyLevel != newDifficulty )
        {
            difficultyLevel = newDifficulty;
            // The base range depends on the role (ESCORT 400, CAP 800, RECON 1200, otherwise 100),
            // plus a random 0..50. A lower difficulty adds more: a CAP aircraft at difficulty 4
            // with a random 20 gets 820 + 6 × 35 = 1030.
            float detectionRange = (getRole() == AircraftRole.ESCORT ? 400 : getRole() == AircraftRole.CAP ? 800 : getRole() == AircraftRole.RECON ? 1200 : 100) + (((float)Math.random()) * 50);
            influenceRange = detectionRange + (10 - newDifficulty) * 35;
            // getSubtype already returns the new level here. At level 10 with a random 0.5 the
            // factor is 1 - 0.5 × 0.95 × 1 = 0.525. At level 0 it stays 1.
            maneuverFactor = 1.0f - (float)(Math.random() * 0.95 * ((float)getSubtype() / 10f));
            if( maneuverFactor < 0.01f ) maneuverFactor = 0.01f;                       // lower limit: 1%
        }
    }
    @Override
    public int getSubtype()
    {
        return difficultyLevel;
    }
    @Override
    public boolean isLive()
    {
        if( !super.isLive() )
            return false;
        // Super.isLive must hold first. After that, the top action decides only when it is an
        // AircraftAction; otherwise the result is true.
        final EntityAction action = actions.peek();
        return action instanceof AircraftAction ? ((AircraftAction)action).isInterruptible() : true;
    }
    public WeaponManager getWeaponManager()
    {
        return weaponManager;
    }
    protected int computePriority(AircraftRole target )
    {
        // Adds up a score for the requested role. For example, an aircraft in COMBAT with a
        // wingman, an ESCORT target, a formation of 3 and weapons loaded scores 2 + 1 + 2 - 2 + 1
        // = 4, plus the bonus when offscreen.
        int priority = 0;
        switch( flightState )
        {
            case COMBAT: priority += 2; break;
            case RETURNING: priority += 1; break;
        }
        if( offscreen )
            priority += DifficultyTuning.getOffscreenBonus();                                                    // aircraft offscreen get slightly increased priority
        if( wingman != null )
        {
            priority += 1;
            if( target == AircraftRole.ESCORT )
                priority += 2;                                                                                 // increased priority for escort missions
        }
        int formationSize = formation.size();
        if( formationSize > 0 )
            priority -= formationSize < 2 ? formationSize : 2;                         // subtract up to 2 points for the formation size
        if( getWeaponManager().hasWeapons() )
            ++priority;                                                                                           // prioritize loaded aircraft
        EntityAction action = actions.peek();
        // Bombers attacking a carrier get one more point, and three more when the requested role
        // is CAP.
        if( action instanceof BomberAction && ((BomberAction)action).getTarget() instanceof EntityCarrier )
        {
            ++priority;
            if( target == AircraftRole.CAP )
                priority += 3;
        }
        return priority;
    }
    public boolean isInside(Vector3 location)
    {
        return graphic.containsPoint( location );
    }
    private AirOpsController findNearestController()
    {
        AirOpsController aoc = null;
        // The root aircraft picks the nearest awake, operative AirBase of its own team from its
        // contact group. Other aircraft use GameAssets.findController. The result is null when
        // nothing qualifies.
        if( isRoot() )
        {
            // airbase root: seek for the closest airbase
            EntityRangeGroup group = getSpawnData();
            Vector3 pos = getBounds();
            float minDistance = Float.MAX_VALUE;
            for( int i = 0; i < group.size(); ++i )
            {
                Entity entity = group.get(i);
                if( entity.getTeam() == getTeam() && entity.isAwake() && entity.isOperative() && entity instanceof AirBase )
                {
                    float distance = entity.getBounds().distance(pos);
                    // The first match always wins, so a base is chosen even when its distance does
                    // not beat Float.MAX_VALUE.
                    if( aoc == null || distance < minDistance )
                    {
                        minDistance = distance;
                        aoc = ((AirBase) entity).getController();
                    }
                }
            }
        }
        else
        {
            aoc = GameAssets.findController( GameGlobals.world, this );
        }
        return aoc;
    }
    private void updateLanding()
    {
        LandingGear gear = attitude.gear;
        ArrestorHook hook = attitude.hook;
        // getOpsController may re-associate the aircraft with a new base here, every frame.
        AirOpsController aoc = getOpsController();               // cache AOC
        if( aoc == null )                   // must have AOC to perform these operations
            return;
        // The hook tries to catch the host's wire every frame, in any flight state.
        if( hook != null && aoc != null )
            hook.updateCatch( aoc.getHost() );
        // Deck contact is handled only on approach or while arrested, and only with the gear fully
        // extended.
        if( (flightState == FlightState.APPROACH || flightState == FlightState.ARRESTED) && gear.getState() == GearState.EXTENDED )
        {
            syncGearPoints( leftTouch, rightTouch );
            AirBase target = aoc.getHost();                         // cache aircraft carrier's interface
            boolean contactL = target.containsPoint(leftTouch);
            boolean contactR = target.containsPoint(rightTouch);
            // The host's radius serves as the deck height for the touch test.
            float alt = target.getRadius();                                        // retrieve altitude for this landing strip
            if( isEngaged() )
            {
                // An engaged aircraft whose touching wheel is more than 0.15 below the deck
                // crashes. With a deck at 10, a wheel at 9.8 crashes and one at 9.9 does not.
                float limit = alt - 0.15f;
                if( (contactL && leftTouch.z < limit) || (contactR && rightTouch.z < limit ) )
                {
                    // engaged touchdown: crash if landing "too hard"
                    if (!isDepleted())
                        statusMessage = AppGlobals.activity.getString( StringIds.hard_landing_crashcause);
                    crash(false);
                    if( hook != null )
                        hook.releaseWire( "crg", true );
                    return;
                }
            }
            // The contacting wheels are snapped to the deck height before the bank is measured
            // between them.
            if( contactL )
                leftTouch.z = alt;
            if( contactR )
                rightTouch.z = alt;
            if( contactL || contactR )
            {
                // The bank is the elevation from the right to the left gear point, once clamped. The
                // gear points are then re-read after applyHeading, because rotating moves them.
                attitude.farSensor.setValue(rightTouch.elevationTo(leftTouch));
                attitude.applyHeading(graphic);
                SceneNode gearL = attitude.gear.gearLeft;
                SceneNode gearR = attitude.gear.gearRight;
                gearL.resolve(gearL.getBoundsMin(), leftTouch);
                gearR.resolve(gearR.getBoundsMin(), rightTouch);
                // The lower wheel after the re-read decides the lift. With a deck at 10 and wheels
                // at 9.95 and 10.02, the hit box rises by 0.05.
                Vector3 touchedAt = (leftTouch.z < rightTouch.z) ? leftTouch : rightTouch;
                float adjust = alt - touchedAt.z;
                Vector3 pos = getHitBox();                                                             // cache
                pos.z += adjust;
            }
        }
    }
    protected int getThreatLevel(Entity victim)
    {
        // Aircraft rate 3, other live entities 1 and the rest 0.
        if (victim instanceof EntityAircraft)
            return 3;
        else
            return victim.isLive() ? 1 : 0;
    }
    public void updateEngineGlow( float power, Vector3 location)
    {
        // Nothing happens unless point lights are enabled. The light is placed at the given
        // location through the graphic's pivot, tinted, sized by power, then interpolated over 150
        // in the same unit as the deltaMillis that isActive feeds the tween.
        if( EffectsFactory.isPointLightsEnabled() )
        {
            graphic.setPivot( location, viewport.getPosition() );
            viewport.getColor().setRgba( 1.7f, 0.5f, 0.1f, 1.0f );
            viewport.setRadius( power );
            tween.start( 150 );                                                                           // initiate lerp
        }
    }
    public boolean tryLaunch()
    {
        // Only a PARKED aircraft can start a launch. Any other state leaves flightState unchanged
        // and returns false.
        if( flightState != FlightState.PARKED )
            return false;
        flightState = FlightState.LAUNCHING;
        return true;
    }
    public boolean isLaunching()
    {
        return flightState == FlightState.LAUNCHING;
    }
    public int getSlot() { return slot;  }
    public void setSlot( int to ) {  slot = to;  }
    public float getMaxSpeed() { return maxSpeed;  }
    public AirOpsController getOpsController()
    {
        AirOpsController aoc = null;
        // While engaged, every call searches for the nearest base and overwrites the stored
        // controller.
        if( isEngaged() )
        {
            aoc = opsController = findNearestController();                   // look for the nearest landing strip or airbase
        }
        else if( opsController != null || !(actions.peek() instanceof AircraftActionEgress) )
        {
            EntityVisual owner = opsController != null ? opsController.getOwner() : null;
            if( opsController == null || !owner.isOperative() || !owner.isAwake() )               // reassociate with the closest landing strip if the current owner is gone
                aoc = opsController = findNearestController();
            else
                aoc = opsController;
        }
        return aoc;
    }
    public void syncGearPoints( Vector3 leftGearPos, Vector3 rightGearPos )
    {
        SceneNode nodeL = attitude.gear.gearLeft;
        SceneNode nodeR = attitude.gear.gearRight;
        // Writes the world position of each gear node's lower bound into the given vectors.
        nodeL.resolve( nodeL.getBoundsMin(), leftGearPos );
        nodeR.resolve( nodeR.getBoundsMin(), rightGearPos );
    }
    public float getFarValue()
    {
        return attitude.farSensor.getValue();
    }
    public float getMidValue()
    {
        return attitude.midSensor.getValue();
    }
    public void setFarTarget(float far)
    {
        attitude.farSensor.setTarget(far);
    }
    public void setMidTarget(float mid )
    {
        attitude.midSensor.setTarget(mid);
    }
    public void setNearTarget(float near )
    {
        attitude.nearSensor.setTarget( near );
    }
    public void setGearRetracted( boolean retract )
    {
        attitude.gear.retract(retract);
    }
    public void setGearExtended( boolean extend )
    {
        attitude.gear.extend(extend);
    }
    public GearState getGearState()
    {
        return attitude.gear.getState();
    }
    public boolean isFarSettled()
    {
        return attitude.farSensor.isSettled();
    }
    public boolean isMidSettled()
    {
        return attitude.midSensor.isSettled();
    }
    public boolean isNearSettled()
    {
        return attitude.nearSensor.isSettled();
    }
    public boolean isHookActive()
    {
        return attitude.hook == null ? false : attitude.hook.isHoldingWire();
    }
    public boolean steerTowards( Vector3 destination )
    {
        Vector3 pos = getBounds();
        // Small turns are halved and large ones capped: an error of 30 asks for a bank of 15, and
        // one of 120 asks for 75.
        float turn = pos.headingDifference( getHeading(), destination );
        if( Math.abs( turn ) < 35 )
            turn /= 2;
        if( turn > 75 )
            turn = 75;
        setFarTarget( turn < -75 ? -75 : turn );
        // The height difference is used directly as the pitch target, capped to ±45. The method
        // always returns false.
        float climb = destination.z - pos.z;
        if( climb > 45 )
            climb = 45;
        setMidTarget( climb < -45 ? -45 : climb );
        return false;
    }
    /** @return true when both heading and pitch are within 5 degrees of the destination */
    public boolean aimAt( Vector3 destination )
    {
        boolean aligned = true;
        Vector3 pos = getBounds();
        float turn = pos.headingDifference( getHeading(), destination );
        if( Math.abs( turn ) > 5 )
            aligned = false;
        // The bank scales with the maneuver factor: an error of 20 with a factor of 0.5 asks for a
        // bank of 30, capped to ±85.
        float roll = turn * (3 * maneuverFactor);
        if( roll > 85 )
            roll = 85;
        setFarTarget( roll < -85 ? -85 : roll );
        float pitch = pos.elevationTo( destination );
        // Alignment compares the current pitch with the unclamped elevation, so a target steeper
        // than 70 can never count as aligned.
        if( Math.abs( getMidValue() - pitch ) > 5 )
            aligned = false;
        if( pitch > 70 )
            pitch = 70;
        setMidTarget( pitch < -70 ? -70 : pitch );
        return aligned;
    }
    public void setTarget( EntityVisual target )
    {
        this.target = target;
    }
    public boolean canEngage()
    {
        // Requires every condition: a role other than ESCORT or RECON, COMBAT state, enabled
        // weapons, isReadyToLand (gear retracted and no weapons), a laser capability and more than
        // 35 life.
        return role != AircraftRole.ESCORT && role != AircraftRole.RECON && flightState == FlightState.COMBAT && weaponManager.isEnabled() && isReadyToLand() && spec.capabilities.hasLaser() && getRemainingLife() > 35;
    }
    public void detachPlayback()
    {
        graphic.removeCallback( playback );
    }
    public AircraftSpec getSpec()
    {
        return spec;
    }
    public AircraftRole getRole()
    {
        return role;
    }
    public void setRole(AircraftRole role )
    {
        this.role = role;
        refreshDifficulty();
    }
    public void land( AirOpsController charge )
    {
        // The state is set before despawn, and the base is refunded only when one is given.
        flightState = FlightState.LANDED;
        despawn();
        if( charge != null )
            charge.refundAircraft( this );
    }
    public void assignLeader( EntityAircraft leader, float distance )
    {
        this.leader = leader;
        wingmanDistance = distance;
    }
    public void setLabel(String label)
    {
        // Uppercased with a fixed locale, so the callsign does not depend on the device language.
        callsign = label.toUpperCase( Locale.US );
    }
    @Override
    protected void refreshText()
    {
        // The label is drawn as the graphic's debug text and rebuilt from the shared builder.
        graphic.appendDebugInfo( buildLabel(), Color2.DEFAULT, EffectsFactory.pathEffect, EffectsFactory.fontTexture );
    }
    public EntityGroupAircraft getGroup()
    {
        // Casts the children to EntityGroupAircraft, so any other children type fails here.
        return (EntityGroupAircraft)getChildren();
    }
    private StringBuilder buildLabel()
    {
        labelBuilder.setLength( 0 );
        // Lines in order: the entity text, the callsign for own aircraft, the type name with the
        // base name, then a status line. Only aircraft of the local team get the callsign, the
        // base and the status line.
        if( text != null )
        {
            labelBuilder.append( text );
            labelBuilder.append( '\n' );
        }
        if( isLocalTeam() )
        {
            labelBuilder.append(callsign);
            labelBuilder.append( '\n' );
        }
        labelBuilder.append( spec.displayName );
        if( isLocalTeam() && opsController != null )
        {
            labelBuilder.append( " (" );
            labelBuilder.append( opsController.getOwner().getLabel(false) );
            labelBuilder.append( ')' );
        }
        EntityGroupAircraft group = getGroup();
        if( isLocalTeam() && group != null )
        {
            labelBuilder.append( '\n' );
            // Returning aircraft show "return to base" when a controller is known and "leaving"
            // otherwise. Escorts show their leader, and everything else shows the group's order
            // text.
            if( isReturning() )
            {
                // add extra text for returning planes:
                if (opsController != null)
                    labelBuilder.append(MessageLog.formatString(StringIds.flightstate_returntobase, null));
                else
                    labelBuilder.append(MessageLog.formatString(StringIds.flightstate_leaving, null));
            }
            else if( leader instanceof EntityAircraft )
            {
                // add extra text for planes which are part of a lead
                labelBuilder.append( MessageLog.formatString( StringIds.flightstate_escort, null ) );
                labelBuilder.append( ':' );
                labelBuilder.append( leader.getLabel( false ).toUpperCase( Locale.ENGLISH ) );      // make embedded flight leader uppercase
            }
            else
                labelBuilder.append( group.orderText );
        }

        return labelBuilder;
    }
    @Override
    public void updateActions()
    {
        // The label is redrawn only when the top action changes by reference, not on every update.
        super.updateActions();

        EntityAction action = actions.peek();
        if( lastAction != action )
        {
            lastAction = action;
            refreshText();
        }
    }
    public String getLabelText()
    {
        // Joins the label lines with spaces for single-line display.
        return buildLabel().toString().replace( "\n", " " );
    }
    /** @return the altitude above the floor the intersection instance (i.e. elevation of the measurement point ofer the floor level of the terrain tile) */
    public float getAltitudeAboveFloor()
    {
        // The height above the terrain at the aircraft's own bounds position.
        return getBounds().z - world.getTerrainHeight(getBounds());
    }
    public void reloadWeapons()
    {
        // All weapons are detached first. Then loadWeapons is called once per mount that the
        // manager reports for the weapon's class. AmmoType.NONE leaves the aircraft empty.
        weaponManager.detachWeapons();
        if( weapon != AmmoType.NONE )
        {
            Class type = weapon.getWeaponClass();
            int mounts = weaponManager.getAmmoCount( type );
            for( int i = 0; i < mounts; ++i )
                weaponManager.loadWeapons( type );
        }
    }

    @Override
    public void onAttach(FieldEntry descriptor)
    {
        super.onAttach(descriptor);

        // Children, when present, receive the same descriptor.
        if (getChildren() != null)
            getChildren().onAttach(descriptor);

        descriptor.field.getType();
    }

    @Override
    public float getHalfSize()
    {
        // A fixed 65 whatever the spec, unlike getHalfLength, which uses size.
        return 65f;
    }

    public boolean isGearExtended()
    {
        return attitude.gear.getState() == GearState.EXTENDED;
    }

    // ---- Flight controls used by the actions: bank is the far sensor, pitch the mid sensor,
    // pitch trim the near sensor and throttle the speed (health) target.
    public float getBank() { return getFarValue(); }
    /**
     * Each setter moves only the sensor's target, and the current value eases towards it; the
     * "Reached" checks report whether it has settled.
     */
    public void setBank(float bank) { setFarTarget(bank); }
    public float getPitch() { return getMidValue(); }
    public void setPitch(float pitch) { setMidTarget(pitch); }
    public void setPitchTrim(int trim) { setNearTarget(trim); }
    public boolean isBankReached() { return isFarSettled(); }
    public boolean isPitchReached() { return isMidSettled(); }
    public float getThrottle() { return health.getTarget(); }
    /**
     * The throttle is the target of the health value that the constructor set up as the speed.
     */
    public void setThrottle(float speed) { health.setTarget(speed); }
    /** The player's stick reversed its bank direction: the bank stops where it is and eases to the next target from there. */
    public void onRollDirectionChanged() { attitude.farSensor.setValue(getFarValue()); }
    /** The player's stick reversed its pitch direction: the pitch stops where it is and eases to the next target from there. */
    public void onPitchDirectionChanged() { attitude.midSensor.setValue(getMidValue()); }
    /** @return the heading in 0..360: the model's z rotation, which the bank turns (applyAttitude) and the flight follows */
    public float getHeading()
    {
        // Wraps the relative box z into 0..360: -30 gives 330 and 725 gives 5.
        float hdg = getRelativeBox().z % 360f;
        return hdg >= 0 ? hdg : hdg + 360f;
    }
    /** @return the heading error towards the current action's waypoint */
    public float getRelativeHeading()
    {
        return getBounds().headingDifference( getHeading(), actions.peek() );
    }
    /** @return the pitch error towards the current action's waypoint */
    public float getRelativePitch()
    {
        return getBounds().elevationTo( actions.peek() ) - getPitch();
    }
    /** Zeroes bank, pitch and trim, as at spawn. */
    public void resetControls()
    {
        // Sets the values directly rather than the targets, so the controls jump to zero without
        // easing.
        attitude.farSensor.setValue(0);
        attitude.midSensor.setValue(0);
        attitude.nearSensor.setValue(0);
    }
    /** Nose-up trim of the aircraft sitting on its wheels; a tail wheel sits at the deck trim. */
    public int getLandingTrim()
    {
        // A tail-wheel aircraft sits nose-up at maxSpeed, the same trim spawnOnDeck applies. A
        // nose-wheel aircraft sits level at 0.
        return spec.hasTailWheel ? maxSpeed : 0;
    }
    /** Touchdown speed: 20 above the base's own speed (the final approach keeps 35 above it). */
    public float getLandingSpeed()
    {
        AirOpsController aoc = getOpsController();
        // With a base moving at 12 the touchdown speed is 32. With no base found it is 20. The
        // call may re-associate the base as a side effect.
        return aoc != null ? aoc.getOwner().getScale() + 20 : 20;
    }
    public AirOpsController getAirOps() { return opsController; }
    public boolean isParked() { return parked; }
    /** Marks the aircraft as standing on (or leaving) a deck or strip; leaving it frees the deck and flies in world space. */
    public void setOnDeck(boolean onDeck) { parked = onDeck; if (!onDeck) reattach(); }
    /** After landing: back into the base's stock, ready to be launched again. */
    public void park(AirOpsController aoc)
    {
        flightState = FlightState.PARKED;
        // The controller receives the aircraft only when one is given; the state becomes PARKED
        // either way.
        if (aoc != null)
            aoc.addAircraft(this);
    }
    /** The hook left the deck: go round again. */
    public void abortLanding()
    {
        flightState = FlightState.RETURNING;
        // Sends the aircraft back to RETURNING and calls retract with false.
        setGearRetracted(false);
    }
    public void onLaunched()
    {
        parked = false;
        selectable = true;
        setGearRetracted(false);
    }
    /** Aircraft the player does not fly request their launch themselves once parked. */
    public boolean isLaunchable()
    {
        // Calls tryLaunch, so for non-root aircraft a parked one switches to LAUNCHING as a side
        // effect of the check.
        return !isRoot() && (tryLaunch() || isLaunching());
    }
    /** @return true once the hook holds a wire: the arrestor, not the landing action, brings the aircraft down */
    public boolean isLanding()
    {
        // True only in ARRESTED, not during APPROACH or LANDING.
        return flightState == FlightState.ARRESTED;
    }
    public boolean isCrashing()
    {
        // True while a crash action is on top of the action stack.
        return actions.peek() instanceof AircraftActionCrash;
    }
    /** Leaves the formation group, for example on take-off. */
    public void leaveGroup()
    {
        setGroup(null);
    }
    /** A burst within range rocks the aircraft: bank and pitch get a kick that grows with nearness. */
    public void applyDamage(float range, Vector3 at)
    {
        // The kick falls off linearly with distance: at 25 within a range of 100 it is 15. The
        // bank then shifts by up to ±15 and the pitch by up to ±7.5 at random. Aircraft that are
        // not operative, or out of range, are left alone.
        float distance = getBounds().distance(at);
        if (isOperative() && distance < range)
        {
            float kick = (1 - distance / range) * 20f;
            setBank(getBank() + (float)(Math.random() - 0.5) * 2 * kick);
            setPitch(getPitch() + (float)(Math.random() - 0.5) * kick);
        }
    }
    /** Weapons show on their hardpoints while a release is requested. */
    public void prepareFire()
    {
        // Only makes the hardpoint weapons visible; nothing is released here.
        weaponManager.setVisible(true);
    }
    /** Shifts the speed reference; attached to a moving base the aircraft runs relative to it. */
    public void setRangeOffset(float offset)
    {
        // The offset accumulates: attachToController subtracts the base speed and reattach adds it
        // back, so unbalanced calls leave a residue.
        health.offset += offset;
    }
}
