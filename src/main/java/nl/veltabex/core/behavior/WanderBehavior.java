/*
 * Produces a wander direction that swings 45 degrees to alternating sides of the controller's
 * getHeight value, weighted by health relative to size. isReady always returns false, so tick
 * never calls execute here. The interval is set once between 10000 and 11999 ms and does not
 * shorten with weight.
 */
package nl.veltabex.core.behavior;

import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.logging.Log2;

public class WanderBehavior extends TimedBehavior {
    private boolean turnLeft;
    private final EntityVisual visual;

    public WanderBehavior(Pose controller) {
        super(controller);
        this.visual = (EntityVisual) controller;
        setInterval(((int) (Math.random() * 2000.0d)) + 10000);
        setScale(0.25f);
    }

    protected void execute() {
        reset();
        // Alternate between turning 45 degrees either way.
        float deltaHeading = controller.getHeight() + (this.turnLeft ? 45 : -45);
        this.turnLeft = !this.turnLeft;
        set(0.0f, 1.0f, 0.0f);
        rotate(0.0f, 0.0f, deltaHeading);
        normalize();
        Log2.setEnabled(this.controller.getScale() <= this.controller.getSize());
        // The small constant keeps the weight above zero at zero health.
        this.weight = (this.visual.health.getValue() + 1.0E-4f) / this.controller.getSize();
        scale(this.weight);
    }

    public int computeInterval() {
        return getInterval();
    }

    protected boolean isReady() {
        return false;
    }
}
