/*
 * A culler that, on each isOutside query, copies the turret mount's value into the z of the vector
 * taken from the node's getBoundsMax. The value is negated when the node's bounds-min y is not
 * positive. The callback always reports active, needs redraw and outside.
 */
package nl.veltabex.pacf.entities.classes.ship;

import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.api.Culler;
import nl.veltabex.gfx.api.SceneNode;
import nl.veltabex.pacf.entities.moving.TurretMount;

public class ShipSwayCallback implements Culler
{
    private final TurretMount source;
    private final Vector3 orientation;
    private final boolean forward;

    public ShipSwayCallback(SceneNode sceneNode, TurretMount source)
    {
        this.source = source;
        this.orientation = sceneNode.getBoundsMax();
        forward = sceneNode.getBoundsMin().y > 0;
    }

    @Override
    public boolean isActive()
    {
        return true;
    }

    @Override
    public boolean needsRedraw()
    {
        return true;
    }

    @Override
    public boolean isOutside(Vector3 triangleCenter)
    {
        orientation.z = forward ? source.getValue() : -source.getValue();
        return true;
    }

    @Override
    public void refresh()
    {

    }
}
