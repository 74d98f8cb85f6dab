/*
 * Drives the front menu through GameHost by tapping buttons by their text and pressing back. Each
 * step checks the class of the screen shown and the texts of its visible widgets. Before each test
 * a new host is started and run until the campaign menu shows.
 */
package nl.veltabex.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nl.veltabex.pacf.CampaignMenu;
import nl.veltabex.pacf.DifficultyMenu;
import nl.veltabex.pacf.MissionMenuScreen;
import nl.veltabex.pacf.ViewAwardsScreen;
import nl.veltabex.preferences.Preferences;
import nl.veltabex.resources.DrawableIds;

/**
 * The front menu's buttons, the back key and the menu music, from the running game.
 */
@RunWith(RobolectricTestRunner.class)
public class FrontMenuTest
{
	private GameHost host;

	@Before
	public void startIntoTheFrontMenu() throws Exception
	{
		// Waits up to 2000 frames; the host's description of the screen becomes the failure
		// message.
		host = GameHost.start();
		assertTrue(host.describe(), host.runUntil(() -> host.screen() instanceof CampaignMenu, 2000));
	}

	@Test
	public void selectMissionOpensTheMissionMenuAndBackReturns()
	{
		host.tap("Select mission...");
		assertTrue(host.screen() instanceof MissionMenuScreen);
		assertEquals(Arrays.asList("Historic mission", "Random mission"), host.texts());
		host.back();
		assertTrue(host.screen() instanceof CampaignMenu);
	}

	@Test
	public void settingsOpensTheSettingsMenu()
	{
		host.tap("Settings...");
		assertTrue(host.screen() instanceof DifficultyMenu);
		// Only texts 1 to 3 are compared; the first text on the settings screen is not checked.
		assertEquals(Arrays.asList("Controls...", "Display...", "Sound..."), host.texts().subList(1, 4));
		host.back();
		assertTrue(host.screen() instanceof CampaignMenu);
	}

	@Test
	public void viewAwardsShowsNoMedalsUntilOneIsWon()
	{
		host.tap("View awards...");
		assertTrue(host.screen() instanceof ViewAwardsScreen);
		assertTrue(host.texts().contains("No medals won yet..."));
		host.tap("Continue...");
		assertTrue(host.screen() instanceof CampaignMenu);

		// Setting these two award flags directly stands in for winning medals, so reopening the
		// screen must drop the "No medals won yet..." line.
		Preferences.setBoolean("award_usa_asiaribbon", true);
		Preferences.setBoolean("award_ijn_asiaribbon", true);
		host.tap("View awards...");
		assertFalse(host.texts().contains("No medals won yet..."));
	}

	@Test
	public void exitFinishesTheActivity()
	{
		host.tap("Exit");
		// Exit and back at the front menu both end in the activity finishing, which these two
		// tests check through isFinishing.
		assertTrue(host.activity.isFinishing());
	}

	@Test
	public void backAtTheFrontMenuFinishesTheActivity()
	{
		host.back();
		assertTrue(host.activity.isFinishing());
	}

	@Test
	public void theFrontMenuPlaysItsTrack()
	{
		// Two frames run before the track is read, giving the posted work time to run.
		host.frames(2);
		assertEquals(DrawableIds.musicmainmenu, host.activity.getCurrentTrack());
	}
}
