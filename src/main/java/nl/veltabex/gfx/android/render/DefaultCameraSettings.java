/*
 * Supplies fixed camera vectors and the shared default distances through GfxHost. Each getter
 * returns the same mutable Vector3 field, so a caller that changes a returned vector changes it
 * for every later caller.
 */
package nl.veltabex.gfx.android.render;

import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.api.Geometry;
import nl.veltabex.gfx.api.GfxHost;

class DefaultCameraSettings implements GfxHost
{
    Vector3 t = new Vector3(5000.0f, 5000.0f, 10.0f);
    Vector3 m = new Vector3(5000.0f, 5100.0f, 10.0f);
    Vector3 p0 = new Vector3(0.0f, 0.0f, 1.0f);

    @Override
    public Vector3 getSecondBuffer()
    {
        return p0;
    }

    @Override
    public Vector3 getFirstBuffer()
    {
        return m;
    }

    @Override
    public Vector3 getThirdBuffer()
    {
        return t;
    }

    @Override
    public Geometry getMode()
    {
        return SceneRenderer.DEFAULT_DISTANCES;
    }
}
