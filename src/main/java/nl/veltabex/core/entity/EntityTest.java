/*
 * Minimal visual entity with a life time of 100 set on state init and one life tick for any owner.
 */
package nl.veltabex.core.entity;

import nl.veltabex.gfx.api.SceneNode;

public class EntityTest extends EntityVisual
{
    public EntityTest(Entity owner, SceneNode model)
    {
        super(owner, model);
    }

    @Override
    public void initState()
    {
        setLifeTime(100);
    }

    @Override
    public int getLifeTicks(Entity owner)
    {
        return 1;
    }
}
