package nl.veltabex.geometry;

import java.io.DataInputStream;
import java.io.IOException;

public class BoxCorners extends BoundingBox
{
	@Override
    public Object clone()
    {
        // Returns copy() rather than super.clone(), so Cloneable is not needed and the clone gets
        // its own vectors.
        return copy();
    }
	
	/** Radius of smallest sphere around center of area that contains all corner points. */
	public float radius = 0.f;
	
	public final Vector3 cornerMinXMaxYMaxZ = new Vector3();
	public final Vector3 cornerMaxXMaxYMaxZ = new Vector3();
	public final Vector3 cornerMinXMaxYMinZ = new Vector3();
	public final Vector3 cornerMaxXMaxYMinZ = new Vector3();
	public final Vector3 cornerMinXMinYMaxZ = new Vector3();
	public final Vector3 cornerMaxXMinYMaxZ = new Vector3();
	public final Vector3 cornerMinXMinYMinZ = new Vector3();
	public final Vector3 cornerMaxXMinYMinZ = new Vector3();

	/**
	 * Construct a BoxCorners instance from a DataInputStream.
	 * 
	 * @param dis
	 *            A DataInputStream instance to read the data from
	 * @throws IOException
	 *             If the DataInputStream cannot provide text or vector data.
	 */
	public BoxCorners(final DataInputStream dis) throws IOException
	{
		// Field initializers run only after super() returns, so the corners are filled here and
		// not from the BoundingBox constructor.
		super(dis);
		onChanged();
	}

	/**
	 * Construct a BoxCorners instance with a given name.
	 * 
	 * @param name
	 */
	public BoxCorners(final String name)
	{
	    super(name);
        onChanged();	        
	}
	
    /**
     * Construct a BoxCorners instance as a copy of a BoundingBox with a given name.
     * 
     * @param src
     * @param name
     */
    public BoxCorners(BoundingBox src, final String name)
    {
        super(name);
        min.setFrom(src.min);
        max.setFrom(src.max);
        onChanged();
    }
    
    /**
     * Called when the bounding box vectors have been set or changed.
     */
    @Override
    public void onChanged() 
    {
        // Corner names follow the swapped y/z convention of BoundingBox: min.y and min.z hold the
        // largest y and z, so "MaxYMaxZ" reads from min.
        cornerMinXMaxYMaxZ.set(min.x, min.y, min.z);
        cornerMaxXMaxYMaxZ.set(max.x, min.y, min.z);
        cornerMaxXMaxYMinZ.set(max.x, min.y, max.z);
        cornerMinXMaxYMinZ.set(min.x, min.y, max.z);
        cornerMinXMinYMaxZ.set(min.x, max.y, min.z);
        cornerMaxXMinYMaxZ.set(max.x, max.y, min.z);
        cornerMaxXMinYMinZ.set(max.x, max.y, max.z);
        cornerMinXMinYMinZ.set(min.x, max.y, max.z);

        if (isPoint())
        {
            radius = 0.f;
        }
        else
        {
            final Vector3 midpoint = center();
            // The distance from the center to either opposite corner is half the diagonal.
            // Example: width 2, depth 2 and height 1 give radius sqrt(1+1+0.25) = 1.5.
            radius = Math.max(midpoint.distance(min), midpoint.distance(max));
        }
    }
    
    /**
     * Create a copy of this BoxCorners instance with the same name.
     *
     * @return
     */
    public BoxCorners copy()
    {
        // The copy starts with its empty flag set, so its first include() resets its bounds.
        return new BoxCorners(this, getName());
    }
}
