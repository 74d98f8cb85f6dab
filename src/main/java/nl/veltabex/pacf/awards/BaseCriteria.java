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
		// Every award requires no friendly-fire kills, not landed, and airborne.
		return stats.friendlyFire.hasNoKills() && !stats.landed && stats.airborne;
	}
}
