/*
 * IJN fighter with no behaviour of its own: the no-argument constructor puts it on the IJN side,
 * and all handling comes from EntityFighter with K61Spec.instance.
 */
package nl.veltabex.pacf.entities;

import nl.veltabex.core.entity.Entity;
import nl.veltabex.designer.annotation.DesignerClass;
import nl.veltabex.pacf.NationSide;
import nl.veltabex.pacf.entities.classes.aircraft.EntityFighter;
import nl.veltabex.pacf.entities.classes.aircraft.types.K61Spec;

@DesignerClass(name = "I.J.N. K-61")
public class EntityKi61 extends EntityFighter {
    public EntityKi61() {
        this(NationSide.IJN.getEntitySide());
    }

    public EntityKi61(Entity team) {
        super(team,K61Spec.instance);
    }
}
