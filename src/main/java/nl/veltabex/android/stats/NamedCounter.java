/*
 * Counts increment calls under a name, starting at zero.
 */
package nl.veltabex.android.stats;

public class NamedCounter
{
	private int count;
	private final String name;
	
	public NamedCounter(String name)
	{
		this.name = name;
	}
	
	public void increment()
	{
		count++;
	}

	public int getCount()
	{
		return count;
	}
}
