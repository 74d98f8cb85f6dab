/*
 * Holds a terrain query result: the facet hit and a height value that counts as behind when not
 * positive, in which case getDistance returns zero.
 */
package nl.veltabex.core.terrain;

import nl.veltabex.geometry.Vector3;

public class Intersection
{
	private static final Facet DEFAULT_PLANE = new Facet(new Vector3(0,0,1));
	
	/**
	 * the facet that was intersected
	 */
	public Facet plane = DEFAULT_PLANE;
	
	/**
	 * distance from heightgrid
	 */
	public float distance;
	
	/**
	 * Zeroes the default plane's angles, replacing what Facet computed from the upward normal.
	 */
	static
	{
		DEFAULT_PLANE.heading = 0;
		DEFAULT_PLANE.elevation = 0;
	}

	public void reset()
	{
		set(DEFAULT_PLANE, 0,0,0);
	}

	public void set(Facet p, float d, float e, float h)
	{
		plane = p;
		distance = d;
	}

	public boolean  isBehind() {		return distance <= 0;	}
	public boolean  isInFront() {		return  !isBehind();	}
	public float   getDistance() {		return isBehind() ? 0 : distance;	}
}
