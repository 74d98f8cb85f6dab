/*
 * Builds, once at class load, the eight awards offered when the player's team index is 0, in the
 * same criteria order as IjnAwards. Because AwardSelector returns the last qualifying entry, a
 * medal of honor match wins over any earlier match.
 */
package nl.veltabex.pacf.awards;

import nl.veltabex.pacf.awards.criteria.AirMedalCriteria;
import nl.veltabex.pacf.awards.criteria.BronzeStarCriteria;
import nl.veltabex.pacf.awards.criteria.CampaignMedalCriteria;
import nl.veltabex.pacf.awards.criteria.FlyCrossCriteria;
import nl.veltabex.pacf.awards.criteria.MedalOfHonorCriteria;
import nl.veltabex.pacf.awards.criteria.PurpleHeartCriteria;
import nl.veltabex.pacf.awards.criteria.SilverStarCriteria;
import nl.veltabex.pacf.awards.criteria.UnitCitationCriteria;
import nl.veltabex.resources.DrawableIds;

public class UsaAwards
{
	public static AwardList awards = new AwardList();
	
	static
	{
		// Keys are prefixed "usa_" so these awards' won flags and times in Preferences stay apart
		// from the IJN awards built on the same criteria classes.
		awards.add(new Award(DrawableIds.usa_asia_ribbon, "usa_asiaribbon","Campaign medal",
				new CampaignMedalCriteria()));
		awards.add(new Award(DrawableIds.usa_purpleheart, "usa_purpleheart","Purple Heart medal",
				new PurpleHeartCriteria()));
		awards.add(new Award(DrawableIds.usa_air_medal, "usa_airmedal","Air medal",new AirMedalCriteria()));
		awards.add(new Award(DrawableIds.usa_bronze_star, "usa_bronzestar","Bronze star of valor",
				new BronzeStarCriteria()));
		awards.add(new Award(DrawableIds.usa_silver_star, "usa_silverstar","Silver star of valor",
				new SilverStarCriteria()));
		awards.add(new Award(DrawableIds.usa_fly_cross, "usa_distflycross","Distinguished flying cross",
				new FlyCrossCriteria()));
		awards.add(new Award(DrawableIds.usa_unit_citation, "usa_puc","Presidential unit citation",
				new UnitCitationCriteria()));
		awards.add(new Award(DrawableIds.usa_honor, "usa_cmoh", "Congresional medal of honor",
				new MedalOfHonorCriteria()));
	}	
}
