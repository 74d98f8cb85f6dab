/*
 * Base for objects that supply an Entity on demand, caching it in entity.
 */
package nl.veltabex.pacf.game.missions.providers;

import nl.veltabex.core.entity.Entity;

public abstract class EntityProvider
{
    protected Entity entity;

    public abstract Entity getEntity();

}
