package nl.veltabex.core.entity;

/**
 * a visual action is linked to a visible entity
 */
public class EntityVisualAction extends EntityAction
{
    /**
     * The same object as the parent, typed as EntityVisual so subclasses need no cast.
     */
    protected final EntityVisual visual;

    public EntityVisualAction(EntityVisual parent)
    {
        super(parent);
        visual = parent;
    }
}
