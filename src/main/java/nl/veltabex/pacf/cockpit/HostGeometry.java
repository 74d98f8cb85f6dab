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
     * Fixed values that ignore the host: near 0.01, field of view 60, far 6.
     */
    @Override
    public float getNearDistance()
    {
        return 0.01f;
    }

    @Override
    public float getFieldOfView()
    {
        return 60.0f;
    }

    @Override
    public float getFarDistance()
    {
        return 6.0f;
    }
}
