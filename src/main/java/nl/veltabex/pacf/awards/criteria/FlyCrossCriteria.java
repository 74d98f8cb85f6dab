/*
 * Adds thresholds on flights, deaths, spawns, kills, hit percentages and ordnance counts to the
 * base checks, plus limits on friendly losses.
 */
package nl.veltabex.pacf.awards.criteria;

import nl.veltabex.pacf.awards.BaseCriteria;
import nl.veltabex.pacf.stats.CombatStats;

public class FlyCrossCriteria extends BaseCriteria
{
	@Override
	public boolean meetsBaseCriteria(CombatStats s)
	{
		// No deaths are allowed, and friendly losses must include no battleship, carrier or
		// building, fewer than 5 destroyers and fewer than 4 other ships.
		return super.meetsBaseCriteria(s) && s.getCombatFlights() >= 25 && s.deaths <= 0 && 
				s.spawns > 5 && s.kills.aircraftKills.getCount() > 25 && 
				s.bulletStats.getPercent() > 10 && s.bombStats.getPercent() > 75 && 
				s.bombStats.getCount() > 50 && s.torpedoStats.getPercent() > 60 && 
				s.torpedoStats.getCount() > 4 &&
				s.friendlyLosses.battleshipKills.getCount() == 0 &&
				s.friendlyLosses.carrierKills.getCount() == 0 &&
				s.friendlyLosses.destroyerKills.getCount() < 5 &&
				s.friendlyLosses.shipKills.getCount() < 4 &&
				s.friendlyLosses.buildingKills.getCount() == 0;
	}
}
