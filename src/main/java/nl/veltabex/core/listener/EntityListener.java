/*
 * Callbacks EntityList invokes for each EntityEvent; onDiscoveredBy also receives the entity
 * passed to discover.
 */
package nl.veltabex.core.listener;

import nl.veltabex.core.entity.Entity;

public interface EntityListener {

    void onAdded(Entity entity);

    void onRemoved(Entity entity);

    void onDestroyed(Entity entity);

    void onDiscoveredBy(Entity entity, Entity byWho);
    

}
