/*
 * Pairs an aircraft stock and an optional weapon stock with a count and a generated name. It moves
 * count units out of those stocks and back into them. The reserved flag makes repeated reserve or
 * release calls take or return stock only once.
 */
package nl.veltabex.pacf.game.missions.builders;

import nl.veltabex.pacf.entities.classes.aircraft.CallsignGenerator;
import nl.veltabex.pacf.resources.AircraftStock;
import nl.veltabex.pacf.resources.WeaponStock;

public class ResourceSlot
{
    private AircraftStock primaryResource;
    private WeaponStock secondaryResource;
    private int count;
    private boolean reserved;
    private final String name;

    /**
     * The name comes from CallsignGenerator.nextName; with no stock set, reserve succeeds without
     * changing anything.
     */
    public ResourceSlot(int team)
    {
        name = CallsignGenerator.nextName(team);
    }

    public ResourceSlot(int team, AircraftStock primary, WeaponStock secondary, int count)
    {
        setPrimaryResource(primary);
        setSecondaryResource(secondary);
        setCount(count);

        name = CallsignGenerator.nextName(team);
    }

    public AircraftStock getPrimaryResource()
    {
        return primaryResource;
    }

    public void setPrimaryResource(AircraftStock entry)
    {
        primaryResource = entry;
    }

    public WeaponStock getSecondaryResource()
    {
        return secondaryResource;
    }

    public void setSecondaryResource(WeaponStock entry)
    {
        secondaryResource = entry;
    }

    public int getCount()
    {
        return count;
    }

    public void setCount(int count)
    {
        this.count = count;
    }

    /**
     * Returns true when already reserved, and also when there is no aircraft stock.
     */
    public boolean reserve()
    {
        if(!reserved)
        {
            if(primaryResource != null)
            {
                // Example: with 5 aircraft and a count of 4, 1 is left; with a count of 6 the
                // remainder is -1 and reserve fails. Both checks run before either setCount, so a
                // failure leaves both stocks unchanged.
                int remaining = primaryResource.getCount() - count;
                if(remaining < 0)
                    return false;

                // Weapons are reserved one per aircraft, and only when there is an aircraft stock.
                if(secondaryResource != null)
                {
                    int remainingSecondary = secondaryResource.getCount() - count;
                    if(remainingSecondary < 0)
                        return false;
                    secondaryResource.setCount(remainingSecondary);
                }
                primaryResource.setCount(remaining);
            }
            reserved = true;
        }

        return true;
    }

    /**
     * Returns count to each stock only if reserved; weapons go back only when an aircraft stock
     * exists, mirroring reserve.
     */
    public void release()
    {
        if(reserved)
        {
            if(primaryResource != null)
            {
                int remaining = primaryResource.getCount() + count;
                primaryResource.setCount(remaining);
            }

            if(primaryResource != null && secondaryResource != null)
            {
                int remaining = secondaryResource.getCount() + count;
                secondaryResource.setCount(remaining);
            }
            reserved = false;
        }

    }

    public String getName()
    {
        return name;
    }
}
