/*
 * A single callback taking a discoverer and the entity it discovered.
 */
package nl.veltabex.core.listener;

import nl.veltabex.core.entity.Entity;

public interface EntityPairListener {

    void onDiscovered(Entity discoverer, Entity discovered);
    

}
