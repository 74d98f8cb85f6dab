/*
 * Defines a designer-placeable IJN oil tank: a static ground object built from the oiltankbig
 * model, with a life value of 100, typed Depot.
 */
package nl.veltabex.pacf.entities.solid;

import nl.veltabex.designer.annotation.DesignerClass;
import nl.veltabex.pacf.NationSide;

/**
 * Big oil tank JAPANESE
 */
@DesignerClass(name = "I.J.N. Oil tank big 1")
public class EntityIndustOilTank1IJN extends EntityStaticGroundObject {
    public EntityIndustOilTank1IJN() {
        super(NationSide.IJN.getEntitySide(), "raw/oiltankbig_obj", 100);
        typeName = "Depot";
    }
}
