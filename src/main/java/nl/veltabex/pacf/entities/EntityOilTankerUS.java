/*
 * Designer-listed oil tanker bound to the US side; all setup comes from EntityOilTanker's team
 * constructor.
 */
package nl.veltabex.pacf.entities;

import nl.veltabex.designer.annotation.DesignerClass;
import nl.veltabex.pacf.NationSide;

@DesignerClass(name = "U.S. Oil tanker")
public class EntityOilTankerUS extends nl.veltabex.pacf.entities.EntityOilTanker {
    public EntityOilTankerUS() {
        super(NationSide.US.getEntitySide());
    }
}
