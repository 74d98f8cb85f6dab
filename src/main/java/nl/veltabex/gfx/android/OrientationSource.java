/*
 * Lifecycle of an orientation provider: start with a listener, stop, and reset the reference
 * angles.
 */
package nl.veltabex.gfx.android;

public interface OrientationSource
{
	void stop();
	void start(OrientationListener listener);
	void reset();
}
