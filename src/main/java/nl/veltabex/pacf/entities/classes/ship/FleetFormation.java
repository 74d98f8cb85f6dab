/*
 * Lines up every ship of the fleet in one column along negative y, one ship length plus 10 apart,
 * and makes the first ship the fleet owner.
 */
package nl.veltabex.pacf.entities.classes.ship;

import java.util.ArrayList;

public class FleetFormation
{
    protected final EntityGroupFleet fleet;

    public FleetFormation(EntityGroupFleet fleet)
    {
        this.fleet = fleet;
    }

    public void arrange()
    {
        int index = 0;
        ArrayList<EntityShip> items = fleet.getVisuals();
        fleet.setOwner(items.get(0));

        for (EntityShip s : items)
        {
            s.getLastPosition().set(0,index * -(EntityShip.shipLength + 10),0);
            index++;
        }
    }
}
