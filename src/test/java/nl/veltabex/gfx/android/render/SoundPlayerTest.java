/*
 * Swaps the global player factory for one returning a recording Backend, builds a SoundPlayer on
 * it and checks what the player tells the backend. A static host is started once for the platform
 * adapters; after each test the factory and the soundsystem setting are put back so no test leaks
 * into the next. The last test restarts the game with the setting changed and reads the player's
 * private pools by reflection.
 */
package nl.veltabex.gfx.android.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nl.veltabex.android.sound.NativeSoundPlayer;
import nl.veltabex.android.sound.SoundPoolPlayer;
import nl.veltabex.core.GameGlobals;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.host.GameHost;
import nl.veltabex.pacf.CampaignMenu;
import nl.veltabex.playback.PlaybackControl;
import nl.veltabex.playback.SoundPlayerFactory;
import nl.veltabex.playback.SoundPlayers;

/**
 * The spatial sound player: loop slots go to the nearest sounds, at most seven loops, volumes fall
 * off with distance; the "soundsystem" setting picks the loop backend.
 */
@RunWith(RobolectricTestRunner.class)
public class SoundPlayerTest
{
	/**
	 * queryStream returns the resource it is given, so these ids double as the sounds the backend
	 * sees.
	 */
	private static final int ENGINE = 1, EXPLOSION = 2;

	/** A backend that keeps what it is told: volumes and rates by stream, effects played. */
	static class Backend implements nl.veltabex.playback.SoundPlayer
	{
		/**
		 * play returns ++streams, so the first stream started is 1, the second 2.
		 */
		int streams;
		final HashMap<Integer, Float> volume = new HashMap<>(), rate = new HashMap<>();
		final List<String> effects = new ArrayList<>();

		public int queryStream(int resource, int priority) { return resource; }
		public int play(int sound, float l, float r, int priority, int loop, float rate)
		{
			// Only plays at priority 5 are recorded as effects, written as sound, left volume and
			// rate; other plays just take a stream number.
			if (priority == 5)
				effects.add(sound + "@" + l + "x" + rate);
			return ++streams;
		}
		public void stop(int stream) { }
		public void setRate(int stream, float r) { rate.put(stream, r); }
		/**
		 * Only the left volume is kept per stream.
		 */
		public void setVolume(int stream, float l, float r) { volume.put(stream, l); }
		public void stopAll() { }
	}

	private SoundPlayerFactory before;
	private final Backend backend = new Backend();

	private static GameHost host;

	/** Scene nodes need the platform adapters the game installs as it starts. */
	@Before
	public void startOnce() throws Exception
	{
		if (host == null)
			host = GameHost.start();
	}

	@After
	public void restore()
	{
		// before stays null when a test never called player(), and then the factory is left alone.
		if (before != null)
			SoundPlayers.factory = before;
		GameGlobals.setIntSetting("soundsystem", 0);
	}

	private SoundPlayer player()
	{
		before = SoundPlayers.factory;
		// The lambda ignores both arguments, and the SoundPlayer is built after the swap so its
		// pools come from the backend.
		SoundPlayers.factory = (n, loops) -> backend;
		return new SoundPlayer();
	}

	@Test
	public void loopSlotsGoToTheNearestSoundsUpToSeven()
	{
		SoundPlayer player = player();
		for (int i = 0; i < 7; i++)
			player.startLoop(i < 2 ? ENGINE : 10 + i);
		try
		{
			player.startLoop(ENGINE);
			fail("an eighth loop slot");
		}
		catch (RuntimeException e)
		{
			assertEquals("sp:maxlpslts", e.getMessage());
		}
		// Four engine sounds with range 175: 180 is out of range and 150 is farther than 20 and
		// 70, so the two engine slots go to 20 and 70.
		for (float distance : new float[] { 150, 20, 70, 180 })
		{
			PlaybackControl engine = player.createSound(null, ENGINE, 0.8f, 1, 175);
			engine.setVolume(0.5f);
			engine.setRate(1.2f);
			SceneNode node = new SceneNode("aircraft");
			node.setTerrain(engine);
			node.distance = distance;
			player.emitSounds(node, 0.02f);
		}
		player.update();
		// Two engine slots (streams 1, 2): the farthest (150) gave way to 70, 180 is out of range.
		assertEquals(0.5f * (1 - 70 / 175f), backend.volume.get(1), 1e-4f);
		assertEquals(0.5f * (1 - 20 / 175f), backend.volume.get(2), 1e-4f);
		assertEquals(1.2f, backend.rate.get(2), 1e-4f);
		// Stream 3 is the first non-engine loop, which no node emits, so the update sets it
		// silent.
		assertEquals(0, backend.volume.get(3), 0);
	}

	@Test
	public void effectsFallOffLinearlyAndQuietOnesAreSkipped()
	{
		SoundPlayer player = player();
		Vector3 listener = new Vector3(0, 0, 0);
		// With range 200, 50 units gives 1 × (1 − 50/200) = 0.75; 170 gives 0.15 and is skipped;
		// the third, with its last flag false, plays at its own 0.6 although 900 is past the
		// range.
		player.playEffect(listener, new Vector3(50, 0, 0), EXPLOSION, 1, 1.1f, 200, true);
		player.playEffect(listener, new Vector3(170, 0, 0), EXPLOSION, 1, 1, 200, true);
		player.playEffect(listener, new Vector3(900, 0, 0), EXPLOSION, 0.6f, 1, 200, false);
		assertEquals(List.of(EXPLOSION + "@0.75x1.1", EXPLOSION + "@0.6x1.0"), backend.effects);
	}

	@Test
	public void soundSystemSettingPicksTheLoopBackend() throws Exception
	{
		host = GameHost.start();
		GameGlobals.setIntSetting("soundsystem", 1);
		// restart(false) brings the game up again with soundsystem 1 already stored.
		host = host.restart(false);
		assertTrue(host.runUntil(() -> host.screen() instanceof CampaignMenu, 2000));
		SoundPlayer player = ((SceneRenderer) GameGlobals.renderManager).physicsWorld;
		Field loops = SoundPlayer.class.getDeclaredField("loopPool"), effects = SoundPlayer.class.getDeclaredField("effectPool");
		loops.setAccessible(true);
		effects.setAccessible(true);
		assertTrue(loops.get(player) instanceof NativeSoundPlayer);
		assertTrue(effects.get(player) instanceof SoundPoolPlayer);
		// The restarted player still has seven loop slots.
		assertEquals(7, player.loopSlots.size());
	}
}
