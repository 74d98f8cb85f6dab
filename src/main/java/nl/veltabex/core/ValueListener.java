/*
 * Callback that receives a float value when it changes.
 */
package nl.veltabex.core;

public interface ValueListener
{
	public void onValueChanged(float value);
}
