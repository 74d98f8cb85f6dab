/*
 * Holds one decoded PCM clip and its format; Track reads these fields to size, configure and fill
 * its AudioTrack.
 */
package nl.veltabex.soundpool;

import android.util.Log;

/**
 * PCM sound data loaded from a resource. Used to create Track instances.
 */
class SoundClip {
    final int bitsPerSample;
    final int sampleRate;
    final byte[] data;
    final int frameCount;
    final SoundPool2 pool;
    final int channels;

    private final int soundId;
    private final String label;

    public SoundClip(SoundPool2 pool, byte[] data, int bitsPerSample, int sampleRate, int channels, int soundId) {
        this.pool = pool;
        this.data = data;
        this.bitsPerSample = bitsPerSample;
        this.sampleRate = sampleRate;
        this.channels = channels;
        // Integer division drops a trailing partial frame: 16-bit stereo has frame size 4, so 10
        // bytes make 2 frames.
        this.frameCount = data.length / frameSize();
        this.soundId = soundId;
        // Snapshot of the static pool name at load time, so a later change does not relabel
        // earlier clips.
        this.label = (SoundPool2.poolName != null ? SoundPool2.poolName : "?");
        Log.d("ATSoundPool", "Loaded sound " + toString());
    }

    /** Byte size of one PCM frame: bytesPerSample * channels. */
    public int frameSize() {
        return ((bitsPerSample == 8) ? 1 : 2) * channels;
    }

    /** Sound length in milliseconds. */
    public long durationMs() {
        // Float division keeps fractions: 11025 frames at 22050 Hz give 0.5 s, so 500 ms.
        return (long) (((float) frameCount / sampleRate) * 1000f);
    }

    @Override
    public String toString() {
        return "[" + soundId + "," + label + "," + bitsPerSample + "," + sampleRate + "," + channels + ", t:" + durationMs() + "]";
    }
}
