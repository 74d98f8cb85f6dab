/*
 * Opens the front menu's Settings screen before each test and steps options with GameHost taps.
 * Each test checks three things: the label shown, the value stored in Preferences, and the live
 * effect. Live effects include renderer gamma, Label.scale2, the playing track, the sound player
 * class and MogaInput flags. stepTo and shown drive and read the "< name: value >" buttons, while
 * gamepadSelect walks focus with the d-pad and presses A. Two tests restart the host to check that
 * stored values are read back at start, and the @After disconnects any gamepad a test connected.
 */
package nl.veltabex.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import android.view.KeyEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nl.veltabex.android.sound.NativeSoundPlayer;
import nl.veltabex.android.sound.SoundPoolPlayer;
import nl.veltabex.core.GameGlobals;
import nl.veltabex.core.MogaInput;
import nl.veltabex.gfx.android.pool.Label;
import nl.veltabex.gfx.android.render.SceneRenderer;
import nl.veltabex.pacf.CampaignMenu;
import nl.veltabex.pacf.GameAssets;
import nl.veltabex.pacf.GamepadLayoutPrimary;
import nl.veltabex.pacf.GamepadLayoutSecondary;
import nl.veltabex.pacf.OptionsScreen;
import nl.veltabex.preferences.Preferences;
import nl.veltabex.resources.DrawableIds;

/**
 * The settings screens from the front menu: each option steps both ways (taps on the right part of
 * a "< value >" button step forward, on the left part back), wraps at its ends and stores its value.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsMenusTest
{
	/**
	 * Tap positions across a button: 0.25 falls in its left part and steps back, 0.75 in its right
	 * part and steps forward.
	 */
	private static final float BACK = 0.25f, FORWARD = 0.75f;
	private GameHost host;

	@Before
	public void openSettings() throws Exception
	{
		host = GameHost.start();
		assertTrue(host.describe(), host.runUntil(() -> host.screen() instanceof CampaignMenu, 2000));
		// Every test starts on the Settings screen, with the Controls, Display and Sound
		// sub-screens one tap away.
		host.tap("Settings...");
	}

	@After
	public void unplugGamepad()
	{
		// Disconnects the pad on both flags after every test, including tests that never connected
		// one.
		host.gamepad(false, false);
	}

	private String shown(String button)
	{
		// Reads the text of the widget host.find matches by name, e.g. "< Difficulty: Hard >" for
		// "Difficulty".
		return GameHost.text(host.find(button));
	}

	/** Taps the button forward, at least once, until it shows the text. */
	private void stepTo(String button, String text)
	{
		int taps = 0;
		// The do-while always taps at least once, so a button already showing the text goes round
		// its whole cycle. It stops after 12 taps, and the assertion then fails with whatever text
		// is showing.
		do
			host.tap(button, FORWARD);
		while (++taps < 12 && !shown(button).equals(text));
		assertEquals(text, shown(button));
	}

	@Test
	public void difficultyCyclesBothWaysAndPersists()
	{
		// Hard is the last value: one forward tap wraps to Easy, stored as 0, and one back tap
		// wraps to Hard, stored as 2.
		stepTo("Difficulty", "< Difficulty: Hard >");
		host.tap("Difficulty", FORWARD);
		assertEquals("< Difficulty: Easy >", shown("Difficulty"));
		assertEquals(0, Preferences.getInt("Difficulty", -1));
		host.tap("Difficulty", BACK);
		assertEquals("< Difficulty: Hard >", shown("Difficulty"));
		assertEquals(2, Preferences.getInt("Difficulty", -1));
	}

	@Test
	public void controlsSetStickSensitivityAndMode()
	{
		host.tap("Controls...");
		// Sensitivity wraps between 10 and 0 in both directions, and StickSensitivity stores the
		// number shown.
		stepTo("Stick sensitivity", "< Stick sensitivity: 10 >");
		host.tap("Stick sensitivity", FORWARD);
		assertEquals("< Stick sensitivity: 0 >", shown("Stick sensitivity"));
		assertEquals(0, Preferences.getInt("StickSensitivity", -1));
		host.tap("Stick sensitivity", BACK);
		assertEquals(10, Preferences.getInt("StickSensitivity", -1));

		// Relative is stored as stickabs 0; a back tap from it shows Absolute and stores 1.
		stepTo("Stick:", "< Stick: Relative >");
		assertEquals(0, Preferences.getInt("stickabs", -1));
		host.tap("Stick:", BACK);
		assertEquals("< Stick: Absolute >", shown("Stick:"));
		assertEquals(1, Preferences.getInt("stickabs", -1));
	}

	/** Moves the gamepad focus down to the widget showing the text and presses A. */
	private void gamepadSelect(String text)
	{
		// Presses down at most 8 times while the focused widget's text lacks the wanted text. A is
		// pressed even if the text was never reached, so a miss shows in the caller's next
		// assertion.
		for (int i = 0; i < 8 && !GameHost.text(host.screen().getCurrent()).contains(text); i++)
			host.gamepadPress(KeyEvent.KEYCODE_DPAD_DOWN);
		host.gamepadPress(KeyEvent.KEYCODE_BUTTON_A);
	}

	@Test
	public void mogaOptionsWhileAGamepadIsConnected()
	{
		host.tap("Controls...");
		// MOGA Options is listed only while a pad is connected, so it is absent before the gamepad
		// call below.
		assertFalse(host.texts().contains("MOGA Options"));
		// Connected with the second flag false, Help opens the primary layout; the reconnect below
		// with true opens the secondary one.
		host.gamepad(true, false);
		gamepadSelect("MOGA Options");
		assertTrue(host.screen() instanceof OptionsScreen);
		gamepadSelect("Help (show layout)");
		assertTrue(host.screen() instanceof GamepadLayoutPrimary);
		host.back();
		gamepadSelect("Swap sticks");
		gamepadSelect("Flip stick Y");
		gamepadSelect("Flip look Y");
		// Indexes 1 and 3 of texts() are the Swap sticks and Flip look Y buttons; each single A
		// press turned its option to YES.
		assertEquals("< Swap sticks: YES >", host.texts().get(1));
		assertEquals("< Flip look Y: YES >", host.texts().get(3));
		assertEquals(1, Preferences.getInt("moga_swapsticks", 0));
		assertEquals(1, Preferences.getInt("moga_swapControlY", 0));
		assertEquals(1, Preferences.getInt("moga_swapLookY", 0));

		// Disconnecting first makes the next call a fresh connection of the other kind.
		host.gamepad(false, false);
		host.gamepad(true, true);
		gamepadSelect("Help (show layout)");
		assertTrue(host.screen() instanceof GamepadLayoutSecondary);
		assertTrue(host.texts().contains("Speed+ / Down"));
	}

	@Test
	public void displaySetsObjectGammaAndLabelSize()
	{
		host.tap("Display...");
		stepTo("Object gamma", "< Object gamma: Bright >");
		host.tap("Object gamma", FORWARD);
		assertEquals("< Object gamma: Dark >", shown("Object gamma"));
		// Dark is stored as 0.1 and applied to the renderer's ambient gamma at once; both values
		// are compared exactly.
		assertEquals(0.1f, nl.veltabex.core.lighting.SceneRenderer.getAmbientGamma(), 0f);
		assertEquals(0.1f, Preferences.getFloat("ambientGamma", 0f), 0f);

		stepTo("Label size", "< Label size: X-Large >");
		host.tap("Label size", FORWARD);
		assertEquals("< Label size: X-Small >", shown("Label size"));
		// Label size stores a percent factor. X-Small, stored as 60, gives scale2 16 × 0.6 = 9.6,
		// and X-Large, stored as 150, gives 16 × 1.5 = 24.
		assertEquals(60, Preferences.getInt("labelsizefactor", 0));
		assertEquals(16f * 0.6f, Label.scale2, 1e-4f);
		host.tap("Label size", BACK);
		assertEquals(150, Preferences.getInt("labelsizefactor", 0));
		assertEquals(16f * 1.5f, Label.scale2, 1e-4f);
	}

	@Test
	public void soundSetsMusicAndVolumes() throws Exception
	{
		host.tap("Sound...");
		stepTo("In-game music", "< In-game music: Heroic >");
		// Tracks are read only after a frame runs.
		host.frame();
		// Heroic plays the mission-select track; the next value plays urbanarmy.
		assertEquals(DrawableIds.musicmissionselect, host.activity.getCurrentTrack());
		host.tap("In-game music", FORWARD);
		host.frame();
		assertEquals(DrawableIds.urbanarmy, host.activity.getCurrentTrack());
		host.tap("In-game music", FORWARD);
		assertEquals("< In-game music: OFF >", shown("In-game music"));
		host.tap("In-game music", BACK);
		// A back tap from OFF returns to the value that played urbanarmy, stored as 2.
		assertEquals(2, Preferences.getInt("ingamemusicselect", 0));

		for (String slider : new String[] { "In-game volume", "Engine volume" })
		{
			// Each slider wraps from 100 to 0 and back and ends at 100, which the two stored keys
			// then confirm.
			stepTo(slider, "< " + slider + ": 100 >");
			host.tap(slider, FORWARD);
			assertEquals("< " + slider + ": 0 >", shown(slider));
			host.tap(slider, BACK);
			assertEquals("< " + slider + ": 100 >", shown(slider));
		}
		assertEquals(100, Preferences.getInt("ingamemusicvolume", 0));
		assertEquals(100, Preferences.getInt("enginevolume", 0));

		stepTo("Android", "< Android 4.3 >");
		assertEquals(1, Preferences.getInt("soundsystem", 0));
		// Android 4.3 is stored as soundsystem 1 and puts a NativeSoundPlayer in the loop pool. A
		// back tap to plain Android puts a SoundPoolPlayer there without a restart.
		assertTrue(loopPool() instanceof NativeSoundPlayer);
		host.tap("Android", BACK);
		assertEquals("< Android >", shown("Android"));
		assertTrue(loopPool() instanceof SoundPoolPlayer);
	}

	/** The looping pool of the renderer's sound player. */
	private static Object loopPool() throws ReflectiveOperationException
	{
		// Reads the private physicsWorld field of the renderer held in GameGlobals.renderManager,
		// then that object's private loopPool field.
		Field player = SceneRenderer.class.getDeclaredField("physicsWorld"), pool = nl.veltabex.gfx.android.render.SoundPlayer.class.getDeclaredField("loopPool");
		player.setAccessible(true);
		pool.setAccessible(true);
		return pool.get(player.get(GameGlobals.renderManager));
	}

	@Test
	public void finishedTracksChainInTheMix()
	{
		host.tap("Sound...");
		stepTo("In-game music", "< In-game music: OFF >");
		stepTo("In-game music", "< In-game music: Mix >");
		// The expected Mix order: urbanarmy, mission select, main menu, then urbanarmy again, so
		// the mix repeats after three tracks.
		int[] chain = { DrawableIds.urbanarmy, DrawableIds.musicmissionselect, DrawableIds.musicmainmenu, DrawableIds.urbanarmy };
		host.frame();
		for (int track : chain)
		{
			assertEquals(track, host.activity.getCurrentTrack());
			// Lets the host's clock run 1100 so the current track ends and the next one is playing
			// by the next check.
			host.elapse(1100);
		}
	}

	/** The texts of each settings screen, opened from the front menu. */
	private List<String> settingsShown() throws Exception
	{
		// Collects the Settings texts, then each sub-screen's texts in a fixed order, backing out
		// after each. It backs out to the front menu at the end so it can run again after a
		// restart and be compared list for list.
		assertTrue(host.runUntil(() -> host.screen() instanceof CampaignMenu, 2000));
		host.tap("Settings...");
		List<String> shown = new ArrayList<>(host.texts());
		for (String screen : new String[] { "Controls...", "Display...", "Sound..." })
		{
			host.tap(screen);
			shown.addAll(host.texts());
			host.back();
		}
		host.back();
		return shown;
	}

	@Test
	public void eachValueSurvivesARestart() throws Exception
	{
		stepTo("Difficulty", "< Difficulty: Hard >");
		host.tap("Controls...");
		stepTo("Stick sensitivity", "< Stick sensitivity: 9 >");
		stepTo("Stick:", "< Stick: Relative >");
		host.back();
		host.tap("Display...");
		stepTo("Object gamma", "< Object gamma: Bright >");
		stepTo("Label size", "< Label size: Large >");
		host.back();
		host.tap("Sound...");
		stepTo("In-game music", "< In-game music: Heroic >");
		stepTo("In-game volume", "< In-game volume: 80 >");
		stepTo("Engine volume", "< Engine volume: 20 >");
		stepTo("Android", "< Android 4.3 >");
		host.back();
		host.back();
		List<String> before = settingsShown();

		// The field takes the restarted host, so settingsShown and the @After act on it.
		host = host.restart(true);
		assertEquals(before, settingsShown());
		// The engine volume's label is refreshed only when the screen is built.
		assertEquals(20, GameAssets.gameState.getEngineVolume());
		// Large is factor 120, so the restored scale is 16 × 1.2 = 19.2.
		assertEquals(16f * 1.2f, Label.scale2, 1e-4f);
	}

	@Test
	public void storedGamepadOptionsAreReadAtStart() throws Exception
	{
		// Runs once with every option stored as 0 and once as 1, restarting each time. The flags
		// must therefore follow the stored value, not what the previous start left behind.
		for (int stored = 0; stored <= 1; stored++)
		{
			Preferences.setInt("moga_swapsticks", stored);
			Preferences.setInt("moga_swapControlY", stored);
			Preferences.setInt("moga_swapLookY", stored);
			host = host.restart(false);
			assertTrue(host.runUntil(() -> host.screen() instanceof CampaignMenu, 2000));
			assertEquals(stored == 1, MogaInput.isSwapSticks());
			assertEquals(stored == 1, MogaInput.isSwapControlY());
			assertEquals(stored == 1, MogaInput.isSwapLookY());
		}
	}

	@Test
	public void engineVolumeIsClampedToItsRange()
	{
		// Out-of-range inputs are clamped before storing: 130 stores 100 and -5 stores 0. The
		// defaults 0 and -1 differ from the expected values, so a missing key fails.
		GameAssets.gameState.setEngineVolume(130);
		assertEquals(100, Preferences.getInt("enginevolume", 0));
		GameAssets.gameState.setEngineVolume(-5);
		assertEquals(0, Preferences.getInt("enginevolume", -1));
	}
}
