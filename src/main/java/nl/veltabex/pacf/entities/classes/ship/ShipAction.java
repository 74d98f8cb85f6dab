/*
 * Base for ship actions: it keeps the owner typed as EntityShip and starts each action disabled.
 */
package nl.veltabex.pacf.entities.classes.ship;

import nl.veltabex.core.entity.EntityAction;

public class ShipAction extends EntityAction {

    EntityShip ship;

    public ShipAction(EntityShip ship) {
        super(ship);
        this.ship = ship;
        enabled = false;
    }
}
