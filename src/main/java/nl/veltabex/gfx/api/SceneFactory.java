/*
 * Central graphics entry point. It builds renderers, transforms, scene nodes, renderables and
 * triggers, and tracks registered and active renderers. It hands out the viewport, GL state cache,
 * shader programs, font texture, host and timing values. It also carries per-frame calls such as
 * update, flush and the frame counter.
 */
package nl.veltabex.gfx.api;

import nl.veltabex.core.ViewListener;
import nl.veltabex.core.listener.ValueListener;
import nl.veltabex.core.util.Color2;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.android.render.GlStateCache;
import nl.veltabex.gfx.android.render.ShaderProgram;
import nl.veltabex.gfx.android.render.SpriteSheet;
import nl.veltabex.gfx.android.render.Texture;
import nl.veltabex.gfx.state.RenderState;
import nl.veltabex.playback.PlaybackControl;
import nl.veltabex.callbacks.ExceptionHandler;
import nl.veltabex.surface.Lifecycle;

public interface SceneFactory {

	public Renderer createRenderer(ValueListener screenFactory);

	public Transform createTransform(SpriteSheet material, Animator animator);

	/**
	 * Builds a node from a file name together with a wrap string, a shader, two textures, a
	 * RenderState and the simpleStyle flag.
	 */
	public SceneNode createNode(String fileName, String wrap, ShaderProgram simpleShader, Texture btexture, Texture btexture2, RenderState renderState, boolean simpleStyle);

	public PlaybackControl createTrigger(Vector3 input, int type, float x, float y, float z);

	public Vector3 projectToScreen(Vector3 vector3);

	public boolean isInActiveScene(SceneNode node);

	/**
	 * Takes a point together with a radius, whereas projectToScreen takes only a vector.
	 */
	public boolean isOutOfView(Vector3 point, float radius);

	public void placeAt(Vector3 playerpos, int x, float y, float z, float rz, boolean visible);

	public void setUniform(String val, Color2 matrix2, float position);

	public void registerRenderer(Renderer renderer);

	public void setProjection(ShaderProgram ortho);

	public void setExceptionHandler(ExceptionHandler errors);

	public void loadResources(Lifecycle screenManager, ViewListener viewListener);

	public Renderable createRenderable(String fileName);

	public SceneNode createSceneNode(String value);

	public void setDebug(boolean isBlocked);

	/**
	 * Width and height are ints here, while getAspectRatio reports a float.
	 */
	public void setViewportSize(int width, int height);

	public void clearScene();

	public void update();

	public int getFrameCount();

	/**
	 * The counter has a setter as well as a getter, so callers may reset it.
	 */
	public void setFrameCount(int frameCount);

	public int getCapacity(int screenWidth);

	public void flush();

	public GlStateCache getDevice();

	public Viewport getViewport();

	public GfxHost getGfxHost();

	public float getTime();

	public Renderer getActiveRenderer();

	public float getAspectRatio();

	public ShaderProgram getDefaultProgram();

	public ShaderProgram getCamera();

	/**
	 * Untextured program coloured by the node colour, for quads without texture coordinates.
	 */
	public ShaderProgram getTextProgram();

	public Texture getFontTexture();
}
