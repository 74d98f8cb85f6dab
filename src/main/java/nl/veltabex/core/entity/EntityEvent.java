/*
 * Kinds of notification EntityList dispatches, one per EntityListener callback.
 */
package nl.veltabex.core.entity;

public enum EntityEvent {
    ADDED,
    REMOVED,
    DESTROYED,
    DISCOVERED
}
