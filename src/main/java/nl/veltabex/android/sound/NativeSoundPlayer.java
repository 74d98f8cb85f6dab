/*
 * Implements SoundPlayer by passing each call straight to one SoundPool2, built for a fixed number
 * of streams on the music audio stream. queryStream loads a resource through the current activity.
 */
package nl.veltabex.android.sound;

import android.media.AudioManager;

import nl.veltabex.android.globals.AppGlobals;
import nl.veltabex.soundpool.SoundPool2;
import nl.veltabex.playback.SoundPlayer;

public class NativeSoundPlayer implements SoundPlayer {

    private final SoundPool2 player;

    public NativeSoundPlayer(int maxStreams) {
        // maxStreams is passed through unchanged, while STREAM_MUSIC and 100 are the same for
        // every instance.
        player = new SoundPool2(maxStreams, AudioManager.STREAM_MUSIC, 100);
    }

    @Override
    public int queryStream(int resource, int priority) {
        return player.loadResource(AppGlobals.activity, resource, priority);
    }

    @Override
    public int play(int duplicationCount, float leftVolume, float rightVolume, int priority, int loop, float rate) {
        // The arguments go to play2 in the same order, the first one under the name
        // duplicationCount.
        return player.play2(duplicationCount, leftVolume, rightVolume, priority, loop, rate);
    }

    @Override
    public void stop(int streamElement) {
        player.stop(streamElement);
    }

    @Override
    public void setRate(int streamID, float rate) {
        player.setRate(streamID, rate);
    }

    @Override
    public void setVolume(int streamID, float leftVolume, float rightVolume) {
        player.setVolume(streamID, leftVolume, rightVolume);
    }

    @Override
    public void stopAll() {
        player.stopAll();
    }
}
