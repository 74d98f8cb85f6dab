package nl.veltabex.core.audio;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.playback.PlaybackControl;

/**
 * Starts sound effects through the render manager's sound player.
 */
public final class SoundManager
{
	private SoundManager()
	{
	}

	/**
	 * Starts a sound at the position (null: not placed) and returns its control.
	 */
	public static PlaybackControl play(Vector3 position, int soundId, float trigger1, float trigger2, float pitch)
	{
		return GameGlobals.renderManager.createTrigger(position, soundId, trigger1, trigger2, pitch);
	}
}
