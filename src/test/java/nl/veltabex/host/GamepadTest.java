package nl.veltabex.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.bda.controller.Controller;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.gfx.android.render.SceneRenderer;
import nl.veltabex.gfx.android.widget.ScreenManager;
import nl.veltabex.gfx.android.widget.Widget;
import nl.veltabex.pacf.CampaignMenu;
import nl.veltabex.pacf.DifficultyMenu;
import nl.veltabex.pacf.GamepadLayoutPrimary;
import nl.veltabex.pacf.GamepadLayoutSecondary;
import nl.veltabex.pacf.OptionsScreen;

/**
 * The MOGA gamepad in the front menus: connection notices, touch switched off while connected,
 * focus moved and buttons pressed by keys and sticks, and the help layout of the connected model.
 */
@RunWith(RobolectricTestRunner.class)
public class GamepadTest
{
	private GameHost host;

	/** Starts the game and waits until the screen it shows has loaded its art. */
	private void startInto(Class<?> screen) throws Exception
	{
		host = GameHost.start();
		assertTrue(host.describe(), host.runUntil(() -> screen.isInstance(host.screen()), 2000));
		// Ten extra frames let the screen load its art before the test looks at it.
		host.frames(10);
	}

	@After
	public void unplug()
	{
		Controller.setConnected(false, false);
	}

	@Test
	public void connectingShowsNoticesAndSwitchesTouchOff() throws Exception
	{
		startInto(CampaignMenu.class);
		// The second argument picks the model: true gives the MOGA-PRO, false the Pocket, as the
		// notices below show.
		host.gamepad(true, true);
		assertEquals("MOGA-PRO connected!", notice());
		host.tap("Settings...");
		// While the pad is connected a tap must change nothing, which shows that touch input is
		// switched off.
		assertTrue(host.describe(), host.screen() instanceof CampaignMenu);
		host.gamepad(false, false);
		assertEquals("MOGA connection lost!", notice());
		host.gamepad(true, false);
		assertEquals("MOGA-Pocket connected!", notice());
		host.gamepad(false, false);
		// Once the pad is disconnected, the same tap opens the settings screen again.
		host.tap("Settings...");
		assertTrue(host.describe(), host.screen() instanceof DifficultyMenu);
	}

	@Test
	public void sticksMoveFocusSelectOpensAndBGoesBack() throws Exception
	{
		startInto(CampaignMenu.class);
		host.gamepad(true, true);
		assertEquals("Select mission...", focused());
		// Each stick is deflected and centred again. The asserts imply the order Select mission,
		// Settings, View awards, and show that a half deflection of RZ also moves focus.
		host.gamepadStick(MotionEvent.AXIS_Y, 1);
		host.gamepadStick(MotionEvent.AXIS_RZ, 0.5f);
		assertEquals("View awards...", focused());
		host.gamepadStick(MotionEvent.AXIS_Y, -1);
		assertEquals("Settings...", focused());
		// SELECT opens the focused item, here Settings, just as A would.
		host.gamepadPress(KeyEvent.KEYCODE_BUTTON_SELECT);
		assertTrue(host.describe(), host.screen() instanceof DifficultyMenu);
		host.gamepadPress(KeyEvent.KEYCODE_BUTTON_B);
		assertTrue(host.describe(), host.screen() instanceof CampaignMenu);
	}

	@Test
	public void helpLayoutFollowsTheModelAndClosesOnDisconnect() throws Exception
	{
		startInto(CampaignMenu.class);
		host.gamepad(true, false);
		// gamepadChoose steps down at most 8 times per item before pressing A, so an item that is
		// further down gets pressed where focus stops.
		for (String item : new String[] { "Settings...", "Controls...", "MOGA Options", "Help" })
			host.gamepadChoose(item);
		assertTrue(host.describe(), host.screen() instanceof GamepadLayoutPrimary);
		host.gamepad(true, true);
		// Changing the model while the help is open swaps the layout within 20 frames.
		assertTrue(host.describe(), host.runUntil(() -> host.screen() instanceof GamepadLayoutSecondary, 20));
		host.gamepad(false, false);
		assertTrue(host.describe(), host.runUntil(() -> host.screen() instanceof OptionsScreen, 20));
	}

	private String focused()
	{
		// The focused widget's text; this fails with a null pointer if no screen is active.
		return GameHost.text(host.screen().getCurrent());
	}

	/** The on-screen notice the renderer shows over every screen, while it is visible. */
	@SuppressWarnings("unchecked")
	private String notice() throws Exception
	{
		// A frame runs first so the notice reflects the last connect or disconnect.
		host.frame();
		Field label = SceneRenderer.class.getDeclaredField("fadingLabel");
		Field widgets = ScreenManager.class.getDeclaredField("widgets");
		label.setAccessible(true);
		widgets.setAccessible(true);
		// The notice is the first widget of the renderer's fading label screen, read by
		// reflection; a hidden notice reads as "".
		Widget text = ((List<Widget>) widgets.get(label.get(GameGlobals.renderManager))).get(0);
		return text.isVisible() ? GameHost.text(text) : "";
	}
}
