/*
 * Qualifies any stats that pass the base checks once Preferences holds at least one combat flight.
 */
package nl.veltabex.pacf.awards.criteria;

import nl.veltabex.pacf.awards.BaseCriteria;
import nl.veltabex.pacf.stats.CombatStats;

public class CampaignMedalCriteria extends BaseCriteria
{
	@Override
	public boolean meetsBaseCriteria(CombatStats stats)
	{
		return super.meetsBaseCriteria(stats) && stats.getCombatFlights() >= 1; 
	}
}
