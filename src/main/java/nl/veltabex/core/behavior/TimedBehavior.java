/*
 * Base for behaviours that recompute a BlendPose on a countdown. tick subtracts the world's frame
 * milliseconds from the timer and, once isReady holds, calls the subclass execute and reloads the
 * timer from computeInterval, which shortens as weight grows. setActive attaches the behaviour to
 * the controller's body and ticks it at once, or detaches it and clears the pose. Setters that
 * change scale or interval zero the timer, and probe and deltaVector return shared scratch objects
 * that callers must use before calling them again.
 */
package nl.veltabex.core.behavior;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.designer.visitor.DesignerVisitor;
import nl.veltabex.designer.visitor.VisibilityTarget;
import nl.veltabex.geometry.Vector3;

public abstract class TimedBehavior extends BlendPose implements VisibilityTarget {
    /**
     * Incremented by each constructor and used in setInterval's timer formula.
     */
    private static int instanceCount = 0;
    /**
     * Static and shared by every instance, so deltaVector's result is overwritten by any later
     * call from any behaviour.
     */
    private static final Vector3 scratchVector = new Vector3();
    protected int colour;
    protected boolean active;
    private int interval;
    protected Pose controller;
    private int timer;
    private float scale;
    private final BlendPose scratchProjection;

    protected abstract void execute();

    public TimedBehavior(Pose controller) {
        this.scratchProjection = new BlendPose();
        this.colour = -1;
        this.scale = 1.0f;
        this.interval = 3000;
        this.active = false;
        this.controller = controller;
        instanceCount++;
    }

    public void setScale(float scale) {
        if (this.scale != scale) {
            this.scale = scale;
            resetTimer();
        }
    }

    public float getScale() {
        return this.scale;
    }

    public void setInterval(int interval) {
        if (this.interval != interval) {
            this.interval = interval;
            this.timer = (instanceCount * 100) % interval;
            resetTimer();
        }
    }

    public int getInterval() {
        return this.interval;
    }

    protected final Vector3 deltaVector(Vector3 source, Vector3 target) {
        scratchVector.setFrom(target);
        scratchVector.subtract(source);
        return scratchVector;
    }

    /**
     * Returns location minus target only when consume accepts the threshold, otherwise null; the
     * returned pose is reused by each call on this instance.
     */
    protected BlendPose probe(Vector3 location, Vector3 target, float thresholdRange) {
        this.scratchProjection.setFrom(location);
        this.scratchProjection.subtract(target);
        if (this.scratchProjection.consume(thresholdRange)) {
            return this.scratchProjection;
        }
        return null;
    }

    protected boolean tick() {
        // The countdown advances before the readiness check, so it keeps running even when a
        // subclass overrides isReady.
        this.timer -= GameGlobals.world.deltaMillis;
        if (!isReady()) {
            return false;
        }
        execute();
        // Reloaded after execute so the new weight decides the next wait.
        this.timer = computeInterval();
        return true;
    }

    protected void resetTimer() {
        this.timer = 0;
    }

    protected boolean isReady() {
        return this.timer <= 0;
    }

    public boolean setActive(boolean active) {
        if (this.active == active) {
            return false;
        }
        if (active) {
            this.controller.getBody().addChild(this);
            resetTimer();
            // The zeroed timer makes this tick call execute unless a subclass overrides isReady.
            tick();
        } else {
            this.controller.getBody().removeChild(this);
            super.reset();
        }
        this.active = active;
        return true;
    }

    // Stronger weights shorten the interval by up to 80%.
    protected int computeInterval() {
        // For example interval 3000 at weight 0.5 gives 3000 - 1200 = 1800, and at weight 1 it
        // gives 600.
        return this.interval - ((int) (this.weight * (((float) this.interval) * 0.8f)));
    }

    protected void applyMagnitude(float magnitudeIn) {
        if (this.remaining > 0.0f) {
            // The factor falls from 1 to 0 as heading or elevation differ from the controller
            // values by up to 90 degrees, then is multiplied by 1 minus the magnitude; e.g. 45
            // degrees and magnitude 0.2 scale by 0.5 * 0.8 = 0.4.
            scale((1.0f - Math.min(1.0f,
                    Math.max(Math.abs(Vector3.angleDifference(heading(), this.controller.getHeight())) / 90.0f, Math.abs(Vector3.angleDifference(elevation(), this.controller.getPosition().x)) / 90.0f)))
                    * (1.0f - magnitudeIn));
        }
    }

    public boolean isActive() {
        return this.active;
    }

    public void setVisible(DesignerVisitor visitor, boolean visible) {
        // Draws a link only for poses longer than 0.1, labelled with the class name, interval,
        // remaining times 100 and controller scale.
        if (length() > 0.1f) {
            visitor.linkNodes(this.controller.getBounds(), this, this.colour, new StringBuilder(String.valueOf(getClass().getSimpleName())).append("I:").append(computeInterval()).append(" A:").append(Integer.toString((int) (this.remaining * 100.0f))).append(" S:").append(this.controller.getScale()).toString());
        }
    }
}
