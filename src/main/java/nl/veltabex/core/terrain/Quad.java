/*
 * A terrain cell made from four corners and split into two triangles that share the far and near
 * corners. Each triangle has its own Facet, built from the cross product of two edges. The
 * constructor checks corner order, requires both normals to point up and records the corner height
 * bounds. intersect picks a triangle and solves its plane for z at (x,y).
 */
package nl.veltabex.core.terrain;

import java.io.DataInputStream;
import java.io.IOException;

import nl.veltabex.geometry.Vector3;

public class Quad
{
	final private Vector3 left;
	final private Vector3 near;
	final private Vector3 right;
	final private Vector3 far;

	final private float maxHeight;
	final private float minHeight;

	final private Facet slopeA;
	final private Facet slopeB;

	public Quad(final Vector3 left, final Vector3 near, final Vector3 right, final Vector3 far)
	{
		this.left = left;
		this.near = near;
		this.right = right;
		this.far = far;

		if (left.y < far.y)
			throw new RuntimeException("bottom Y must be smaller then far (top) Y");

		if (left.x > right.x)
			throw new RuntimeException("left X must be smaller than right X");

		maxHeight = Math.max(Math.max(left.z, near.z), Math.max(far.z, right.z));
		minHeight = Math.min(Math.min(left.z, near.z), Math.min(far.z, right.z));

		final Vector3 va = Vector3.difference(left, far);
		final Vector3 vb = Vector3.difference(near, far);

		slopeA = new Facet(Vector3.cross(va, vb));

		final Vector3 vc = Vector3.difference(right, near);
		final Vector3 vd = Vector3.difference(far, near);

		slopeB = new Facet(Vector3.cross(vc, vd));

		// A positive z on both normals also keeps the division by -z in intersect from hitting
		// zero.
		if ((slopeA.z <= 0.0f) || (slopeB.z <= 0.0f))
			throw new RuntimeException("GN-b");
	}
	
	public Quad(DataInputStream dis) throws IOException
	{
		this(new Vector3(dis),new Vector3(dis),new Vector3(dis),new Vector3(dis));
	}

	public Intersection intersect(float x, float y, Intersection data)
	{
		// select plane A or B depending on which triangle of the quad holds the point
		if (x - left.x < y - far.y)
		{
			// plane A, relative to the far corner
			x = x - far.x;
			y = y - far.y;

			// Solves the plane through far with normal slopeA for z: a flat normal (0,0,1) gives
			// far.z for every point.
			data.distance = (((x * slopeA.x) + (y * slopeA.y)) / -slopeA.z) + far.z;
			data.plane = slopeA;
		}
		else
		{
			// plane B, relative to the near corner
			x = x - near.x;
			y = y - near.y;

			data.distance = (((x * slopeB.x) + (y * slopeB.y)) / -slopeB.z) + near.z;
			data.plane = slopeB;
		}

		return data;
	}

	/**
	 * @return the maximum Z value
	 */
	public float getMaxHeight()
	{
		return maxHeight;
	}

	/**
	 * @return the minimum Z value
	 */
	public float getMinHeight()
	{
		return minHeight;
	}
}
