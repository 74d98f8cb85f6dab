/*
 * Names an ArrayList of Award so award sets share one type.
 */
package nl.veltabex.pacf.awards;

import java.util.ArrayList;

public class AwardList extends ArrayList<Award>
{
	public AwardList()
	{
		super();
	}
}
