package nl.veltabex.gfx.android.render;

import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.api.GfxHost;
import nl.veltabex.gfx.api.Geometry;
import nl.veltabex.gfx.api.Renderable;

public class Culler {
    /**
     * Static, so shared by all instances: configure() writes it and isInView() reads it.
     */
    public static final Vector3 scratch = new Vector3();
    private float scale = 1;

    public float getScale() {
        return scale;
    }

    public void configure(GfxHost host, Geometry world) {
        scratch.set(0, 1000, 0);

        Vector3 t3 = host.getThirdBuffer();

        scratch.rotate(t3.elevationTo(host.getFirstBuffer()), 0, t3.headingTo(host.getFirstBuffer()));
        scratch.add(t3);

        // E.g. field of view 30 gives 2, doubling every LOD distance; 60 gives 1.
        scale = 60f / world.getFieldOfView();
    }

    public boolean isInView(SceneNode child, Vector3 eye) {
        final boolean inView;

        float maxDist = child.getLodDistance();

        // A zero LOD distance means the node is always in view.
        if (maxDist == 0) {
            inView = true;
        } else if (child.distance > maxDist * scale) {
            inView = false;
        } else {
            // reuse the parent's result while it is up to date
            SceneNode p = child.parent;

            if (p != null && !p.dirty) {
                inView = child.parent.inView;
            } else {
                Renderable selected = child.selectLod(scale);
                float size = selected != null ? selected.getParent().radius : 15;

                // use a default size if no LOD mesh is selected
                float testDistance = 1000 + size;

                // E.g. with the default size 15 the eye must be within 1015 units of scratch.
                inView = eye.isWithin(scratch, testDistance);
            }
        }

        return inView;
    }
}
