package nl.veltabex.gfx.android;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Accelerometer listener of an OrientationSensor: each reading is copied into the sensor's
 * accelerometer values and the orientation is sent on.
 */
class SensorListener implements SensorEventListener
{
	final OrientationSensor owner;

	SensorListener(OrientationSensor owner)
	{
		this.owner = owner;
	}

	@Override
	public void onSensorChanged(SensorEvent event)
	{
		// Only the accelerometer is registered with this listener.
		owner.copyVector(event.values, owner.accelerometerValues);
		owner.notifyOrientation();
	}

	/**
	 * Accuracy changes do not alter the readings in use, so they are not acted on.
	 */
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy)
	{
	}
}
