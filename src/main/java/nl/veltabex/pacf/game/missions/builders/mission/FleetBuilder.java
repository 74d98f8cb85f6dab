/*
 * Creates fleet groups of ship entities for one side, where the nation given picks one of two
 * entity classes for every ship role: 0 gives the first class listed and any other value gives the
 * second. buildConvoy and buildTaskForce count down their arguments. For each count they add one
 * new entity to the group's content list through the private add methods.
 */
package nl.veltabex.pacf.game.missions.builders.mission;

import nl.veltabex.pacf.GameAssets;
import nl.veltabex.pacf.entities.EntityFreighterIJN;
import nl.veltabex.pacf.entities.EntityFreighterUS;
import nl.veltabex.pacf.entities.EntityGridley;
import nl.veltabex.pacf.entities.EntityMutsuki;
import nl.veltabex.pacf.entities.EntityNorthCarolina;
import nl.veltabex.pacf.entities.EntityOilTankerIJN;
import nl.veltabex.pacf.entities.EntityOilTankerUS;
import nl.veltabex.pacf.entities.EntitySaratoga;
import nl.veltabex.pacf.entities.EntityShokaku;
import nl.veltabex.pacf.entities.EntityYamato;
import nl.veltabex.pacf.entities.classes.ship.EntityGroupFleet;

public class FleetBuilder
{
    /**
     * Team number. Every add method compares it with 0, so any non-zero team gets the second
     * entity class of each pair.
     */
    private final int nation;
    private final boolean playerSide;

    public FleetBuilder(int nation)
    {
        this.nation = nation;
        // True when this builder serves the side the player is on at the time it is constructed.
        this.playerSide = GameAssets.getCurrentSide().team == nation;
    }

    /**
     * Returns a new group on every call. Ships are added as freighters, then tankers, then
     * destroyers, and refreshVisuals() runs only once all of them are in the content list.
     */
    public EntityGroupFleet buildConvoy(int tankers, int freighters, int destroyers)
    {
        EntityGroupFleet convoy = new EntityGroupFleet();

        // The post-decrement stops each loop after exactly the given count, and a zero or negative
        // count adds nothing.
        while (freighters-- > 0)
            addFreighter(convoy);

        while (tankers-- > 0)
            addTanker(convoy);

        while (destroyers-- > 0)
            addDestroyer(convoy);

        convoy.refreshVisuals();

        return convoy;
    }

    /**
     * Same pattern as buildConvoy: battleships, then carriers, then destroyers, then refreshVisuals()
     * on the finished list.
     */
    public EntityGroupFleet buildTaskForce(int destroyers, int battleships, int carriers)
    {
        EntityGroupFleet convoy = new EntityGroupFleet();

        while (battleships-- > 0)
            addBattleship(convoy);

        while (carriers-- > 0)
            addCarrier(convoy);

        while (destroyers-- > 0)
            addDestroyer(convoy);

        convoy.refreshVisuals();

        return convoy;
    }

    private void addFreighter(EntityGroupFleet convoy)
    {
        convoy.content.add(nation == 0 ? new EntityFreighterUS() : new EntityFreighterIJN());
    }

    /**
     * Convoys and task forces both add destroyers through this method, so both kinds of group get
     * the same destroyer class for a nation.
     */
    private void addDestroyer(EntityGroupFleet convoy)
    {
        convoy.content.add(nation == 0 ? new EntityGridley() : new EntityMutsuki());
    }

    private void addTanker(EntityGroupFleet convoy)
    {
        convoy.content.add(nation == 0 ? new EntityOilTankerUS() : new EntityOilTankerIJN());
    }

    private void addCarrier(EntityGroupFleet convoy)
    {
        convoy.content.add(nation == 0 ? new EntitySaratoga() : new EntityShokaku());
    }

    private void addBattleship(EntityGroupFleet convoy)
    {
        convoy.content.add(nation == 0 ? new EntityNorthCarolina() : new EntityYamato());
    }

}
