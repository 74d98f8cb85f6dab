/*
 * Base class for surface ships. When a model name is given, the constructor builds the hull node,
 * flag, rudder and engine turrets, gun tracker and spotter, then takes a name title from the
 * repository. Each frame isActive refreshes the status label and wake trail and turns the blended
 * body pose into engine speed and heading. It also sways and heels the hull and, below 15 life,
 * queues egress then removal; a depleted ship sinks instead until it drops out of groupListA.
 * onHit counts gunfire, posts one-time damage messages, sets the heel from lost life and aims the
 * gun battery, while resetLife strips the smoke nodes that addEffectNode added.
 */
package nl.veltabex.pacf.entities.classes.ship;

import java.util.ArrayList;

import nl.veltabex.core.behavior.AvoidanceBehavior;
import nl.veltabex.core.behavior.BlendPose;
import nl.veltabex.core.behavior.EntityRangeGroup;
import nl.veltabex.core.behavior.WanderBehavior;
import nl.veltabex.core.camera.ShakingCamera;
import nl.veltabex.core.camera.WorldCamera;
import nl.veltabex.core.entity.Entity;
import nl.veltabex.core.entity.EntityActionRemove;
import nl.veltabex.core.entity.EntityGroup;
import nl.veltabex.core.entity.EntityLinearValue;
import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.core.GameGlobals;
import nl.veltabex.core.util.Color2;
import nl.veltabex.core.util.Throttle;
import nl.veltabex.designer.annotation.DesignerClass;
import nl.veltabex.designer.annotation.DesignerOrder;
import nl.veltabex.designer.core.FieldEntry;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.android.render.Texture;
import nl.veltabex.gfx.api.SceneNode;
import nl.veltabex.gfx.api.Transform;
import nl.veltabex.pacf.DifficultyTuning;
import nl.veltabex.pacf.GameAssets;
import nl.veltabex.pacf.MessageLog;
import nl.veltabex.pacf.drawable.DrawableIds;
import nl.veltabex.pacf.entities.ammo.EntityBomb;
import nl.veltabex.pacf.entities.ammo.EntityGunFire3d;
import nl.veltabex.pacf.entities.ammo.EntityGunFireSurfaceToSurface;
import nl.veltabex.pacf.entities.ammo.EntityRocket;
import nl.veltabex.pacf.entities.ammo.EntityTorpedo;
import nl.veltabex.pacf.entities.classes.EntityCarrier;
import nl.veltabex.pacf.entities.classes.aircraft.EntityAircraft;
import nl.veltabex.pacf.entities.classes.names.EntityTitle;
import nl.veltabex.pacf.entities.classes.names.EntityTitleRepository;
import nl.veltabex.pacf.entities.moving.GunTracker;
import nl.veltabex.pacf.entities.moving.LimitedTurret;
import nl.veltabex.pacf.entities.moving.ModelAttachment;
import nl.veltabex.pacf.entities.moving.TurretMount;
import nl.veltabex.effects.factory.EffectsFactory;
import nl.veltabex.shader.variant.FlareEffect;
import nl.veltabex.trails.TrailEmitter;
import nl.veltabex.trails.TrailSlot;

import org.simpleframework.xml.Element;

@DesignerClass(name = "ship")
public abstract class EntityShip extends EntityVisual {

    /**
     * When true, the constructor adds a propeller attachment and applyPropulsion adds prop and
     * rudder models; otherwise propeller stays null.
     */
    public static boolean useDetailedModel = false;

    /**
     * Sets the hull group sizes: with 150 the hullBody range is 150 / 2 + 70 = 145 and the
     * avoidance group range starts at 75.
     */
    public static float shipLength = 150;

    private Transform bowSpray;
    private TrailEmitter trailManager;
    private TrailSlot trailNode;
    /**
     * Set once in isActive when life falls below 15, so egress is queued only once and deactivate
     * can tell a ship that left from one that sank.
     */
    private boolean leaving;
    /**
     * Makes updateTrailPoints pre-fill the wake only once per ship, even if it ran out of trail
     * slots.
     */
    private boolean fireInitialized;

    /**
     * Bounds for the trail refresh period that updateTrails derives from the ship's scale.
     */
    protected int minUpdateInterval = 2000;
    protected int maxUpdateInterval = 4000;

    /**
     * Smoke sprites added by addEffectNode; resetLife detaches every one from its parent and
     * empties the list.
     */
    private final ArrayList<SceneNode> effectNodes = new ArrayList<SceneNode>();

    /**
     *  static list angle for subclass to override
     */

    protected float listAngle = 0;
    protected final ShipObstacleAvoidance avoidance = new ShipObstacleAvoidance(this);
    private final WanderBehavior damageControl = new WanderBehavior(this);
    protected final AvoidanceBehavior hullPhysics = new AvoidanceBehavior(this);

    /**
     * Chosen once per ship, it picks which side the damage heel leans to.
     */
    private final boolean flipDirection = Math.random() > 0.5;

    /**
     * Multiplies both the roll sway and the pitch sway amplitude in isActive.
     */
    protected float rollScale = 1.0f;

    /**
     * Per-class share of the engine speed; slow hulls (tankers, battleships) lower it.
     */
    protected float speedFactor = 1.0f;

    /**
     * Phase accumulators advanced by 0.6 and 0.8 per deltaTime; their sines give the sway.
     */
    float rollAngle = 0;
    float pitchAngle = 0;

    /**
     * Random value in [0, 1) used as the rate at which a sinking ship's relative box y grows.
     */
    private final float rollPhase = (float) Math.random();

    private boolean showBowSpray = false;

    /**
     * Trail refresh timer; updateTrails re-sets its period on every tick, and updateTrailPoints
     * reads the period before the first tick, which is 2500.
     */
    protected final Throttle updateTimer = new Throttle(2500);

    /**
     * Local points at 80% of the model's min and max x; they are resolved through the graphic into
     * the two ends of each wake segment.
     */
    protected final Vector3 leftBoundary = new Vector3();
    protected final Vector3 rightBoundary = new Vector3();

    @DesignerOrder
    @Element(name = "scriptName", required = false) public String scriptName = null;

    /**
     * One flag for each threshold (90, 50 and 20), so each damage message appears at most once per
     * ship.
     */
    private final boolean[] damageWarned = new boolean[3];
    StringBuilder statusText = new StringBuilder();
    /**
     * Starts at -1 so the first refreshText call builds the label; after that it is rebuilt only
     * when remaining life changes.
     */
    int lastHealth = -1;
    /**
     * getPosition returns this same instance, so each call overwrites what the previous caller
     * got.
     */
    private final Vector3 tempVector = new Vector3();
    /**
     * Counts EntityGunFire3d hits; every 20th hit sets off a flash and resets the count.
     */
    private int hitCount = 0;


    protected Vector3 trailStart = new Vector3();
    protected Vector3 trailEnd = new Vector3();
    /**
     * Holds refreshTrail's result; between timer ticks the open segment is only refreshed while
     * this is true.
     */
    private boolean trailActive = false;

    /**
     * Heel offset that onHit targets and isActive adds into the pitch angle.
     */
    private EntityLinearValue heel;
    protected final EntityRangeGroup hullBody;
    protected final TurretMount rudder;
    protected final ModelAttachment propeller;
    public final LimitedTurret engine;
    /**
     * The constructor's throttle, multiplied into the engine speed every frame.
     */
    private final float throttleScale;
    public final GunTracker gunBattery;
    protected final ShipSpotter rudderControl;
    protected final SceneNode flagNode;
    protected ShakingCamera cameraRig;
    /**
     * Taken from the repository in the constructor; apply releases it and sets it to null when
     * scriptName is set.
     */
    private EntityTitle title;

    /**
     * With a null modelName, rudder, propeller, engine, hullBody, gunBattery, rudderControl and
     * flagNode are all null, while isActive, onHit, deactivate and setYaw use them.
     */
    public EntityShip(Entity def, String modelName, float throttle, float spotRange) {
        super(def, null);
        createBody();

        heel = new EntityLinearValue(this, 0.1f);

        if (modelName != null) {
            influenceRange = 350;

            // The range is half the hull plus 70 (145 for the default length) and is registered
            // with pathFollower so hullPhysics can weigh nearby ships.
            hullBody = new EntityRangeGroup(shipLength / 2 + 70, EntityShip.class, -1);
            pathFollower.addGroup(hullBody);
            hullPhysics.setGroupRanges(hullBody, shipLength / 2,
                    1.0f, 1.5f, 2.0f, 0.5f, 1.5f);
            hullPhysics.setInterval(3000);

            hullPhysics.setWeighter(new ShipTargetWeight(this, this));

            shownOnMap = true;

            graphic = renderer.createNode(modelName, getModelName(), null,
                    getHullTexture(), null, null, false);
            new FlareEffect(graphic, 1, false, 2.0f, 1.2f);
            // Wake ends sit inside the hull: a model spanning x from -10 to 10 gives boundaries at
            // -8 and 8.
            leftBoundary.x = graphic.getGeometry().getMin().x * 0.8f;
            rightBoundary.x = graphic.getGeometry().getMax().x * 0.8f;

            rudder = new TurretMount(this, 99999);

            engine = new LimitedTurret(this, throttle, rudder);

            if (useDetailedModel) {
                propeller = new ModelAttachment(this);
                addTask(propeller);
            } else
                propeller = null;

            cameraRig = new ShakingCamera(this);
        } else {
            rudder = null;
            propeller = null;
            engine = null;
            hullBody = null;
        }

        // Assigned outside both branches because the final field needs a value on each path.
        throttleScale = throttle;

        if (modelName != null) {
            gunBattery = new GunTracker(graphic);
            rudderControl = new ShipSpotter(this, spotRange);

            // Team 0 gets the first flag model, and every other team gets the second.
            flagNode = renderer.createNode(def.getTeam() == 0 ? "raw/flag_us_obj" :
                    "raw/flag_jp_obj", null, EffectsFactory.sparkEffect, GameAssets.flag,
                    null, null, false);

            graphic.addChild(flagNode);

            flagNode.getBoundsMin().z = 8;
            flagNode.setLodDistance(500);
            flagNode.getCenter().set(0.5f, 0.5f, 0.5f);
            // Gets the same sway callback, bound to the rudder, that addEffectNode gives the first
            // smoke node when a ship has no flag.
            flagNode.setCuller(new ShipSwayCallback(flagNode, rudder));
        } else {
            rudderControl = null;
            gunBattery = null;
            flagNode = null;
        }

        threshold = 1200;

        // Subclass hook that runs after all final fields are set but before avoidance is enabled
        // and before the title and label exist.
        onInit();

        avoidance.setActive(true);

        title = EntityTitleRepository.getInstance().getTitle(this);

        label = title.getName();
    }

    @Override
    protected void refreshText() {

        // Rebuilds the text only when remaining life changes, which avoids redoing the string work
        // every frame.
        int health = getRemainingLife();
        if (lastHealth != health) {
            lastHealth = health;

            statusText.setLength(0);
            if (this.text != null) {
                statusText.append(text).append("\n");
            }

            // For example, team 0 with label Enterprise at 30 gives "USS Enterprise", a newline,
            // and then "30%".
            statusText.append(getTeam() == 0 ? "USS " : "IJN ").append(label).append("\n").append(health).append("%");

            Color2 color = Color2.STATUS_OK;

            // Below 25 the colour is critical, 25 to 64 is warning and 65 or more is OK; a health
            // of 30 shows as warning.
            if (health < 25)
                color = Color2.STATUS_CRITICAL;
            else if (health < 65)
                color = Color2.STATUS_WARNING;

            graphic.appendDebugInfo(statusText, color, EffectsFactory.pathEffect, EffectsFactory.fontTexture);
        }
    }

    protected abstract Texture getHullTexture();

    protected void onInit() {
    }

    /**
     * Changes ofs in place: props go at the given offset, then y drops by 0.487 * throttle before
     * the rudders are added, so with throttle 1 the rudders sit 0.487 lower.
     */
    protected void applyPropulsion(Vector3 ofs, float throttle) {
        if (useDetailedModel) {
            propeller.addModel("raw/props_obj", ofs, throttle);
            ofs.y += -0.487f * throttle;
            rudder.addModel("raw/rudders_obj", ofs, throttle);
        }
    }

    @Override
    public boolean isActive() {

        boolean result = true;

        // Only an inactive base entity makes the result false; everything after this is the
        // per-frame update.
        if (!super.isActive())
            result = false;
        else {
            refreshText();
            updateTrails();

            // Avoidance weighting runs only while another ship is inside the hullBody range.
            hullPhysics.setActive(!hullBody.isEmpty());

            if (!isEngaged()) {
                BlendPose bodyPose = this.body.blend();

                // Speed is (1 + weight) * throttleScale * speedFactor; a weight of 0.5, a throttle
                // of 2 and a factor of 1 give 3.
                engine.setSpeed((1 + hullPhysics.weight) * throttleScale * speedFactor);

                // A pose with zero weight gives no usable heading, so the last target is kept.
                if (bodyPose.weight > 0) {
                    float angle = Vector3.ZERO.headingTo(bodyPose);
                    engine.setTarget(angle);
                    health.setTarget(bodyPose.remaining * getSize());
                }
            }

            if (showBowSpray && bowSpray != null) {
                Vector3 offset = bowSpray.getOffset();
                offset.setFrom(getHitBox());
                offset.z = 40;
            }

            if (!isDepleted()) {
                rollAngle += 0.6f * world.deltaTime;
                pitchAngle += 0.8f * world.deltaTime;

                // damp the sway while the hull is below zero height
                float zBounds = graphic.getBoundsMin().z;
                // Shadows the field: a min z of -0.4 scales the roll by 0.6, and at -1 or below
                // the roll is fully damped.
                float rollScale = zBounds < 0 ? 1 - Math.min(Math.abs(zBounds), 1) : 1;

                float roll = rollScale * ((float) Math.sin(rollAngle) * this.rollScale);

                graphic.getBoundsMax().x = Vector3.wrapDegrees(listAngle + roll);

                // Java's % keeps the sign, so a value of -5 becomes 355 on the next line.
                float heading = ((float) Math.sin(pitchAngle) * 3 * this.rollScale + heel.getValue()) % 360;

                graphic.getBoundsMax().y = heading < 0 ? heading + 360 : heading;

                // Local-team carriers never withdraw; every other ship below 15 life leaves once.
                if (!leaving && !isDepleted() && getRemainingLife() < 15 && (!isLocalTeam() || !(this instanceof EntityCarrier))) {

                    leaving = true;
                    // Clearing both actions and the group leaves egress followed by removal as the
                    // only queued actions.
                    actions.clear();
                    setGroup((EntityGroup) null);
                    actions.add(new ShipActionEgress(this));
                    actions.add(new EntityActionRemove(this));

                    if (isLocalTeam())
                        MessageLog.getInstance().addMessage(null, getLabel(false) + " critical damage, leaving battle!", 2, 3);
                    else
                        MessageLog.getInstance().addMessage(null, getLabel(false) + " is trying to escape!", 2, 3);
                }
            } else {
                // destroyed, submerge

                if (getHitBox().z < -getSprite().getGeometry().getHeight() / 2)
                    world.groupListA.remove(this);
                else {
                    // Each frame lowers z by 0.15 * deltaTime, spins relative y at the rollPhase
                    // rate and tilts relative x down to -15, until z passes minus half the sprite
                    // height and the ship leaves groupListA.
                    float speed = 0.15f;

                    getHitBox().z -= speed * world.deltaTime;

                    getRelativeBox().y += rollPhase * world.deltaTime;

                    if (getRelativeBox().x > -15)
                        getRelativeBox().x -= 0.2f * world.deltaTime;
                }
            }
        }

        return result;
    }

    @Override
    public Vector3 getPosition() {

        // Callers that need the value later must copy it, because the vector is reused.
        tempVector.setFrom(super.getPosition());

        // only the height of the position is kept
        tempVector.x = 0;
        tempVector.y = 0;

        return tempVector;
    }

    @Override
    public SceneNode getSprite() {
        return graphic;
    }

    @Override
    public void onHit(Entity other) {

        super.onHit(other);

        boolean applyFlash = false;

        if (other instanceof EntityGunFire3d) {
            hitCount++;

            // On the 20th gunfire hit the flash fires and the count restarts at 0.
            if (hitCount >= 20)
                applyFlash = true;

            if (applyFlash)
                hitCount = 0;

            // A depleted ship flashes on every gunfire hit, not only on every 20th.
            if (isDepleted() || applyFlash) {
                EffectsFactory.getInstance().spawnFlash(getSprite(), other.getBounds(), 2.0f);
                renderer.placeAt(other.getBounds(), DrawableIds.rec_explosion, 1, 1.2f, 300f, true);
            }
        }

        // Checks run from the highest threshold down, so a single hit from 95 to 15 posts all
        // three messages.
        if (isLocalTeam()) {
            if (getRemainingLife() < 90 && !damageWarned[0]) {
                damageWarned[0] = true;
                MessageLog.getInstance().addMessage(null, getLabel(false) + " under attack!", 2, 3);
            }
            if (getRemainingLife() < 50 && !damageWarned[1]) {
                damageWarned[1] = true;
                MessageLog.getInstance().addMessage(null, getLabel(false) + " reporting heavy damage!", 2, 3);
            }
            if (getRemainingLife() < 20 && !damageWarned[2]) {
                damageWarned[2] = true;
                MessageLog.getInstance().addMessage(null, getLabel(false) + " reporting critical damage!", 2, 3);
            }
        }

        // For example, 40 life gives 0.6 damage and a heel target of 12 degrees to either side.
        float damage = (100 - getRemainingLife()) / 100f;

        if (!(this instanceof EntityCarrier))
            heel.setTarget((flipDirection ? -1 : 1) * (20 * damage));

        if (other instanceof EntityBomb || other instanceof EntityTorpedo || other instanceof EntityAircraft ||
                other instanceof EntityRocket || other instanceof EntityGunFireSurfaceToSurface || applyFlash) {

            // High threat halves the weight passed to track (0.5 instead of 1).
            boolean highThreat = applyFlash || other instanceof EntityGunFire3d;

            // Surface fire is tracked only by a local carrier at 75 life or less whose battery
            // lacks targets, and returns early otherwise. At 50 or less, lethal rounds get normal
            // weight and non-lethal ones high threat.
            if (other instanceof EntityGunFireSurfaceToSurface) {
                if (!gunBattery.hasEnoughTargets() && this instanceof EntityCarrier &&
                        isLocalTeam() && getRemainingLife() <= 75) {
                    highThreat = true;
                    if (getRemainingLife() <= 50)
                        highThreat = !((EntityGunFireSurfaceToSurface) other).isLethal();
                } else
                    return;
            }

            gunBattery.track(other.getBounds(), highThreat ? 0.5f : 1);
        }

    }

    /**
     * Treats the reset as a sinking: it marks the title, clears actions, targets zero health and
     * disables the body.
     */
    @Override
    public void resetLife() {
        super.resetLife();

        if (title != null) {
            title.setSunkInGame(true);
        }

        MessageLog.getInstance().addMessage(null, "Ship sinking: " + getLabel(false), 2, 3);

        actions.clear();
        setEngaged(false);

        health.setTarget(0);
        engine.setValue(engine.getValue());
        body.setEnabled(false);

        // Removes the head node each time until the list is empty, detaching each node from its
        // parent first.
        while (effectNodes.size() > 0) {
            SceneNode node = effectNodes.get(0);
            node.getParent().removeChild(node);
            effectNodes.remove(0);
        }
    }

    /**
     * Empty hook that resetLife and deactivate call.
     */
    public void setEngaged(boolean engaged) {
    }

    @Override
    public void activate() {
        super.activate();

        // updateTrails and deactivate use trailManager, so activate must run before them.
        trailManager = (TrailEmitter) GameGlobals.world.getRenderer().getParameter("trails");
    }

    @Override
    public void deactivate() {

        // Only a ship that left while still alive posts a message, worded by whether it is on the
        // current side.
        if (leaving && !isDepleted()) {
            if (team == GameAssets.getCurrentSide().team)
                MessageLog.getInstance().addMessage(null, getLabel(false) + " has left the battle!", 2, 3);
            else
                MessageLog.getInstance().addMessage(null, getLabel(false) + " has escaped from the battle!", 2, 3);

            // The destroy signal is fired only when no escape signal is set.
            if (escapeSignal == null && destroySignal != null)
                destroySignal.fire();
        }

        setEngaged(false);
        super.deactivate();
        rudderControl.reset();

        trailManager.setColor(trailNode);
    }

    private void updateTrails() {

        updateTrailPoints();

        // Between ticks the open segment is refreshed only while trailActive is true.
        if (!updateTimer.tick()) {
            if (!isDepleted() && trailActive) {
                trailActive = refreshTrail(trailNode);
                trailManager.updateSegment(trailNode, trailStart, trailEnd);
            }
        } else {
            // The cast applies to getScale alone: scale 6.7 gives 4000 - 6 * 175 = 2950, and scale
            // 15 gives 1375, which is clamped to 2000.
            int period = maxUpdateInterval - (int) getScale() * 175;

            if (period < minUpdateInterval)
                period = minUpdateInterval;

            updateTimer.track(period);

            // Takes a slot for the next segment; a null result skips this tick.
            trailNode = trailManager.setColorRef(trailNode);

            if (trailNode != null) {
                if (!isDepleted())
                    trailActive = refreshTrail(trailNode);

                trailManager.updateSegment(trailNode, trailStart, trailEnd);
            }
        }
    }

    /**
     * Resolves the two boundaries into world space and returns false, so the base class adds
     * segments only on timer ticks.
     */
    protected boolean refreshTrail(TrailSlot node) {

        graphic.resolve(leftBoundary, trailStart);
        graphic.resolve(rightBoundary, trailEnd);

        return false;
    }

    public void updateTrailPoints() {
        if (alive) {
            if (!fireInitialized) {

                fireInitialized = true;

                Vector3 left = new Vector3();
                Vector3 right = new Vector3();

                float interval = updateTimer.getPeriod() / 1000f;

                // pre-fill the trail behind the ship
                for (int i = 0; i < 18; i++) {
                    trailNode = trailManager.setColorRef(trailNode);

                    if (trailNode == null)
                        return;

                    left.setFrom(leftBoundary);
                    right.setFrom(rightBoundary);

                    // Segments go back along y by (17 - i) * scale * interval * 0.212. With scale
                    // 10 and interval 2.5 the step is 5.3, so the first segment is 90.1 back and
                    // the last is at the hull.
                    float scale = (17 - i) * (getScale() * interval * 0.212f);

                    left.y -= scale;
                    right.y -= scale;

                    graphic.resolve(left, trailStart);
                    graphic.resolve(right, trailEnd);

                    trailManager.updateSegment(trailNode, trailStart, trailEnd);
                }
            }
        }
    }

    @Override
    public void updateTransform() {
        if (!isDepleted())
            super.updateTransform();
    }


    /**
     * Enables the damage-control behavior and sets how often it runs.
     */
    public void setDamageInterval(int interval) {
        damageControl.setActive(true);
        damageControl.setInterval(interval);
    }

    protected String getModelName() {
        return null;
    }

    @Override
    public void setYaw(float yaw) {
        // Yaw goes to the engine turret, not to the base entity.
        engine.setValue(yaw);
    }

    public void addEffectNode(float x, float y, float z, float scale) {
        // Nothing is added while high effects are off, so resetLife then has nothing to remove.
        if (EffectsFactory.highEffectsEnabled) {
            SceneNode emitter = EffectsFactory.getInstance().createSmokeSprite();

            emitter.getCenter().set(scale, scale, scale);
            emitter.getBoundsMin().set(x, y, z);
            getSprite().addChild(emitter);
            effectNodes.add(emitter);

            // Nodes follow the flag's bounds max. Without a flag, the first node gets the sway
            // callback and later nodes follow that first node's bounds max.
            if (flagNode != null)
                emitter.setTranslation(flagNode.getBoundsMax());
            else if (effectNodes.size() == 1) {
                emitter.setCuller(new ShipSwayCallback(emitter, rudder));
            } else
                emitter.setTranslation(effectNodes.get(0).getBoundsMax());
        }
    }

    @Override
    public WorldCamera getShape() {
        // The same rig is refreshed and reconfigured on each call.
        cameraRig.refreshShake();
        cameraRig.configure(1000, 6, "observeCam");

        return cameraRig;
    }

    @Override
    public void spawn() {
        super.spawn();
    }

    @Override
    public void apply(boolean loader) {
        super.apply(loader);

        // A scriptName overrides the title label and returns the title to the repository.
        if (scriptName == null) {
            label = title.getName();
        } else {
            label = scriptName;

            if (title != null) {
                EntityTitleRepository.getInstance().releaseTitle(title);
                title = null;
            }
        }
    }


    @Override
    public void onAttach(FieldEntry fe) {
        super.onAttach(fe);

        if (scriptName != null) {
            label = scriptName;
        }
    }

    @Override
    protected void setLifeTime(int life) {
        // The life value is scaled by difficulty, and by whether the ship is on the local team,
        // before the base class stores it.
        super.setLifeTime(DifficultyTuning.scaleByDifficulty(life, isLocalTeam()));
    }

}
