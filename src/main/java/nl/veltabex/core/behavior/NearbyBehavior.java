/*
 * Pushes the controller away from members of an EntityRangeGroup within a fixed radius, skipping
 * entities whose child group is the controller's own. Summed probe poses give a direction whose
 * length, capped at the radius, sets the weight. Like AvoidanceBehavior it also runs early when
 * the group's modCount changes, and its interval is 1500 ms longer than the base one.
 */
package nl.veltabex.core.behavior;

import nl.veltabex.core.entity.Entity;
import nl.veltabex.core.entity.EntityGroup;
import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.geometry.Vector3;

public class NearbyBehavior extends TimedBehavior
{
    private EntityRangeGroup group;
    private int lastModCount = -1;
    private float radius;

    public NearbyBehavior(Pose controller) {
        super(controller);
    }

    public void setGroup(EntityRangeGroup group, float radius) {
        this.group = group;
        this.radius = radius;
        // Forces a run on the next isReady check.
        this.lastModCount = -1;
    }

    @Override
    protected void execute()
    {
        this.lastModCount = this.group.getModCount();
        reset();
        int count = this.group.size();
        if (count != 0)
        {
            Vector3 source = this.controller.getBounds();
            this.weight = 0.0f;
            int cnt = 0;
            EntityGroup<EntityVisual> groupParent = this.controller.getChildren();
            for (int i = 0; i < count; i++) {
                Entity entity = this.group.get(i);
                // Members of the controller's own group are ignored.
                if (groupParent == null || !(entity instanceof EntityVisual) || ((EntityVisual) entity).getChildren() != groupParent) {
                    // probe returns the shared scratch pose, so it is added before the next
                    // iteration overwrites it.
                    BlendPose pose = probe(source, entity.getBounds(), this.radius);
                    if (pose != null) {
                        add(pose);
                        cnt++;
                    }
                }
            }
            if (cnt != 0) {
                float remaining = length();
                // For example a summed length of 3 with radius 5 gives weight 0.6; any length of 5
                // or more gives 1.
                this.weight = (remaining > this.radius ? this.radius : remaining) / this.radius;
                // Made unit length and then scaled, so the final length equals the weight.
                normalize();
                scale(this.weight);
            }
        }
    }

    protected boolean isReady() {
        return super.isReady() || this.lastModCount != this.group.getModCount();
    }

    protected int computeInterval() {
        // The weight-shortened base interval plus 1500; e.g. interval 3000 at weight 0.5 gives
        // 1800 + 1500 = 3300.
        return super.computeInterval() + 1500;
    }
}
