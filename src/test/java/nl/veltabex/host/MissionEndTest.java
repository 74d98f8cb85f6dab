package nl.veltabex.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.core.GameWorld;
import nl.veltabex.core.entity.Entity;
import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.pacf.AwardScreen;
import nl.veltabex.pacf.CampaignMenu;
import nl.veltabex.pacf.EntityFlag;
import nl.veltabex.pacf.StatsScreen;
import nl.veltabex.pacf.entities.EntityGridley;
import nl.veltabex.pacf.entities.EntityMutsuki;
import nl.veltabex.pacf.entities.EntitySaratoga;
import nl.veltabex.pacf.entities.EntityShokaku;
import nl.veltabex.pacf.entities.ammo.EntityTorpedo;
import nl.veltabex.preferences.Preferences;

/**
 * A mission's end from the running game: won, lost by its map's lose trigger, or aborted from the
 * pause menu; the stats screen, the award screen when an award is due, and back to the front menu.
 */
@RunWith(RobolectricTestRunner.class)
public class MissionEndTest
{
	/** Our carrier and destroyer (its sinking loses the mission) against an enemy carrier and destroyer; the timer wins. */
	static final String MAP = "<mapmodel><signals><signal id='l' name='lost'/><signal id='t' name='time up'/></signals><map>"
		+ "<timer class='nl.veltabex.designer.core.MapTimer'><delaySeconds>%d</delaySeconds><out ref='t'/></timer>"
		+ fleet(-1500, "<ship class='nl.veltabex.pacf.entities.EntitySaratoga'/><ship class='nl.veltabex.pacf.entities.EntityGridley'><destroysignal ref='l'/></ship>")
		+ fleet(1500, "<ship class='nl.veltabex.pacf.entities.EntityShokaku'/><ship class='nl.veltabex.pacf.entities.EntityMutsuki'/>")
		+ "</map><title>End test map</title><wintrigger ref='t'/><losetrigger ref='l'/></mapmodel>";

	static String fleet(int x, String ships)
	{
		return "<group class='nl.veltabex.pacf.entities.classes.ship.EntityGroupFleet'><position x='" + x + "' y='0' z='0'/>"
			+ "<rotation x='0' y='0' z='0'/><waypoints><groupwaypoint><position x='" + x + "' y='1500' z='0'/></groupwaypoint></waypoints>"
			+ "<ships>" + ships + "</ships></group>";
	}

	private GameHost host;

	/** Starts the game and plays the historic mission whose U.S.N. map is MAP, won after that many seconds. */
	private void play(int winSeconds) throws Exception
	{
		host = GameHost.playHistoric(String.format(MAP, winSeconds));
	}

	/**
	 * Sinks the mission's ship of this class by torpedo hits from a ship of the other side, dealt
	 * through the ship's own hit entry (the AI's attacks take minutes); gives the ship's name.
	 */
	private String torpedo(Class<? extends EntityVisual> target, Class<? extends EntityVisual> attacker)
	{
		EntityTorpedo torpedo = new EntityTorpedo(find(attacker), null);
		EntityVisual ship = find(target);
		while (ship.isLive())
			ship.onHit(torpedo);
		host.frames(2);
		return ship.getLabel(false);
	}

	private static EntityVisual find(Class<? extends EntityVisual> kind)
	{
		for (int i = 0; i < GameGlobals.world.groupListA.size(); i++)
		{
			Entity e = GameGlobals.world.groupListA.getEntity(i);
			if (kind.isInstance(e))
				return (EntityVisual) e;
		}
		throw new AssertionError(kind.getSimpleName() + " not in the world");
	}

	/** The one count shown in the stats table: its row and its column (0 friendly fire, 1 your kills, 2 allied, 3 enemy). */
	private void assertOnlyCount(String row, int column)
	{
		List<String> texts = host.texts();
		assertEquals(host.describe(), 1, Collections.frequency(texts, "1"));
		assertEquals(28 - 1, Collections.frequency(texts, "-"));
		assertEquals(texts.indexOf(row) + 7 * (column + 1), texts.indexOf("1"));
	}

	@Test
	public void loseTriggerEndsTheMissionAndTheStatsShowTheLoss() throws Exception
	{
		play(600);
		String sunk = torpedo(EntityGridley.class, EntityShokaku.class);
		assertTrue(host.describe(), host.runUntil(() -> host.texts().contains("GAME END: Mission failed..."), 300));
		// The ship names, the sunk one marked, are saved for the next mission.
		String names = new String(Files.readAllBytes(new File(host.activity.getFilesDir(), "entitytitles.xml").toPath()), StandardCharsets.UTF_8);
		assertTrue(names, names.matches("(?s).*<sunk>true</sunk>\\s*<title>" + sunk + "</title>.*"));
		host.tap("Continue...");
		assertTrue(host.describe(), host.screen() instanceof StatsScreen);
		assertOnlyCount("Destroyers", 2);
		// A lost mission earns no award: back to the front menu, one combat flight counted.
		host.tap("Continue...");
		assertTrue(host.describe(), host.screen() instanceof CampaignMenu);
		assertEquals(1, Preferences.getInt("combatflights", 0));
	}

	@Test
	public void abortedMissionShowsTheStatsAndCountsNoFlight() throws Exception
	{
		play(600);
		torpedo(EntityMutsuki.class, EntitySaratoga.class);
		host.back();
		host.tap("Abort mission");
		assertTrue(host.describe(), host.screen() instanceof StatsScreen);
		assertOnlyCount("Destroyers", 3);
		host.tap("Continue...");
		assertTrue(host.describe(), host.screen() instanceof CampaignMenu);
		assertEquals(0, Preferences.getInt("combatflights", 0));
	}

	@Test
	public void wonMissionAwardsTheCampaignMedalWhichViewAwardsListsAfterARestart() throws Exception
	{
		play(2);
		assertTrue(host.describe(), host.runUntil(() -> host.texts().contains("GAME END: Mission success!"), 300));
		host.tap("Continue...");
		assertTrue(host.describe(), host.screen() instanceof StatsScreen);
		host.tap("Continue...");
		assertTrue(host.describe(), host.screen() instanceof AwardScreen);
		assertTrue(host.describe(), host.texts().contains("Award won:\nCampaign medal"));
		assertTrue(Preferences.getBoolean("award_usa_asiaribbon", false));
		// Over the player's flag the medal falls from its height to where it rests.
		Field f = AwardScreen.class.getDeclaredField("wonAwardTitle");
		f.setAccessible(true);
		GameWorld shown = (GameWorld) f.get(host.screen());
		assertEquals(2, shown.groupListA.size());
		assertTrue(shown.groupListA.getEntity(0) instanceof EntityFlag);
		Entity medal = shown.groupListA.getEntity(1);
		float top = medal.getHitBox().y;
		assertTrue(host.runUntil(() -> medal.getHitBox().y == -8, 200));
		assertTrue(top > 0);
		host.tap("Continue...");
		assertTrue(host.describe(), host.screen() instanceof CampaignMenu);

		host = host.restart();
		assertTrue(host.describe(), host.runUntil(() -> host.screen() instanceof CampaignMenu, 2000));
		host.tap("View awards...");
		assertFalse(host.describe(), host.texts().contains("No medals won yet..."));
	}
}
