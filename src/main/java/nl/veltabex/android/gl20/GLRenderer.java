package nl.veltabex.android.gl20;

import android.opengl.GLSurfaceView;

/**
 * Renderer of a GLSurfaceView20: onSurfaceCreated, onSurfaceChanged and onDrawFrame are called on
 * the view's GL thread with a GLES 2.0 context current.
 */
public interface GLRenderer extends GLSurfaceView.Renderer {
}
