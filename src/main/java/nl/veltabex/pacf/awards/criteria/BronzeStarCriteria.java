/*
 * Adds thresholds on deaths, spawns, aircraft kills, bullet and bomb percentages and bomb count to
 * the base checks, but needs only 5 combat flights.
 */
package nl.veltabex.pacf.awards.criteria;

import nl.veltabex.pacf.awards.BaseCriteria;
import nl.veltabex.pacf.stats.CombatStats;

public class BronzeStarCriteria extends BaseCriteria
{
	@Override
	public boolean meetsBaseCriteria(CombatStats s)
	{
		return super.meetsBaseCriteria(s) && s.getCombatFlights() >= 5 && s.deaths <= 1 && 
				s.spawns > 3 && s.kills.aircraftKills.getCount() > 20 && 
				s.bulletStats.getPercent() > 10 && s.bombStats.getPercent() > 80 && 
				s.bombStats.getCount() > 20;
	}
}
