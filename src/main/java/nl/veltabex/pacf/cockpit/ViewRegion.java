package nl.veltabex.pacf.cockpit;

/**
 * Possible view regions.
 */
public enum ViewRegion
{
    /**
     * Inside or outside the aircraft.
     */
    INSIDE, OUTSIDE
}
