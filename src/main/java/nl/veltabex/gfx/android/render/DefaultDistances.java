/*
 * Fixed view geometry: the near plane is 3, the far plane is 5000 and the field of view is 60.
 */
package nl.veltabex.gfx.android.render;

import nl.veltabex.gfx.api.Geometry;

class DefaultDistances implements Geometry
{
    @Override
    public float getNearDistance()
    {
        return 3;
    }
    @Override
    public float getFieldOfView()
    {
        return 60;
    }
    @Override
    public float getFarDistance()
    {
        return 5000;
    }

}
