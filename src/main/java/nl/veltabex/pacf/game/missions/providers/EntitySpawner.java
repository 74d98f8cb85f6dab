/*
 * Supplies an entity of a given class found within a radius of a position in one of the world's
 * groups, keeping it while it stays operative.
 */
package nl.veltabex.pacf.game.missions.providers;

import java.util.ArrayList;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.core.entity.Entity;
import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.geometry.Vector3;

public class EntitySpawner extends EntityProvider
{
    /**
     * Scratch list filled by collectNear; it is cleared after a hit.
     */
    private final ArrayList<Entity> _spawned = new ArrayList<Entity>(1);
    private final int groupIndex;
    private final Vector3 source;
    private final float radius;
    private final Class<? extends Entity> entityClass;

    public EntitySpawner(int groupIndex, Vector3 pos, float radius, Class<? extends Entity> entityType)
    {
        this.groupIndex = groupIndex;
        this.source = pos;
        this.radius = radius;
        this.entityClass = entityType;
    }

    @Override
    public Entity getEntity()
    {
        // A cached entity is reused while it is operative; otherwise a new search runs.
        if(entity != null && entity.isOperative())
        {
            return entity;
        }

        if(entity != null && entity.isOperative())
            return entity;

        Vector3 pos = source == null ? null : source.copy();
        // groupIndex must be a valid index into groupsA; a null source is passed on as null.
        GameGlobals.world.groupsA[groupIndex].collectNear(pos, radius, entityClass, _spawned, true);
        if(_spawned.size() > 0)
        {
            int index = (int)Math.round(Math.random() * _spawned.size());
            if(index >= _spawned.size())
            {

            }
            // the first candidate is always taken
            Entity result = (EntityVisual)_spawned.get(0);
            // The chosen entity becomes the cache for later calls.
            entity = (EntityVisual)result;
            _spawned.clear();
            return result;
        } else
        {
            // With no candidate, null is returned and the old cached value is kept.
            return null;
        }

    }

}
