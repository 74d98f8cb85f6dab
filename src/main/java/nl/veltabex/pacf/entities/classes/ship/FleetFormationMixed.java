/*
 * Places a fleet's active ships in a column of capital ships with escorts scattered around it.
 * Merchants lead the column, then battleships and carriers alternate. Each column ship creates two
 * flank slots, and the lead ship also creates one slot ahead. The other ships take random slots,
 * and more slots are added behind when escorts outnumber them. With no capital ships, the other
 * ships form the column by themselves and no escort phase runs.
 */
package nl.veltabex.pacf.entities.classes.ship;

import java.util.ArrayList;

import nl.veltabex.geometry.Vector3;
import nl.veltabex.logging.Log2;
import nl.veltabex.pacf.entities.EntityFreighter;
import nl.veltabex.pacf.entities.EntityOilTanker;
import nl.veltabex.pacf.entities.classes.EntityBattleShip;
import nl.veltabex.pacf.entities.classes.EntityCarrier;

public class FleetFormationMixed extends FleetFormation {
    public FleetFormationMixed(EntityGroupFleet fleet)
    {
        super(fleet);
    }

    @Override
    public void arrange()
    {
        ArrayList<EntityShip> others = new ArrayList<>(20);
        ArrayList<EntityShip> battleships = new ArrayList<>(3);
        ArrayList<EntityShip> carriers = new ArrayList<>(3);
        ArrayList<EntityShip> merchants = new ArrayList<>(3);

        for (EntityShip e : this.fleet.getVisuals())
        {
            // Inactive ships get no new position and stay where they are.
            if ( !e.isActive2() )
                continue;

            // A tanker or freighter takes a column place, like a carrier or battleship.
            if ( (e instanceof EntityOilTanker) || (e instanceof EntityFreighter) )
                merchants.add(e);
            else if ( e instanceof EntityCarrier )
                carriers.add(e);
            else if ( e instanceof EntityBattleShip )
                battleships.add(e);
            else
                others.add(e);
        }

        int capitals = carriers.size() + battleships.size() + merchants.size();

        // With no capitals, the plain ships become the column, so capitals is reused as the column
        // length.
        boolean primary = capitals == 0;

        if ( primary )
            capitals = others.size();

        if ( capitals == 0 )
            return;

        boolean foundLeader = false;
        ArrayList<EntityShip> list = new ArrayList<>(capitals);
        boolean carrierFlag = true;
        ArrayList<Vector3> vectors = new ArrayList<>();

        // Capital columns are spaced two ship lengths apart to leave room for escort slots, while
        // a column of plain ships uses one length.
        float sep = primary ? EntityShip.shipLength : EntityShip.shipLength*2;

        for ( int i = 0 ; i < capitals ; i++ )
        {
            EntityShip p;
            if ( primary )
            {
                p = others.get(0);
                others.remove(0);
            } else
            {
                if ( merchants.size() > 0 )
                {
                    p = merchants.get(0);
                    merchants.remove(0);
                } else {
                    // The flag starts true and flips after each non-merchant pick, so battleships
                    // and carriers alternate starting with a battleship. For example, two
                    // battleships and one carrier give battleship, carrier, battleship. Once one
                    // kind runs out, the other fills the rest.
                    if ( battleships.size() > 0 && (carrierFlag || carriers.size() == 0) )
                    {
                        p = battleships.get(0);
                        battleships.remove(0);
                    } else
                    {
                        if ( carriers.size() > 0 )
                        {
                            p = carriers.get(0);
                            carriers.remove(0);
                        } else
                            p = null;

                    }
                    carrierFlag = !carrierFlag;
                }
            }

            Log2.setEnabled( p != null );

            // The first ship in column order that is not depleted becomes the fleet owner; if
            // every ship is depleted, the owner is left unchanged.
            if ( !foundLeader && !p.isDepleted() )
            {
                this.fleet.setOwner(p);
                foundLeader = true;
            }

            list.add(p);

            p.getLastPosition().set(0, -i * sep, 0);

            // Only the lead ship gets a slot one length ahead, so a column of n ships yields 2n +
            // 1 escort slots, for example 7 slots for three capitals.
            if ( i == 0 )
            {
                Vector3 v = new Vector3(p.getLastPosition());
                v.y += EntityShip.shipLength;
                vectors.add(v);
            }

            Vector3 left = new Vector3(p.getLastPosition());
            left.x -= EntityShip.shipLength;
            vectors.add(left);

            Vector3 right = new Vector3(p.getLastPosition());
            right.x += EntityShip.shipLength;
            vectors.add(right);
        }

        if ( !primary )
        {
            // Extra slots continue from the right flank slot of the last column ship.
            Vector3 last = vectors.get(vectors.size() - 1);

            // When there are more escorts than slots, extra slots are added in a line, each one ship
            // length behind the previous one, starting behind the last flank slot.
            while ( others.size() > vectors.size() )
            {
                Vector3 v = new Vector3(last);
                v.y -= EntityShip.shipLength;
                vectors.add(v);
                last = v;
            }

            while ( others.size() > 0 && vectors.size() > 0 )
            {
                // The slot index is uniform over the remaining slots, and each used slot is
                // removed, so no two escorts share a slot.
                int idx = (int)( vectors.size() * Math.random() );
                Vector3 v = vectors.get(idx);
                vectors.remove(idx);
                others.get(0).getLastPosition().setFrom(v);
                others.remove(0);
            }

        }
    }
}
