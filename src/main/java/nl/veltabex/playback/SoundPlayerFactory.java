/*
 * Creates a SoundPlayer for a player count, optionally backed by a sound pool.
 */
package nl.veltabex.playback;

public interface SoundPlayerFactory {

	SoundPlayer createPlayer(int numPlayers, boolean useSoundPool);

}
