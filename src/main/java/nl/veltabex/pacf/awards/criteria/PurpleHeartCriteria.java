/*
 * Qualifies stats that pass the base checks with over 4 spawns, over 2 deaths and at least one
 * recorded otherLosses entry; combat flights are not checked.
 */
package nl.veltabex.pacf.awards.criteria;

import nl.veltabex.pacf.awards.BaseCriteria;
import nl.veltabex.pacf.stats.CombatStats;

public class PurpleHeartCriteria extends BaseCriteria
{
	@Override
	public boolean meetsBaseCriteria(CombatStats s)
	{
		return super.meetsBaseCriteria(s) && s.spawns > 4 && !s.otherLosses.hasNoKills() && s.deaths > 2;
	}
}
