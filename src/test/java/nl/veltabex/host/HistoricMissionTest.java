/*
 * Plays a historic mission whose U.S.N. map is replaced by a file in the app's external files
 * folder. That map includes a second file that holds the two fleets. The test steps the mission
 * selector both ways, picks the side, and goes through loading and the briefing into the cockpit.
 * There it checks the map's title and group count and waits for the timer's win.
 */
package nl.veltabex.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.pacf.CampaignMenu;
import nl.veltabex.pacf.LoadingScreen;
import nl.veltabex.pacf.cockpit.CockpitScreen;

/**
 * Historic mission from the front menu: the manifest's missions, the briefing, and the side's map
 * read from the app's external files folder before the bundled one.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoricMissionTest
{
	/** A map with one ship a side whose timer fires the win trigger after two seconds. */
	static final String MAP = "<mapmodel><signals><signal id='t' name='time up'/><signal id='w' name='win'/></signals><map>"
		+ "<timer class='nl.veltabex.designer.core.MapTimer'><delaySeconds>2</delaySeconds><out ref='t'/></timer>"
		+ "<include class='nl.veltabex.designer.core.MapInclude'><filename>fleets</filename></include></map>"
		+ "<signalprocessmulti><logic operation='AND'><signals><signal ref='t'/></signals><out ref='w'/></logic></signalprocessmulti>"
		+ "<title>External test map</title><wintrigger ref='w'/></mapmodel>";

	/** The fleets, one ship a side, in a map file the test map includes. */
	static final String FLEETS = "<mapmodel><map>" + fleet("Saratoga", -1500) + fleet("Shokaku", 1500) + "</map></mapmodel>";

	/**
	 * Builds one fleet group with a single ship whose class name is Entity plus the ship name. For
	 * example, fleet("Shokaku", 1500) places EntityShokaku at x 1500 with one waypoint at (1500,
	 * 1500, 0).
	 */
	static String fleet(String ship, int x)
	{
		return "<group class='nl.veltabex.pacf.entities.classes.ship.EntityGroupFleet' name='" + ship + " group'>"
			+ "<position x='" + x + "' y='0' z='0'/><rotation x='0' y='0' z='0'/><waypoints><groupwaypoint><position x='" + x + "' y='1500' z='0'/></groupwaypoint></waypoints>"
			+ "<ships><ship class='nl.veltabex.pacf.entities.Entity" + ship + "'/></ships></group>";
	}

	@Test
	public void externalMapIsPlayedAfterTheBriefing() throws Exception
	{
		File map = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "coralsea_usn.xml");
		File fleets = new File(map.getParentFile(), "fleets.xml");
		Files.write(map.toPath(), MAP.getBytes(StandardCharsets.UTF_8));
		// The map's include names "fleets", and this file is written beside the map in the same
		// folder.
		Files.write(fleets.toPath(), FLEETS.getBytes(StandardCharsets.UTF_8));
		try
		{
			GameHost host = GameHost.start();
			assertTrue(host.describe(), host.runUntil(() -> host.screen() instanceof CampaignMenu, 2000));
			host.tap("Select mission...");
			host.tap("Historic mission");
			// Each tap finds its button by text, so a wrong label fails the test. Stepping at 0.1
			// goes back and at 0.9 goes forward; the two missions alternate either way, and the
			// sequence ends on Coral Sea.
			if (host.texts().contains("< Midway, June 1942 >"))
				host.tap("< Midway, June 1942 >", 0.9f);
			host.tap("< Coral Sea, May 1942 >", 0.1f);
			host.tap("< Midway, June 1942 >", 0.1f);
			host.tap("< Coral Sea, May 1942 >", 0.9f);
			host.tap("< Midway, June 1942 >", 0.9f);
			// The tap switches the side so the U.S.N. map, the file written above, is the one
			// loaded.
			if (host.texts().contains("< Side: I.J.N. >"))
				host.tap("< Side: I.J.N. >");
			host.tap("Play!");
			assertTrue(host.screen() instanceof LoadingScreen);
			// The briefing text must appear within 300 frames of loading.
			assertTrue(host.runUntil(() -> host.texts().contains("Battle of the Coral Sea"), 300));
			host.tap(">>>");
			assertTrue(host.describe(), host.screen() instanceof CockpitScreen);
			assertEquals("External test map", GameGlobals.world.getMap().title);
			// Two groups, one for each fleet in the included file, show the include was read.
			assertEquals(2, GameGlobals.world.groupListA.size());
			// The map's two-second timer fires the win trigger, and the game must end in success
			// within 300 frames.
			assertTrue(host.describe(), host.runUntil(() -> host.texts().contains("GAME END: Mission success!"), 300));
		}
		finally
		{
			// The files are removed whether or not the test passes.
			map.delete();
			fleets.delete();
		}
	}
}
