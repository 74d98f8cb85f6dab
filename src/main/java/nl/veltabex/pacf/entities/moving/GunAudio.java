package nl.veltabex.pacf.entities.moving;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.gfx.api.SceneNode;
import nl.veltabex.playback.PlaybackControl;

/**
 * Firing sound of a gun: the loop rides on the gun's node while the gun fires, and stays silent
 * for guns beyond the audible distance.
 */
public class GunAudio
{
	private final SceneNode node;
	private float distance = 150;
	private boolean enabled = true;
	private PlaybackControl playing = null;

	public GunAudio(SceneNode node)
	{
		this.node = node;
	}

	/**
	 * @param distance range beyond which the gun is not heard
	 */
	public void setDistance(int distance)
	{
		this.distance = distance;
	}

	/**
	 * Switches the running sound on or off.
	 */
	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
		if (playing != null)
			playing.setOptions(enabled, enabled);
	}

	/**
	 * Starts the loop on the gun's node, unless the gun is out of hearing.
	 */
	public void play(PlaybackControl sound)
	{
		if (sound == null || GameGlobals.renderManager.isOutOfView(node.getPosition(), distance))
			return;
		stop(playing);
		node.setTerrain(sound);
		playing = sound;
		setEnabled(true);
	}

	/**
	 * Stops the loop and takes it off the node.
	 */
	public void stop(PlaybackControl sound)
	{
		if (sound != null && sound == playing)
		{
			setEnabled(false);
			node.removeCallback(sound);
			playing = null;
		}
	}
}
