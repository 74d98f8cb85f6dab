/*
 * Callback told when a sound load finishes, with its sound ID and status.
 */
package nl.veltabex.soundpool;

public interface PoolCallback {

	void onLoadComplete(SoundPoolBase pool, int soundId, int status);
}
