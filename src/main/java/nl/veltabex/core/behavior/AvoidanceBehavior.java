/*
 * Computes a steering pose that pushes the controller away from nearby entities held in an
 * EntityRangeGroup. Each run probes every weighted group member with a reach that depends on which
 * side of the controller the member is on and on its elevation, then sums the resulting poses,
 * normalizes the sum and damps it. The stored group modification count makes the behaviour run
 * early whenever group membership changes, as well as on its regular interval.
 */
package nl.veltabex.core.behavior;

import nl.veltabex.core.entity.Entity;
import nl.veltabex.core.entity.EntityFacing;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.logging.Log2;

public class AvoidanceBehavior extends TimedBehavior
{
    private EntityRangeGroup group;
    private float baseOffset;
    private float decay;
    private float front;
    private float left;
    private int lastModCount;
    private float multiplier;
    private float rear;
    private float right;
    private EntityWeight weighter;

    public AvoidanceBehavior(Pose controller) {
        super(controller);
        this.lastModCount = -1;
        this.decay = 0.2f;
        this.colour = -16711936;

        setInterval(2000);
        setScale(20.f);
    }

    public void setWeighter(EntityWeight weighter) {
        this.weighter = weighter;
    }

    public void setGroupRanges(EntityRangeGroup group, float baseOffset, float left, float right, float front, float rear, float multiplier) {
        Log2.setEnabled(baseOffset <= group.getRadius());
        this.left = left;
        this.right = right;
        this.front = front;
        this.rear = rear;
        this.multiplier = multiplier;
        this.group = group;
        this.baseOffset = baseOffset;
        // Set to -1 so the next isReady call sees a changed group and runs execute at once with
        // the new ranges.
        this.lastModCount = -1;
        resetTimer();
    }

    public void setDecay(float decay) {
        this.decay = decay;
    }

    @Override
    protected void execute()
    {
        this.lastModCount = this.group.getModCount();
        reset();
        int count = this.group.size();
        if (count != 0) {
            // The base clearance is raised by the controller's own elevation; the reach below is
            // this offset plus the entity's elevation times the side range.
            float offset = this.baseOffset + this.controller.getElevation();
            Vector3 source = this.controller.getBounds();
            int cnt = 0;
            for (int i = 0; i < count; i++) {
                Entity entity = this.group.get(i);
                // Without a weighter every entity counts fully, and a weight of exactly 0 skips
                // the entity.
                float weight = this.weighter == null ? 1.0f : this.weighter.weigh(entity);
                if (weight != 0.0f)
                {
                    // Pick the avoidance range for the side the entity is on.
                    EntityFacing facing = this.controller.getSideFrom(entity);
                    float range;
                    if (facing == EntityFacing.FRONT) {
                        range = this.front;
                    } else if (facing == EntityFacing.RIGHT) {
                        range = this.right;
                    } else if (facing == EntityFacing.LEFT) {
                        range = this.left;
                    } else if (facing == EntityFacing.REAR) {
                        range = this.rear;
                    } else {
                        // Any other facing gives range 0, so reach is only the offset and the pose
                        // is scaled to zero.
                        range = 0.0f;
                    }
                    if (entity.isEngaged()) {
                        range *= this.multiplier;
                    }
                    // For example front 2, entity elevation 3 and offset 1.5 give reach 7.5; if
                    // the entity is engaged and multiplier is 2, range becomes 4 and reach 13.5.
                    float reach = (entity.getElevation() * range) + offset;
                    BlendPose pose = probe(source, entity.getBounds(), reach);
                    if (pose != null) {
                        // probe returns one scratch pose owned by this behaviour, so it must be
                        // scaled and added before the next probe call overwrites it.
                        pose.scale(range * weight);
                        add(pose);
                        cnt++;
                        // The weight keeps the strongest single contribution, remaining over reach
                        // times entity weight, capped at 1; e.g. remaining 3, reach 6 and weight
                        // 0.5 give 0.25.
                        this.weight = Math.max(this.weight, Math.min(1.0f, (pose.remaining / reach) * weight));
                    }
                }
            }
            if (cnt != 0) {
                // The summed direction is made unit length first, then applyMagnitude shrinks it
                // by misalignment and decay; if nothing was probed the pose keeps its reset value.
                normalize();
                applyMagnitude(this.decay);
            }
        }
    }

    protected boolean isReady() {
        // Runs when the timer has expired or when the group has changed since the last execute.
        return super.isReady() || this.lastModCount != this.group.getModCount();
    }
}
