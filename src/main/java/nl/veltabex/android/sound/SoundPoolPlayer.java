/*
 * SoundPlayer built on android.media.SoundPool. queryStream loads a raw resource once, caches its
 * sound id and waits until the pool can play it. play, stop, setRate and setVolume then pass
 * straight through to the pool. stopAll releases the whole pool, after which it cannot be used.
 */
package nl.veltabex.android.sound;

import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

import nl.veltabex.android.globals.AppGlobals;
import nl.veltabex.logging.Log2;

public class SoundPoolPlayer implements nl.veltabex.playback.SoundPlayer {

    private final SoundPool pool;
    /**
     * Keys are raw resource ids and values are SoundPool sound ids. A load that returns 0 is not
     * stored, so it is tried again on the next call.
     */
    private final HashMap<Integer, Integer> loadedSounds = new HashMap<Integer, Integer>();


    public SoundPoolPlayer(int maxStreams) {
        pool = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 100);
    }

    @Override
    public int queryStream(int resource, int priority) {
        int soundChannel;
        if (!loadedSounds.containsKey(resource)) {
            soundChannel = pool.load(AppGlobals.activity, resource, 1);
            if (soundChannel != 0)
                loadedSounds.put(resource, soundChannel);
            // Play silently until the sound has finished loading.
            while (soundChannel != 0) {
                // A test play at zero volume, priority 0, no loop and rate 1 returns a nonzero
                // stream id only once loading has finished. That stream is stopped at once.
                int sound = pool.play(soundChannel, 0, 0, 0, 0, 1);
                if (sound != 0) {
                    pool.stop(sound);
                    break;
                }
                try {
                    // The wait has no limit: it retries every 15 ms, logs each retry and ignores
                    // interrupts.
                    Thread.sleep(15);
                    Log2.logError("SOUND", "Waiting for sound to load..." + Integer.toString(resource));
                } catch (InterruptedException ex) {
                }
            }
        } else {
            soundChannel = loadedSounds.get(resource);
        }
        return soundChannel;
    }

    @Override
    public int play(int soundChannel, float l, float r, int priority, int loop, float rate) {
        return pool.play(soundChannel, l, r, priority, loop, rate);
    }

    @Override
    public void stop(int audioStream) {
        pool.stop(audioStream);
    }

    @Override
    public void setRate(int streamID, float rate) {
        pool.setRate(streamID, rate);
    }

    @Override
    public void setVolume(int busChannel, float l, float r) {
        pool.setVolume(busChannel, l, r);
    }

    @Override
    public void stopAll() {
        pool.release();
    }
}
