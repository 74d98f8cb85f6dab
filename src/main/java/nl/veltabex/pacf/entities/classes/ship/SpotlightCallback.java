/*
 * A culler that runs the spotter's updates on each render query: isActive calls updateBeams and
 * isOutside calls updateSpeedScale. It never requests a redraw.
 */
package nl.veltabex.pacf.entities.classes.ship;

import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.api.Culler;

class SpotlightCallback implements Culler
{
    final ShipSpotter owner;

    SpotlightCallback(ShipSpotter owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean isActive()
    {
        return this.owner.updateBeams();
    }

    @Override
    public boolean needsRedraw()
    {
        return false;
    }

    @Override
    public boolean isOutside(Vector3 triangleCenter)
    {
        return this.owner.updateSpeedScale();
    }

    @Override
    public void refresh()
    {

    }
}
