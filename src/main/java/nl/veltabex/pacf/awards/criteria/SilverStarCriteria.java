/*
 * Qualifies stats that pass the base checks with at least 15 combat flights, at most 1 death and
 * ordnance thresholds. Unlike the fly cross, unit citation and medal of honor criteria, it allows
 * one friendly battleship loss, fewer than 6 destroyers and fewer than 5 ships.
 */
package nl.veltabex.pacf.awards.criteria;

import nl.veltabex.pacf.awards.BaseCriteria;
import nl.veltabex.pacf.stats.CombatStats;

public class SilverStarCriteria extends BaseCriteria
{
	@Override
	public boolean meetsBaseCriteria(CombatStats s)
	{
		return super.meetsBaseCriteria(s) && s.getCombatFlights() >= 15 && s.deaths <= 1 && 
				s.spawns > 4 && s.kills.aircraftKills.getCount() > 20 && 
				s.bulletStats.getPercent() > 10 && s.bombStats.getPercent() > 80 && 
				s.bombStats.getCount() > 20 && s.torpedoStats.getPercent() > 50 && 
				s.torpedoStats.getCount() > 2 &&
				s.friendlyLosses.battleshipKills.getCount() < 2 &&
				s.friendlyLosses.carrierKills.getCount() == 0 &&
				s.friendlyLosses.destroyerKills.getCount() < 6 &&
				s.friendlyLosses.shipKills.getCount() < 5 &&
				s.friendlyLosses.buildingKills.getCount() == 0;
	}
}
