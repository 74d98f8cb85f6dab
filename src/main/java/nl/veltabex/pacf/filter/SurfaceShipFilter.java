/*
 * Accepts visible, live ships that are not on the local team. VisualLists uses this filter for its
 * all-visuals list.
 */
package nl.veltabex.pacf.filter;

import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.pacf.entities.classes.ship.EntityShip;

public class SurfaceShipFilter implements EntityFilter
{
	@Override
	public boolean accepts(EntityVisual inEntity)
	{
		return inEntity.isVisible() && inEntity.isLive() && !inEntity.isLocalTeam() && inEntity instanceof EntityShip;
	}
}
