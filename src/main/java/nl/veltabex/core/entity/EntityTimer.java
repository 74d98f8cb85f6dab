package nl.veltabex.core.entity;

import nl.veltabex.geometry.Vector3;

/**
 * Entity that runs a task once a delay has elapsed
 */
public class EntityTimer extends Entity
{
    private final Runnable callback;
    private int remainingMs;

    /**
     * Creates a new timer to execute a certain task after some delay in seconds
     * @param seconds the amount of time to wait before triggering. Resolution is in milliseconds.
     * @param callback the code to run
     */
    public EntityTimer(int seconds, Runnable callback)
    {
        super(0);
        this.callback = callback;
        // Example: 3 seconds gives 3000 ms.
        this.remainingMs = seconds*1000;
        setLifeTime(0);
    }

    @Override
    public boolean isActive()
    {
        // Counts down by the elapsed frame milliseconds each time the timer is polled.
        remainingMs -= world.deltaMillis;

        if (remainingMs <= 0)
        {
            // The timer leaves groupListB before the callback runs. isActive always returns true,
            // so removal is the only way it stops being polled.
            world.groupListB.remove(this);
            callback.run();
        }

        return true;
    }

    @Override
    public void updateTransform()
    {
    }

    @Override
    public Vector3 getHitBox()
    {
        return null;
    }

    @Override
    public Vector3 getRelativeBox()
    {
        return null;
    }

    @Override
    protected void initState()
    {
        setLifeTime(0);
    }

    @Override
    public String toString()
    {
        // Whole seconds, truncated. Example: 2500 ms shows T=2.
        return "Timer T="+Integer.toString(remainingMs/1000);
    }
}
