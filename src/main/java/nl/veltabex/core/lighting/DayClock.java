package nl.veltabex.core.lighting;

import nl.veltabex.geometry.Vector3;

public class DayClock
{

	private float rotation;
	private float direction;

	public DayClock(int hour)
	{
		// Initialise our sun rotation, and the direction based on whether it's
		// morning or night
		setHour(hour);
	}

	public void setHour(int hour)
	{
		hour = hour % 24;

		// 270 after noon, 90 otherwise
		if (hour > 12)
		{
			direction = 270f;
		}
		else
		{
			direction = 90f;
		}

		rotation = hourToAngle(hour);
	}

	public void render(Vector3 store)
	{
		store.set(-1, 0, 0);

		getRotation();

		// Rotate
		store.rotate(0f, getRotation(), 0f);
		store.normalize();
	}

	/**
	 * 15 degrees per hour offset by 270, e.g. hour 12 gives 450 before wrapping.
	 */
	private float hourToAngle(int hour)
	{
		return Vector3.wrapDegrees(hour * 15 + 270);
	}

	public void advance(float dt)
	{
		// 0.1 degrees per unit of dt.
		rotation += 0.1f * dt;
		rotation = Vector3.wrapDegrees(rotation);
	}

	public float getRotation()
	{
		return rotation;
	}

}
