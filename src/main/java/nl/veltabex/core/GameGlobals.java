package nl.veltabex.core;

import java.util.concurrent.locks.ReentrantLock;

import nl.veltabex.gfx.api.SceneFactory;
import nl.veltabex.preferences.Preferences;

/**
 * Game globals
 */
public class GameGlobals {
    /**
     * Shared static state for the running game.
     */
    public static Object lock;
    /**
     * The world being drawn
     */
    public static GameWorld world;
    public static SceneFactory renderManager;
    /**
     * Main thread identifier
     */
    public static Thread mainThread;
    /**
     * Render lock.
     */
    public static final ReentrantLock renderLock = new ReentrantLock();
    public static boolean loggingEnabled = false;
    public static boolean profilingEnabled = false;

    /**
     * Integer preference, or def when it is unset.
     */
    public static int getIntSetting(String name, int def) {
        return Preferences.getInt(name, def);
    }

    public static void setIntSetting(String name, int value) {
        Preferences.setInt(name, value);
    }
}
