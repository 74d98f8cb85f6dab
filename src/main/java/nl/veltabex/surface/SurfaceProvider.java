/*
 * Supplies the root Node surface that SurfaceRegistry.getSurface returns.
 */
package nl.veltabex.surface;

public interface SurfaceProvider {
    Node getSurface();
}
