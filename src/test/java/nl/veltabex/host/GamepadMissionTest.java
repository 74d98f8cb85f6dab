package nl.veltabex.host;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.KeyEvent;

import com.bda.controller.Controller;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.core.entity.Entity;
import nl.veltabex.pacf.CampaignMenu;
import nl.veltabex.pacf.MainMenu;
import nl.veltabex.pacf.MissionMenuScreen;
import nl.veltabex.pacf.MogaOptionsScreen;
import nl.veltabex.pacf.StatsScreen;
import nl.veltabex.pacf.cockpit.CockpitScreen;
import nl.veltabex.pacf.entities.classes.aircraft.EntityAircraft;

/**
 * The MOGA gamepad around a mission: the cockpit's bindings act in the cockpit alone, the pause
 * menu and the front menu answer A and B, the Pocket's SHIFT is a modifier.
 */
@RunWith(RobolectricTestRunner.class)
public class GamepadMissionTest
{
	private GameHost host;

	@After
	public void unplug()
	{
		// Without this, a connected pad would carry into the next test, where touch input stays
		// switched off.
		Controller.setConnected(false, false);
	}

	@Test
	public void pocketShiftWithR1ChangesTheAircraftAndAloneOpensNothing() throws Exception
	{
		host = GameHost.playHistoric(CockpitMissionTest.MAP);
		// A flight ordered through the hangar, whose screen binds SHIFT (Select) to back.
		host.tap(host.named("buttonMic"));
		host.tap("O.K.");
		host.tap("O.K.");
		host.tap("O.K.");
		// The flight is ready once a widget with the picture node buttonNext shows; the wait is
		// capped at 2000 frames.
		assertTrue(host.describe(), host.runUntil(() -> host.named("buttonNext") != null, 2000));
		// The aircraft selected now is kept so the switch made by SHIFT with R1 can be detected.
		Entity flown = GameGlobals.world.getSelected();
		host.gamepad(true, false);
		host.gamepadPress(KeyEvent.KEYCODE_BUTTON_SELECT);
		// SELECT pressed on its own must leave the cockpit in place, even though the hangar binds
		// it to back.
		assertTrue(host.describe(), host.screen() instanceof CockpitScreen);
		// SELECT is held down around the whole R1 press, which is how it works as a modifier, and
		// is released only after that.
		Controller.setKey(KeyEvent.KEYCODE_BUTTON_SELECT, true);
		host.gamepadPress(KeyEvent.KEYCODE_BUTTON_R1);
		Controller.setKey(KeyEvent.KEYCODE_BUTTON_SELECT, false);
		host.frames(2);
		assertTrue(host.describe(), host.screen() instanceof CockpitScreen);
		assertTrue(GameGlobals.world.getSelected() instanceof EntityAircraft);
		// The selection must have moved to a different aircraft, not to some other kind of entity.
		assertNotSame(flown, GameGlobals.world.getSelected());
	}

	@Test
	public void pauseMenuAnswersAAndBAndNoCockpitBinding() throws Exception
	{
		host = GameHost.playHistoric(CockpitMissionTest.MAP);
		CockpitScreen cockpit = (CockpitScreen) host.screen();
		host.gamepad(true, false);
		host.back();
		assertTrue(host.describe(), host.screen() instanceof MainMenu);
		host.gamepadChoose("Controls...");
		assertTrue(host.describe(), host.screen() instanceof MogaOptionsScreen);
		host.gamepadPress(KeyEvent.KEYCODE_BUTTON_B);
		assertTrue(host.describe(), host.screen() instanceof MainMenu);
		host.gamepadPress(KeyEvent.KEYCODE_BUTTON_B);
		// assertSame requires the very cockpit instance from before the pause, not a new one,
		// after B is pressed twice.
		assertSame(host.describe(), cockpit, host.screen());
	}

	@Test
	public void afterAbortTheFrontMenuAnswersAAndB() throws Exception
	{
		host = GameHost.playHistoric(CockpitMissionTest.MAP);
		host.gamepad(true, false);
		host.back();
		host.gamepadChoose("Abort mission");
		assertTrue(host.describe(), host.screen() instanceof StatsScreen);
		// On the stats screen A leads to the front menu; there, A opens the focused first item,
		// the mission menu.
		host.gamepadPress(KeyEvent.KEYCODE_BUTTON_A);
		assertTrue(host.describe(), host.screen() instanceof CampaignMenu);
		host.gamepadPress(KeyEvent.KEYCODE_BUTTON_A);
		assertTrue(host.describe(), host.screen() instanceof MissionMenuScreen);
		host.gamepadPress(KeyEvent.KEYCODE_BUTTON_B);
		assertTrue(host.describe(), host.screen() instanceof CampaignMenu);
	}
}
