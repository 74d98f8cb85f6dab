/*
 * Holds MergingLists and exposes the most recently constructed group statically; clear empties
 * every list before removing the lists.
 */
package nl.veltabex.android.stats;

import java.util.ArrayList;

public class CounterGroup extends ArrayList<MergingList>
{
	private static CounterGroup instance;
	public CounterGroup()
	{
		instance = this;
	}
	
	public static CounterGroup getInstance()
	{
		return instance;
	}

	@Override
	public void clear()
	{
		for (MergingList list : this)
			list.clear();
		super.clear();
	}
}
