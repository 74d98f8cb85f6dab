/*
 * Weighs candidate entities against a reference target. Non-ships, ships whose group owner is the
 * target, and submarines on a team other than the own ship's get 0. Other entities get 1, or 0.25
 * when the target is a carrier or battleship and the candidate is neither.
 */
package nl.veltabex.pacf.entities.classes.ship;

import nl.veltabex.core.behavior.EntityWeight;
import nl.veltabex.core.entity.Entity;
import nl.veltabex.core.entity.EntityGroup;
import nl.veltabex.pacf.entities.classes.EntityBattleShip;
import nl.veltabex.pacf.entities.classes.EntityCarrier;
import nl.veltabex.pacf.entities.classes.ship.submarine.EntitySubmarine;

class ShipTargetWeight implements EntityWeight
{
    final EntityShip ship;
    private final Entity target;

    ShipTargetWeight(EntityShip ship, Entity target)
    {
        this.ship = ship;
        this.target = target;
    }

    @Override
    public float weigh(Entity e)
    {
        if ( !( e instanceof EntityShip ) )
            return 0;

        // Take siblings into account.
        EntityGroup group = ( (EntityShip) e ).getChildren();
        if ( group != null && group.getOwner() == target )
            return 0;

        // Submarines of another team are ignored.
        if ( (e instanceof EntitySubmarine) && (e.getTeam() != ship.getTeam()) )
            return 0;

        float mul = 1;
        // For example, a destroyer weighed against a carrier target gets 0.25, while a battleship
        // weighed against the same target gets 1.
        boolean targetCapital = (target instanceof EntityCarrier) || ( target instanceof EntityBattleShip );
        boolean currentCapital = (e instanceof EntityCarrier) || ( e instanceof EntityBattleShip );

        // Non-capital ships weigh less when the reference entity is a capital ship.
        if ( targetCapital && !currentCapital )
            mul = 0.25f;

        return mul;
    }
}
