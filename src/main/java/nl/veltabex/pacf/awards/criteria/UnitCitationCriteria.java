/*
 * Qualifies stats that pass the base checks with at least 50 combat flights and no deaths, using
 * the same friendly-loss limits as FlyCrossCriteria. Compared with that class it needs more
 * flights and torpedoes but accepts a lower bomb count and a lower torpedo percentage.
 */
package nl.veltabex.pacf.awards.criteria;

import nl.veltabex.pacf.awards.BaseCriteria;
import nl.veltabex.pacf.stats.CombatStats;

public class UnitCitationCriteria extends BaseCriteria
{
	@Override
	public boolean meetsBaseCriteria(CombatStats s)
	{
		return super.meetsBaseCriteria(s) && s.getCombatFlights() >= 50 && s.deaths <= 0 && 
				s.spawns > 5 && s.kills.aircraftKills.getCount() > 25 && 
				s.bulletStats.getPercent() > 10 && s.bombStats.getPercent() > 75 && 
				s.bombStats.getCount() > 45 && s.torpedoStats.getPercent() > 50 && 
				s.torpedoStats.getCount() > 6 &&
				s.friendlyLosses.battleshipKills.getCount() == 0 &&
				s.friendlyLosses.carrierKills.getCount() == 0 &&
				s.friendlyLosses.destroyerKills.getCount() < 5 &&
				s.friendlyLosses.shipKills.getCount() < 4 &&
				s.friendlyLosses.buildingKills.getCount() == 0;
	}	
}
