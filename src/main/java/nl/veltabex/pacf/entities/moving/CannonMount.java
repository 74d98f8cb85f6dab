package nl.veltabex.pacf.entities.moving;

import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.pacf.GameAssets;

/**
 * Cannon mount with a fixed firing interval
 *
 */
public class CannonMount extends MachineGun {
    /**
     * create a new CannonMount
     *
     * @param owner         parent node
     * @param pattern       pattern string
     * @param pivotPosition pivot translation
     * @param pivotRotation pivot rotation
     * @param sliceResting  resting position
     */
    public CannonMount(EntityVisual owner, String pattern, Vector3 pivotPosition, Vector3 pivotRotation, float sliceResting) {
        // Every cannon uses rate 100 and ammo SLOT_F.
        super(owner, pattern, pivotPosition, pivotRotation, sliceResting, 100, GameAssets.playerState.SLOT_F);
        retargetTimer.setPeriod(50);
        // alternateFrame is empty here, so the team-based interval from updateFiring is never
        // applied.
        fireTimer.setPeriod(150);
        // Smaller than the 1.5 machine-gun default used by configureEffect.
        scale = 0.4f;
    }

    /**
     * never alternate firing frame
     */
    @Override
    protected void alternateFrame() {
    }
}
