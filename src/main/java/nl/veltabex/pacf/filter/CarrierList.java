/*
 * A carrier list that can add up the aircraft counts reported by the controller of each carrier it
 * holds.
 */
package nl.veltabex.pacf.filter;

import java.util.ArrayList;

import nl.veltabex.core.GameWorld;
import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.pacf.entities.classes.EntityCarrier;

public class CarrierList extends EntityVisualList
{
	public CarrierList(GameWorld inSim, EntityFilter inCriterion)
	{
		super(inSim, inCriterion);
	}
	
	/**
	 * Casts every entry to EntityCarrier, so the filter for this list must accept only carriers.
	 * An empty list gives 0.
	 */
	public int totalCount()
	{
		ArrayList<EntityVisual> list = getVisuals();
		int tot = 0;
		int n = list.size();
		
		for (int i = 0; i < n; i++)
			tot += ((EntityCarrier)list.get(i)).getController().getAircraftCount();
		
		return tot;
	}

}
