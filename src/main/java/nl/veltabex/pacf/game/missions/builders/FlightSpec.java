/*
 * Describes one flight to build: its category, the launching entity and the target held in
 * EntityRef objects, and two ResourceSlots, one for primary aircraft with weapons and one for
 * escorts. The full constructor picks weapon and aircraft types. It then either draws stock from
 * an AirBase's ResourceAvailability or makes standalone stocks sized to the requested counts.
 * EntityGroupAircraft.create calls tryReserve first, which takes both slots or neither.
 */
package nl.veltabex.pacf.game.missions.builders;

import nl.veltabex.core.entity.Entity;
import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.pacf.AircraftSpawner;
import nl.veltabex.pacf.ai.AirBase;
import nl.veltabex.pacf.ai.AirOpsController;
import nl.veltabex.pacf.entities.ammo.EntityVisualWeapon;
import nl.veltabex.pacf.entities.classes.EntityCarrier;
import nl.veltabex.pacf.entities.classes.aircraft.WeaponMask;
import nl.veltabex.pacf.entities.classes.aircraft.types.AircraftSpec;
import nl.veltabex.pacf.resources.AircraftStock;
import nl.veltabex.pacf.resources.ResourceAvailability;
import nl.veltabex.pacf.resources.WeaponStock;

public class FlightSpec
{
    private final FlightCategory category;
    private final ResourceSlot primarySlot;
    private final ResourceSlot secondarySlot;
    /**
     * Start with empty refs so the getters work before an entity is set through getPrimaryRef or
     * getTargetRef.
     */
    private EntityRef primaryRef = new EntityRef();
    private EntityRef targetRef = new EntityRef();

    /**
     * The slots have no stock and a count of 0, so reserving them succeeds without touching any
     * stock.
     */
    public FlightSpec(int team, FlightCategory category)
    {
        this.category = category;
        primarySlot = new ResourceSlot(team);
        secondarySlot = new ResourceSlot(team);
    }

    public FlightSpec(FlightCategory category, Entity entity, Entity target, int count, int countrEscort)
    {
        this.category = category;
        primaryRef = new EntityRef(entity);
        targetRef = new EntityRef(target);

        // Only an AirBase supplies shared stock; any other entity gets standalone stocks.
        ResourceAvailability source = entity instanceof AirBase ? ((AirBase)entity).getController().getResources() : null;
        // The weapon type is picked at random to suit the target.
        Class<? extends EntityVisualWeapon> wpn = EntityVisualWeapon.pickRandomWeapon(target);
        WeaponStock primaryWeapons;
        // A standalone stock holds exactly count weapons, so reserving count later leaves zero.
        if(source == null)
        {
            primaryWeapons = new WeaponStock(wpn);
            primaryWeapons.setCount(count);
        } else
            primaryWeapons = source.getWeaponStock(wpn);

        AircraftStock primaryResource;
        // Carriers add the MINE bit to the masks used to pick both aircraft types.
        int mask = entity instanceof EntityCarrier ? WeaponMask.MINE : 0;

        WeaponMask wm = new WeaponMask(mask);
        wm.addWeaponClass(primaryWeapons.getWeaponClass());
        AircraftSpec primary = AircraftSpawner.pickAircraft(entity, wm);

        if(source == null)
        {
            primaryResource = new AircraftStock(primary);
            primaryResource.setCount(count);
        } else
            primaryResource = source.findAircraftStock(primary);

        // Escorts are picked with the LASER bit added to the mask.
        AircraftSpec escort = AircraftSpawner.pickAircraft(entity, new WeaponMask(mask + WeaponMask.LASER));
        AircraftStock escortResource;
        if(source == null)
        {
            escortResource = new AircraftStock(escort);
            escortResource.setCount(countrEscort);
        } else
            escortResource = source.findAircraftStock(escort);

        this.primarySlot = new ResourceSlot(entity.getTeam(), primaryResource, primaryWeapons, count);
        // The escort slot has no weapon stock, so addFormation gives these aircraft the ESCORT
        // role in strikes.
        this.secondarySlot = new ResourceSlot(entity.getTeam(), escortResource, null, countrEscort);
    }

    public ResourceSlot getPrimarySlot()
    {
        return primarySlot;
    }

    public ResourceSlot getSecondarySlot()
    {
        return secondarySlot;
    }

    public Entity getPrimaryEntity()
    {
        return primaryRef.entity;
    }

    public EntityRef getPrimaryRef()
    {
        return primaryRef;
    }

    /**
     * Non-null only for an AirBase owner; create uses this to choose between form-up at the owner
     * and a spawn position.
     */
    public AirOpsController getTask()
    {
        return primaryRef.entity instanceof AirBase ? ((AirBase)primaryRef.entity).getController() : null;
    }

    public EntityVisual getTargetVisual()
    {
        // The target must be an EntityVisual or null, or this cast throws.
        return (EntityVisual)targetRef.entity;
    }

    public EntityRef getTargetRef()
    {
        return targetRef;
    }

    public boolean isStrike()
    {
        return category == FlightCategory.STRIKE;
    }

    public boolean isCap()
    {
        return category == FlightCategory.CAP;
    }

    public boolean isRecon()
    {
        return category == FlightCategory.RECON;
    }

    public boolean isSearchDestroy()
    {
        return category == FlightCategory.SEARCHDESTROY;
    }

    /**
     * The secondary slot is tried first, and the primary only if it succeeds. On failure,
     * releaseAll returns whatever was reserved, such as escorts taken before the primary slot ran
     * short. A slot that fails changes no stock.
     */
    public boolean tryReserve()
    {
        if(!canConsumeSecondary() || !canConsumePrimary())
        {
            releaseAll();
            return false;
        }
        return true;
    }

    /**
     * A null slot counts as available.
     */
    public boolean canConsumeSecondary()
    {
        return secondarySlot == null ? true : secondarySlot.reserve();
    }

    public boolean canConsumePrimary()
    {
        return primarySlot == null ? true : primarySlot.reserve();
    }

    public void releaseSecondary()
    {
        if(secondarySlot != null)
            secondarySlot.release();
    }

    public void releasePrimary()
    {
        if(primarySlot != null)
            primarySlot.release();
    }

    public void releaseAll()
    {
        releasePrimary();
        releaseSecondary();
    }

}
