package nl.veltabex.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nl.veltabex.pacf.CampaignMenu;

/**
 * The start: launches the game as Android would and prints what the screen shows after the frames
 * it ran (-Dframes=N, default 60 past the front menu).
 */
@RunWith(RobolectricTestRunner.class)
public class StartGameTest
{
	@Test
	public void startsIntoTheFrontMenu() throws Exception
	{
		GameHost host = GameHost.start();
		assertTrue(host.describe(), host.runUntil(() -> host.screen() instanceof CampaignMenu, 2000));
		host.frames(Integer.getInteger("frames", 60));
		System.out.println(host.describe());
		assertEquals(Arrays.asList("Select mission...", "Settings...", "View awards...", "Exit"), host.texts());
	}
}
