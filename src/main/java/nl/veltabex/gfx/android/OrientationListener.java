package nl.veltabex.gfx.android;

/**
 * Receives device tilt from an OrientationSource, in degrees: the current azimuth, pitch and roll
 * and the baseline taken at the first reading after start or reset.
 */
public interface OrientationListener
{
	void onOrientationChanged(float azimuth, float pitch, float roll, float initialAzimuth, float initialPitch, float initialRoll);
}
