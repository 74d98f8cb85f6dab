package nl.veltabex.core.engine;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.core.camera.WorldCamera;

/**
 * The camera the world in GameGlobals is viewed through.
 */
public final class CameraManager
{
	private CameraManager()
	{
	}

	public static WorldCamera getActiveCamera()
	{
		return GameGlobals.world.getCurrentState();
	}
}
