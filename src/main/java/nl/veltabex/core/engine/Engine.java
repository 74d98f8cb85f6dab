package nl.veltabex.core.engine;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.gfx.android.render.ShaderProgram;
import nl.veltabex.gfx.android.render.Texture;
import nl.veltabex.gfx.api.SceneNode;
import nl.veltabex.gfx.state.RenderState;

/**
 * Model loading through the render manager and the time of the current world step.
 */
public final class Engine
{
	private Engine()
	{
	}

	public static SceneNode loadModel(String meshKey, String fileName, ShaderProgram shader, Texture texture,
			Texture texture2, RenderState state, boolean transparent)
	{
		return GameGlobals.renderManager.createNode(meshKey, fileName, shader, texture, texture2, state, transparent);
	}

	/**
	 * Seconds of the current step of the world in GameGlobals.
	 */
	public static float getFrameDelta()
	{
		return GameGlobals.world.deltaTime;
	}
}
