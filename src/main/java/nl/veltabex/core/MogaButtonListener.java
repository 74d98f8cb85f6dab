/*
 * Callbacks for a key press, release and hold, each given an int key.
 */
package nl.veltabex.core;

public interface MogaButtonListener
{
	void onButtonPress(int key);
	void onButtonRelease(int key);
	void onButtonHold(int key);
}
