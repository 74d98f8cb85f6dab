/*
 * Sound player contract: a sound is started by sound ID, then addressed by stream ID to query,
 * change volume or rate, or stop it.
 */
package nl.veltabex.playback;

public interface SoundPlayer {

	int queryStream(int streamID, int wait);
	void setVolume(int streamID, float volume0, float volume1);
	void stop(int streamID);
	void stopAll();
	void setRate(int streamID, float rate);
	int play(int soundID, float volume0, float volume1, int priority, int loop, float rate);

}
