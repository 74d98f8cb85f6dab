package nl.veltabex.geometry;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The BoundingBox class represents a three-dimensional minimum-bounding regular box space.
 */
public class BoundingBox
{
	/**
	 * Every constructor leaves this true, even when bounds were read or copied, so the first
	 * include() replaces those bounds instead of growing them.
	 */
	private boolean empty = true;
	private final String name; 
	/**
	 * In y and z the roles are swapped: min holds the largest y and z seen and max holds the
	 * smallest, while x is ordinary. getMaxY, getMinY, getMaxZ, getMinZ and containsPoint all read
	 * them that way, so the sizes come out non-negative.
	 */
	protected final Vector3 min;
	protected final Vector3 max;
	
	/**
	 * Construct a BoundingBox from a DataInputStream.
	 * @param dis the DataInputStream instance
	 * @throws IOException if the DataInput stream cannot provide text or vector data.
	 */
	public BoundingBox(final DataInputStream dis) throws IOException
	{
		// Stream layout is a UTF name, then min and then max as three floats each, in this order.
		this.name = dis.readUTF();
		this.min = new Vector3(dis);
		this.max = new Vector3(dis);
	}

	/**
	 * Construct a BoundingBox instance with a given name.
	 * 
	 * @param name
	 */
	public BoundingBox(final String name)
	{
		this.min = new Vector3();
		this.max = new Vector3();
		this.name = name;
	}
	
	/**
	 * Construct a BoundingBox instance as a copy with a given name.
	 * 
	 * @param src
	 * @param name
	 */
	public BoundingBox(BoundingBox src, final String name)
	{
            this(name);
            min.setFrom(src.min);
            max.setFrom(src.max);
        }
	
	/**
	 * Return true if this bounding box represents a point;
	 * both min&max Vector3's are of equal value.
	 * @return
	 */
	public boolean isPoint()
	{
		// This is also true for a box that has had no point included, since both vectors start at
		// zero.
		return getWidth() == 0.f && getHeight() == 0.f && getDepth() == 0.f;
	}
	
	/**
	 * Returns the name associated with this BoundingBox instance
	 * @return
	 */
	public String getName()
	{
		return name;
	}
	
	/**
	 * Returns the minimum XYZ vector for this BoundingBox instance
	 * @return
	 */
	public Vector3 getMin()
	{
		return min;
	}
	
	/**
	 * Returns the maximum XYZ vector for this BoundingBox instance
	 * @return
	 */
	public Vector3 getMax()
	{
		return max;
	}
	
	/**
	 * Expand this BoundingBox to include the provided vector.
	 * @param point
	 */
	public void include(final Vector3 point)
	{
		/* First point given, initialise object boundaries */
		if (empty)
		{
			empty = false;
			min.setFrom(point);
			max.setFrom(point);
		}
		else
		{
			if (point.x < min.x)
			{
				min.x = point.x;
			}
			if (point.x > max.x)
			{
				max.x = point.x;
			}
			// The reversed comparisons keep the y/z convention, so min.y takes the larger value.
			// Example: including (0,1,5) and then (0,3,2) gives min (0,3,5) and max (0,1,2).
			if (point.y > min.y)
			{
				min.y = point.y;
			}
			if (point.y < max.y)
			{
				max.y = point.y;
			}
			if (point.z > min.z)
			{
				min.z = point.z;
			}
			if (point.z < max.z)
			{
				max.z = point.z;
			}
		}
		// This runs on every call, including the first, so subclasses can recompute derived data.
		onChanged();
	}
	
	/**
	 * Called after the bounds have changed.
	 */
	protected void onChanged()
	{
		/* Extending class may choose to implement */
	}
	
	@Override
	public String toString()
	{
		return getName() + " = {" + min + "}, {" + max + "}";
	}

	/**
	 * Returns true if the provided point lies within this BoundingBox.
	 * @param point
	 * @return
	 */
	public boolean contains(final Vector3 point)
	{
		return containsPoint(point.x, point.y, point.z);
	}

	/**
	 * Check if a coordinate is contained by this bounding box.
	 * @return true if pointX/pointY/pointZ lie within the bounds of this box
	 */
	public boolean containsPoint(final float pointX, final float pointY, final float pointZ)
	{
		/* Check for X, Y & Z inside box bounds */
		if (pointX < min.x || pointX > max.x
				|| pointY > min.y || pointY < max.y
				|| pointZ > min.z || pointZ < max.z)
		{
			// Bounds are inclusive, so a point on any face counts as inside.
			return false;
		}
		return true;
	}

	protected float getMinX()
	{
		return min.x;
	}

	protected float getMaxX()
	{
		return max.x;
	}

	protected float getMaxY()
	{
		return min.y;
	}

	protected float getMinY()
	{
		return max.y;
	}

	/**
	 * Returns horizontal size of this Bounding Box
	 *
	 * @return
	 */
	public float getWidth()
	{
		return getMaxX() - getMinX();
	}

	/**
	 * Returns vertical size of this Bounding Box
	 *
	 * @return
	 */
	public float getHeight()
	{
		return getMaxZ() - getMinZ();
	}

	/**
	 * Returns the depth size of this Bounding Box
	 * @return
	 */
	public float getDepth()
	{
		return getMaxY() - getMinY();
	}

	/**
	 * Returns the 3d center of this Bounding Box
	 *
	 * @return
	 */
	public Vector3 center()
	{
		// Example: x from 2 to 6 gives width 4 and resultX 4.
		final float resultX = (getMinX() + (getWidth() / 2.0f));
		final float resultY = (getMinY() + (getDepth() / 2.0f));
		final float resultZ = (getMinZ() + (getHeight() / 2.0f));
		return new Vector3(resultX, resultY, resultZ);
	}

	/**
	 * Returns the top center of this Bounding Box
	 *
	 * @return
	 */
	public Vector3 topCenter()
	{
		final float resultX = (getMinX() + (getWidth() / 2.0f));
		final float resultY = getMaxY();
		final float resultZ = (getMinZ() + (getHeight() / 2.0f));
		return new Vector3(resultX, resultY, resultZ);
	}

	/**
	 * Returns the bottom center of this Bounding Box
	 *
	 * @return
	 */
	public Vector3 bottomCenter()
	{
		final float resultX = (getMinX() + (getWidth() / 2.0f));
		final float resultY = (getMinY() + (getDepth() / 2.0f));
		final float resultZ = getMinZ();
		return new Vector3(resultX, resultY, resultZ);
	}

	public float getMaxZ()
	{
		return min.z;
	}

	public float getMinZ()
	{
		return max.z;
	}
}
