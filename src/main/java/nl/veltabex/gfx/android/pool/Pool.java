/*
 * Hands out preallocated TouchPoint objects in array order, so reset makes the same instances
 * reusable instead of allocating new ones.
 */
package nl.veltabex.gfx.android.pool;

public class Pool 
{
	private final TouchPoint[] items;
	private int used;
	private boolean locked;
	
	public Pool(int capacity)
	{		
		items = new TouchPoint[capacity];
		for (int i=0; i<capacity; i++) items[i] = new TouchPoint();
	}
	
	public int getCapacity()
	{
		return items.length;
	}
	
	public void reset()
	{
		used = 0;
	}
	
	public TouchPoint acquire()
	{
		// Past capacity since the last reset, this throws ArrayIndexOutOfBoundsException.
		return items[used++];
	}
	
	public int getUsed()
	{
		return used;
	}
	
	public void advance(int i)
	{
		used += i;
	}

	public boolean isLocked()
	{
		return locked;
	}

	public void setLocked(boolean locked)
	{
		this.locked = locked;
	}
}
