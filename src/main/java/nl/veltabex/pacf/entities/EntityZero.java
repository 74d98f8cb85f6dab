package nl.veltabex.pacf.entities;

import nl.veltabex.core.entity.Entity;
import nl.veltabex.designer.annotation.DesignerClass;
import nl.veltabex.pacf.NationSide;
import nl.veltabex.pacf.entities.classes.aircraft.EntityFighter;
import nl.veltabex.pacf.entities.classes.aircraft.types.ZeroAircraft;

/**
 * IJN Zero fighter
 */
@DesignerClass(name = "I.J.N. Zero")
public class EntityZero extends EntityFighter {
    /**
     * instantiate a new EntityZero
     */
    public EntityZero() {
        // Defaults to the IJN side, so the fighter can be created without arguments.
        this(NationSide.IJN.getEntitySide());
    }

    /**
     * instantiate a new EntityZero
     *
     * @param group group
     */
    public EntityZero(Entity group) {
        // All Zeros pass the same ZeroAircraft.INSTANCE as their aircraft type.
        super(group, ZeroAircraft.INSTANCE);
    }
}
