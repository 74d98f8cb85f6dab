/*
 * Accepts live carriers whose local-team flag matches the side chosen at construction, so true
 * picks the local team's carriers and false picks everyone else's.
 */
package nl.veltabex.pacf.filter;

import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.pacf.entities.classes.EntityCarrier;

public class CarrierFilter implements EntityFilter
{
	private final boolean isFriendlyFilter;

	public CarrierFilter(boolean isFriendly)
	{
		this.isFriendlyFilter = isFriendly;
	}
	
	@Override
	public boolean accepts(EntityVisual inEntity)
	{
		return inEntity.isLocalTeam() == this.isFriendlyFilter && inEntity.isLive() && inEntity instanceof EntityCarrier;
	}
}
