/*
 * Picks, from the player's team list, the award that the given combat stats earn.
 */
package nl.veltabex.pacf.awards;

import nl.veltabex.pacf.GameAssets;
import nl.veltabex.pacf.stats.CombatStats;

public class AwardSelector
{
	private static Award selectedAward=null;
	
	private final CombatStats stats;

	public AwardSelector(CombatStats stats)
	{
		selectedAward=null;
		this.stats=stats;
	}
	
	public Award findEligibleAward()
	{
		selectedAward=null;
		AwardList awards = GameAssets.gameState.getPlayerTeam() == 0 ? UsaAwards.awards : IjnAwards.awards;
		// Later matches overwrite earlier ones, so the last qualifying award in list order is
		// returned, or null if none qualifies.
		for (Award a : awards)
			if (a.isDueForAward() && (!a.isAwarded() || a.isCriteriaEnabled()) && a.meetsCriteria(stats))
				selectedAward=a;
		return selectedAward;
	}
}
