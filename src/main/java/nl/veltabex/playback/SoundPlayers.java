/*
 * Static entry point that forwards player creation to factory, which must be assigned before the
 * first call.
 */
package nl.veltabex.playback;

public class SoundPlayers {
	
	public static SoundPlayerFactory factory;

	public static SoundPlayer createPlayer(int numPlayers, boolean useSoundPool) {
		return factory.createPlayer(numPlayers, useSoundPool);
	}

}
