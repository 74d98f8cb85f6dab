/*
 * Qualifies stats that pass the base checks with at least 75 combat flights, no deaths and over 6
 * spawns. It also needs over 8 torpedoes above 70 percent, over 60 bombs above 80 percent, and
 * fewer than 2 friendly destroyer losses and fewer than 2 other friendly ship losses.
 */
package nl.veltabex.pacf.awards.criteria;

import nl.veltabex.pacf.awards.BaseCriteria;
import nl.veltabex.pacf.stats.CombatStats;

public class MedalOfHonorCriteria extends BaseCriteria
{
	@Override
	public boolean meetsBaseCriteria(CombatStats s)
	{
		return super.meetsBaseCriteria(s) && s.getCombatFlights() >= 75 && s.deaths <= 0 && 
				s.spawns > 6 && s.kills.aircraftKills.getCount() > 25 && 
				s.bulletStats.getPercent() > 10 && s.bombStats.getPercent() > 80 && 
				s.bombStats.getCount() > 60 && s.torpedoStats.getPercent() > 70 && 
				s.torpedoStats.getCount() > 8 &&
				s.friendlyLosses.battleshipKills.getCount() == 0 &&
				s.friendlyLosses.carrierKills.getCount() == 0 &&
				s.friendlyLosses.destroyerKills.getCount() < 2 &&
				s.friendlyLosses.shipKills.getCount() < 2 &&
				s.friendlyLosses.buildingKills.getCount() == 0;
	}
}
