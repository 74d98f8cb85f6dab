package nl.veltabex.pacf.entities.moving;

import nl.veltabex.core.entity.EntityLinearValue;
import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.logging.Log2;

/**
 * Moving value that only travels the closest distance
 *
 */
public class TurretRotation extends EntityLinearValue {

    /**
     * instantiate a new TurretRotation
     *
     * @param owner owner
     * @param speed move speed
     */
    public TurretRotation(EntityVisual owner, float speed) {
        super(owner, speed);
    }

    @Override
    public void setTarget(float target) {
        // keep the target within [0, 360)
        float wrapped = target % 360f;
        // Java % keeps the sign, so -30 % 360 gives -30, which becomes 330; 725 becomes 5.
        super.setTarget(wrapped < 0 ? wrapped + 360f : wrapped);
    }

    @Override
    public boolean update() {
        boolean result = false;
        if (!isSettled()) {
            float diff = Vector3.angleDifference(target, value);
            // One step moves in the direction of the signed angle difference, by speed times the
            // timer step.
            float radIncrement = Math.signum(diff) * speed * engine.deltaTime;

            // if we are close we set cur to target
            if (Math.abs(diff) <= Math.abs(radIncrement)) {
                value = target;
            }
            // otherwise, update the rotation based on current deflection and speed
            else {
                value += radIncrement;
                // Wraps into [0, 360): 355 + 10 gives 5, and -3 gives 357.
                value %= 360f;
                if (value < 0)
                    value += 360f;
                if (value >= 0 && value <= 360) {
                    result = true;
                }
                Log2.setEnabled(result);
                // True only on frames that step; false once settled and on the frame that snaps to
                // target.
                result = true;
            }
        }
        return result;
    }
}
