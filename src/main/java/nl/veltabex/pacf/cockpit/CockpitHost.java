/*
 * Graphics host for the cockpit view. It creates three vectors and one geometry object once, and
 * the getters return those same instances on every call, so anything a caller writes into them is
 * seen by every other caller. The second buffer starts as (0, 0, 1).
 */
package nl.veltabex.pacf.cockpit;

import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.api.Geometry;
import nl.veltabex.gfx.api.GfxHost;

class CockpitHost implements GfxHost
{
    private final Vector3 secondBuffer;
    private final Vector3 firstBuffer;
    private final Vector3 thirdBuffer;
    private final Geometry geometry;

    final CockpitScreen screen;

    CockpitHost(CockpitScreen screen)
    {
        this.screen = screen;
        secondBuffer = new Vector3(0, 0, 1);
        firstBuffer = new Vector3();
        thirdBuffer = new Vector3();
        geometry = new HostGeometry(this);
    }

    @Override
    public Vector3 getSecondBuffer()
    {
        return secondBuffer;
    }

    @Override
    public Vector3 getFirstBuffer()
    {
        return firstBuffer;
    }

    @Override
    public Vector3 getThirdBuffer()
    {
        return thirdBuffer;
    }

    @Override
    public Geometry getMode()
    {
        return geometry;
    }
}
