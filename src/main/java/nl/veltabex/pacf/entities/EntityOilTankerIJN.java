/*
 * Designer-listed oil tanker bound to the IJN side; all setup comes from EntityOilTanker's team
 * constructor.
 */
package nl.veltabex.pacf.entities;

import nl.veltabex.designer.annotation.DesignerClass;
import nl.veltabex.pacf.NationSide;

@DesignerClass(name = "I.J.N. Oil tanker")
public class EntityOilTankerIJN extends nl.veltabex.pacf.entities.EntityOilTanker {
    public EntityOilTankerIJN() {
        super(NationSide.IJN.getEntitySide());
    }
}
