/*
 * Holds one object's mission flags, ordnance counters and four kill tallies, which the listeners
 * fill and the award criteria read. Only the combat-flight count lives in Preferences, so it
 * outlasts the object.
 */
package nl.veltabex.pacf.stats;

import nl.veltabex.android.globals.AppGlobals;
import nl.veltabex.android.stats.PercentCounter;
import nl.veltabex.resources.StringIds;
import nl.veltabex.preferences.Preferences;

public class CombatStats
{
	public boolean landed = false, airborne = false;
	/** Set when the player aborts the mission from the pause menu. */
	public boolean aborted = false;
	
	//final percent counters
	public final PercentCounter bulletStats = new PercentCounter(localize(StringIds.ordnance_stats_bullets));
	public final PercentCounter torpedoStats = new PercentCounter(localize(StringIds.ordnance_stats_torpedoes));
	public final PercentCounter bombStats = new PercentCounter(localize(StringIds.ordnance_stats_bombs));
	public final DestroyStats friendlyFire = new DestroyStats();
	public final DestroyStats kills = new DestroyStats();
	public final DestroyStats friendlyLosses = new DestroyStats();
	public final DestroyStats otherLosses = new DestroyStats();
	public int spawns, deaths;

	/**
	 * Field initializers call this, so AppGlobals.activity must be set before a CombatStats is
	 * created.
	 */
	private static String localize(int ids)
	{
		return AppGlobals.activity.getString(ids);
	}

	public int getCombatFlights()
	{
		return Preferences.getInt("combatflights", 0);		
	}
	
	/**
	 * Static read-modify-write: each call adds one to the stored count, starting from 0 when none
	 * is stored.
	 */
	public static void incrementCombatFlights()
	{
		Preferences.setInt("combatflights", Preferences.getInt("combatflights",0)+1);		
	}
}
