/*
 * Keeps a running integer total seeded by the constructor and adds each accumulated value to it;
 * count starts at 1 for the seed.
 */
package nl.veltabex.android.stats;

public final class Accumulator
{
	private int total;
	private int count = 1;

	public Accumulator(int total)
	{
		this.total = total;
	}

	public int getTotal()
	{
		return total;
	}
	
	public void accumulate(int total)
	{
		this.total += total;
		count++;
	}
}
