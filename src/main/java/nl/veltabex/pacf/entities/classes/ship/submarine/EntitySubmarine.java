package nl.veltabex.pacf.entities.classes.ship.submarine;

import nl.veltabex.core.entity.Entity;
import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.pacf.entities.classes.EntityWarShip;

/**
 * Base class for all submarines
 */
public abstract class EntitySubmarine extends EntityWarShip {

    public EntitySubmarine(Entity entity, String graphic, float width, float length) {
        super(entity, graphic, width, length);
    }

    /**
     * A sub counts as submerged only when its drop speed is above 0.5; exactly 0.5 still reads as
     * surfaced.
     */
    public boolean isSubmerged() {
        return getDropSpeed() > 0.5f;
    }

    /**
     * Returns the contact this sub makes towards the given visual.
     */
    public abstract SubmarineContact getContact(EntityVisual to);
}
