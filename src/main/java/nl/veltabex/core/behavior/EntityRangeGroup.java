/*
 * Keeps a list of awake entities within a radius of a source point, optionally filtered by team
 * kind and by Pose subclass. collect first prunes members that no longer qualify, then passes this
 * same list to collectNear on the world's list for the kind, or the all-teams list when kind is
 * -1. RangeGroupList feeds candidates through considerEntity. The ArrayList modCount is exposed so
 * behaviours can notice membership changes, and equals is identity.
 */
package nl.veltabex.core.behavior;

import java.util.ArrayList;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.core.entity.Entity;
import nl.veltabex.geometry.ProximityChecker;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.logging.Log2;

public class EntityRangeGroup extends ArrayList<Entity>
{
    /**
     * Static, so one tester serves every group instance.
     */
    private static ProximityChecker distanceTester = new ProximityChecker();
    private final Class<? extends Pose> entityClass;
    private int kind;
    private float radius;
    /**
     * Cached once so the range test need not square the radius each call.
     */
    private final float radiusSquared;

    public EntityRangeGroup(float radius, Class<? extends Pose> entityClass, int kind) {
        super(10);
        this.radius = 0.0f;
        // -1 means any team; the constructor argument overwrites it.
        this.kind = -1;
        this.radius = radius;
        this.radiusSquared = radius * radius;
        this.entityClass = entityClass;
        this.kind = kind;
    }

    public float getRadius()
    {
        return this.radius;
    }

    // Drops members that are asleep, no longer match or are out of range.
    protected void refresh(Vector3 source)
    {
        int count = size();
        int i = 0;
        while (i < count) {
            Entity observer = get(i);
            if (!observer.isAwake() || !matchesKind(observer.getTeam()) || !matchesClass(observer) || !distanceTester.isWithinRange(source, observer.getBounds(), this.radius, this.radiusSquared)) {
                // Stepping back one lets the i++ below revisit the index the next element shifted
                // into; e.g. removing index 2 of 5 leaves i at 2 with count 4.
                int i2 = i - 1;
                remove(i);
                i = i2;
                count--;
            }
            i++;
        }
    }

    private boolean matchesKind(int team) {
        // A kind of -1 accepts every team.
        return this.kind == -1 || team == this.kind;
    }

    private boolean matchesClass(Entity observer) {
        // A null class filter accepts every entity.
        return this.entityClass == null || this.entityClass.isInstance(observer);
    }

    protected void considerEntity(Entity observer, float deltaDistance) {
        Log2.setEnabled(this.radius > 0.0f);
        // Entities beyond the radius, asleep, of another team or class, or already present are
        // ignored, so repeated calls do not add an entity twice.
        if (deltaDistance > this.radius || !observer.isAwake() || !matchesKind(observer.getTeam()) || !matchesClass(observer) || contains(observer)) {
            return;
        }
        add(observer);
    }

    protected int getModCount() {
        // modCount rises on each structural add or remove, so behaviours compare it with a stored
        // value to detect change.
        return this.modCount;
    }

    public int collect(Vector3 source) {
        refresh(source);
        (this.kind == -1 ? GameGlobals.world.groupListA : GameGlobals.world.groupsA[this.kind]).collectNear(source, this.radius, this.entityClass, this, false);
        return size();
    }

    public boolean equals(Object o) {
        // Identity equality keeps two groups with equal members distinct, for example in
        // RangeGroupList.contains.
        return this == o;
    }
}
