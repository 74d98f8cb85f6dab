/*
 * Blends two child behaviours, a LerpBehavior toward a point resolved on the target's sprite and a
 * FollowBehavior matching the target's velocity, into one pose. Setters reset the timer only when
 * a value actually changes. On each run execute re-targets both children, zeroes their timers,
 * gives follow the weight that lerp leaves over and copies the blend into this behaviour.
 */
package nl.veltabex.core.behavior;

import nl.veltabex.core.entity.Entity;
import nl.veltabex.designer.visitor.DesignerVisitor;
import nl.veltabex.geometry.Vector3;

public class CompositeBehavior extends TimedBehavior {

    private final LerpBehavior lerp;
    private final FollowBehavior follow;
    private final Vector3 offset;
    private final BlendGroup group;
    private Entity target;
    private float strength;
    private Vector3 origin;

    public CompositeBehavior(Pose controller) {
        super(controller);
        this.offset = new Vector3();
        this.group = new BlendGroup(2);
        this.lerp = new LerpBehavior(this.controller);
        this.follow = new FollowBehavior(this.controller);
        this.group.addChild(this.lerp);
        this.group.addChild(this.follow);
        this.lerp.setScale(1.0f);
        this.follow.setScale(5.f);
        setScale(1.0f);
        setInterval(500);
    }

    /**
     * The stored strength is later handed to the lerp as its radius argument, while the lerp's own
     * strength is fixed at 1; the timer is reset even when nothing changed.
     */
    public void configure(float strength, int interval) {
        if (this.strength != strength) {
            this.strength = strength;
        }
        setInterval(interval);
        // Half the controller's child spacing becomes the lerp dead zone, inside which the lerp
        // weight is 0.
        this.lerp.setHeight(this.controller.getChildren().getSpacing() * 0.5f);
        resetTimer();
    }

    public void setTarget(Entity target) {
        if (this.target != target) {
            this.target = target;
            resetTimer();
        }
    }

    public void setOrigin(Vector3 origin) {
        if (this.origin != origin) {
            this.origin = origin;
            resetTimer();
        }
    }

    @Override
    protected void execute() {
        reset();
        // With no target, or a target that is not operative, the pose stays at its reset value.
        if (this.target != null && this.target.isOperative()) {
            // offset is one reused vector, so the lerp always receives the same reference and its
            // setTarget sees no change of target.
            this.target.getSprite().resolve(this.origin, this.offset);
            this.lerp.setTarget(this.offset, this.strength, 1.0f);
            this.follow.setTarget(this.target);
            // Both child timers are zeroed so each reports ready on its next isReady check.
            this.lerp.resetTimer();
            this.follow.resetTimer();
            // Follow takes the share lerp leaves, using the lerp weight from its latest execute;
            // e.g. lerp weight 0.3 gives follow 0.7.
            this.follow.weight = 1.0f - this.lerp.weight;
            // The blend result, with its weight, becomes this behaviour's pose.
            copyFrom(this.group.blend());
        }
    }

    public void setVisible(DesignerVisitor visitor, boolean visible) {
        this.lerp.setVisible(visitor, visible);
        this.follow.setVisible(visitor, visible);
    }
}
