package nl.veltabex.pacf.entities;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.api.Renderable;
import nl.veltabex.gfx.api.SceneNode;
import nl.veltabex.pacf.entities.classes.aircraft.AircraftAttitude;
import nl.veltabex.pacf.entities.classes.aircraft.AircraftVisual;
import nl.veltabex.pacf.entities.classes.aircraft.ControlSurfaceAnimator;
import nl.veltabex.pacf.entities.moving.FoldState;
import nl.veltabex.pacf.entities.moving.WingFold;

/**
 * Corsair visual that shows a simplified body model while the wings are not unfolded
 *
 */
public class EntityCorsair2 extends ControlSurfaceAnimator {
    private final Renderable bodyMesh;
    private final WingFold foldState;

    /**
     * instantiate a new EntityCorsair2
     *
     * @param data        scene node
     * @param physics     aircraft attitude
     * @param mesh        aircraft visual
     * @param accelerator wing fold state
     */
    public EntityCorsair2(SceneNode data, AircraftAttitude physics, AircraftVisual mesh, WingFold accelerator) {
        super(data, physics, mesh);
        foldState = accelerator;
        // Loaded once per visual and reused each time the wings are not unfolded.
        bodyMesh = GameGlobals.renderManager.createRenderable("raw/corsair_body_obj");
    }

    @Override
    public boolean isOutside(Vector3 position) {
        boolean result;
        // Any state other than UNFOLDED, including part-way folds, hides the rig and shows the
        // body mesh. It then returns true without asking the superclass.
        if (foldState.getState() != FoldState.UNFOLDED) {
            // simplified body mesh
            rig.setVisible(false);
            visual.setRenderable(bodyMesh);
            result = true;
        } else {
            result = super.isOutside(position);
        }
        return result;
    }
}
