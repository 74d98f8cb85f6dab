package nl.veltabex.gfx.android.render;

import nl.veltabex.geometry.BoxCorners;
import nl.veltabex.gfx.api.Collidable;

/**
 * Plain holder with public fields; any not set stays null.
 */
public class HitResult {
    public Collidable from;
    public Collidable to;
    public BoxCorners fromNormal;
    public BoxCorners toNormal;
}
