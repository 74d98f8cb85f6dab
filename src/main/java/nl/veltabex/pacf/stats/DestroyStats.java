/*
 * Tallies destroyed entities by kind into seven named counters whose labels come from string
 * resources. recordKill routes one entity to at most one counter, and hasNoKills reports whether
 * every counter is still zero. CombatStats keeps four of these, for kills, friendly fire, friendly
 * losses and other losses.
 */
package nl.veltabex.pacf.stats;

import nl.veltabex.android.globals.AppGlobals;
import nl.veltabex.android.stats.NamedCounter;
import nl.veltabex.core.entity.Entity;
import nl.veltabex.pacf.entities.EntityGridley;
import nl.veltabex.pacf.entities.EntityMutsuki;
import nl.veltabex.pacf.entities.classes.EntityBattleShip;
import nl.veltabex.pacf.entities.classes.EntityCarrier;
import nl.veltabex.pacf.entities.classes.aircraft.EntityAircraft;
import nl.veltabex.pacf.entities.classes.ship.EntityShip;
import nl.veltabex.resources.StringIds;

public class DestroyStats
{
	public final NamedCounter aircraftKills=new NamedCounter(localize(StringIds.destroy_stats_aircraft)); 
	public final NamedCounter carrierKills=new NamedCounter(localize(StringIds.destroy_stats_carriers));
	public final NamedCounter battleshipKills=new NamedCounter(localize(StringIds.destroy_stats_battleships));
	public final NamedCounter destroyerKills=new NamedCounter(localize(StringIds.destroy_stats_destroyers));
	public final NamedCounter shipKills=new NamedCounter(localize(StringIds.destroy_stats_ships));
	public final NamedCounter groundKills=new NamedCounter(localize(StringIds.destroy_stats_groundunit));
	public final NamedCounter buildingKills=new NamedCounter(localize(StringIds.destroy_stats_buildings));
		
	public void recordKill(Entity target)
	{
		// Tests run in order and stop at the first match, so a carrier or battleship type that is
		// also an EntityShip lands only in its own counter. groundKills and buildingKills are
		// never raised here, and targets of any other type are not counted.
		if (target instanceof EntityAircraft)
			aircraftKills.increment();
		else
		if (target instanceof EntityCarrier)
			carrierKills.increment();
		else
		if (target instanceof EntityBattleShip)
			battleshipKills.increment();
		else
		if (target instanceof EntityMutsuki || target instanceof EntityGridley)
			destroyerKills.increment();
		else
		if (target instanceof EntityShip)
			shipKills.increment();
	}
	
	private static String localize(int ids)
	{
		return AppGlobals.activity.getString(ids);
	}
	
	public boolean hasNoKills()
	{
		return aircraftKills.getCount() == 0 && carrierKills.getCount() == 0 &&
		battleshipKills.getCount() == 0 && destroyerKills.getCount() == 0 &&
		shipKills.getCount() == 0 && groundKills.getCount() == 0 && buildingKills.getCount() == 0;
	}
}
