package nl.veltabex.core.terrain;

import nl.veltabex.geometry.Vector3;

/*
 * Represents the normal and surface angles of a Quad plane
 */
public class Facet extends Vector3
{
	/**
	 * heading of facet surface
	 */
	public float heading;
	
	/**
	 * elevation of facet surface, in degrees between 0 and 360
	 */
	public float elevation;
	
	/**
	 * The stored unit normal is never rotated. Heading and elevation come from a rotated copy.
	 */
	public Facet(Vector3 v)
	{
		super(v.x,v.y,v.z);
		normalize();
		
        // calculate surface angles
        Vector3 w = copy();

        w.rotate(-90,0,0);

        float az = w.heading();

        elevation = w.elevation();

        // convert angle between 0 and 360

        if (elevation < 0)
        {
            elevation += 360.0f;
        }

        // A negative elevation is raised by 360 first, then 360 itself wraps to 0. For example,
        // -30 becomes 330.
        elevation = elevation % 360.0f;

        heading = az;

        // Heading is not wrapped, so any heading outside 0..360 throws here.
        if ((heading < 0) || (elevation < 0) || (heading > 360) || (elevation > 360))
            throw new RuntimeException("NtoEU error");
    }
}
