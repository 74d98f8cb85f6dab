/*
 * Node callback that attaches a flare child to a node and, on each update, fades and shrinks it as
 * the node rises while shifting it along the render state's offset vector. The constructor creates
 * no flare, leaving flareNode null, when high effects are off or the node has zero width or
 * height. The first update stores a one-time value in the alpha field, and every update then uses
 * that value as the flare box's z.
 */
package nl.veltabex.shader.variant;

import nl.veltabex.core.GameGlobals.Visibility;
import nl.veltabex.effects.factory.EffectsFactory;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.api.NodeCallback;
import nl.veltabex.gfx.api.Renderer;
import nl.veltabex.gfx.api.SceneNode;

/**
 * Controls the size and position of a flare node based on the height of the node it is attached to
 */
public class FlareEffect extends NodeCallback {
    private final SceneNode flareNode;
    private final SceneNode node;
    /**
     * These multiply the node's width and height to give the flare size.
     */
    private final float scaleX, scaleY;
    private final float intensity;
    private boolean fading;
    private float alpha;
    private final boolean trackParent;

    public FlareEffect(SceneNode node, float scaleFactor, boolean trackNode, float width, float height) {
        this.node = node;
        intensity = scaleFactor;
        trackParent = trackNode;
        scaleX = width;
        scaleY = height;
        float nw = node.getGeometry().getWidth();
        float nh = node.getGeometry().getHeight();
        if (!EffectsFactory.highEffectsEnabled || nw == 0 || nh == 0) {
            flareNode = null;
            return;
        }
        //the flare node itself
        flareNode = EffectsFactory.getInstance().createShadow();
        flareNode.setCallback(this);
        this.node.addChild(flareNode);
    }

    @Override
    public boolean update() {
        // fading acts as a one-time latch, so this block runs only on the first update.
        if (!fading) {
            fading = true;
            if (trackParent) {
                SceneNode node = this.node;
                // The loop climbs from the node while each node is enabled and stops at the first
                // disabled one. The field becomes that node's z plus its geometry height, floored
                // at 0. If trackParent is false, the field stays 0.
                while (node.isEnabled()) {
                    node = node.getParent();
                }
                alpha = node.getPosition().z + node.getGeometry().getHeight();
            }

            if (alpha < 0) {
                alpha = 0;
            }
        }

        //get the node size
        float sx = node.getGeometry().getWidth() * scaleX;
        float sy = node.getGeometry().getHeight() * scaleY;

        Vector3 pos = node.getPosition();
        float distance = pos.z;

        if (distance < 0) {
            distance = 0;
        }

        float range = 75;
        // The fraction maps heights 0 to 75 onto 0 to 1. For example, z = 30 gives 0.4, so the
        // alpha is 0.6 times the intensity and the flare is 60% of the scaled node size.
        float fraction = distance / range;

        //if the factor is over the limit, cap it
        if (fraction > 1) {
            fraction = 1;
        }

        //intensity decreases with the height of the node
        float alpha = (1 - fraction) * intensity;

        // At a height of 75 or more, or with an intensity of at most 0, the method returns false
        // before touching the flare.
        if (alpha <= 0) {
            return false;
        }

        //set alpha value
        flareNode.getColor().alpha = alpha;

        //scale the flare based on distance
        float factor = 1 - fraction;
        flareNode.getCenter().set(sx * factor, sy * factor, 0);

        //calculate flare geometry
        Renderer r = Visibility.getRenderer();
        Vector3 dir = r.getRenderState().offset;
        // radii becomes half of the smaller of the scaled width and height.
        float radii = (sx > sy) ? sy : sx;
        radii *= 0.5f;
        float sun_mx = dir.x * radii * 0.5f;
        float sun_my = dir.y * radii * 0.5f;
        Vector3 modbox = flareNode.getBoundsMin();

        // The shift grows with height: x moves by distance × 0.5 × dir.x × radii × 0.5, and y
        // moves the same way.
        modbox.set(pos.x + distance * 0.5f * sun_mx, pos.y + distance * 0.5f * sun_my, this.alpha);

        flareNode.getBoundsMax().z = node.getOrientationVector().z;

        return true;
    }

    @Override
    public boolean isPersistent() {
        return false;
    }
}
