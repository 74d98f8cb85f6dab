package nl.veltabex.pacf.cockpit;

import nl.veltabex.gfx.api.Geometry;

class HostGeometry implements Geometry
{
    final CockpitHost host;

    HostGeometry(CockpitHost host)
    {
        this.host = host;
    }

    /**
     * Fixed values that ignore the host. 60 / 0.01 gives a far-to-near ratio of 6000.
     */
    @Override
    public float getNearClip()
    {
        return 0.01f;
    }

    @Override
    public float getFarClip()
    {
        return 60.0f;
    }

    @Override
    public float getScale()
    {
        return 6.0f;
    }
}
