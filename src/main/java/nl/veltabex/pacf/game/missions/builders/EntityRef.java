/*
 * Mutable holder for one Entity; FlightSpec hands these out so their entity can be set later.
 */
package nl.veltabex.pacf.game.missions.builders;

import nl.veltabex.core.entity.Entity;

public class EntityRef
{
    Entity entity;

    public EntityRef(Entity entity)
    {
        this.entity = entity;
    }

    public EntityRef()
    {

    }

    public void setEntity(Entity entity)
    {
        this.entity = entity;
    }
}
