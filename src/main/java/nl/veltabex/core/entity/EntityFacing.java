package nl.veltabex.core.entity;

/**
 * identifies side of the entity from another reference point (e.g. rear of target)
 */
public enum EntityFacing
{
    /**
     * Returned by EntityGroup.getSideFrom. A group without an owner reports FRONT.
     */
    FRONT,
    REAR,
    LEFT,
    RIGHT
}
