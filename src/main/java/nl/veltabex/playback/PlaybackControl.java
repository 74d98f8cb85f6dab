/*
 * Per-sound playback switches: an enable flag, a looping flag, volume and rate.
 */
package nl.veltabex.playback;

public interface PlaybackControl {

	void setOptions(boolean enable, boolean looping);
	void setVolume(float f);
	void setRate(float rate);

}
