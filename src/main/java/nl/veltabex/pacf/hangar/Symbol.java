/*
 * Base for hangar symbols. The constructor places a target node under a parent node at the given
 * point, records its offsets and tints it by the toggled flag; subclasses decide which stock they
 * match.
 */
package nl.veltabex.pacf.hangar;

import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.api.SceneNode;
import nl.veltabex.pacf.resources.Stock;

abstract class Symbol {
    protected final SceneNode parentNode;
    protected final SceneNode targetNode;
    protected final Vector3 anchorOffset = new Vector3();
    protected final Vector3 boundsOffset = new Vector3();
    protected final Vector3 offset;

    public Symbol(SceneNode gfxNode, SceneNode targetNode, Vector3 offsetPoint, float depth, float spreadAngle, boolean toggled) {
        this.parentNode = gfxNode;
        this.targetNode = targetNode;
        targetNode.getBoundsMin().setFrom(offsetPoint);
        // Shifts the caller's vector down by 6 after its value was copied into the node, so the
        // caller sees the changed point.
        offsetPoint.y -= 6;
        targetNode.getBoundsMax().z = depth;
        gfxNode.addChild(targetNode);
        float zOffset = gfxNode.getBoundsMin().z;
        offset = targetNode.getBoundsMin().copy();
        offset.z += zOffset;
        anchorOffset.y = 6;
        // The anchor starts at (0, 6, 0), is turned by spreadAngle through rotate and moved by
        // offset, then set 2 above the parent's z.
        anchorOffset.rotate(0, 0, spreadAngle);
        anchorOffset.add(offset);
        anchorOffset.z = zOffset + 2;
        boundsOffset.setFrom(targetNode.getBoundsMin());

        // Only the toggled flag decides which tint is used.
        if (toggled) {
            targetNode.getTint().setRgba(-0.5f, -1.5f, -1.5f, 1);
        } else {
            targetNode.getTint().setRgba(-0.4f, -0.4f, -0.4f, 1);
        }
    }

    public abstract boolean matches(Stock type);
}
