package nl.veltabex.pacf.awards;

import nl.veltabex.pacf.stats.CombatStats;

public class BaseCriteria
{
	public boolean isEnabled()
	{
		return true;
	}
	
	public boolean meetsBaseCriteria(CombatStats stats)
	{
		// Every award requires an empty kills record, not landed, and airborne.
		return stats.friendlyFire.hasNoKills() && !stats.landed && stats.airborne;
	}
}
