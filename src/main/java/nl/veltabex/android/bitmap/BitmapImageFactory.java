/*
 * Hands out a fresh BitmapImage with no bitmap, which serves as a builder for bitmap-backed nodes.
 */
package nl.veltabex.android.bitmap;

import nl.veltabex.surface.Node;
import nl.veltabex.surface.SurfaceProvider;

public class BitmapImageFactory implements SurfaceProvider {

    @Override
    public Node getSurface() {
        return new BitmapImage();
    }
}
