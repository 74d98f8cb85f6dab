/*
 * Holds the entities of a world and notifies listeners as they are added, removed, destroyed or
 * discovered. A list built with parentLists acts as a parent: adds and removals are mirrored into
 * the team list at index getTeam, and update also updates the lists at indexes 0 and 1. Removals
 * are queued and only taken out of storage at the end of update, and listener unregistration is
 * likewise deferred until update. update can also defer an entity's transform update and store the
 * skipped time in its yaw field.
 */
package nl.veltabex.core.entity;

import java.util.ArrayList;
import java.util.Random;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.core.GameWorld;
import nl.veltabex.core.listener.EntityListener;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.logging.Log2;

public class EntityList extends ArrayList {
    static final Random random = new Random();
    /**
     * Bumped by update: discardCount for each entity updated in the throttled pass, processedCount
     * for each entity deferred.
     */
    public static int discardCount;
    public static int processedCount;
    /**
     * Entities waiting to be taken out of storage at the end of update; adding the entity again
     * cancels its entry.
     */
    protected final ArrayList<Entity> pendingRemovals = new ArrayList<>(500);
    /**
     * The set fireEvent calls for every event kind.
     */
    protected ArrayList<EntityListener> addListeners = new ArrayList<>(32);
    /**
     * Listeners to be dropped from addListeners during the next update.
     */
    protected ArrayList<EntityListener> removeListeners = new ArrayList<>(16);
    protected final EntityList[] parentLists;
    private final GameWorld owner;
    /**
     * True while update runs, so the collect methods skip a nested update.
     */
    private boolean iterating = false;
    /**
     * Handed to onDiscoveredBy for one dispatch, then cleared.
     */
    private Entity discoveredBy;
    public boolean add(Object t) {
        // Raw adds go through addEntity; a non-Entity object throws ClassCastException.
        return addEntity((Entity) t);
    }

    public Object get(int i) {
        return getEntity(i);
    }

    public EntityList(int initialCapacity, EntityList[] parentLists, GameWorld owner) {
        super(initialCapacity);
        this.parentLists = parentLists;
        this.owner = owner;
    }

    public void addListener(EntityListener listener) {
        if (!this.addListeners.contains(listener)) {
            this.addListeners.add(listener);
        }
        // Registering again cancels a pending unregistration.
        this.removeListeners.remove(listener);
    }

    public void removeListener(EntityListener listener) {
        // Removal is queued, so the listener still receives events until the next update.
        if (!this.removeListeners.contains(listener)) {
            this.removeListeners.add(listener);
        }
    }

    private void addInternal(Entity entity) {
        // An entity queued for removal is still stored, so cancelling the removal avoids adding it
        // twice.
        if (!this.pendingRemovals.remove(entity)) {
            super.add(entity);
        }
        fireEvent(entity, EntityEvent.ADDED);
    }

    private void removeInternal(Entity entity) {
        this.pendingRemovals.add(entity);
        fireEvent(entity, EntityEvent.REMOVED);
    }

    public void destroy(Entity entity) {
        // Only notifies listeners; the entity stays in the list.
        fireEvent(entity, EntityEvent.DESTROYED);
    }

    public void discover(Entity entity, Entity byWho) {
        this.discoveredBy = byWho;
        fireEvent(entity, EntityEvent.DISCOVERED);
    }

    private void fireEvent(Entity entity, EntityEvent event) {
        int i;
        // REMOVED, DESTROYED and DISCOVERED all go to addListeners; removeListeners only holds
        // pending unregistrations.
        if (!this.addListeners.isEmpty()) {
            for (i = 0; i < this.addListeners.size(); i++) {
                switch (event) {
                    case ADDED:
                        this.addListeners.get(i).onAdded(entity);
                        break;
                    case REMOVED:
                        this.addListeners.get(i).onRemoved(entity);
                        break;
                    case DESTROYED:
                        this.addListeners.get(i).onDestroyed(entity);
                        break;
                    case DISCOVERED:
                        this.addListeners.get(i).onDiscoveredBy(entity, this.discoveredBy);
                        break;
                    default:
                        break;
                }
            }
        }
        // Cleared after every dispatch so a later event cannot pass a stale discoverer.
        this.discoveredBy = null;
    }

    public Entity getEntity(int i) {
        checkThread();
        return (Entity) super.get(i);
    }

    public boolean addEntity(Entity entity) {
        checkThread();
        // Only entities that are not alive are added; adding a live entity does nothing but still
        // returns true.
        if (!entity.alive) {
            if (!this.pendingRemovals.remove(entity)) {
                super.add(entity);
            }
            if (this.parentLists != null) {
                // Mirrors the entity into its team list without activating it a second time.
                this.parentLists[entity.getTeam()].addInternal(entity);
            }
            entity.activate();
            fireEvent(entity, EntityEvent.ADDED);
        }
        return true;
    }

    public boolean remove(Object o) {

        checkThread();
        Entity entity = (Entity) o;

        // Only alive entities are removed; any other entity returns true with no effect.
        if (entity.alive) {
            this.pendingRemovals.add(entity);
            if (this.parentLists != null) {
                this.parentLists[entity.getTeam()].removeInternal(entity);
            }
            // alive is false only while REMOVED listeners run and is restored before deactivate is
            // called.
            entity.alive = false;
            fireEvent((Entity) o, EntityEvent.REMOVED);
            entity.alive = true;
            entity.deactivate();
        }
        return true;
    }

    // Checks that the owning world's list is only touched from the expected thread.
    private void checkThread() {
        boolean z = false;
        // Applies only when this list belongs to the current global world and a main thread is
        // known; verbose logging is turned off only on the main thread with profiling enabled.
        if (GameGlobals.world != null && GameGlobals.world == this.owner && GameGlobals.mainThread != null) {
            if (Thread.currentThread() == GameGlobals.mainThread && GameGlobals.profilingEnabled) {
                z = true;
            }
            Log2.setVerbose(!z);
        }
    }

    public void update(boolean deactivateRemote, int selectedCategory) {
        int size;
        Entity entity;
        checkThread();
        // A parent list also updates its two team lists after its own pass.
        boolean forceEval = this.parentLists != null;
        Log2.setEnabled(!this.iterating);
        this.iterating = true;
        int size2 = size();
        GameWorld gameWorld = GameGlobals.world;
        // The frame timing is saved so each entity's catch-up can restore it afterwards.
        float firstDeltaTime = gameWorld.deltaTime;
        int firstDeltaMillis = gameWorld.deltaMillis;
        // Any time scale other than 1 makes every live entity update this frame.
        boolean gameScale = gameWorld.getTimeScale() != 1.0f;
        if (deactivateRemote) {
            for (size = 0; size < size2; size++) {
                entity = getEntity(size);
                if (entity.alive) {
                    // An entity updates now when collidable, selected, in the selected category,
                    // under time scaling, or once more than 150 of deferred deltaTime has built
                    // up; otherwise it is deferred.
                    if (entity.isCollidable() || entity == gameWorld.getSelected() || entity.getCategory() == selectedCategory || gameScale || (entity.yaw > 150.0f)) {
                        discardCount++;
                        if (entity.yaw != 0.0f) {
                            // Catch up on the time skipped while the entity was deferred.
                            gameWorld.deltaTime += entity.yaw;
                            // For example 0.5 of stored time on a 16 ms frame runs the entity with
                            // deltaMillis 516.
                            gameWorld.deltaMillis = (int) (gameWorld.deltaMillis + entity.yaw * 1000.0f);
                            entity.updateTransform();
                            entity.isActive();
                            // Restored at once so later entities see the real frame delta.
                            gameWorld.deltaTime = firstDeltaTime;
                            gameWorld.deltaMillis = firstDeltaMillis;
                            entity.yaw = 0.0f;
                        } else {
                            entity.updateTransform();
                            entity.isActive();
                        }
                    } else {
                        // Defer the update and accumulate the skipped time.
                        processedCount++;
                        entity.yaw += firstDeltaTime;
                    }
                }
            }
        }
        // Queued listener removals take effect here, outside any dispatch loop.
        size = this.removeListeners.size();
        for (int i = 0; i < size; i++) {
            this.addListeners.remove(this.removeListeners.get(i));
        }
        this.removeListeners.clear();
        if (forceEval) {
            // Team lists are updated without the throttled pass.
            this.parentLists[0].update(false, -1);
            this.parentLists[1].update(false, -1);
        }
        int count = this.pendingRemovals.size();
        // super.remove skips the overridden remove, so alive flags and listeners are not touched
        // again.
        for (int i2 = 0; i2 < count; i2++) {
            super.remove(this.pendingRemovals.get(i2));
        }
        this.pendingRemovals.clear();
        this.iterating = false;
    }

    public void clear() {
        checkThread();
        // Drops every listener, deactivates live entities and empties both team lists before
        // emptying this list.
        this.addListeners.clear();
        this.removeListeners.clear();
        for (int i = 0; i < size(); i++) {
            Entity entity = getEntity(i);
            if (entity.alive) {
                entity.deactivate();
            }
        }
        this.pendingRemovals.clear();
        if (this.parentLists != null) {
            this.parentLists[0].clear();
            this.parentLists[1].clear();
        }
        super.clear();
    }

    public void collectNear(Vector3 location, float range, Class classFilter, ArrayList<Entity> found, boolean onlyCollidable) {
        // Any previous content of found is discarded.
        found.clear();
        // Outside an update pass, queued removals are flushed first so results exclude removed
        // entities.
        if (!this.iterating) {
            update(false, -1);
        }
        int count = size();
        for (int i = 0; i < count; i++) {
            Entity  entity = getEntity(i);
            // A null location or null class turns off that filter; onlyCollidable additionally
            // requires isLive.
            if (((classFilter == null || classFilter.isInstance(entity)) && ((location == null || location.isWithin(entity.getBounds(), range)) && (!onlyCollidable || entity.isLive())))) {
                found.add(entity);
            }
        }
    }

    public void collectByType(ArrayList<Entity> found, Class classFilter) {
        found.clear();
        if (!this.iterating) {
            update(false, -1);
        }
        int count = size();
        for (int i = 0; i < count; i++) {
            Entity  entity = getEntity(i);
            if (classFilter == null || classFilter.isInstance(entity)) {
                found.add(entity);
            }
        }
    }

    public void collectNearAll(ArrayList<Entity> found, Vector3 location, float range, Class classFilter) {
        collectNearInGroup(found, location, range, classFilter, -1);
    }

    public void collectNearInGroup(ArrayList<Entity> found, Vector3 location, float range, Class classFilter, int group) {
        found.clear();
        if (!this.iterating) {
            update(false, -1);
        }
        int count = size();
        for (int i = 0; i < count; i++) {
            Entity  entity = getEntity(i);
            // Uses distance strictly below range rather than collectNear's isWithin; group -1
            // accepts any team.
            if ((classFilter == null || classFilter.isInstance(entity)) && ((location == null || location.distance(entity.getBounds()) < range) && (group == -1 || group == entity.getTeam()))) {
                found.add(entity);
            }
        }
    }

    public String toString() {
        return this.parentLists == null ? super.toString() + " child or singular list " : super.toString() + " parent list ";
    }
}
