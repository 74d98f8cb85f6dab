package nl.veltabex.core;

import java.util.concurrent.locks.ReentrantLock;

import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.android.render.ShaderProgram;
import nl.veltabex.gfx.android.render.Texture;
import nl.veltabex.gfx.api.GfxHost;
import nl.veltabex.gfx.api.Renderable;
import nl.veltabex.gfx.api.Renderer;
import nl.veltabex.gfx.api.SceneFactory;
import nl.veltabex.gfx.api.SceneNode;
import nl.veltabex.gfx.state.RenderState;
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

    /**
     * Scene services of the render manager: models, nodes, meshes, the active renderer and sound
     * placed in the world.
     */
    public static final class Visibility {
        private Visibility() {
        }

        /**
         * Whether the node belongs to the scene being drawn.
         */
        public static boolean isVisible(SceneNode node) {
            return renderManager.isInActiveScene(node);
        }

        /**
         * The renderer being drawn.
         */
        public static Renderer getRenderer() {
            return renderManager.getActiveRenderer();
        }

        public static SceneNode loadModel(String meshKey, String fileName, ShaderProgram shader, Texture texture,
                Texture texture2, RenderState state, boolean transparent) {
            return renderManager.createNode(meshKey, fileName, shader, texture, texture2, state, transparent);
        }

        public static SceneNode createSceneNode(String name) {
            return renderManager.createSceneNode(name);
        }

        public static Renderable getMesh(String name) {
            return renderManager.createRenderable(name);
        }

        public static GfxHost getGfxHost() {
            return renderManager.getGfxHost();
        }

        public static ShaderProgram getDefaultShader() {
            return renderManager.getDefaultProgram();
        }

        public static Texture getDefaultTexture() {
            return renderManager.getFontTexture();
        }

        /**
         * Seconds of the current world step.
         */
        public static float getDeltaTime() {
            return TimeStep.deltaSeconds;
        }

        /**
         * Plays a sound effect at a place in the world; range is the fall-off distance.
         */
        public static void playSound(Vector3 position, int soundId, float pitch, float volume, int range,
                boolean positional) {
            renderManager.placeAt(position, soundId, pitch, volume, range, positional);
        }
    }

    /**
     * Time of the current world step, set by GameWorld on every step, and the world it belongs to.
     */
    public static final class TimeStep {
        /** Milliseconds of the current step (at least 1). */
        public static int delta;
        /** Seconds of the current step. */
        public static float deltaSeconds;

        private TimeStep() {
        }

        public static GameWorld getWorld() {
            return world;
        }

        /**
         * The renderer of the world being stepped.
         */
        public static Renderer getRenderManager() {
            return world.getRenderer();
        }
    }
}
