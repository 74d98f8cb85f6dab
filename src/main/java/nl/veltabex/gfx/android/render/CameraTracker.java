package nl.veltabex.gfx.android.render;

import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.api.GfxHost;

/**
 * Keeps track of a camera and its last position.
 */
public class CameraTracker {
    private GfxHost camera;
    /**
     * Starting at Float.MAX_VALUE makes the first position check count as moved.
     */
    private final Vector3 lastPosition = new Vector3(Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE);

    /**
     * Updates the tracked camera.
     * @return true if the camera changed or moved more than 5 units.
     */
    public boolean updateCamera(GfxHost camera) {
        final boolean result;

        if (this.camera != camera) {
            this.camera = camera;
            result = true;
        } else {
            // A new camera only records the instance; its position is stored on the next call for
            // that camera.
            Vector3 position = camera.getThirdBuffer();

            if ( !lastPosition.isWithin(position, 5)) {
                result = true;
            } else {
                result = false;
            }

            lastPosition.setFrom(position);
        }

        return result;
    }

    public void reset() {
        // After reset the next updateCamera() always returns true.
        lastPosition.set(Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE);
        camera = null;
    }
}
