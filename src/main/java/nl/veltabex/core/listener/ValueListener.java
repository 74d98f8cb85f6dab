/*
 * Receives a float weight value and exposes a GfxHost transform.
 */
package nl.veltabex.core.listener;

import nl.veltabex.gfx.api.GfxHost;

public interface ValueListener
{

    void setWeight(float value);
    GfxHost getTransform();

}
