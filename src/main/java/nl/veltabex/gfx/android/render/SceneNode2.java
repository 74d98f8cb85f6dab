/*
 * Places a viewport node at its own coordinates, since it extends Vector3 and getPosition returns
 * the node itself, and adds a color, radius, visibility flag, transform vector and filter. Moving
 * the returned position moves the node.
 */
package nl.veltabex.gfx.android.render;

import nl.veltabex.core.util.Color2;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.api.FlagTester;
import nl.veltabex.gfx.api.Viewport;

public class SceneNode2 extends Vector3 implements Viewport {

    private FlagTester scene;

    private final Color2 color = new Color2();
    private float radius = 10.0F;
    /**
     * Must stay equal to radius squared. setRadius keeps both in step.
     */
    private float radiusSquared = radius*radius;
    /**
     * Starts false, so isEnabled reports false until setVisible(true).
     */
    private boolean visible = false;
    private final Vector3 transform = new Vector3();

    @Override
    public Color2 getColor() {
        // Returns the node's own Color2, so changes made by the caller change the node.
        return color;
    }

    @Override
    public float getRadius() {
        return radius;
    }

    @Override
    public void setRadius(float radius) {
        // For example, a radius of 10 gives radiusSquared 100, which getRadiusSquared returns.
        this.radius = radius;
        this.radiusSquared = radius*radius;
    }
    @Override
    public Vector3 getPosition() {
        return this;
    }

    /**
     * A separate vector from the node's own position.
     */
    public Vector3 getTransform() {
        return transform;
    }

    @Override
    public boolean isEnabled() {
        return visible;
    }

    public void setVisible(boolean value) {
        this.visible = value;
    }

    @Override
    public String toString() {
        return "c:"+color+" p:"+super.toString();
    }

    @Override
    public void setFilter(FlagTester scene) {
        this.scene = scene;
    }

    @Override
    public FlagTester getFilter() {
        return scene;
    }

    @Override
    public float getRadiusSquared() {
        return radiusSquared;
    }
}
