/*
 * Lerp with a zero radius, so beyond the height dead zone the pull always has full weight.
 */
package nl.veltabex.core.behavior;

import nl.veltabex.geometry.Vector3;

public class SimpleLerpBehavior extends LerpBehavior {
    public SimpleLerpBehavior(Pose controller) {
        super(controller);
    }

    public void setTarget(Vector3 target, float strength) {
        setTarget(target, 0.0f, strength);
    }
}
