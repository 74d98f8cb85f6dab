/*
 * Holds a visual with copies of a start and an end position, plus a ready flag that starts true;
 * reset sets the flag back to true.
 */
package nl.veltabex.pacf.entities.classes.ship;

import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.geometry.Vector3;

public class ShipVisualTracker
{
    private final EntityVisual visual;
    private final Vector3 startPosition;
    private final Vector3 endPosition;
    private boolean ready = true;

    public ShipVisualTracker(EntityVisual visual, Vector3 fm, Vector3 to) {
        this.visual = visual;
        this.startPosition = fm.copy();
        this.endPosition = to.copy();
    }

    public boolean isReady() { return this.ready; }

    public void reset()
    {
        this.ready = true;
    }
}
