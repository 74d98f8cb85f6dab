/*
 * Tests an angle against min/max ranges and, when it fits none of a list, finds the nearest range
 * boundary; snapToRange runs isInRange over each range and reports the outcome both as its return
 * value and through the passed TimedFlag.
 */
package nl.veltabex.core;

import java.util.ArrayList;

import nl.veltabex.core.util.AngleRange;
import nl.veltabex.core.util.TimedFlag;
import nl.veltabex.geometry.Vector3;

public class AngleUtils
{
	public static boolean isInRange(float val, float min, float max, boolean wrapped)
	{
		// A value of -1 for both bounds means no range, so anything passes. If max is not above
		// min the range wraps, e.g. min 350 and max 10 accepts 5 and 355 but not 180; wrapped mode
		// includes the bounds, the other mode excludes them.
		if (min != -1 || max != -1)
		{
			if (wrapped)
			{
				if (max > min)
				{
					return val >= min && val <= max;
				}
				else
				{
					return val >= min || val <= max;
				}
			}
			else
			{
				if (max > min)
				{
					return val > min && val < max;
				}
				else
				{
					return val > min || val < max;
				}
			}
		}
		return true; // since there is no range
	}

	public static boolean snapToRange(ArrayList<AngleRange> angles,
			float angle, boolean wrapped, TimedFlag f)
	{
		// The flag starts active holding the input angle and stays so when the list is empty or
		// some range contains the angle.
		f.active = true;
		f.remaining = angle;
		int angleCount = angles.size();

		if (angleCount == 0)
		{
			return true;
		}

		float min = 9999;
		float closest = -1;

		for (int i = 0; i < angleCount; i++)
		{
			AngleRange a = angles.get(i);
			if (isInRange(angle, a.min, a.max, wrapped))
			{
				return true;
			}
			else
			{
				float d1 = Math.abs(Vector3.angleDifference(angle, a.min));
				float d2 = Math.abs(Vector3.angleDifference(angle, a.max));
				// Keeps the bound with the smallest absolute difference seen so far; with d1 at 5
				// and d2 at 12 this range's min becomes the closest.
				if (min > (d1 < d2 ? d1 : d2))
				{
					min = (d1 < d2 ? d1 : d2);
					closest = d1 < d2 ? a.min : a.max;
				}
			}
		}

		// not inside any range: report the closest range boundary
		f.remaining = closest;
		f.active = false;
		return false;

	}
}
