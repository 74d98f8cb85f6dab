/*
 * Defines a designer-placeable IJN factory: a static ground object built from the hall1 model,
 * with a life value of 100, typed Factory.
 */
package nl.veltabex.pacf.entities.solid;

import nl.veltabex.designer.annotation.DesignerClass;
import nl.veltabex.pacf.NationSide;

/**
 * Industrial Building 1 JAPANESE
 */
@DesignerClass(name = "I.J.N. Factory 1")
public class EntityIndustHall1IJN extends EntityStaticGroundObject {
    public EntityIndustHall1IJN() {
        super(NationSide.IJN.getEntitySide(), "raw/hall1_obj", 100);
        typeName = "Factory";
    }
}
