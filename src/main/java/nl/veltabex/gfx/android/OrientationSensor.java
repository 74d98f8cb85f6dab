/*
 * Turns accelerometer readings into azimuth, pitch and roll in degrees and passes them to an
 * OrientationListener. start reads the display rotation, picks a matching axis remap and registers
 * a SensorListener for the accelerometer. notifyOrientation then builds a rotation matrix from the
 * gravity and accelerometerValues arrays, remaps it and reports the angles together with the first
 * angles captured. Those first angles are static, so every instance shares them until reset clears
 * the marker. stop unregisters the sensor listener and drops the orientation listener.
 */
package nl.veltabex.gfx.android;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import nl.veltabex.android.globals.AppGlobals;

public class OrientationSensor implements OrientationSource
{
	private SensorManager sensorManager;
	private Sensor sensor;
	private SensorListener sensorEventListener;
	private OrientationListener listener;
	private boolean started = false;
	private int rotation;
	private int sdkVersion;

	private int axisX = SensorManager.AXIS_X;
	private int axisY = SensorManager.AXIS_Y;
	/**
	 * 99999 marks that no reference angles have been captured yet. notifyOrientation stores the
	 * first computed angles, and reset puts the marker back.
	 */
	private static float initialAzimuth = 99999;
	private static float initialPitch;
	private static float initialRoll;

	/**
	 * Stop orientation event listening.
	 */
	@Override
	public synchronized void stop()
	{
		// started is cleared before anything else, so a later start can register again even if the
		// unregister below throws. Any exception here is swallowed.
		started = false;
		try
		{
			if (this.sensorManager != null && this.sensorEventListener != null)
			{
				this.sensorManager.unregisterListener(this.sensorEventListener);
				this.sensorEventListener = null;
			}

			this.sensorManager = null;
			this.sensor = null;
		} catch (Exception ex)
		{
		}
		listener = null;
	}

	@Override
	public synchronized void start(OrientationListener listener)
	{
		// A second start while running is ignored and keeps the first listener.
		if (!started)
		{
			this.listener = listener;
			WindowManager mgr = (WindowManager) AppGlobals.activity.getSystemService(Context.WINDOW_SERVICE);
			sdkVersion = Integer.valueOf(Build.VERSION.SDK);
			Display display = mgr.getDefaultDisplay();

			boolean got = false;
			// The method is looked up by name on the display's runtime class, and
			// getDeclaredMethod sees only methods declared on that class itself. Any failure falls
			// back to the getOrientation call below.
			String method = sdkVersion <= 7 ? "getOrientation" : "getRotation";

			try
			{
				Method m = display.getClass().getDeclaredMethod(method);
				rotation = (Integer) m.invoke(display);
				got = true;
			} catch (SecurityException e1)
			{
			} catch (NoSuchMethodException e1)
			{
			} catch (IllegalArgumentException e)
			{
			} catch (IllegalAccessException e)
			{
			} catch (InvocationTargetException e)
			{
			}

			if (!got)
				rotation = display.getOrientation();

			// we need to tell the system what to do with the axis when the
			// phone is in it's "normal position"
			if (rotation == Surface.ROTATION_0)
			{
				setAxisX(SensorManager.AXIS_MINUS_Y);
				setAxisY(SensorManager.AXIS_X);
			} else if (rotation == Surface.ROTATION_90)
			{
				setAxisX(SensorManager.AXIS_X);
				setAxisY(SensorManager.AXIS_Y);
			}
			// rotated 180 degrees (upside down from the normal orientation)
			else if (rotation == Surface.ROTATION_180)
			{
				setAxisX(SensorManager.AXIS_Y);
				setAxisY(SensorManager.AXIS_MINUS_X);
			}
			// rotated 270 degrees (left edge down)
			else if (rotation == Surface.ROTATION_270)
			{
				setAxisX(SensorManager.AXIS_MINUS_X);
				setAxisY(SensorManager.AXIS_MINUS_Y);
			}

			// A rotation value other than the four handled keeps the previous axis pair, which
			// starts as plain X and Y.
			sensorManager = (SensorManager) AppGlobals.activity.getSystemService(Context.SENSOR_SERVICE);
			started = true;
			sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			this.sensorEventListener = new SensorListener(this);
			// started takes the result of registerListener. When registration fails, stop clears
			// the manager, sensor and listener again.
			started = sensorManager.registerListener(this.sensorEventListener, sensor, 2);
			if (!started)
				stop();
		}
	}

	/**
	 * This array and accelerometerValues can be reached from outside the class. notifyOrientation
	 * only reads them, passing gravity as the second vector of computeOrientation.
	 */
	public float[] gravity = new float[] { 2.7f, 2.7f, 0 };
	float[] orientationAngles = new float[3];
	float[] remappedMatrix = new float[9];
	float[] rotationMatrix = new float[9];
	float[] inclinationMatrix = new float[9];

	final float[] accelerometerValues = new float[3];

	/**
	 * Returns false when SensorManager cannot build or remap the rotation matrix. getOrientation
	 * returns the array it was given, so the identity test holds whenever that call is reached.
	 */
	private boolean computeOrientation(float[] magneticValues, float[] accelerometerValues)
	{
		if (SensorManager.getRotationMatrix(rotationMatrix, inclinationMatrix, accelerometerValues, magneticValues) && SensorManager.remapCoordinateSystem(rotationMatrix, getAxisX(), getAxisY(), remappedMatrix) && orientationAngles == SensorManager.getOrientation(remappedMatrix,
				orientationAngles))
		{
			return true;
		} else
		{
			return false;
		}
	}

	final void notifyOrientation()
	{
		float azimuth = 0;
		float pitch = 0;
		float roll = 0;

		// When no orientation can be computed, nothing is reported. Pitch is negated before it is
		// passed on.
		if (computeOrientation(gravity, accelerometerValues))
		{
			azimuth = (float) Math.toDegrees(orientationAngles[0]);
			pitch = (float) -Math.toDegrees(orientationAngles[1]);
			roll = (float) Math.toDegrees(orientationAngles[2]);
			// A real azimuth from getOrientation lies within plus or minus 180 degrees, so it
			// never equals the marker.
			if (initialAzimuth == 99999)
			{
				initialAzimuth = azimuth;
				initialPitch = pitch;
				initialRoll = roll;
			}
			if (listener != null)
				listener.onOrientationChanged(azimuth, pitch, roll, initialAzimuth, initialPitch, initialRoll);
		}
	}

	final void copyVector(float[] source, float[] dest)
	{
		// Copies as many elements as the shorter array holds. For example, a 3-element source into
		// a 9-element destination fills only the first three slots.
		System.arraycopy(source, 0, dest, 0, source.length < dest.length ? source.length : dest.length);
	}

	public void setAxisX(int axisX)
	{
		this.axisX = axisX;
	}

	public int getAxisX()
	{
		return axisX;
	}

	public void setAxisY(int axisY)
	{
		this.axisY = axisY;
	}

	public int getAxisY()
	{
		return axisY;
	}

	@Override
	public void reset()
	{
		// Only azimuth is checked against the marker, so resetting it alone makes the next reading
		// replace all three reference angles.
		initialAzimuth = 99999;
	}
}
