/*
 * Defines a designer-placeable IJN hangar: a static ground object built from the fieldhangar
 * model, with a life value of 2000, typed Hangar.
 */
package nl.veltabex.pacf.entities.solid;

import nl.veltabex.designer.annotation.DesignerClass;
import nl.veltabex.pacf.NationSide;

/**
 * JAPANESE Hangar
 */
@DesignerClass(name = "I.J.N. Hangar")
public class EntityAirbaseHangarIJN extends EntityStaticGroundObject {
    public EntityAirbaseHangarIJN() {
        super(NationSide.IJN.getEntitySide(), "raw/fieldhangar_obj", 2000);
        typeName = "Hangar";
    }
}
