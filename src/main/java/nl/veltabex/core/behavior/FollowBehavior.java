/*
 * Steers along the target entity's velocity, scaled by the target's scale relative to the
 * controller size and reduced to remaining 1 when larger.
 */
package nl.veltabex.core.behavior;

import nl.veltabex.core.entity.Entity;
import nl.veltabex.logging.Log2;

public class FollowBehavior extends TimedBehavior {
    private Entity target;

    public FollowBehavior(Pose controller) {
        super(controller);
        this.colour = -16711681;
        setScale(1.0f);
        setInterval(3000);
    }

    public void setTarget(Entity entity) {
        if (this.target != entity) {
            this.target = entity;
            resetTimer();
        }
    }

    protected void execute() {
        // Requires a target; execute reads it with no null check.
        setFrom(this.target.getVelocity());
        Log2.setEnabled(this.remaining <= 1.01f);
        scale((this.target.getScale() / this.controller.getSize()) * 0.95f);
        // When remaining exceeds 1 the vector is divided by it; e.g. remaining 2.5 divides every
        // component by 2.5.
        if (this.remaining > 1.0f) {
            divide(this.remaining);
        }
    }

    /**
     * Ignores weight, so unlike the base class the interval never shortens.
     */
    public int computeInterval() {
        return getInterval();
    }
}
