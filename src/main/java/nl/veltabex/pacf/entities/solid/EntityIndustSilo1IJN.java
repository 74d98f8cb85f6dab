/*
 * Defines a designer-placeable IJN silo: a static ground object built from the silo1 model, with a
 * life value of 100, typed Silo.
 */
package nl.veltabex.pacf.entities.solid;

import nl.veltabex.designer.annotation.DesignerClass;
import nl.veltabex.pacf.NationSide;

/**
 * Silo JAPANESE
 */
@DesignerClass(name = "I.J.N. Silo 1")
public class EntityIndustSilo1IJN extends EntityStaticGroundObject {
    public EntityIndustSilo1IJN() {
        super(NationSide.IJN.getEntitySide(), "raw/silo1_obj", 100);
        typeName = "Silo";
    }
}
