package nl.veltabex.core.entity;

/**
 * Represents a value that gradually approaches a target using a linear equation
 * e.g. y = A*t;
 */
public class EntityLinearValue extends EntityTask
{
    protected float target = 0;
    protected float value = 0;
    protected float speed = 1;
    /**
     * When true, a target change queues this value on its visual so it updates each frame.
     */
    protected boolean notifyOnChange = true;

    public EntityLinearValue(EntityVisual visual, float speed)
    {
        super(visual);
        this.speed = speed;
    }

    /**
     * sets the rate at which the value approaches its target
     * @param speed amount per unit of delta time
     */
    public void setSpeed(float speed)
    {
        this.speed = speed;
    }

    public float getSpeed()
    {
        return speed;
    }

    @Override
    public boolean update()
    {
        // map speed over delta time
        float amount = speed * engine.deltaTime;

        // Snapping prevents overshoot. Example: speed 2 and deltaTime 0.5 give a step of 1, so 9.6
        // → 10 snaps to 10.
        if (getDistance() <= amount)
            this.value = target;
        else if (target > this.value)
            this.value += amount;
        else if (target < this.value)
            this.value -= amount;

        return this.value != target;
    }

    public void setTarget(float target)
    {
        // Setting the same target again queues nothing.
        if (this.target != target)
        {
            this.target = target;
            notifyOwner();
        }
    }

    private void notifyOwner()
    {
        // Queues only with a visual, when not already queued and not yet at the target.
        if (notifyOnChange && !this.queued && visual != null && !isSettled())
            visual.addTask(this);
    }

    public void setNotify(boolean notify)
    {
        notifyOnChange = notify;
        // Enabling notification can queue the value at once if it is unsettled.
        notifyOwner();
    }

    public float getTarget()
    {
        return target;
    }

    public boolean isSettled()
    {
        return value == target;
    }

    public float getDistance()
    {
        return Math.abs(value - target);
    }

    /**
     * Sets value and target together, so the value is settled. A queued value is dequeued when
     * notification is on.
     */
    public void setValue(float height)
    {
        this.value=height;
        this.target=height;

        if (queued && visual != null)
            if (queued && notifyOnChange && isSettled())
                visual.removeTask(this);
    }

    public float getValue()
    {
        return value;
    }
}
