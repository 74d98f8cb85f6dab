package nl.veltabex.core.entity;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.core.GameWorld;
import nl.veltabex.gfx.api.SceneNode;

/**
 * Base class for one-off actions executed on an entity
 */
public abstract class EntityTask
{
    /**
     * Maintained by EntityVisual.addTask, removeTask and its task loop so a task sits in the run
     * list at most once.
     */
    protected boolean queued = false;
    protected SceneNode model = null;
    protected final EntityVisual visual;
    protected final GameWorld engine;

    public EntityTask(EntityVisual visual)
    {
        this.visual = visual;
        // The sprite is captured at construction. A null visual gives a null model.
        this.model = visual == null ? null : visual.getSprite();
        this.engine = GameGlobals.world;
    }

    protected void onRemove()
    {

    }

    public SceneNode getModel()
    {
        return model;
    }

    /**
     * called every update
     * @return true to retain execution
     */
    protected abstract boolean update();
}
