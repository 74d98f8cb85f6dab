package nl.veltabex.pacf.resources;

import nl.veltabex.core.util.Selectable;

/**
 * Abstract class representing a resource stock that can be selected
 */
public abstract class Stock implements Selectable
{
	private int count;

	public int getCount()
	{
		return count;
	}

	/**
	 * Negative counts are clamped to zero, so taking more than is left empties the stock.
	 */
	public void setCount(int count)
	{
		if (count < 0) count = 0;
		this.count = count;
	}

	/**
	 * Only a stock with something left can be selected.
	 */
	@Override
	public boolean isSelectable()
	{
		return getCount() > 0;
	}
}
