/*
 * Defines a designer-placeable IJN tower: a static ground object built from the tower model, with
 * a life value of 1000, typed Tower.
 */
package nl.veltabex.pacf.entities.solid;

import nl.veltabex.designer.annotation.DesignerClass;
import nl.veltabex.pacf.NationSide;

/**
 * JAPANESE control tower
 */
@DesignerClass(name = "I.J.N. Tower")
public class EntityAirbaseTowerIJN extends EntityStaticGroundObject {
    public EntityAirbaseTowerIJN() {
        super(NationSide.IJN.getEntitySide(), "raw/tower_obj", 1000);
        typeName = "Tower";
    }
}
