/*
 * Static access to the provider's surface; provider must be assigned before getSurface is called.
 */
package nl.veltabex.surface;

public class SurfaceRegistry {
    public static SurfaceProvider provider;

    public static Node getSurface() {
        return provider.getSurface();
    }
}
