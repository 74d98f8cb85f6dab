/*
 * Builds, once at class load, the eight awards offered when the player's team index is not 0,
 * pairing each drawable, preference key, title and criteria object. AwardSelector keeps the last
 * qualifying entry, so this order decides which award is chosen when several qualify.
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

public class IjnAwards
{
	public static AwardList awards = new AwardList();
	
	static
	{
		// Each key is prefixed "ijn_" so its preference entries stay apart from UsaAwards, which
		// reuses the same criteria classes; each award gets its own criteria instance.
		awards.add(new Award(DrawableIds.ijn_asia_ribbon, "ijn_asiaribbon", "Campaign medal",
				new CampaignMedalCriteria()));
		awards.add(new Award(DrawableIds.ijn_class7, "ijn_purpleheart", "Order of the Rising Sun: 7th class",
				new PurpleHeartCriteria()));
		awards.add(new Award(DrawableIds.ijn_class6, "ijn_airmedal", "Order of the Rising Sun: 6th class",
				new AirMedalCriteria()));		
		awards.add(new Award(DrawableIds.ijn_class5, "ijn_bronzestar", "Order of the Rising Sun: 5th class",
				new BronzeStarCriteria()));
		awards.add(new Award(DrawableIds.ijn_class4, "ijn_silverstar", "Order of the Rising Sun: 4th class",
				new SilverStarCriteria()));
		awards.add(new Award(DrawableIds.ijn_class3, "ijn_distflycross", "Order of the Rising Sun: 3rd class",
				new FlyCrossCriteria()));
		awards.add(new Award(DrawableIds.ijn_class2, "ijn_puc", "Order of the Rising Sun: 2nd class",
				new UnitCitationCriteria()));		
		awards.add(new Award(DrawableIds.ijn_class1, "ijn_cmoh","Order of the Rising Sun: 1st class",
				new MedalOfHonorCriteria()));
	}	
}
