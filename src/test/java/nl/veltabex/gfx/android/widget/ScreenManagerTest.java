package nl.veltabex.gfx.android.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nl.veltabex.core.MogaInput;
import nl.veltabex.host.GameHost;
import nl.veltabex.pacf.CampaignMenu;
import nl.veltabex.pacf.DifficultyMenu;
import nl.veltabex.pacf.ViewAwardsScreen;

/**
 * Focus and dispatch on a screen's widgets (the front menu's buttons): gamepad focus cycles and
 * wraps, select runs the focused widget's listener, a touch runs the listener of the widget under it.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenManagerTest
{
	@Test
	public void gamepadFocusAndSelectAndTouchDispatch() throws Exception
	{
		GameHost host = GameHost.start();
		assertTrue(host.describe(), host.runUntil(() -> host.screen() instanceof CampaignMenu, 2000));
		// as after a fresh start: no gamepad, no key bindings left by an earlier test's game (the
		// game drops them when its activity closes)
		host.gamepad(false, false);
		MogaInput.resetMappings();
		host.frames(30);
		assertNull("no focus without a gamepad", host.screen().getCurrent());

		host.gamepad(true, false);
		assertEquals("Select mission...", focused(host));
		host.gamepadPress(KeyEvent.KEYCODE_DPAD_UP);
		assertEquals("Exit", focused(host));
		host.gamepadPress(KeyEvent.KEYCODE_DPAD_DOWN);
		host.gamepadPress(KeyEvent.KEYCODE_DPAD_DOWN);
		assertEquals("Settings...", focused(host));
		host.gamepadPress(KeyEvent.KEYCODE_BUTTON_A);
		assertTrue(host.describe(), host.screen() instanceof DifficultyMenu);
		host.back();
		assertTrue(host.describe(), host.screen() instanceof CampaignMenu);

		host.gamepad(false, false);
		host.frames(2);
		assertNull(host.screen().getCurrent());
		host.touch(2, 2); // no button there
		assertTrue(host.describe(), host.screen() instanceof CampaignMenu);
		host.tap("View awards...");
		assertTrue(host.describe(), host.screen() instanceof ViewAwardsScreen);
	}

	private static String focused(GameHost host)
	{
		return GameHost.text(host.screen().getCurrent());
	}
}
