package nl.veltabex.core.globals;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.gfx.api.Renderer;

/**
 * The renderer of the world in GameGlobals.
 */
public final class WorldRegistry
{
	private WorldRegistry()
	{
	}

	public static Renderer getRenderer()
	{
		return GameGlobals.world.getRenderer();
	}
}
