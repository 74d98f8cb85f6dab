/*
 * Sprite transform with a two-value offset that is read back as a Vector3, plus a frame index and
 * a layer number.
 */
package nl.veltabex.gfx.api;

import nl.veltabex.geometry.Vector3;

public interface Transform {
    public Vector3 getOffset();

    public void setOffset(float x, float y);

    public void setFrame(int frame);

    public void setLayer(int layerNumber);

    public int getFrame();
}
