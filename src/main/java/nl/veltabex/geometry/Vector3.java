package nl.veltabex.geometry;

import java.io.DataInputStream;
import java.io.IOException;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Vector3 is a three dimensional vector representation.
 */
@Root(name = "n3d")
public class Vector3
{
	@Override
	public Object clone()
	{
		return copy();
	}

	public static final float[] sinTable;
	public static final float[] cosTable;
	static
	{
		// The 361 entries cover whole degrees from 0 to 360 inclusive; 0.01745329251 is pi/180.
		sinTable = new float[361];
		cosTable = new float[361];
		for (int i = 0; i < 361; i++)
		{
			sinTable[i] = (float)Math.sin((float)i * 0.01745329251f);
			cosTable[i] = (float)Math.cos((float)i * 0.01745329251f);
		}
	}
	
	public static final Vector3 ZERO = new Vector3();
	/**
	 * Each successful intersectSegments call overwrites this, so read it before the next call.
	 */
	public static final Vector3 INTERSECTION = new Vector3();
	
	/**
	 * Simple XML writes the vector as an n3d element with x, y and z attributes.
	 */
	@Attribute(name="x")
	public float x;

	@Attribute(name="y")
	public float y;

	@Attribute(name="z")
	public float z;

	/**
	 * Construct a null vector
	 */
	public Vector3()
	{
		this.x = 0;
		this.y = 0;
		this.z = 0;
	}
	
	/**
	 * Construct a Vector3 instance from a DataInputStream.
	 * 
	 * @param dis A DataInputStream instance to read the data from
	 * @throws IOException If the DataInput stream cannot provide the vector data.
	 */
	public Vector3(final DataInputStream dis) throws IOException
	{
		// Reads x, y and z in that order; BoundingBox streams rely on this layout.
		this.x = dis.readFloat();
		this.y = dis.readFloat();
		this.z = dis.readFloat();
	}

	/**
	 * Construct a vector adapted to the content of a provided vector.
	 * 
	 * @param other The vector to take the content from
	 */
	public Vector3(final Vector3 other)
	{
		setFrom(other);
	}

	/**
	 * Construct a vector from three float values.
	 * 
	 * @param x component along the x axis
	 * @param y component along the y axis
	 * @param z component along the z axis
	 */

	public Vector3(final float x, final float y, final float z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/**
	 * Set the x-, y- and the z-component.
	 * @param x The x component
	 * @param y The y component
	 * @param z The z component
	 */
	public Vector3 set(final float x, final float y, final float z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
		return this;
	}
	
	/**
	 * Assign this vector with values from an other vector.
	 * @param other The vector this one should adopt the components of.
	 */
	public void setFrom(final Vector3 other)
	{
		this.x = other.x;
		this.y = other.y;
		this.z = other.z;
	}
	
	/**
	 * Compare if this vector has equal components as an other vector.
	 *
	 * @param other The other vector we compare this one to
	 * @return
	 */
	public boolean isEqualTo(final Vector3 other)
	{
		return other.x == this.x
				&& other.y == this.y
				&& other.z == this.z;
	}

	/**
	 * Normalize this vector and return the previous length.
	 * @return the vector's previous length
	 */
	public float normalize()
	{
		final float length = length();
		// A zero vector stays zero and returns 0, and a unit vector is left untouched. Example:
		// (3,4,0) returns 5 and becomes (0.6,0.8,0).
		if (length != 0 && length != 1.f)
		{
			final float multiplier = 1.0f / length;
			x *= multiplier;
			y *= multiplier;
			z *= multiplier;
		}
		return length;
	}

	/**
	 * Divide each component by a given divisor
	 * @param divider
	 */
	public void divide(final float divider)
	{
		// A zero divisor leaves the vector unchanged instead of producing infinities.
		if (divider != 0.f && divider != 1.f)
		{
			final float invDivisor = 1.0f / divider;

			x *= invDivisor;
			y *= invDivisor;
			z *= invDivisor;
		}
	}

	/**
	 * Add the components of a given vector to this one
	 * 
	 * @param other
	 */
	public void add(final Vector3 other)
	{
		x += other.x;
		y += other.y;
		z += other.z;
	}
	
	/**
	 * Wrap the angle components into the range 0 - 360
	 */
	public void normalizeAngles()
	{
		// Java % keeps the sign of the dividend, so -30 stays -30 and needs +360 to become 330.
		x %= 360.f;
		if (x < 0)
		{
			x += 360.f;
		}
		y %= 360.f;
		if (y < 0)
		{
			y += 360.f;
		}
		z %= 360.f;
		if (z < 0)
		{
			z += 360.f;
		}
	}

	/**
	 * Translate this vector's components by three float values
	 * 
	 * @param x
	 * @param y
	 * @param z
	 */
	public void translate(final float x, final float y, final float z)
	{
		this.x += x;
		this.y += y;
		this.z += z;
	}

	/**
	 * Subtract the components of a given vector from this one
	 * 
	 * @param other
	 */
	public void subtract(final Vector3 other)
	{
		x -= other.x;
		y -= other.y;
		z -= other.z;
	}
	
	/**
	 * Multiply all components by the same value
	 * 
	 * @param amount
	 */
	public void scale(final float amount)
	{
		x *= amount;
		y *= amount;
		z *= amount;
	}
	
	/**
	 * Returns the length of this vector. The length must be calculated live with sqrt and might
	 * therefore be arithmetically expensive.
	 * 
	 * @return length of this vector
	 */
	public float length()
	{
		return (float)Math.sqrt((x * x) + (y * y) + (z * z));
	}

	/**
	 * Create a copy of this vector.
	 * 
	 * @return a copy of this vector
	 */
	public Vector3 copy()
	{
		return new Vector3(x, y, z);
	}

	@Override
	public String toString()
	{
		return String.valueOf(x) + "," + y + "," + z;
	}
	
	/**
	 * Create a vector from two vector difference.
	 * @param p the source vector
	 * @param q the substracting vector
	 * @return difference vector (p - q)
	 */
	public static Vector3 difference(final Vector3 p, final Vector3 q)
	{
		return new Vector3(p.x - q.x, p.y - q.y, p.z - q.z);
	}

	/**
	 * Create the vectorial product of two vectors.
	 * The product is orthogonal to both of the factors.
	 * @param p the source vector
	 * @param q the multiplying vector
	 * @return vectorial product of p and q
	 */
	public static Vector3 cross(final Vector3 p, final Vector3 q)
	{
		return new Vector3(
				(q.y * p.z) - (q.z * p.y), 
				(q.z * p.x) - (q.x * p.z), 
				(q.x * p.y) - (q.y * p.x));
	}

	public void rotate(final float xRad, final float yRad, final float zRad)
	{
		if(this.isZero())
		{
		}
		else
		{
			// The inputs are multiplied by pi/180, so they are taken in degrees.
			final float zRadd = ((zRad * 0.01745329251f));
			final float xRadd = ((xRad * 0.01745329251f));
			final float yRadd = ((0.01745329251f * yRad));
			final float sinz = ((float)Math.sin(zRadd));
			final float cosz = ((float)Math.cos(zRadd));
			final float sinx = ((float)Math.sin(xRadd));
			final float cosx = ((float)Math.cos(xRadd));
			final float siny = ((float)Math.sin(yRadd));
			// Rotates about y, then x, then z. Each set() evaluates all three arguments from the
			// current fields before assigning any, which each step needs; assigning the fields one
			// by one would feed updated values into the same step.
			final float cosy = ((float)Math.cos(yRadd));
			set((z * siny) + (x * cosy), y, (cosy * z) - (siny * x));
			set(x, (y * cosx) - (z * sinx), (cosx * z) + (sinx * y));
			set((x * cosz) + (y * sinz), (cosz * y) - (x * sinz), z);
		}
	}

    public void rotate(Vector3 angles)
    {
        rotate(angles.x, angles.y, angles.z);
    }

	public boolean isZero()
	{
		return x == 0.f && y == 0.f && z == 0.f;
	}

	public void rotateInverse(final Vector3 angles)
	{
		// Rotating a zero vector changes nothing, so it returns early.
		if (isZero()) return;
		{
            // Applying the negated angles in the reverse order z, x, y undoes rotate(angles).
            final float zRadd = ((-angles.z) * 0.01745329251f);
            final float xRadd = ((-angles.x) * 0.01745329251f);
            final float yRadd = ((-angles.y) * 0.01745329251f);
            final float sinx = ((float)Math.sin(xRadd));
            final float cosx = ((float)Math.cos(xRadd));
            final float siny = ((float)Math.sin(yRadd));
            final float cosy = ((float)Math.cos(yRadd));
            final float sinz = ((float)Math.sin(zRadd));
            final float cosz = ((float)Math.cos(zRadd));
			// z-axis rotation
			set((x * cosz) + (y * sinz), (cosz * y) - (x * sinz), z);
			// x-axis rotation
			set(x, (y * cosx) - (z * sinx), (cosx * z) + (sinx * y));

			// y-axis rotation
			set((x * cosy) + (z * siny), y, (cosy * z) - (x * siny));
		}
	}

	/**
	 * Returns the distance of this vector to an other vector regarding the x and y axis only.
	 * 
	 * @param other
	 * @return
	 */
	public float distance2D(final Vector3 other)
	{
	    final float diffX = x - other.x;
        final float diffY = y - other.y;
		return (float)Math.sqrt((diffX * diffX) + (diffY * diffY));
	}

	/**
	 * Returns the distance of this vector to an other vector.
	 * 
	 * @param other
	 * @return
	 */
	public float distance(final Vector3 other)
	{
	    final float diffX = x - other.x;
        final float diffY = y - other.y;
		final float diffZ = z - other.z;
		return (float)Math.sqrt((diffX * diffX) + (diffY * diffY) + (diffZ * diffZ));
	}

	/**
	 * Square of the distance to the other vector.
	 */
	public float distanceSquared(final Vector3 other)
	{
		final float dx = x - other.x;
		final float dy = y - other.y;
		final float dz = z - other.z;
		return dx * dx + dy * dy + dz * dz;
	}

	/**
	 * Determines if two segments in 2D intersect.
	 * 
	 * @param p1
	 *            segment #1 start
	 * @param p2
	 *            segment #1 end
	 * @param q1
	 *            segment #2 start
	 * @param q2
	 *            segment #2 end
	 * @return true if both segments intersect, false otherwise. If this method
	 *         returns true, the INTERSECTION object represents the intersection
	 *         coordinates.
	 */
	public final static boolean intersectSegments(
	        final Vector3 p1, final Vector3 p2,
            final Vector3 q1, final Vector3 q2)
	{
		boolean result = false;

		float s, t, I0, I1, Vx1, Vy1, Vx2, Vy2;

		Vx1 = p2.x - p1.x;
		Vy1 = p2.y - p1.y;
		Vx2 = q2.x - q1.x;
		Vy2 = q2.y - q1.y;

		// Parallel or collinear segments give cross 0, so s and t become NaN or infinite, the
		// range test fails and false is returned.
		final float cross = (-Vx2 * Vy1) + (Vx1 * Vy2);

		s = ((-Vy1 * (p1.x - q1.x)) + (Vx1 * (p1.y - q1.y))) / cross;
		t = ((Vx2 * (p1.y - q1.y)) - (Vy2 * (p1.x - q1.x))) / cross;

		// Endpoints count as intersections. Only x and y are used; t is the position along p1-p2
		// and s along q1-q2.
		if ((s >= 0.f) && (s <= 1.f) && (t >= 0.f) && (t <= 1.f))
		{
			I0 = p1.x + (Vx1 * t);
			I1 = p1.y + (Vy1 * t);
			INTERSECTION.set(I0, I1, 0.f);
			result = true;
		}

		return result;
	}

	/**
	 * Mathematical correct angle difference calculation, regarding 0 boundary
	 * 
	 * @param a1
	 *            first angle in degree
	 * @param a2
	 *            second angle in degree
	 * @return signed difference between a1 and a2 in the range -180 - +180
	 */
	public final static float angleDifference(final float a1, final float a2)
	{
	    final float mA1 = a1 % 360.f;
	    final float mA2 = a2 % 360.f;
	    float tA1 = mA1 < 0 ? mA1 + 360.f : mA1;
	    float tA2 = mA2 < 0 ? mA2 + 360.f : mA2;
	    // Example: a1 = 10 and a2 = 350 give -340, which wraps to 20. The result lies in -180 to
	    // 180.
	    float result = tA1 - tA2;

		if (result < -180.f)
		{
			result += 360.f;
		} else if (result > 180.f)
		{
			result -= 360.f;
		}
			

		return result;
	}

	/**
	 * Check if an other vector lies within the given radius of this vector, regarding the x and y
	 * axis only
	 * 
	 * @param other
	 * @param radius
	 * @return
	 */
	public final boolean isWithinXY(final Vector3 other, final float radius)
	{
		boolean result = false;
		// The per-axis rejection skips the multiplications for far points. The final test is
		// strict, so a point exactly at radius is outside, and a negative radius always gives
		// false.
		float dx = x - other.x;
		if (dx < 0.0f) {dx = -dx;}
		// Check if x inside box bounds
		if (dx > radius)
		{
			result = false;
		}
		else
		{
			float dy = y - other.y;
			if (dy < 0.0f) {dy = -dy;}
			// Check if y inside box bounds
			if (dy > radius)
			{
				result = false;
			}
			else
			{
				// Compare the squared distance with the squared radius
				result = (dy * dy) + (dx * dx) < (radius * radius);
			}
		}
		return result;
	}

	/**
	 * Check if an other vector lies within the given radius of this vector, regarding all three
	 * axis
	 * 
	 * @param other
	 * @param radius
	 * @return
	 */
	public final boolean isWithin(final Vector3 other, final float radius)
	{
		boolean result = false;
		final float tS = radius * radius;
		float vS;
		// This follows the same rules as isWithinXY, with z added.
		float dx = x - other.x;
		if (dx < 0.0f) {dx = -dx;}
		// Check if x inside box bounds
		if (dx > radius)
		{
			result = false;
		}
		else
		{
			float dy = y - other.y;
			if (dy < 0.0f) {dy = -dy;}
			// Check if y inside box bounds
			if (dy > radius)
			{
				result = false;
			}
			else
			{
				float dz = z - other.z;
				if (dz < 0.0f) {dz = -dz;}
				// Check if z inside box bounds
				if (dz > radius)
				{
					result = false;
				}
				else
				{
					// Compare the radii with depth distance included
					vS = (dz * dz) + ((dy * dy) + (dx * dx));
					result = vS < tS;
				}
			}
		}

		return result;
	}

	/**
	 * Calculate heading angle from the origin to this vector
	 * 
	 * @return heading from 0 - 360
	 */
	public float heading()
	{
		return ZERO.headingTo(this);
	}

	/**
	 * Calculate elevation angle from the origin to this vector
	 * 
	 * @return elevation from -90 - +90
	 */
	public float elevation()
	{
		return ZERO.elevationTo(this);
	}

	/**
	 * Calculate heading angle to the provided vector
	 * 
	 * @param other
	 *            The second object
	 * @return Difference between this and the other vector from 0 - 360.
	 */
	public float headingTo(final Vector3 other)
	{
		final float deltaX = x - other.x;
		final float deltaY = y - other.y;
		// atan2(dx, dy) measures from +y toward +x. Because the delta is this minus other, adding
		// 180 turns it to point from this to other. Example: from the origin, other at (1,0) gives
		// 90 and other at (0,1) gives 0. The result lies in 0 up to, but not including, 360.
		float heading = (float)Math.atan2(deltaX, deltaY);
		heading *= 57.29577951f;
		if (heading < 0)
		{
			heading = (heading + 180) % 360;
		}
		else
		{
			heading = (heading + 180) % 360;
		}
		while (heading < 0)
		{
			heading = heading + 360;
		}
		return heading;
	}

	/**
	 * Returns the signed difference between the heading to the other vector and the given heading
	 */
	public float headingDifference(final float f, final Vector3 other)
	{
		return angleDifference(headingTo(other), f);
	}

	/**
	 * Calculate elevation angle to the provided vector
	 * 
	 * @param f3
	 *            The second object
	 * @return Difference between this and the other vector from -90 - +90.
	 */
	public float elevationTo(final Vector3 f3)
	{
		// Example: other directly above gives 90, other level with this gives 0, and other
		// directly below gives -90.
		return ((float)Math.atan2(distance2D(f3), z - f3.z)) * (180f / (float)Math.PI) - 90.0f;
	}

	// scratch vector used by localFrame
	private final static Vector3 SCRATCH_A = new Vector3();

	public Vector3 localFrame(final Vector3 center)
	{
		// SCRATCH_A is shared by all instances, so calls must not overlap. The returned vector is
		// center, not the scratch.
		SCRATCH_A.set(0, 1, 0);
		SCRATCH_A.rotate(this);
		return SCRATCH_A.toAngles(center);
	}

	public Vector3 toAngles(final Vector3 result)
	{
		// Heading goes into z and elevation into x; y is left as it was. A negative elevation
		// wraps, e.g. -10 becomes 350.
		result.z = heading();
		result.x = elevation();
		if (result.x < 0.0f)
			result.x = 360.0f + result.x;
		return result;
	}

	public final static void setFromAngles(final float heading, final float elevation, final Vector3 result, final boolean precise)
	{
		// Only 0 to 360 inclusive is accepted, so the wrapping below only maps 360 to 0.
		if (elevation < 0 || elevation > 360)
		{
			throw new RuntimeException("n3d:f3cv:elev" + elevation);
		}
		if (heading < 0 || heading > 360)
		{
			throw new RuntimeException("n3d:f3cv:hdng" + heading);
		}
		float el = elevation % 360;
		float hd = heading % 360;
        if (hd < 0)
        {
            hd = 360 + hd;
        }
		if (el < 0)
		{
			el = 360 + el;
		}
		if(precise)
		{
			final float r_yaw = hd * 0.01745329251f;
			final float r_pitch = el * 0.01745329251f;
			final float sy = (float) Math.sin(r_yaw);
			final float cy = (float) Math.cos(r_yaw);
			final float sp = (float) Math.sin(r_pitch);
			final float cp = (float) Math.cos(r_pitch);
			// Heading 0 points along +y and 90 along +x, matching headingTo. Example: heading 90
			// and elevation 0 give (1,0,0).
			result.x = sy * cp;
			result.y = cy * cp;
			result.z = sp;
		}
		else
		{
			// The cast truncates to whole degrees, e.g. 45.9 reads entry 45. After the wrap the
			// index stays within 0..359.
			final int ih = (int)hd;
			final int ie = (int)el;
			final float sy = sinTable[ih];
			final float cy = cosTable[ih];
			final float sp = sinTable[ie];
			final float cp = cosTable[ie];
			result.x = sy * cp;
			result.y = cy * cp;
			result.z = sp;
		}
	}
	
	public static float wrapDegrees(float angle)
	{
		// Example: -90 becomes 270, and 720 becomes 0.
		angle %= 360f;
		if (angle < 0)
		{
			return angle + 360f;
		}
		else
		{
			return angle;
		}
	}
}
