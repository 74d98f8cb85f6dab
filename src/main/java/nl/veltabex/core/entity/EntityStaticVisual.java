package nl.veltabex.core.entity;

import nl.veltabex.gfx.api.SceneNode;

public class EntityStaticVisual extends EntityVisual
{
    /**
     * Life time passed to the constructor. It is reapplied each time initState runs.
     */
    private final int frame;
    /**
     * creates a new static entity
     * @param category entity category
     * @param node sprite to display
     * @param liveTime life time applied when the state is initialized
     */
    public EntityStaticVisual(Entity category, SceneNode node, int liveTime)
    {
        super(category, node);
        frame = liveTime;
    }

    @Override
    protected void initState()
    {
        setLifeTime(frame);
    }
}
