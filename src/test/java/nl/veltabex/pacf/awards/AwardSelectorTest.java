/*
 * Starts a random mission so that CounterGroup's instance is a PlayerStatsTracker. The test then
 * ends the mission with onMissionEnd and changes CombatStats fields directly. A fresh
 * AwardSelector is built from those same stats for each check, so every result reflects the fields
 * as they stand at that point.
 */
package nl.veltabex.pacf.awards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nl.veltabex.android.stats.CounterGroup;
import nl.veltabex.host.GameHost;
import nl.veltabex.pacf.CampaignMenu;
import nl.veltabex.pacf.NationSide;
import nl.veltabex.pacf.entities.EntityGridley;
import nl.veltabex.pacf.stats.CombatStats;
import nl.veltabex.pacf.stats.PlayerStatsTracker;
import nl.veltabex.preferences.Preferences;

/**
 * Award selection after a mission of the U.S. side: only a won mission without friendly fire earns
 * an award, the last qualifying award of the list wins, and a won award is not due again at once.
 */
@RunWith(RobolectricTestRunner.class)
public class AwardSelectorTest
{
	@Test
	public void wonMissionEarnsTheLastQualifyingAwardOncePerPeriod() throws Exception
	{
		GameHost host = GameHost.start();
		assertTrue(host.runUntil(() -> host.screen() instanceof CampaignMenu, 2000));
		host.tap("Select mission...");
		host.tap("Random mission");
		host.tap("Play!");
		PlayerStatsTracker tracker = (PlayerStatsTracker) CounterGroup.getInstance();
		CombatStats stats = tracker.getStats();
		// Flight count before the mission ends; onMissionEnd(true) adds one and stores the total
		// under combatflights.
		int flights = stats.getCombatFlights();

		tracker.onMissionEnd(true);
		assertEquals(flights + 1, Preferences.getInt("combatflights", 0));
		// After onMissionEnd(true) no award is due, while after onMissionEnd(false) below the
		// Campaign medal is.
		assertNull(new AwardSelector(stats).findEligibleAward());

		tracker.onMissionEnd(false);
		assertEquals("Campaign medal", new AwardSelector(stats).findEligibleAward().getTitle());
		// Five spawns, three deaths and a recorded kill of an I.J.N. Gridley make the Purple Heart
		// qualify, and it is chosen over the Campaign medal.
		stats.spawns = 5;
		stats.deaths = 3;
		stats.otherLosses.recordKill(new EntityGridley(NationSide.IJN.getEntitySide()));
		Award award = new AwardSelector(stats).findEligibleAward();
		assertEquals("Purple Heart medal", award.getTitle());

		// setAwarded stores award_usa_purpleheart as true, and the same stats then give the
		// Campaign medal again.
		award.setAwarded();
		assertTrue(Preferences.getBoolean("award_usa_purpleheart", false));
		assertEquals("Campaign medal", new AwardSelector(stats).findEligibleAward().getTitle());

		// One U.S. Gridley recorded under friendlyFire leaves nothing eligible, whatever else
		// qualifies.
		stats.friendlyFire.recordKill(new EntityGridley(NationSide.US.getEntitySide()));
		assertNull(new AwardSelector(stats).findEligibleAward());
	}
}
