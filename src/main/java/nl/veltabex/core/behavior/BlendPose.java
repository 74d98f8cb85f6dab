/*
 * A 3D vector carrying a blend weight and a remaining length. Its overrides keep remaining in step
 * with the vector: setFrom sets it to the new length, scale multiplies it, and normalize and
 * divide set it to 1. reset zeroes everything, and copy returns a BlendPose through copy2.
 */
package nl.veltabex.core.behavior;

import nl.veltabex.geometry.Vector3;

public class BlendPose extends Vector3 
{
	public float weight;
	public float remaining;
	
	@Override
	public Vector3 copy()
	{
		return copy2();
	}
	
	public void copyFrom( BlendPose pose )
	{
		super.setFrom(pose);
		
		weight = pose.weight;
		remaining = pose.remaining;
	}
	
	@Override
	public void setFrom(Vector3 other)
	{
		super.setFrom(other);
		
		remaining = length();
	}
	
	@Override
	public void scale(float c)
	{
		super.scale(c);
		
		remaining *= c;
	}
	
	@Override
	public float normalize()
	{
		remaining = 1f;
		
		return super.normalize();
	}
	
	@Override
	public void divide(float c)
	{
		super.divide(c);
		
		remaining = 1f;
	}
	
	/**
	 * Returns false when the length is zero or greater than value. Otherwise it keeps the
	 * direction, sets the length to value minus the old length, and returns true.
	 */
	public boolean consume(float value)
	{
		remaining = length();
		
		if (remaining == 0f) 
		{
			return false;
		} 
		else if (remaining > value)
		{
			return false;
		}
		
		// length does not exceed value
		// how much is left after ?
		float left = Math.min(remaining, value);
		left = value - left;
		
		
		// Example: length 2 and value 5 give a unit vector here, which is then scaled to length 3.
		// If the length equals value, the vector becomes zero.
		this.divide(remaining);
		this.scale(left);
		
		remaining = left;
		
		return true;
	}
	
	public void reset()
	{
		this.set(0, 0, 0);
		this.remaining = 0;
		this.weight = 0;
	}
	
	public BlendPose copy2()
	{
		BlendPose p = new BlendPose();
		p.set(x, y, z);
		p.remaining = remaining;
		p.weight = weight;
		return p;
	}
	
	@Override
	public String toString()
	{
		return super.toString() + " F=" + weight + " L=" + remaining;
	}
}
