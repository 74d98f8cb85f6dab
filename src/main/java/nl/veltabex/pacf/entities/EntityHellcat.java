/*
 * US fighter with no behaviour of its own: the no-argument constructor puts it on the US side, and
 * all flight and combat handling comes from EntityFighter with HellcatSpec.instance.
 */
package nl.veltabex.pacf.entities;

import nl.veltabex.core.entity.Entity;
import nl.veltabex.designer.annotation.DesignerClass;
import nl.veltabex.pacf.NationSide;
import nl.veltabex.pacf.entities.classes.aircraft.EntityFighter;
import nl.veltabex.pacf.entities.classes.aircraft.types.HellcatSpec;

@DesignerClass(name = "U.S. Hellcat")
public class EntityHellcat extends EntityFighter {
    public EntityHellcat() {
        this(NationSide.US.getEntitySide());
    }

    public EntityHellcat(Entity team) {
        super(team,HellcatSpec.instance);
    }
}
