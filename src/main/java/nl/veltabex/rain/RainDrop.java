/*
 * Each instance loads a streak model, registers it with the render manager and installs itself as
 * the node's culler, so the renderer's calls to isActive drive its motion. isActive moves the
 * position stored in the node's minimum-bounds vector downward by delta time times 10 and adds to
 * its age. When z falls below 0 or age passes 0.5, refresh places the drop again at a random
 * offset around the third-buffer point, turned toward the first-buffer point. release must be
 * called to unregister the node.
 */
package nl.veltabex.rain;

import nl.veltabex.core.GameGlobals.TimeStep;
import nl.veltabex.core.GameGlobals.Visibility;
import nl.veltabex.effects.factory.EffectsFactory;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.api.Culler;
import nl.veltabex.gfx.api.GfxHost;
import nl.veltabex.gfx.api.SceneNode;
import nl.veltabex.gfx.state.RenderState;

/**
 * A single rain-drop
 */
public class RainDrop implements Culler {
    private final SceneNode node;
    private final Vector3 transform;
    private float age = 0;

    public RainDrop() {
        RenderState state = RenderState.TRANS_NO_ZWT;
        node = Visibility.loadModel("raw/rain_obj", null, EffectsFactory.dustEffect, EffectsFactory.rainTexture, null, state, false);
        node.setVisibleAt(true, 10000);
        node.setCuller(this);
        node.getGeometry().radius = 2.5f;
        node.getCenter().set(5, 5, 5);
        node.setLodDistance(200);
        // transform is the node's own bounds-min vector, so writing to it moves the node directly.
        transform = node.getBoundsMin();
        TimeStep.getRenderManager().addNode(node);
    }

    public void release() {
        TimeStep.getRenderManager().removeNode(node);
    }

    @Override
    public boolean isActive() {
        float zdiff = Visibility.getDeltaTime();
        final float speed = 10;
        // For example, a delta of 0.016 lowers z by 0.16 on each call.
        transform.z -= (zdiff * speed);
        age += zdiff;

        // With a speed of 10 and an age limit of 0.5, a drop falls at most about 5 units before it
        // respawns.
        if (transform.z < 0 || age > 0.5f) {
            refresh();
        }
        return true;
    }

    @Override
    public boolean needsRedraw() {
        return false;
    }

    @Override
    public boolean isOutside(Vector3 location) {
        return true;
    }

    @Override
    public void refresh() {
        GfxHost host = Visibility.getGfxHost();
        Vector3 first = host.getThirdBuffer();
        Vector3 second = host.getFirstBuffer();

        float dx = first.headingTo(second);
        float dz = first.elevationTo(second);
        // Each offset is uniform and centred on zero: x in [-3, 3), y in [-1.5, 1.5), z in [-2.5,
        // 2.5); y and z are then raised by 6 and 3.
        float offsetX = (-6f / 2) + (float) (Math.random() * 6);
        float offsetY = (-3f / 2) + (float) (Math.random() * 3);
        float offsetZ = (-5f / 2) + (float) (Math.random() * 5);

        transform.set(offsetX, 6 + offsetY, 3 + offsetZ);
        // The box is rotated by the elevation and heading toward the first buffer, then moved to
        // the third buffer's position.
        transform.rotate(dz, 0, dx);
        transform.add(host.getThirdBuffer());

        //turn the streak to face the camera
        node.getBoundsMax().z = first.headingTo(transform);
        // Resetting age restarts the 0.5 lifetime.
        age = 0;
        node.invalidate();
    }
}
