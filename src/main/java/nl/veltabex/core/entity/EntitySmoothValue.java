package nl.veltabex.core.entity;

/**
 * linear value that applies smooth easing to target value over time
 */
public class EntitySmoothValue extends EntityLinearValue
{
    /**
     * Starts at 0, so the first non-zero delta resets the velocity.
     */
    private float lastSign;
    private boolean smoothing = true;
    /**
     * It has no visual, so it is never queued. It is stepped directly from update at 200 units per
     * unit of delta time.
     */
    private final EntityLinearValue velocity = new EntityLinearValue(null, 200);

    /**
     * creates a new smooth float
     * @param owner the parent object
     * @param speed the maximum speed of the easing
     */
    public EntitySmoothValue(EntityVisual owner, float speed)
    {
        super(owner, speed);
    }

    /**
     * enables or disables the smooth easing on value
     * @param enabled true to enable, false to approximate value Y = A*t
     */
    public void setSmoothing(boolean enabled)
    {
        smoothing = enabled;
    }

    @Override
    public boolean update()
    {
        boolean updateNeeded = false;

        if (!smoothing)
        {
            updateNeeded=super.update();
        }
        else
        {
            float delta = (target - value);

            // detect target change
            float sign = Math.signum(delta);

            // A reversal of direction restarts acceleration from zero.
            if (sign != lastSign)
            {
                // reset speed if target is behind current velocity
                velocity.setValue(0);
                lastSign = sign;
            }

            // accelerate towards target
            velocity.setTarget(Math.min(Math.abs(delta*2), speed));
            velocity.update();

            // apply slope curve
            float amount = velocity.getValue() * engine.deltaTime;
            float distance = Math.abs(delta);
            // Within 0.05 of the target the value snaps, ending slow creeping at small velocities.
            if (distance <= amount || distance < 0.05f)
                value = target;
            else if (target > this.value)
                value += amount;
            else if (target < value)
                value -= amount;

            // reset velocity once the target is reached
            if (value == target)
                velocity.setValue(0);

            updateNeeded = (value != target);
        }

        return updateNeeded;
    }
}
