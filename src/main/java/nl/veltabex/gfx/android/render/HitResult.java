/*
 * Holds the pair of colliding nodes and a BoxCorners value for each.
 */
package nl.veltabex.gfx.android.render;

import nl.veltabex.geometry.BoxCorners;
import nl.veltabex.gfx.api.SceneNode;

public class HitResult {
    public SceneNode from;
    public SceneNode to;
    public BoxCorners fromNormal;
    public BoxCorners toNormal;
}
