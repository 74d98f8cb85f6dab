/*
 * Holds distinct EntityRangeGroups and routes each candidate entity to all of them, first
 * rejecting distances beyond the largest group radius. The maximum radius is recomputed lazily
 * whenever the list's modCount has changed. clear empties every group before emptying the list
 * itself.
 */
package nl.veltabex.core.behavior;

import java.util.ArrayList;

import nl.veltabex.core.entity.Entity;
import nl.veltabex.geometry.Vector3;

public class RangeGroupList extends ArrayList
{
    private float maxRadius;
    /**
     * Starts at -1 so the first getMaxRadius call computes the value.
     */
    private long lastModCount = -1;

    public boolean add(Object t)
    {
        // Raw adds go through addGroup so duplicates are not stored; a non-group object throws
        // ClassCastException.
        return addGroup((EntityRangeGroup) t);
    }

    public float getMaxRadius()
    {
        if (this.lastModCount != this.modCount)
        {
            int count = size();
            this.maxRadius = 0.0f;
            for (int i = 0; i < count; i++)
            {
                this.maxRadius = Math.max(this.maxRadius, ((EntityRangeGroup) get(i)).getRadius());
            }
            this.lastModCount = this.modCount;
        }
        return this.maxRadius;
    }

    public void addToGroups(Entity entity, float distance)
    {
        // A quick rejection for all groups; each group still tests the distance against its own
        // radius.
        if (distance <= getMaxRadius())
        {
            int count = size();
            for (int i = 0; i < count; i++)
            {
                ((EntityRangeGroup) get(i)).considerEntity(entity, distance);
            }
        }
    }

    public boolean addGroup(EntityRangeGroup group)
    {
        // Returns true even when the group is already present; groups use identity equals, so this
        // checks for the same instance.
        return contains(group) ? true : super.add(group);
    }

    public void refresh(Vector3 center)
    {
        for (int i = 0; i < size(); i++)
        {
            ((EntityRangeGroup) get(i)).refresh(center);
        }
    }

    public boolean equals(Object obj)
    {
        return this == obj;
    }

    public void clear()
    {
        for (int i = 0; i < size(); i++)
        {
            ((EntityRangeGroup) get(i)).clear();
        }
        super.clear();
    }
}
