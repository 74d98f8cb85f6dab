/*
 * Loads uncompressed 8- or 16-bit PCM WAV streams into SoundClip objects keyed by sound ID, and
 * plays them on a fixed array of Track slots. play2 looks up the clip, selectTrack reuses,
 * recycles or rebuilds a slot, and Track.start returns a new stream ID drawn from priorityCounter
 * through nextId. stop, setVolume and setRate then find the slot by that stream ID. The public
 * methods are synchronized on the pool, which guards the clip map, the slot array and both ID
 * counters between callers.
 */
package nl.veltabex.soundpool;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Sound pool that loads WAV resources and plays them on AudioTracks.
 */
public class SoundPool2 implements SoundPoolBase {
	/**
	 * Read by each SoundClip at construction to label its log output; null gives the label "?".
	 */
	public static String poolName;

    /**
     * Track writes it in pieces of at most 8192 bytes to append one second of silence; e.g. 44100
     * Hz 16-bit stereo needs 176400 bytes, which is 21 full writes plus 4368 bytes.
     */
    static final byte[] silence = new byte[8192]; // Single zeroed buffer, reused to avoid reallocation
    /**
     * Loaded clips by sound ID; IDs come from lastId, so keys usually arrive in ascending order,
     * which suits SparseArray.append.
     */
    final private  SparseArray<SoundClip> sounds = new SparseArray<SoundClip>();
    /**
     * One slot per track, length maxSounds; a slot stays null until selectTrack first fills it.
     */
    final private  Track[] tracks;
    /**
     * Last sound ID handed out; starting from 0, the first load gets 1.
     */
    private int lastId = 0;
    /**
     * Passed to every Track as the AudioTrack stream type.
     */
    final int maxStreams;
    /**
     * Stream ID source advanced by Track.start; the first stream gets 1.
     */
    int priorityCounter = 0;
    private PoolCallback listener;
	/**
	 * Description of the most recent WAV parse or IOException failure.
	 */
	private String errorMessage = "";

	/**
	 * maxSounds sets the number of track slots, not clips; the clip map has no size limit.
	 */
	public SoundPool2(int maxSounds, int maxStreams, int srcQuality) {
        tracks = new Track[maxSounds];
        this.maxStreams = maxStreams;
    }

	/**
	 * priority is not used; loadWav closes the stream and returns the sound ID, or -1 or -2 on
	 * failure.
	 */
	public synchronized int loadResource(Context context, int resId, int priority) {
        InputStream is = context.getResources().openRawResource(resId);
        return loadWav(is);
    }

    /**
     * times drives both selectTrack, where 0 means loop forever, and Track.start's repeat count;
     * Track.start receives -1 as the stream ID, so it draws a new one from priorityCounter.
     */
    public synchronized int play2(int soundId, float volume0, float volume1, int priority, int times, float rate) {
        SoundClip sound = sounds.get(soundId);
        if (sound == null) {
            Log.w("ATSoundPool", "WARNING: play(" + soundId + ") refused due to unknown soundID");
            return 0; // Invalid stream ID indicates error.
        }

        Log.d("ATSoundPool", "State before start:");
        logTracks();

        Track track = selectTrack(sound, priority, times);
        if (track == null) {
            Log.w("ATSoundPool", "WARNING: play(" + soundId + ") refused due to all tracks in use with POLICY_DONTEXCEEDMAXSTREAMS");
            return 0; // Invalid stream ID indicates error.
        }

        int streamId = track.start(volume0, volume1, priority, times, rate, -1);
        Log.d("ATSoundPool", "Start " + track.toString());
        return streamId;
    }

    /**
     * Track.stop resets the slot's streamId to 0, so after a stop, whether by call or by the
     * marker listener, the old stream ID no longer finds the slot and later calls with it do
     * nothing.
     */
    public synchronized void stop(int streamID) {
        Track track = findTrack(streamID);
        if (track != null)
            track.stop();
    }

    public synchronized void setVolume(int streamID, float volume0, float volume1) {
        Track track = findTrack(streamID);
        if (track != null)
            track.setStereoVolume(volume0, volume1);

    }

    /**
     * Track.setRateScale clamps rate to 0.5–2 and the resulting rate to 4000–96000 Hz; e.g. rate 3
     * on a 44100 Hz clip plays at 88200 Hz.
     */
    public synchronized void setRate(int streamID, float rate) {
        Track track = findTrack(streamID);
        if (track != null)
            track.setRateScale(rate);
    }

    /**
     * Stops and releases every filled slot, then drops all clips, so play2 refuses each earlier
     * sound ID until sounds are loaded again.
     */
    public synchronized void stopAll() {
        for (int i = 0; i < tracks.length; i++) {
            Track track = tracks[i];
            if (track != null) {
                track.stop();
                track.release();
            }
        }

        sounds.clear();
    }

    /**
     * Picks a track to play the sound on, reusing or replacing existing tracks when needed.
     */
    private Track selectTrack(SoundClip sound, int priority, int times) {
        // Here times 0 counts as looping forever; matches compares this flag with the track's
        // looping field.
        boolean loopForever = times == 0;
        int n = tracks.length;
        int numStreams = 0;
        int emptyIndex = -1;
        Track stopTrack = null;
        Track lowTrack = null;
        // First pass: note the first empty slot, reuse at once an idle track already holding this
        // clip in the same mode, count busy ones while keeping the one with the lowest stream ID,
        // and keep the first idle track holding anything else.
        for (int i = 0; i < n; i++) {
            Track track = tracks[i];
            if (track == null) {
                if (emptyIndex == -1) {
                    emptyIndex = i;
                }
            } else if (track.matches(sound, loopForever)) {
                if (!track.loopForever) {
                    // isActive is false only after Track.stop has run, which leaves streamId 0 and
                    // state STOP; a newly built Track starts at streamId -1 and counts as active.
                    if (!track.isActive()) {
                        return track;
                    }
                    numStreams++;
                    // The lowest stream ID is the oldest stream, since nextId only grows until it
                    // wraps to 1000.
                    if (stopTrack == null || stopTrack.streamId > track.streamId) {
                        stopTrack = track;
                    }
                }
            } else if (!track.isActive()) {
                if (lowTrack == null) {
                    lowTrack = track;
                }
            }
        }

        // If too many streams of this sound are in use: reuse the oldest one
        if (n > 3 && numStreams >= n / 2 && stopTrack != null) {
            return stopTrack;
        }

        // Use an empty slot
        if (emptyIndex != -1) {
            // The new Track gets one second of trailing silence when the sound loops forever.
            return replaceTrack(emptyIndex, sound, loopForever);
        }

        // Replace track that is not actively being used
        if (lowTrack != null) {
            Log.d("ATSoundPool", "Recycle idle other-sound track: " + lowTrack);
            return replaceTrack(lowTrack.trackIndex, sound, loopForever);
        }

        // Replace lowest priority track, oldest stream first
        stopTrack = null;
        for (int i = 0; i < n; i++) {
            Track track = tracks[i];
            if (track != null && (stopTrack == null || stopTrack.priority > track.priority || (stopTrack.priority == track.priority && stopTrack.streamId > track.streamId))) {
                stopTrack = track;
            }
        }

        if (stopTrack == null) {
            Log.w("ATSoundPool", "WARNING: track selection fails, replacing stream at track 0");
            stopTrack = tracks[0];
        }

        Log.d("ATSoundPool", "Lowest prio track selected: " + stopTrack.priority);
        // A matching track is returned without rebuilding; Track.start then stops and rewinds it.
        if (stopTrack.matches(sound, loopForever)) {
            return stopTrack;
        }

        return replaceTrack(stopTrack.trackIndex, sound, loopForever);
    }

    /**
     * Wraps before overflow: MAX_VALUE - 1 yields 1000, so IDs stay positive and never equal 0,
     * the error value of play2.
     */
    final int nextId(int id) {
        id++;
        return (id == Integer.MAX_VALUE) ? 1000 : id;
    }

    private void logTracks() {
        for (Track track : tracks) {
	        Log.d("ATSoundPool", track == null ? "unused" : track.toString());
        }
    }

    /**
     * Stops and releases the slot's previous track so its AudioTrack resources are freed before a
     * new one is built; preload adds one second of silence after the clip.
     */
    private Track replaceTrack(int trackIndex, SoundClip sound, boolean preload) {
        Track oldTrack = tracks[trackIndex];
        if (oldTrack != null) {
            oldTrack.stop();
            oldTrack.release();
        }

        tracks[trackIndex] = new Track(this, trackIndex, sound, preload);
        return tracks[trackIndex];
    }

    /**
     * Linear scan; returns the first slot holding this stream ID, or null.
     */
    private Track findTrack(int streamID) {
        for (int i = 0; i < tracks.length; i++) {
            Track track = tracks[i];
            if (track != null && track.streamId == streamID) {
                return track;
            }
        }

        return null;
    }

    /**
     * Returns the new sound ID, -1 if the 12-byte header cannot be read, or -2 on any other
     * failure.
     */
    private int loadWav(InputStream ins) {
        int id = -2;
        try {
            boolean error = false;
            int bitsPerSample = 0;
            int sampleRate = 0;
            int channelCount = 0;
            byte[] data;
            int frameCount = 0;
            int frameSize = 0;

            // buf only ever holds a chunk header or a 16-byte fmt body; the clip gets its own
            // array below.
            byte[] buf = new byte[16384];
            InputStream is = new BufferedInputStream(ins);
            // A short header returns -1 at once: finally still closes the stream, but the listener
            // is not called.
            int rd = is.read(buf, 0, 12);
            if (rd != 12) {
                return -1;
            }

            long chunkId = readLittleEndian(buf, 0, 4);
            long chunkLen = readLittleEndian(buf, 4, 4);
            long riffType = readLittleEndian(buf, 8, 4);
            if (chunkId != 0x46464952L || riffType != 0x45564157L) { // "RIFF", "WAVE"
                errorMessage = "Error reading WAV file; signature mismatch";
                error = true;
            }

            while (!error) {
                // Each chunk starts with a 4-byte ID and a 4-byte length.
                rd = is.read(buf, 0, 8);
                if (rd == -1 || rd != 8) {
                    errorMessage = "Error reading WAV file; unexpected end of file";
                    error = true;
                    break;
                }

                chunkId = readLittleEndian(buf, 0, 4);
                chunkLen = readLittleEndian(buf, 4, 4);
                // The unpadded length is kept because it is the true PCM byte count of a data
                // chunk.
                long dataLen = chunkLen;

                // Chunks are padded to an even length
                if (chunkLen % 2 == 1) {
                    chunkLen++;
                }

                if (chunkId == 0x20746D66L) { // "fmt "
                    is.read(buf, 0, 16);
                    // Format code 1 is PCM; the fmt fields sit at offsets 2 (channels), 4 (sample
                    // rate), 12 (block align) and 14 (bits per sample).
                    int compression = (int) readLittleEndian(buf, 0, 2);
                    if (compression != 1) {
                        errorMessage = "Error reading WAV file; only uncompressed format supported";
                        error = true;
                        break;
                    }

                    channelCount = (int) readLittleEndian(buf, 2, 2);
                    sampleRate = (int) readLittleEndian(buf, 4, 4);
                    int align = (int) readLittleEndian(buf, 12, 2);
                    bitsPerSample = (int) readLittleEndian(buf, 14, 2);
                    if (channelCount == 0 || align == 0 || (bitsPerSample != 8 && bitsPerSample != 16)) {
                        errorMessage = "Error reading WAV file; 1|2 channels, 8|16 bits supported";
                        error = true;
                        break;
                    }

                    // e.g. 16-bit stereo gives frameSize 4, so the block align must also be 4.
                    frameSize = ((bitsPerSample == 8) ? 1 : 2) * channelCount;
                    if (frameSize != align) {
                        errorMessage = "Error reading WAV file; alignment does not match framesize";
                        error = true;
                        break;
                    }

                    // fmt chunks longer than 16 bytes carry extra fields; e.g. a length of 18
                    // skips 2 bytes to reach the next chunk.
                    if (chunkLen > 16) {
                        is.skip(chunkLen - 16);
                    }
                } else if (chunkId == 0x61746164L) { // "data"
                    // Trailing odd bytes are dropped: 1001 bytes at frameSize 2 give 500 frames.
                    // The break leaves the stream at the first sample byte.
                    frameCount = (int) dataLen / frameSize;
                    if (frameCount == 0) {
                        errorMessage = "Error reading WAV file; no PCM sample data";
                        error = true;
                    }
                    break;
		        } else {
                    // Unknown chunks are skipped using the padded length.
                    is.skip(chunkLen);
                }
            }

            if (!error) {
                data = new byte[frameCount * frameSize];
                // The clip is registered only if a single read returns every byte; a shorter read
                // leaves id at -2.
                int r = is.read(data, 0, data.length);
                if (data.length == r) {
                    // An ID is assigned only on success, so failed loads use up no IDs.
                    lastId = nextId(lastId);
                    id = lastId;
                    sounds.append(id, new SoundClip(this, data, bitsPerSample, sampleRate, channelCount, id));
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            errorMessage = "IOException during WAV file read: " + ex.getMessage();
        } finally {
            try {
                ins.close();
            } catch (IOException e) {
            }
        }

        // Status is -1 when id is -2 and 0 otherwise; the pool argument is passed as null.
        if (listener != null) {
            listener.onLoadComplete(null, id, id == -2 ? -1 : 0);
        }
        return id;
    }

    /**
     * Reads len bytes as an unsigned little-endian number, starting from the last byte; e.g. bytes
     * 10 00 give 16, and len 4 yields values up to 2^32 - 1 without a sign.
     */
    private static long readLittleEndian(byte[] buf, int ptr, int len) {
        int s = len - 1;
        int i = ptr + s;
        long v = buf[i] & 0xff;
        while (s-- > 0) {
            v = (v << 8) + (buf[--i] & 0xff);
        }
        return v;
    }
}
