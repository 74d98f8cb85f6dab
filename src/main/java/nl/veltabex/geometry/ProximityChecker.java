package nl.veltabex.geometry;

/**
 * The last deltas are kept in fields, so one instance must not be shared between concurrent
 * callers.
 */
public class ProximityChecker
{
	/** Deltas and squared distance of the last comparison */
	private float dx, dy, dz, distSq;
	
	/**
	 * Check if two given vectors lie within the given radius of each other
	 * in all three dimensions
	 * 
	 * @param src
	 * @param dst
	 * @param radius
	 * @param inRadiusSq
	 * @return
	 */
	public boolean isWithinRange(final Vector3 src, final Vector3 dst, final float radius, final float inRadiusSq)
	{
		boolean result = false;
		dx = dst.x - src.x;
		if (dx < 0.0f) {dx = -dx;}
		// Check if new object is inside box bounds
		if (dx > radius)
		{
			return false;
		}
		
		dy = dst.y - src.y;
		if (dy < 0.0f) {dy = -dy;}
		// Check if new object is inside box bounds
		if (dy > radius)
		{
			return false;
		}
		
		dz = dst.z - src.z;
		if (dz < 0.0f) {dz = -dz;}
		// Check if new object is inside box bounds
		if (dz > radius)
		{
			return false;
		}
		
		// distSq only updates when all three axis checks pass; an early false leaves the previous
		// value for getDistance. inRadiusSq is used as given, not derived from radius, and the
		// test is strict.
		distSq = dx * dx + dy * dy + dz * dz;
		
		// Compare the radii with depth distance included
		if (distSq < inRadiusSq)
		{
			result = true;
		}
		
		return result;
	}
	
	/**
	 * Returns the distance computed by the last
	 * {@link #isWithinRange(Vector3, Vector3, float, float)} call
	 * that got as far as the squared distance check.
	 * @return the square root of the last squared distance
	 */
	public float getDistance()
	{
		// Returns 0 before any call has reached the squared distance check.
		return (float) Math.sqrt(distSq);
	}
}
