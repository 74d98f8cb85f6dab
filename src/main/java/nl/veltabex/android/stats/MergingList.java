/*
 * Collects Accumulators. An unmerged list keeps each one; otherwise the first is kept and later
 * ones add their totals to it, so totals 3 then 4 leave one entry of 7. Adding any other type
 * fails the cast.
 */
package nl.veltabex.android.stats;

import java.util.ArrayList;

public final class MergingList extends ArrayList
{
	private final String name;
	private final boolean unmerged;

	public MergingList(String name, boolean unmergedList)
	{
		this.name = name;
		this.unmerged = unmergedList;
	}

	@Override
	public boolean add(Object object)
	{
		return addOrMerge((Accumulator) object);
	}
	
	public boolean addOrMerge(Accumulator acc)
	{
		if (unmerged)
			return super.add(acc);
		else if (size()==0)
			return super.add(acc);
		else
			((Accumulator)get(0)).accumulate(acc.getTotal());		
		return true;
	}
}
