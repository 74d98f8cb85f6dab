/*
 * Plays one sound resource at a time through MediaPlayer and remembers the last resource, looping
 * flag and volume so replay can restart it. A call for the same sound and looping mode only
 * adjusts the volume. Another sound or looping mode replaces the player, and resource 0 stops
 * playback.
 */
package nl.veltabex.android.sound2;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;

import nl.veltabex.android.globals.AppGlobals;
import nl.veltabex.core.CoreActivity;

public class SoundPlayer
{
	private final Context context;
	private MediaPlayer player;
	private int resId = 0;
	private boolean looping;
	private float volume = -1;

	public SoundPlayer(Context context)
	{
		this.context = context;
	}
	
	public void stop()
	{
		if (player!=null)
		{
			player.stop();
			player.release();
			player = null;
		}
	}
	
	public void replay()
	{
		play(resId, looping, volume);
	}
	
	public void play(int resId, boolean looping, float volume)
	{
		if (resId==0)
		{
			stop();
			return;
		}
		
		if (player!=null)
		{
			if (resId!=this.resId || this.looping!=looping)
				stop();
			else if (this.volume != volume)
			{
				// Maps volume on a 0 to 100 scale logarithmically: 90 gives 1 - ln10/ln100 = 0.5,
				// and 0 gives 0.
				float level = (float) (1 - (Math.log(100-volume) / Math.log(100)));
				player.setVolume(level, level);
				this.volume = volume;
				return;
			}
		}
		
		// A request matching the playing sound, looping mode and volume reaches here with the
		// player still set and leaves it playing.
		if (player == null)
		{
			// When create returns null, nothing is stored, so resId keeps its previous value for
			// replay.
			player = MediaPlayer.create(context, resId);
			Activity activity = AppGlobals.activity;
			if (player!=null)
			{
				if (activity!=null)
	                player.setOnCompletionListener((CoreActivity)activity);
				player.setLooping(looping);
				this.looping = looping;
				float level = (float) (1 - (Math.log(100-volume) / Math.log(100)));
				player.setVolume(level, level);
				this.volume = volume;
				player.start();
				this.resId = resId;
			}
		}
	}
}
