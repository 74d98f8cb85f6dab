package nl.veltabex.pacf.cockpit;

/**
 * Possible view regions.
 */
public enum RenderState
{
    /**
     * Inside or outside the aircraft.
     */
    INSIDE, OUTSIDE
}
