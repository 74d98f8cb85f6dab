/*
 * Resolves a name to an integer id.
 */
package nl.veltabex.core;

public interface IndexLookup {
    int getIdByName(String name);
}
