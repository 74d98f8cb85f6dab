/*
 * A culler that runs the spotter's updates only when high effects are off. When high effects are
 * on, both queries return the spotter's active flag, so this beam follows whatever state the other
 * callback last computed.
 */
package nl.veltabex.pacf.entities.classes.ship;

import nl.veltabex.effects.factory.EffectsFactory;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.api.Culler;

class SpotlightCallbackGuarded implements Culler
{
    final ShipSpotter owner;

    SpotlightCallbackGuarded(ShipSpotter owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean isActive()
    {
        return !EffectsFactory.highEffectsEnabled ? this.owner.updateBeams() : this.owner.active;
    }

    @Override
    public boolean needsRedraw()
    {
        return false;
    }

    @Override
    public boolean isOutside(Vector3 triangleCenter)
    {
        return !EffectsFactory.highEffectsEnabled ? this.owner.updateSpeedScale() : this.owner.active;
    }

    @Override
    public void refresh()
    {

    }
}
