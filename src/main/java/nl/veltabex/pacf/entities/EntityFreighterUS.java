/*
 * Designer-listed freighter bound to the US side; all setup comes from EntityFreighter's team
 * constructor.
 */
package nl.veltabex.pacf.entities;

import nl.veltabex.designer.annotation.DesignerClass;
import nl.veltabex.pacf.NationSide;

@DesignerClass(name = "U.S. Freighter")
public class EntityFreighterUS extends EntityFreighter {
    public EntityFreighterUS() {
        super(NationSide.US.getEntitySide());
    }
}
