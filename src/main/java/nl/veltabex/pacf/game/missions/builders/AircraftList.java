/*
 * An ArrayList of aircraft that also keeps a fixed reference to the group it was made for.
 */
package nl.veltabex.pacf.game.missions.builders;

import java.util.ArrayList;

import nl.veltabex.pacf.entities.classes.aircraft.EntityAircraft;

class AircraftList extends ArrayList<EntityAircraft>
{
    final EntityGroupAircraft group;

    AircraftList(EntityGroupAircraft egp)
    {
        super();
        group = egp;
    }

}
