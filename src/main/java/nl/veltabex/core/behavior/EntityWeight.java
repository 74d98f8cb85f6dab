/*
 * Lets avoidance scale each entity's influence; a weight of 0 makes AvoidanceBehavior skip the
 * entity.
 */
package nl.veltabex.core.behavior;

import nl.veltabex.core.entity.Entity;

public interface EntityWeight {
    float weigh(Entity entity);
}
