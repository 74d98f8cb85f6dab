/*
 * Designer-visible egress action that passes the ship, the EntityShip class and the value 5000 to
 * the generic egress action.
 */
package nl.veltabex.pacf.entities.classes.ship;

import nl.veltabex.core.entity.EntityActionEgress;
import nl.veltabex.designer.annotation.DesignerClass;

import org.simpleframework.xml.Element;

@DesignerClass(name = "Egress")
public class ShipActionEgress extends EntityActionEgress {

    public ShipActionEgress(@Element(name = "entity") EntityShip ship) {
        super(ship, EntityShip.class, 5000.0f);
    }

}
