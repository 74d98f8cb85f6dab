/*
 * Accepts ships that are visible and live, whatever team they belong to.
 */
package nl.veltabex.pacf.filter;

import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.pacf.entities.classes.ship.EntityShip;

public class ShipFilter implements EntityFilter
{
	@Override
	public boolean accepts(EntityVisual inEntity)
	{
		return inEntity.isVisible() && inEntity.isLive() && inEntity instanceof EntityShip;
	}
}
