package nl.veltabex.pacf.hangar;

import nl.veltabex.gfx.api.Geometry;

/**
 * Fixed bounds for the spring camera in the hangar
 */
public class FixedBounds implements Geometry
{
    /**
     * Constant 100 by 100 extent at scale 1, independent of scene content.
     */
    @Override
    public float getScale() {
        return 1.0f;
    }

    @Override
    public float getWidth() {
        return 100.0f;
    }

    @Override
    public float getHeight() {
        return 100.0f;
    }
}
