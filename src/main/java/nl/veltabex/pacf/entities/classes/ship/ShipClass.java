/*
 * Classifies a list of ships by which kinds it contains, and maps a pair of classes to an
 * engagement range. filterByType counts with isAssignableFrom, so subclasses of each ship type are
 * counted too.
 */
package nl.veltabex.pacf.entities.classes.ship;

import java.util.ArrayList;

import nl.veltabex.pacf.entities.EntityDestroyer;
import nl.veltabex.pacf.entities.EntityFreighter;
import nl.veltabex.pacf.entities.EntityOilTanker;
import nl.veltabex.pacf.entities.classes.EntityBattleShip;
import nl.veltabex.pacf.entities.classes.EntityCarrier;

public enum ShipClass
{
    DESTROYER, BATTLESHIP, CARRIER, FORCE, MERCHANT;

    public static ArrayList<EntityShip> filterByType(ArrayList<EntityShip> ships, Class<? extends EntityShip> cls)
    {
        ArrayList<EntityShip> retVal = new ArrayList<>();
        for ( int i = 0 ; i < ships.size() ; i++ )
        {
            EntityShip s = ships.get(i);
            if ( cls.isAssignableFrom(s.getClass()) )
                retVal.add(s);
        }

        return retVal;
    }

    public static ShipClass classify(ArrayList<EntityShip> ships)
    {
        int dest = filterByType(ships, EntityDestroyer.class).size();
        int bate = filterByType(ships, EntityBattleShip.class).size();
        int carr = filterByType(ships, EntityCarrier.class).size();
        int merc = filterByType(ships, EntityFreighter.class).size();
        merc += filterByType(ships, EntityOilTanker.class).size();

        // The checks run in order. Carriers without battleships give CARRIER, battleships without
        // carriers give BATTLESHIP, and both give FORCE. Otherwise, destroyers with no freighters
        // or tankers give DESTROYER, and anything else, including an empty list, gives MERCHANT.
        if ( bate == 0 && carr != 0 )
            return CARRIER;

        if ( carr == 0 && bate != 0 )
            return BATTLESHIP;

        if ( carr != 0 && bate != 0 )
            return FORCE;

        if ( merc == 0 && dest != 0 )
            return DESTROYER;

        return MERCHANT;
    }

    public static float getEngageRange(ShipClass myClass, ShipClass targetClass)
    {
        if ( myClass == null )
            throw new RuntimeException("FC:GTR:TRNLL");
        if ( targetClass == null )
            throw new RuntimeException("FC:GTR:TGNLL");

        float distance = 1000;

        // Destroyers get 800 against destroyers or merchants and 900 otherwise. Battleships get
        // 900 against destroyers or merchants and 1200 against battleship, carrier or force.
        // Carriers and forces get 1400, and merchants get 900. A null class throws instead.
        switch ( myClass )
        {
            case DESTROYER :
                distance = 900;
                switch ( targetClass )
                {
                    case DESTROYER :
                    case MERCHANT : distance = 800; break;
                }
                break;
            case BATTLESHIP :
                switch ( targetClass )
                {
                    case DESTROYER :
                    case MERCHANT : distance = 900; break;
                    case BATTLESHIP :
                    case CARRIER :
                    case FORCE : distance = 1200; break;
                }
                break;
            case FORCE :
            case CARRIER : distance = 1400; break;
            case MERCHANT : distance = 900; break;
        }

        return distance;
    }
}
