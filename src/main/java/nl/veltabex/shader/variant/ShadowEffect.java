package nl.veltabex.shader.variant;

import nl.veltabex.core.GameGlobals.Visibility;
import nl.veltabex.core.terrain.Intersection;
import nl.veltabex.effects.factory.EffectsFactory;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.api.NodeCallback;
import nl.veltabex.gfx.api.Renderer;
import nl.veltabex.gfx.api.SceneNode;

/**
 * Controls the size of shadow node based on the distance between a transformation point and the parent of the node
 */
public class ShadowEffect extends NodeCallback
{
    private final SceneNode shadowNode;
    private final SceneNode node;
    private final SceneNode shadowWrapper;
    private final Intersection offset;
    private final float scaleX, scaleY;
    private final Renderer camera;
    private final float intensity;
    private final Vector3 cameraDir;
    private final Intersection tmpPoint;

    /**
     * The camera and its direction are taken once here. No shadow or wrapper is built without high
     * effects or for zero-sized geometry.
     */
    public ShadowEffect(SceneNode node, Intersection offsetPoint, float scaleFactor, float width, float height)
    {
        tmpPoint = new Intersection();
        camera = Visibility.getRenderer();
        cameraDir = Visibility.getRenderer().getRenderState().offset;
        this.node = node;
        offset = offsetPoint;
        intensity = scaleFactor;
        scaleX = width;
        scaleY = height;
        float nw = node.getGeometry().getWidth();
        float nh = node.getGeometry().getHeight();
        if(!EffectsFactory.highEffectsEnabled || nw == 0 || nh == 0)
        {
            shadowNode = null;
            shadowWrapper = null;
            return;
        }
        //the shadow node itself
        shadowNode = EffectsFactory.getInstance().createShadow();
        //the wrapper carries the callback and is attached to the node
        shadowWrapper = Visibility.createSceneNode("shadowWrapper");
        shadowWrapper.addChild(shadowNode);
        shadowWrapper.setCallback(this);
        shadowWrapper.setPickable(false);
        node.addChild(shadowWrapper);
    }

    @Override
    public boolean update()
    {
        //get the node size
        float sx = node.getGeometry().getWidth() * scaleX;
        float sy = node.getGeometry().getHeight() * scaleY;

        //height of the node above the offset point
        Vector3 pos = node.getPosition();
        // Height is measured above the offset point's distance; negative heights count as 0.
        float distance = pos.z - offset.getDistance();

        if(distance < 0)
            distance = 0;

        float range = 75;
        float fraction = distance / range;

        //if the factor is over the limit, cap it
        if(fraction > 1)
            fraction = 1;

        //intensity decreases with the height of the node
        float alpha = (1 - fraction)*intensity;

        // Returns false without touching the shadow from 75 units above the offset point, or with
        // intensity at or below 0.
        if(alpha <= 0 || fraction >= 1)
            return false;

        //set alpha value
        shadowNode.getColor().alpha = alpha;

        //grow the shadow based on distance
        float factor = fraction + 1;
        // Unlike the flare, the shadow grows with height. For example, 30 units gives fraction 0.4
        // and a size 1.4 times larger.
        shadowNode.getCenter().set(sx * factor, sy * factor, 0);

        //calculate shadow geometry
        float radii = (sx>sy)?sy:sx;
        radii *= 0.5f;
        float sun_mx = cameraDir.x * radii * 0.5f;
        float sun_my = cameraDir.y * radii * 0.5f;
        Vector3 modbox = shadowWrapper.getBoundsMin();

        modbox.set(pos.x + distance * 0.5f*sun_mx, pos.y + distance*0.5f*sun_my, 0);

        shadowNode.getBoundsMax().z = node.getOrientationVector().z;

        // Replaces the box z with the distance resolved at its x and y. The plane's heading and
        // elevation go into the wrapper's rotation, tilting the shadow onto the surface.
        camera.resolve(modbox, tmpPoint);
        modbox.z = tmpPoint.getDistance();

        //now set the normal
        Vector3 maxpos = shadowWrapper.getBoundsMax();
        maxpos.x = tmpPoint.plane.heading;
        maxpos.y = tmpPoint.plane.elevation;

        return true;
    }

    @Override
    public boolean isPersistent() {
        return false;
    }
}
