package nl.veltabex.core.entity;

import nl.veltabex.geometry.Vector3;
import nl.veltabex.logging.Log2;

/**
 * Represents a group of entities of the same 'side'
 */
public class EntitySide extends Entity
{
    /**
     * creates a new side
     * @param name side name
     * @param mask value passed to the base entity
     */
    public EntitySide(String name, int mask)
    {
        super(mask);
        this.name = name;
    }

    @Override
    public Vector3 getHitBox()
    {
        // A side has no hit box. Callers must handle null here and in getRelativeBox.
        Log2.setVerbose(false);
        return null;
    }

    @Override
    public Vector3 getRelativeBox()
    {
        Log2.setVerbose(false);
        return null;
    }

    @Override
    public void initState()
    {
        Log2.setVerbose(false);
    }

    @Override
    public int getLifeTicks(Entity owner)
    {
        // Sides report zero life ticks.
        Log2.setVerbose(false);
        return 0;
    }
}
