/*
 * Maps the two playable nations onto entity sides taken from GameAssets; toString yields the
 * side's name.
 */
package nl.veltabex.pacf;

import nl.veltabex.core.entity.EntitySide;

public enum NationSide {
    US(GameAssets.usSide),
    IJN(GameAssets.jnSide);
    
    private EntitySide entitySide;

    @Override
    public String toString() {
        // Returns the name field of the wrapped side rather than the enum constant's name.
        return this.entitySide.name;
    }

    public EntitySide getEntitySide() {
        return this.entitySide;
    }

    private NationSide(EntitySide side) {
        this.entitySide = side;
    }
}
