package nl.veltabex.core.entity;

/**
 * linear value that cuts off when it reaches its parent's size
 */
public class EntityClampedValue extends EntityLinearValue
{
    public float offset = 0;
    public EntityClampedValue(EntityVisual owner, float speed)
    {
        super(owner, speed);
    }

    @Override
    public boolean update()
    {
        super.update();
        // Returns true while the value is still moving, which keeps the task queued.
        return !isSettled();
    }

    @Override
    public void setTarget(float target)
    {
        // Only the upper end is clamped. Example: size 40 and target 55 give 40.
        super.setTarget(Math.min(target, visual.getSize()));
    }
}
