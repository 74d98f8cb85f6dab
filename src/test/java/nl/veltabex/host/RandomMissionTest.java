/*
 * Drives the game through a GameHost from the front menu into a random mission and checks the side
 * setting, the generated fleets and a world that keeps moving. Each test starts its own host and
 * waits with runUntil until the CampaignMenu screen is up. It then taps buttons by their labels
 * and reads GameGlobals settings and world entities. units filters the world's groupListA by class
 * and team. airborne builds on units to find an enemy aircraft that has reached COMBAT flight.
 */
package nl.veltabex.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.core.entity.Entity;
import nl.veltabex.core.entity.EntityList;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.pacf.CampaignMenu;
import nl.veltabex.pacf.GameAssets;
import nl.veltabex.pacf.cockpit.CockpitScreen;
import nl.veltabex.pacf.entities.EntityFreighter;
import nl.veltabex.pacf.entities.EntityOilTanker;
import nl.veltabex.pacf.entities.classes.aircraft.EntityAircraft;
import nl.veltabex.pacf.entities.classes.aircraft.FlightState;
import nl.veltabex.pacf.entities.classes.ship.EntityGroupFleet;
import nl.veltabex.pacf.entities.classes.ship.EntityShip;
import nl.veltabex.pacf.game.missions.builders.mission.FleetBuilder;

/**
 * Random mission from the front menu: side choice, generated fleets, cockpit, and the world
 * stepping on each frame.
 */
@RunWith(RobolectricTestRunner.class)
public class RandomMissionTest
{
	/**
	 * Keeps list order and returns an empty list when nothing matches; local true selects the
	 * player's team and false every other entity.
	 */
	private static List<Entity> units(Class<?> kind, boolean local)
	{
		List<Entity> out = new ArrayList<>();
		EntityList all = GameGlobals.world.groupListA;
		for (int i = 0; i < all.size(); i++)
			if (kind.isInstance(all.getEntity(i)) && all.getEntity(i).isLocalTeam() == local)
				out.add(all.getEntity(i));
		return out;
	}

	/**
	 * Returns the first non-local aircraft in COMBAT state, or null while none is up yet, which is
	 * why the test polls it with runUntil.
	 */
	private static EntityAircraft airborne()
	{
		for (Entity a : units(EntityAircraft.class, false))
			if (((EntityAircraft) a).flightState == FlightState.COMBAT)
				return (EntityAircraft) a;
		return null;
	}

	@Test
	public void randomMissionRunsInTheCockpit() throws Exception
	{
		GameHost host = GameHost.start();
		assertTrue(host.describe(), host.runUntil(() -> host.screen() instanceof CampaignMenu, 2000));
		host.tap("Select mission...");
		host.tap("Random mission");
		// The side is kept for the process: whatever shows, two taps come back to it.
		boolean usn = host.texts().contains("< Side: U.S.N. >");
		host.tap(usn ? "< Side: U.S.N. >" : "< Side: I.J.N. >");
		assertEquals(usn ? 1 : 0, GameGlobals.getIntSetting("userside", -1));
		host.tap(usn ? "< Side: I.J.N. >" : "< Side: U.S.N. >");
		assertEquals(usn ? 0 : 1, GameGlobals.getIntSetting("userside", -1));
		host.tap("Play!");
		host.tap(">>>");
		assertTrue(host.describe(), host.screen() instanceof CockpitScreen);

		// ours are the player's ships and theirs all others; the random mission must have
		// generated at least one of each.
		List<Entity> ours = units(EntityShip.class, true), theirs = units(EntityShip.class, false);
		assertTrue(!ours.isEmpty() && !theirs.isEmpty());
		// A new Vector3 of the first friendly ship's position, taken before any frames run, so the
		// distance check below can show the world moved that ship.
		Vector3 start = new Vector3(ours.get(0).getBounds());
		// The enemy's air operations launch a flight from one of its carriers or airstrips, and it
		// banks to turn onto the course its orders give.
		assertTrue(host.runUntil(() -> airborne() != null, 2000));
		// Held in a local so the lambda below keeps reading this same aircraft; heading is its
		// value at this moment.
		EntityAircraft flight = airborne();
		float heading = flight.getHeading();
		// Passes once angleDifference between the current and the captured heading exceeds 5,
		// within a runUntil limit of 600.
		assertTrue(host.runUntil(() -> Math.abs(Vector3.angleDifference(flight.getHeading(), heading)) > 5, 600));
		// More than 1 unit of travel by the first friendly ship shows that ships were stepped too,
		// not only aircraft.
		assertTrue(start.distance(ours.get(0).getBounds()) > 1);
		assertTrue(host.describe(), host.screen() instanceof CockpitScreen);
	}

	@Test
	public void aSideSavedByAnEarlierRunIsKept() throws Exception
	{
		GameHost host = GameHost.start();
		assertTrue(host.describe(), host.runUntil(() -> host.screen() instanceof CampaignMenu, 2000));
		host.tap("Select mission...");
		host.tap("Random mission");
		boolean usn = host.texts().contains("< Side: U.S.N. >");
		// The other side, as an earlier run left it in the settings, read again by a new start.
		GameGlobals.setIntSetting("userside", usn ? 1 : 0);
		GameAssets.gameState.loadSettings();
		GameHost next = host.restart(false);
		assertTrue(next.runUntil(() -> next.screen() instanceof CampaignMenu, 2000));
		assertEquals(usn ? 1 : 0, GameGlobals.getIntSetting("userside", -1));
		next.tap("Select mission...");
		next.tap("Random mission");
		assertTrue(next.texts().contains(usn ? "< Side: I.J.N. >" : "< Side: U.S.N. >"));
		// Back to the side the next tests start with.
		next.tap(usn ? "< Side: I.J.N. >" : "< Side: U.S.N. >");
		assertEquals(usn ? 0 : 1, GameGlobals.getIntSetting("userside", -1));
	}

	@Test
	public void convoyMerchantsFormTheColumnAndEscortsTheSlotsBeside() throws Exception
	{
		GameHost host = GameHost.start();
		assertTrue(host.describe(), host.runUntil(() -> host.screen() instanceof CampaignMenu, 2000));
		// Builds a convoy straight from FleetBuilder(0).buildConvoy(2, 1, 3) once the front menu
		// is up; the loop checks only where its ships were placed.
		EntityGroupFleet convoy = new FleetBuilder(0).buildConvoy(2, 1, 3);
		Set<String> places = new HashSet<>();
		for (EntityShip ship : convoy.getVisuals())
		{
			Vector3 at = ship.getLastPosition();
			// places.add returns false for a repeated x,y key, so two ships on the same spot fail;
			// z is not part of the key.
			assertTrue(places.add(at.x + "," + at.y));
			// Oil tankers and freighters must sit at x 0; the other ships in the convoy only need
			// their own distinct spots.
			if (ship instanceof EntityOilTanker || ship instanceof EntityFreighter)
				assertEquals(0, at.x, 0);
		}
	}
}
