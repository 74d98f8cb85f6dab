/*
 * Qualifies stats that pass the base checks and meet thresholds on combat flights, deaths, spawns,
 * aircraft kills and bullet percentage.
 */
package nl.veltabex.pacf.awards.criteria;

import nl.veltabex.pacf.awards.BaseCriteria;
import nl.veltabex.pacf.stats.CombatStats;

public class AirMedalCriteria extends BaseCriteria
{
	@Override
	public boolean meetsBaseCriteria(CombatStats s)
	{
		return super.meetsBaseCriteria(s) && s.getCombatFlights() >= 15 && 
				s.deaths <= 2 && s.spawns > 2 && s.kills.aircraftKills.getCount() > 20 && 
				s.bulletStats.getPercent() > 5;
	}
}
