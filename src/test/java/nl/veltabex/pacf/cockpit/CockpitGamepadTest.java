package nl.veltabex.pacf.cockpit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.bda.controller.Controller;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.gfx.android.widget.Controls;
import nl.veltabex.gfx.android.widget.Visibility;
import nl.veltabex.host.GameHost;
import nl.veltabex.pacf.CampaignMenu;
import nl.veltabex.pacf.MainMenu;
import nl.veltabex.pacf.missionstart.OrderPanel;

/**
 * The gamepad in a mission: the touch buttons give way to the pad, the stick settings apply in
 * flight, Start opens and closes the pause menu, Y works the radio as the mic button does.
 */
@RunWith(RobolectricTestRunner.class)
public class CockpitGamepadTest
{
	@After
	public void unplug()
	{
		Controller.setConnected(false, false);
	}

	@Test
	public void padButtonsActInTheCockpit() throws Exception
	{
		GameHost first = GameHost.start();
		GameGlobals.setIntSetting("moga_swapsticks", 1);
		GameHost host = first.restart(false);
		assertTrue(host.describe(), host.runUntil(() -> host.screen() instanceof CampaignMenu, 2000));
		host.tap("Select mission...");
		host.tap("Random mission");
		host.tap("Play!");
		host.tap(">>>");
		CockpitScreen cockpit = (CockpitScreen) host.screen();
		host.frames(10);
		assertTrue(cockpit.micButton.isVisible());
		host.gamepad(true, true);
		host.frame();
		assertEquals(Visibility.MOGA, cockpit.micButton.getState());
		// In flight "Swap sticks" puts the left stick on the look axes; menus read it unswapped.
		Controller.setAxis(MotionEvent.AXIS_X, 1);
		host.frame();
		assertEquals(1, Controls.offsetX, 0);
		host.gamepadPress(KeyEvent.KEYCODE_BUTTON_START);
		assertTrue(host.describe(), host.screen() instanceof MainMenu);
		assertEquals(1, Controls.scaleX, 0);
		Controller.setAxis(MotionEvent.AXIS_X, 0);
		// A key pressed again acts at once after another key, else after its 400 ms repeat delay.
		host.gamepadPress(KeyEvent.KEYCODE_DPAD_DOWN);
		host.gamepadPress(KeyEvent.KEYCODE_BUTTON_START);
		assertSame(cockpit, host.screen());
		host.gamepadPress(KeyEvent.KEYCODE_BUTTON_Y);
		assertTrue(host.describe(), host.screen() instanceof OrderPanel);
	}
}
