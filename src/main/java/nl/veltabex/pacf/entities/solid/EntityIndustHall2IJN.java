/*
 * Defines a designer-placeable IJN factory: a static ground object built from the hall2 model,
 * with a life value of 100, typed Factory.
 */
package nl.veltabex.pacf.entities.solid;

import nl.veltabex.designer.annotation.DesignerClass;
import nl.veltabex.pacf.NationSide;

/**
 * Industrial Building 2 JAPANESE
 */
@DesignerClass(name = "I.J.N. Factory 2")
public class EntityIndustHall2IJN extends EntityStaticGroundObject {
    public EntityIndustHall2IJN() {
        super(NationSide.IJN.getEntitySide(), "raw/hall2_obj", 100);
        typeName = "Factory";
    }
}
