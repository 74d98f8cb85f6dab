package nl.veltabex.soundpool;

import android.media.AudioFormat;
import android.media.AudioTrack;

/**
 * An AudioTrack holding one sound clip, which it plays with the requested loop settings.
 * It is either in the STOP, PLAY or PAUSE state.
 */
class Track extends AudioTrack {

    private final SoundClip sample;
    boolean loopForever;
	final SoundPool2 pool;
	int streamId = -1;
	final int trackIndex;

    private boolean looping;
    private float leftVolume, rightVolume;
    private float rateScale;
	private PlaybackState state;
	private int playCount;
	int priority;

    /**
     * Creates a static track holding the given sound, with room for one
     * extra second of audio after it.
     */
    public Track(SoundPool2 pool, int trackIndex, SoundClip sample, boolean preload) {
        // Buffer size example: 44100 Hz 16-bit stereo adds 176400 bytes to the clip length.
        super(pool.maxStreams,
                sample.sampleRate,
                ((sample.channels == 1) ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO),
                ((sample.bitsPerSample == 8) ? AudioFormat.ENCODING_PCM_8BIT : AudioFormat.ENCODING_PCM_16BIT),
                sample.sampleRate * sample.frameSize() + sample.data.length, // 1 second extra
                MODE_STATIC);

        this.pool = pool;
        this.trackIndex = trackIndex;
        this.sample = sample;

        // A static track must hold all its data before play is called.
        write(sample.data, 0, sample.data.length);

        if (preload) {
            // Append one second of silence after the sound.
            int space = sample.frameSize() * (sample.sampleRate);
            // Written in chunks because the shared silence buffer holds 8192 bytes; 176400 bytes
            // take 22 writes.
            while (space > 0) {
	            int k = (space > SoundPool2.silence.length) ? SoundPool2.silence.length : space;
                write(SoundPool2.silence, 0, k);
                space -= k;
            }
        }

        setPlaybackPositionUpdateListener(new TrackMarkerListener(this));
    }

    /**
     * Returns a string representation of this Track.
     */
    @Override
    public String toString() {
        isActive(); // Check if the track is playing.
        return "[" + trackIndex + ", priority:" + priority + ", stream:" + streamId + ", sound=" + (sample == null ? "none" : sample) + " " + state + "]";
    }

    /**
     * Returns true if this Track holds the given sound with the given looping mode.
     */
    public boolean matches(SoundClip sample, boolean looping) {
        return this.sample == sample && this.looping == looping;
    }

    /**
     * Starts a sound immediately, optionally looping. If this track is already
     * playing a sound, rewind and resume.
     */
    public int start(float leftVolume, float rightVolume, int priority, int times, float rate, int streamId) {
        // The first start plays freshly written data; later starts must stop and reload the static
        // data to rewind.
        if (playCount++ > 0) {
            stop();                 // If we were already playing, stop.
            reloadStaticData();     // Rewind to the beginning of the sound.
        }
        this.leftVolume = leftVolume;
        this.rightVolume = rightVolume;
        this.rateScale = clampRate(rate);
        setStereoVolume(leftVolume, rightVolume);
        // The scale is clamped to 0.5..2 and the result to 4000..96000 Hz; 2.0 at 48000 Hz gives
        // 96000.
        setPlaybackRate(clampSampleRate(rateScale * sample.sampleRate));
        setPlaybackHeadPosition(0);
        // Only -1 means endless; TrackMarkerListener then leaves the track running.
        loopForever = times == -1;
        if (looping) {
            // Loop end lies past the sound, inside the appended second of silence.
            setLoopPoints(0, sample.frameCount + sample.sampleRate, 1);

            // Notify at the end of the sound.
            setNotificationMarkerPosition(sample.frameCount);
        } else {
            setLoopPoints(0, sample.frameCount, times);
            if (!loopForever) {
                // Marker at the end of the last repetition: times 2 on 1000 frames gives frame
                // 3000.
                setNotificationMarkerPosition(sample.frameCount * (times + 1));
            }
        }

        play();
        this.priority = priority;
        state = PlaybackState.PLAY;
        // Every start draws a new counter value, so a larger streamId means a later start;
        // selectTrack picks the oldest by that.
        pool.priorityCounter = pool.nextId(pool.priorityCounter);
        // A caller-given ID other than -1 is kept.
        this.streamId = (streamId == -1) ? pool.priorityCounter : streamId;
        return this.streamId;
    }

    /**
     * Returns true if this track holds a stream or is not stopped.
     */
    public boolean isActive() {
        // A never-started track has streamId -1 and so counts as active until stopped.
        return streamId != 0 || state != PlaybackState.STOP;
    }

    public void setRateScale(float rate) {
        setPlaybackRate(clampSampleRate(sample.sampleRate * clampRate(rate)));
    }

    @Override
    public void stop() {
        // Only a playing track is paused first; an already stopped track skips both native calls.
        if (state != PlaybackState.STOP) {
            if (state == PlaybackState.PLAY) {
                super.pause();
            }
            super.stop();
        }
        // Clearing streamId to 0 makes a stopped track report inactive.
        loopForever = false;
        state = PlaybackState.STOP;
        streamId = 0;
    }

    @Override
    public void pause() {
        // Pausing in any other state is ignored.
        if (state == PlaybackState.PLAY) {
            state = PlaybackState.PAUSE;
            super.pause();
        }
    }

    private float clampRate(float rate) {
        if (rate < 0.5f) rate = 0.5f;
        else if (rate > 2.0f) rate = 2.0f;
        return rate;
    }

    private int clampSampleRate(float rate) {
        if (rate < 4000.0f) rate = 4000.0f;
        else if (rate > 96000.0f) rate = 96000.0f;
        return (int)rate;
    }

}
