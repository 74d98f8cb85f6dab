/*
 * Designer-listed freighter bound to the IJN side; all setup comes from EntityFreighter's team
 * constructor.
 */
package nl.veltabex.pacf.entities;

import nl.veltabex.designer.annotation.DesignerClass;
import nl.veltabex.pacf.NationSide;

@DesignerClass(name = "I.J.N. Freighter")
public class EntityFreighterIJN extends EntityFreighter {
    public EntityFreighterIJN() {
        super(NationSide.IJN.getEntitySide());
    }
}
