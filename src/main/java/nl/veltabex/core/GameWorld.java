/*
 * Holds one game world: two entity lists, each wrapping two sublists, plus camera states, the map
 * and the selected entity, and advances them once per frame through setWeight. A running step
 * scales the frame time by timeScale and publishes it in GameGlobals.TimeStep. It then updates the
 * map and both lists, checks contacts for the selected entity, hit-tests one of the two groupsB
 * sublists, runs a time-sliced pairwise proximity pass over groupListA, and updates paths for up
 * to three entities. CameraManager runs on every step, frozen or not, and picks the camera state
 * that becomes current. clearWorld empties everything through a WorldReset task.
 */
package nl.veltabex.core;

import java.util.ArrayList;

import nl.veltabex.core.behavior.EntityRangeGroup;
import nl.veltabex.core.camera.CameraManager;
import nl.veltabex.core.camera.DragCamera;
import nl.veltabex.core.camera.OrbitCamera;
import nl.veltabex.core.camera.WorldCamera;
import nl.veltabex.core.entity.Entity;
import nl.veltabex.core.entity.EntityGroup;
import nl.veltabex.core.entity.EntityList;
import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.core.listener.EntityPairListener;
import nl.veltabex.core.listener.ValueListener;
import nl.veltabex.core.terrain.Intersection;
import nl.veltabex.core.tools.EntityActionListener;
import nl.veltabex.core.util.WeightedVector;
import nl.veltabex.designer.core.MapModel;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.api.Renderer;
import nl.veltabex.gfx.api.GfxHost;
import nl.veltabex.gfx.android.render.HitResult;
import nl.veltabex.gfx.terrain.Terrain;
import nl.veltabex.logging.Log2;

public class GameWorld implements ValueListener {
    /**
     * Scratch list shared by all worlds for neighbour queries; findFirstEntity and
     * findSpawnPosition clear it after reading.
     */
    private static ArrayList<Entity> tmpEntities = new ArrayList<>(100);
    /**
     * Scratch vector that findSpawnPosition returns, so each call overwrites the previous result.
     */
    private static WeightedVector tmpMatrix = new WeightedVector();
    public float deltaTime;
    public int deltaMillis;
    private EntityActionListener scene;
    private MapModel map;
    private final String name;
    private Entity pEntity;
    /**
     * Multiplier on frame time; a value of 0 freezes the world step.
     */
    private float timeScale;
    private final Intersection hitResult;
    /**
     * getOtherSide maps 0 to 1 and any other value to 0.
     */
    private int sideIndex;
    /**
     * Cycles 1, 2, 3, 0 on running steps and is passed to groupListA.update.
     */
    private int stepIndex;
    /**
     * Entity of currentState seen by the last switchState, used to notice a new target under the
     * same camera object.
     */
    private Entity qEntity;
    private final Renderer renderer;
    public final EntityList[] groupsA;
    public final EntityList groupListA;
    public final EntityList[] groupsB;
    public final EntityList groupListB;
    public final ArrayList<EntityGroup<? extends EntityVisual>> groups;
    /**
     * Row and column indices into groupListA where solvePairs resumes on the next step.
     */
    public final int[] pairCursor;
    private WorldCamera defaultState;
    private WorldCamera currentState;
    public DragCamera gridIndex;
    public OrbitCamera treeIndex;
    private final ArrayList<EntityPairListener> listeners;
    private final CameraManager updater;
    boolean paused;
    private Entity selected;
    public nl.veltabex.core.ValueListener updateListener;
    /**
     * Index of the groupsB sublist to scan again first on the next step, or -1 for none.
     */
    private int pendingIndex;
    /**
     * Alternates between 0 and 1 on each running step.
     */
    private int toggleIndex;
    /**
     * Next groupListA index for stepGroups' round-robin path updates.
     */
    private int rotateIndex;

    public GameWorld(String worldName) {
        this.hitResult = new Intersection();
        this.timeScale = 1.0f;
        this.groupsA = new EntityList[2];
        // groupListA wraps the two-slot groupsA array, whose slots are filled at the end of the
        // constructor; groupListB likewise wraps groupsB.
        this.groupListA = new EntityList(10, this.groupsA, this);
        this.groupsB = new EntityList[2];
        this.groupListB = new EntityList(10, this.groupsB, this);
        this.groups = new ArrayList<>();
        this.pairCursor = new int[2];
        this.defaultState = new WorldCamera();
        this.currentState = this.defaultState;
        this.gridIndex = new DragCamera(null);
        this.treeIndex = new OrbitCamera(null);
        this.listeners = new ArrayList<>(2);
        this.updater = new CameraManager(this);
        this.paused = false;
        this.selected = null;
        this.updateListener = null;
        this.pendingIndex = -1;
        this.toggleIndex = 0;
        this.rotateIndex = 0;
        this.name = worldName;
        // GameGlobals.renderManager must be set before any world is built, or this line throws a
        // NullPointerException.
        this.renderer = GameGlobals.renderManager.createRenderer(this);
        this.groupsA[0] = new EntityList(10, null, this);
        this.groupsA[1] = new EntityList(10, null, this);
        this.groupsB[0] = new EntityList(10, null, this);
        this.groupsB[1] = new EntityList(10, null, this);
        Log2.logError("CISQ", "Created world:" + worldName);
    }

    @Override
    public GfxHost getTransform() {
        // The current camera state serves as the transform.
        return getCurrentState();
    }

    public void setMap(MapModel newMap) {
        this.map = newMap;
        Log2.logError("CISQ", new StringBuilder("world setmap ").append(this.name).append(" hash ").append(hashCode()).append(" set map:").append(newMap == null ? "null" : newMap.title == null ? "nulltitle" : newMap.title).append(" map hash:").append(newMap == null ? 0 : newMap.hashCode()).toString());
    }

    public boolean isPaused() {
        return this.paused;
    }

    public void setPaused(boolean value) {
        // Pausing stops collideGroup and attachNearby, but setWeight keeps updating lists and
        // cameras. The camera manager is reset on every call.
        this.paused = value;
        this.updater.reset();
    }

    public CameraManager getUpdater() {
        return this.updater;
    }

    @Override
    public void setWeight(float delta) {
        if (this.groupListA != null) {
            if (this.groupsA != null) {
                int frozen;
                // EntityList's static counters are zeroed, so they cover only this step.
                EntityList.discardCount = 0;
                EntityList.processedCount = 0;
                if (getTimeScale() == 0.0f) {
                    frozen = 1;
                } else {
                    frozen = 0;
                }
                if (frozen != 0) {
                    this.deltaTime = 0.0f;
                    this.deltaMillis = 0;
                    GameGlobals.TimeStep.delta = 0;
                    GameGlobals.TimeStep.deltaSeconds = 0.0f;
                    // Frozen: TimeStep reads zero and groupListA is updated with its flag false.
                    // groupListB, the map and stepIndex are left untouched.
                    this.groupListA.update(false, this.stepIndex);
                } else {
                    // For example, timeScale 2 and delta 0.016 give deltaTime 0.032 and
                    // deltaMillis 32. A delta of 0.0004 at scale 1 truncates to 0 ms and is raised
                    // to 1, so a running step always has at least 1 ms.
                    this.deltaTime = getTimeScale() * delta;
                    this.deltaMillis = (int) (this.deltaTime * 1000.0f);
                    if (this.deltaMillis <= 0) {
                        this.deltaMillis = 1;
                    }
                    if (this.deltaTime <= 0.0f) {
                        this.deltaTime = 0.001f;
                    }
                    GameGlobals.TimeStep.delta = this.deltaMillis;
                    GameGlobals.TimeStep.deltaSeconds = this.deltaTime;
                    if (this.map != null) {
                        this.map.update();
                    }
                    this.stepIndex++;
                    if (this.stepIndex > 3) {
                        this.stepIndex = 0;
                    }
                    this.groupListA.update(true, this.stepIndex);
                    this.groupListB.update(true, 0);
                }
                if (this.updateListener != null) {
                    // The callback gets the unscaled frame delta, even while frozen.
                    this.updateListener.onValueChanged(delta);
                }
                if (frozen == 0) {
                    attachNearby();
                    this.toggleIndex = this.toggleIndex == 0 ? 1 : 0;
                    // A group flagged in the last scan is scanned first, and the toggled group
                    // only if it is a different one. For example, pending 0 with toggle now 1
                    // scans 0 and then 1, and pending 1 with toggle 1 scans 1 once.
                    if (this.pendingIndex != -1) {
                        int scanIndex = this.pendingIndex;
                        this.pendingIndex = -1;
                        collideGroup(scanIndex);
                        if (this.toggleIndex != scanIndex) {
                            collideGroup(this.toggleIndex);
                        }
                    } else {
                        collideGroup(this.toggleIndex);
                    }
                    solvePairs();
                    stepGroups();
                }
                if (this.updater != null && this.defaultState != null) {
                    // Runs even when frozen. CameraManager.update receives defaultState and the
                    // scaled delta, and its result becomes currentState.
                    switchState(this.updater.update(this.defaultState, this.deltaTime));
                }
            }
        }
    }

    public void addListener(EntityPairListener listener) {
        // A listener already present is not added again.
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    private void notifyListeners(Entity a, Entity b) {
        for (int idx = 0; idx < this.listeners.size(); idx++) {
            EntityPairListener cb = this.listeners.get(idx);
            cb.onDiscovered(a, b);
        }
    }

    public void reset() {
        // clearWorld runs through a WorldReset task that has this world as both owner and context.
        new WorldReset(this, this).run();
    }

    final void clearWorld() {
        // Cameras, lists, listeners, selection and map are replaced or emptied. The name and the
        // renderer object stay, and the renderer is reset.
        this.defaultState = new WorldCamera();
        this.currentState = this.defaultState;
        this.pEntity = null;
        this.qEntity = null;
        this.gridIndex = new DragCamera(null);
        this.treeIndex = new OrbitCamera(null);
        this.renderer.reset2();
        this.groups.clear();
        this.groupListA.clear();
        this.scene = null;
        Log2.setVerbose(this.groupsA[0].size() == 0);
        Log2.setVerbose(this.groupsA[1].size() == 0);
        this.groupsA[0].clear();
        this.groupsA[1].clear();
        this.groupListB.clear();
        Log2.setVerbose(this.groupsB[0].size() == 0);
        Log2.setVerbose(this.groupsB[1].size() == 0);
        this.groupsB[0].clear();
        this.groupsB[1].clear();
        // The camera manager is deactivated as well as reset.
        this.updater.setActive(false);
        this.updater.reset();
        this.listeners.clear();
        this.selected = null;
        this.map = null;
        System.gc();
        System.gc();
    }

    /**
     * The terrain of this world's renderer.
     */
    public Terrain getTerrain() {
        return this.renderer.getTerrain();
    }

    /**
     * The drag camera that touch gestures on the 3D view steer (rotate, zoom).
     */
    public DragCamera getViewControl() {
        return gridIndex;
    }

    public Renderer getRenderer() {
        return this.renderer;
    }

    public Entity getSelected() {
        return this.selected;
    }

    public void setSelected(Entity newSelected) {
        // The old selection is unflagged before the new one is flagged; passing null just clears
        // the selection.
        if (this.selected != null) {
            this.selected.setSelected(false);
        }
        this.selected = newSelected;
        if (this.selected != null) {
            this.selected.setSelected(true);
        }
    }

    void collideGroup(int groupIndex) {
        if (!isPaused()) {
            // groupIndex must be 0 or 1. An item with a target is tested only against that target.
            // An untargeted item is tested against every operative EntityVisual in groupListA
            // except its owner, and it flags this group for another scan on the next step.
            EntityList entities = this.groupsB[groupIndex];
            for (int i = 0; i < entities.size(); i++) {
                Entity item = entities.getEntity(i);
                if (item.isOperative()) {
                    Entity target = item.target;
                    if (target != null) {
                        if (target.isOperative() && target.isBlocked(item.getHitBox())) {
                            attachPair(target, item);
                        }
                    } else {
                        // an untargeted item keeps this group scanned on the next frame
                        this.pendingIndex = groupIndex;
                        Vector3 hitPoint = item.getHitBox();
                        for (int idx = 0; idx < this.groupListA.size(); idx++) {
                            Entity candidate = this.groupListA.getEntity(idx);
                            if (candidate.isOperative() && candidate != item.getOwner() && (candidate instanceof EntityVisual) && ((EntityVisual) candidate).isBlocked(hitPoint)) {
                                // One item may pair with several candidates in the same scan.
                                attachPair(candidate, item);
                            }
                        }
                    }
                }
            }
        }
    }

    private void attachPair(Entity a, Entity b) {
        // Both sides get onContact with no hit result, and listeners then receive the groupsB item
        // first.
        a.onContact(b, null);
        b.onContact(a, null);
        notifyListeners(b, a);
    }

    public Entity findFirstEntity(int groupIndex, Vector3 position, float radius) {
        // Only EntityVisual entries within radius of groupsA[groupIndex] are collected. The first
        // collected one is returned, or null if none.
        this.groupsA[groupIndex].collectNear(position, radius, EntityVisual.class, tmpEntities, true);
        Entity hit = tmpEntities.size() <= 0 ? null : tmpEntities.get(0);
        tmpEntities.clear();
        return hit;
    }

    public void solvePairs() {
        EntityList group = this.groupListA;
        int size = group.size();
        if (size != 0) {
            if (this.pairCursor[0] >= size) {
                this.pairCursor[0] = 0;
            }
            if (this.pairCursor[1] >= size) {
                this.pairCursor[1] = 0;
            }
            // The budget is about half the pairs divided by the frame count, clamped to 1..200.
            // For example, 20 entities with no render manager give 400/2 - 20 = 180, then 180/15 =
            // 12, halved to 6 pairs within 12 iterations. Lists of 3 or fewer always get 1.
            int maxPairs = ((size * size) / 2) - size;
            float frames = GameGlobals.renderManager != null ? GameGlobals.renderManager.getFrameCount() : 15.0f;
            if (frames <= 0.0f) {
                frames = 4.0f;
            }
            maxPairs = (maxPairs / ((int) frames)) / 2;
            if (maxPairs < 1) {
                maxPairs = 1;
            } else if (maxPairs > 200) {
                maxPairs = 200;
            }
            int limit = maxPairs * 2;
            int loopCount = 0;
            int resolved = 0;
            int sweeps = 0;
            while (resolved < maxPairs && loopCount < limit) {
                loopCount++;
                // Equal cursors, which happen at the start of each row, and cursors past a
                // shrunken list are skipped but still count toward the loop limit.
                if (!(this.pairCursor[0] == this.pairCursor[1] || this.pairCursor[0] >= size || this.pairCursor[1] >= size)) {
                    Entity a = group.getEntity(this.pairCursor[0]);
                    Entity b = group.getEntity(this.pairCursor[1]);
                    if (a.isOperative() && b.isOperative()) {
                        float dist = a.getBounds().distance(b.getBounds());
                        // Only pairs where both entities are operative count toward the budget.
                        resolved++;
                        a.onProximity(b, dist);
                        b.onProximity(a, dist);
                    }
                }
                // The size is read again after the callbacks, and the cursors are checked against
                // it.
                size = group.size();
                this.pairCursor[1] = this.pairCursor[1] + 1;
                if (this.pairCursor[1] >= size) {
                    this.pairCursor[0] = this.pairCursor[0] + 1;
                    // The column restarts at the row index, so each unordered pair is visited once
                    // per sweep.
                    this.pairCursor[1] = this.pairCursor[0];
                    if (this.pairCursor[0] >= size) {
                        this.pairCursor[0] = 0;
                        this.pairCursor[1] = 0;
                        // Each wrap to 0 starts a new sweep, and the second wrap in one call ends
                        // it.
                        sweeps++;
                        if (sweeps > 1) {
                            return;
                        }
                    }
                }
            }
        }
    }

    private void attachNearby() {
        if (this.selected != null && !isPaused()) {
            // Reach is the sum of both elevations; for example, 5 and 3 give 8. Each member of the
            // selected entity's spawn group that has a sprite and lies within reach is passed to
            // onAttach. A non-null HitResult goes to both entities and then to the listeners.
            float range = this.selected.getElevation();
            EntityRangeGroup controller = this.selected.getSpawnData();
            if (controller != null) {
                Vector3 origin = this.selected.getBounds();
                for (int idx = 0; idx < controller.size(); idx++) {
                    Entity entity = controller.get(idx);
                    if (entity != this.selected && entity.getSprite() != null) {
                        float reach = entity.getElevation() + range;
                        Vector3 hitBox = entity.getBounds();
                        if (hitBox == null) {
                            // An entity with null bounds stops the step with a RuntimeException.
                            throw new RuntimeException("nlep");
                        }
                        if (this.selected == null) {
                            throw new RuntimeException("nlue");
                        }
                        if (hitBox.isWithin(origin, reach)) {
                            HitResult result = this.selected.getSprite().onAttach(entity.getSprite());
                            if (result != null) {
                                this.selected.onContact(entity, result);
                                entity.onContact(this.selected, result);
                                notifyListeners(this.selected, entity);
                            }
                        }
                    }
                }
            }
        }
    }

    private void stepGroups() {
        // Up to three updatePath calls per step continue round-robin from rotateIndex. With 5
        // entities and rotateIndex 4 it updates 4, 0 and 1; with 2 entities one of them is updated
        // twice.
        int remaining = 3;
        while (true) {
            int budget = remaining;
            remaining = budget - 1;
            if (budget > 0) {
                int size = this.groupListA.size();
                if (size == 0) {
                    return;
                }
                int last = size - 1;
                if (this.rotateIndex > last) {
                    this.rotateIndex = 0;
                }
                this.groupListA.getEntity(this.rotateIndex).updatePath();
                this.rotateIndex++;
            } else {
                return;
            }
        }
    }

    public WeightedVector findSpawnPosition(Vector3 pos, float radius, float clearance, boolean placementActive, Class<? extends Entity> avoidType, float avoidRadius, int avoidGroup) {
        Entity scan = getSelected();
        Vector3 origin = scan == null ? null : scan.getBounds();
        int attempt = 0;
        boolean clear = false;
        // The first ring spans 0.9 to 1.1 times radius; for radius 100 that is 90 to 110.
        float distanceStep = radius * 0.1f;
        float scatter = radius * 0.2f;
        while (!clear) {
            // widen the search ring every 15 attempts
            if (attempt != 0 && attempt % 15 == 0) {
                // After 15 misses, radius 100 becomes 110, so candidates fall between 99 and 121.
                radius += distanceStep;
                scatter = 0.2f * radius;
                distanceStep = radius * 0.1f;
            }
            attempt++;
            float distance = radius - distanceStep + (float) Math.random() * scatter;
            tmpMatrix.set(0.0f, distance, 0.0f);
            // A random heading is applied to the offset vector, which is then moved to pos.
            tmpMatrix.rotate(0.0f, 0.0f, Vector3.wrapDegrees((float) Math.random() * 359.0f));
            tmpMatrix.add(pos);
            this.groupListA.collectNearAll(tmpEntities, tmpMatrix, clearance, null);
            // Any entity within clearance rejects the point.
            if (!tmpEntities.isEmpty()) {
                continue;
            }
            if (avoidType != null) {
                // Entities of avoidType in avoidGroup within avoidRadius also reject it.
                this.groupListA.collectNearInGroup(tmpEntities, tmpMatrix, avoidRadius, avoidType, avoidGroup);
                if (!tmpEntities.isEmpty()) {
                    continue;
                }
            }
            // Unless Entity.spawnNearViewAllowed is set, a point within 30 degrees of the selected
            // entity's heading and under 600 squared distance from it is rejected.
            if (!Entity.spawnNearViewAllowed && origin != null && Math.abs(origin.headingDifference(scan.getRelativeBox().z, tmpMatrix)) < 30.0f && origin.distanceSquared(tmpMatrix) < 600.0f) {
                continue;
            }
            // Points near terrain sections are rejected only when placementActive is false.
            if (!placementActive && isNearTerrain(tmpMatrix, clearance)) {
                continue;
            }
            clear = true;
        }
        tmpEntities.clear();
        // The weight is set to the heading from the point back toward pos.
        tmpMatrix.weight = tmpMatrix.headingTo(pos);
        return tmpMatrix;
    }

    public Entity getCurrentEntity() {
        return getCurrentState().getEntity();
    }

    public WorldCamera getCurrentState() {
        return this.currentState;
    }

    private boolean switchState(WorldCamera state) {
        boolean updateLoop = false;
        Entity previous = state.getEntity();
        // A state counts as changed when the camera object or its entity differs from the last
        // call. Only then is it updated with a tiny 1e-6 step, and the method returns true.
        if (this.currentState != state || this.qEntity != previous) {
            updateLoop = true;
        }
        this.currentState = state;
        this.qEntity = previous;
        if (updateLoop) {
            state.update(1.0E-6f);
        }
        return updateLoop;
    }

    public void setState(WorldCamera newState) {
        boolean changed = true;
        Entity entity = newState.getEntity();
        // The same change test as in switchState, but for defaultState, with no result returned.
        if (this.defaultState == newState && this.pEntity == entity) {
            changed = false;
        }
        this.defaultState = newState;
        this.pEntity = entity;
        if (changed) {
            newState.update(1.0E-6f);
        }
    }

    public void setSideIndex(int idx) {
        this.sideIndex = idx;
    }

    public int getSideIndex() {
        return this.sideIndex;
    }

    public int getOtherSide() {
        return this.sideIndex == 0 ? 1 : 0;
    }

    public String getName() {
        return this.name;
    }

    private boolean isNearTerrain(Vector3 position, float radius) {
        Terrain terrain = getRenderer().getTerrain();
        if (terrain == null) {
            return false;
        }
        // Probes lie on rings of 200, 400 and so on, up to radius + 200, at 20-degree steps from 0
        // to 340, which is 18 per ring. For radius 350 only the 200 and 400 rings are checked.
        // With no terrain the method returns false.
        if (terrain.isOverSection(position)) {
            return true;
        }
        float distance = 200.0f;
        do {
            Vector3 probe = new Vector3();
            for (int angle = 0; angle < 359; angle += 20) {
                probe.set(0.0f, distance, 0.0f);
                probe.rotate(0.0f, 0.0f, angle);
                probe.add(position);
                if (terrain.isOverSection(probe)) {
                    return true;
                }
            }
            distance += 200.0f;
        } while (distance <= radius + 200.0f);
        return false;
    }

    public EntityActionListener getScene() {
        return this.scene;
    }

    public float getTimeScale() {
        return this.timeScale;
    }

    public void setTimeScale(float newTimeScale) {
        this.timeScale = newTimeScale;
    }

    public float getTerrainHeight(Vector3 position) {
        Terrain terrain = this.renderer.getTerrain();
        if (terrain == null) {
            return 0.0f;
        }
        // The shared hitResult is refilled on each call. If the hit is behind, or there is no
        // terrain, the height is 0.
        terrain.resolve(position, this.hitResult);
        if (this.hitResult.isBehind()) {
            return 0.0f;
        }
        return this.hitResult.distance;
    }

    public MapModel getMap() {
        return this.map;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
