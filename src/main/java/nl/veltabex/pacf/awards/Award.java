/*
 * Describes one award and keeps its won state in Preferences under keys built from awardKey:
 * setAwarded stores a flag and the current time, isAwarded reads the flag, and isDueForAward
 * measures the time since then. The criteria object decides whether combat stats qualify and
 * whether a won award may be given again.
 */
package nl.veltabex.pacf.awards;

import nl.veltabex.pacf.stats.CombatStats;
import nl.veltabex.preferences.Preferences;

public class Award
{
	private final int imageRes;
	private final String awardKey;
	private final String title;
	private final BaseCriteria criteria;
	
	public Award(int image,String awardKey,String title,BaseCriteria criteria)
	{
		this.imageRes=image;
		this.awardKey=awardKey;
		this.title=title;
		this.criteria=criteria;
	}
	
	public String getTitle()
	{
		return title;
	}
	
	public int getImageRes() { return imageRes; }
	
	public boolean isAwarded()
	{
		return Preferences.getBoolean("award_" + awardKey, false); 
	}
	
	/**
	 * Records the award as won now: it then counts as awarded, and it is not due again until the
	 * period checked by isDueForAward has passed.
	 */
	public void setAwarded()
	{
		Preferences.setBoolean("award_" + awardKey, true);
		Preferences.setString("awardtime_" + awardKey, Long.toString(System.currentTimeMillis()));
	}
	
	public boolean isDueForAward()
	{
		String awardtimestamp = "awardtime_" + awardKey;
		// A missing entry defaults to "0", so an award never won is due at once; otherwise it
		// becomes due once more than 10080000 ms have passed since setAwarded.
		long when = Long.parseLong(Preferences.getString(awardtimestamp,"0"));
		if (when == 0)
			return true;
		else
		if (System.currentTimeMillis() - when > 10080000L)
			return true;
		else
			return false;
	}
	
	public boolean isCriteriaEnabled()
	{		
		return criteria.isEnabled();
	}
	
	public boolean meetsCriteria(CombatStats stats)
	{
		return criteria.meetsBaseCriteria(stats);
	}
}
