package nl.veltabex.pacf.hangar;

import nl.veltabex.gfx.api.Geometry;

/**
 * Fixed bounds for the spring camera in the hangar
 */
public class FixedBounds implements Geometry
{
    /**
     * Constant near 1, field of view 100 and far 100, independent of scene content.
     */
    @Override
    public float getNearDistance() {
        return 1.0f;
    }

    @Override
    public float getFieldOfView() {
        return 100.0f;
    }

    @Override
    public float getFarDistance() {
        return 100.0f;
    }
}
