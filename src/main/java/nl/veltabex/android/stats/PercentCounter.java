/*
 * Reports hits as a truncated percentage of the count, or 0 when the count is 0: 2 hits out of 8
 * gives 25.
 */
package nl.veltabex.android.stats;

public class PercentCounter extends NamedCounter
{
	private int hits;

	public PercentCounter(String name)
	{
		super(name);
	}
	
	public void recordHit()
	{
		hits++;
	}
	
	public int getPercent()
	{
		if (getCount() == 0)
			return 0;
		float frac = getCount()/100.0f;
		return (int) (hits/frac);
	}
}
