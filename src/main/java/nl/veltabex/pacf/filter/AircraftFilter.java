package nl.veltabex.pacf.filter;

import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.pacf.entities.classes.aircraft.EntityAircraft;

public class AircraftFilter implements EntityFilter
{
	@Override
	public boolean accepts(EntityVisual inEntity)
	{
		// The instanceof check comes before the cast, so selectable is only read on aircraft.
		return inEntity.isLocalTeam() &&
				inEntity.isLive() &&
				inEntity.isActionable() &&
				(inEntity instanceof EntityAircraft) &&
				((EntityAircraft)inEntity).selectable;
	}
}
