/*
 * IJN fighter with no behaviour of its own: the no-argument constructor puts it on the IJN side,
 * and all flight and combat handling comes from EntityFighter with JudySpec.instance.
 */
package nl.veltabex.pacf.entities;

import nl.veltabex.core.entity.Entity;
import nl.veltabex.designer.annotation.DesignerClass;
import nl.veltabex.pacf.NationSide;
import nl.veltabex.pacf.entities.classes.aircraft.EntityFighter;
import nl.veltabex.pacf.entities.classes.aircraft.types.JudySpec;

@DesignerClass(name = "I.J.N. Judy")
public class EntityJudy extends EntityFighter {
    public EntityJudy() {
        this(NationSide.IJN.getEntitySide());
    }

    public EntityJudy(Entity team) {
        super(team,JudySpec.instance);
    }
}
