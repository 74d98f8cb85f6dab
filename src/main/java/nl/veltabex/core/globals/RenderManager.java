/*
 * Static forwards to the render manager held in GameGlobals, which must be set before any call;
 * createNode passes its arguments through unchanged, and getMesh maps to createRenderable.
 */
package nl.veltabex.core.globals;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.gfx.android.render.ShaderProgram;
import nl.veltabex.gfx.android.render.Texture;
import nl.veltabex.gfx.api.Renderable;
import nl.veltabex.gfx.api.SceneNode;
import nl.veltabex.gfx.api.Viewport;
import nl.veltabex.gfx.state.RenderState;

/**
 * Models, meshes and light viewports from the render manager in GameGlobals.
 */
public final class RenderManager
{
	/**
	 * Private so the class only offers its static methods.
	 */
	private RenderManager()
	{
	}

	public static SceneNode createNode(String meshKey, String fileName, ShaderProgram shader, Texture texture,
			Texture texture2, RenderState state, boolean transparent)
	{
		return GameGlobals.renderManager.createNode(meshKey, fileName, shader, texture, texture2, state, transparent);
	}

	public static Renderable getMesh(String name)
	{
		return GameGlobals.renderManager.createRenderable(name);
	}

	/**
	 * A new viewport (light) for the scene.
	 */
	public static Viewport getViewport()
	{
		return GameGlobals.renderManager.getViewport();
	}
}
