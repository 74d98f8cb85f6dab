/*
 * Checks that an uncaught exception on the main thread stops the game. It reads private static
 * state by reflection: the sound manager's player before and after the crash, and the menu's
 * elapsed time before and after more frames.
 */
package nl.veltabex.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nl.veltabex.core.CoreActivity;
import nl.veltabex.pacf.CampaignMenu;
import nl.veltabex.pacf.MenuScreen;

/**
 * The first uncaught exception stops the music and the rendering.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashTest
{
	/**
	 * Reads a declared field of exactly class c, so inherited fields are not found; a null o reads
	 * a static field.
	 */
	private static Object read(Class<?> c, Object o, String name) throws Exception
	{
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	@Test
	public void anUncaughtExceptionStopsMusicAndRendering() throws Exception
	{
		GameHost host = GameHost.start();
		assertTrue(host.runUntil(() -> host.screen() instanceof CampaignMenu, 2000));
		host.frames(5);
		Object music = read(CoreActivity.class, null, "soundManager");
		// A player that is present here shows music was running before the crash, so its absence
		// later is the crash's effect.
		assertNotNull(read(music.getClass(), music, "player"));

		// The main thread's handler is the activity, as the runtime hands it an uncaught exception.
		Thread main = Thread.currentThread();
		// The handler is called directly and nothing is thrown, so the test thread goes on to
		// check the aftermath.
		main.getUncaughtExceptionHandler().uncaughtException(main, new IllegalStateException("crash"));

		assertNull(read(music.getClass(), music, "player"));
		float clock = (Float) read(MenuScreen.class, null, "elapsedTime");
		host.frames(5);
		// A delta of 0 requires the clock to be bit-for-bit unchanged, so a single frame that
		// still advances the menu fails the test.
		assertEquals(clock, (Float) read(MenuScreen.class, null, "elapsedTime"), 0f);
	}
}
