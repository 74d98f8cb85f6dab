package nl.veltabex.android.gl20;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * GLSurfaceView that asks for an OpenGL ES 2.0 context, for use with a GLRenderer.
 */
public class GLSurfaceView20 extends GLSurfaceView {

	public GLSurfaceView20(Context context) {
		super(context);
		setEGLContextClientVersion(2);
	}

	public GLSurfaceView20(Context context, AttributeSet attrs) {
		super(context, attrs);
		setEGLContextClientVersion(2);
	}

	/**
	 * Stops the GL thread; the EGL context is released.
	 */
	public void pause() {
		onPause();
	}

	/**
	 * Restarts the GL thread; the renderer gets onSurfaceCreated again for the new context.
	 */
	public void resume() {
		onResume();
	}
}
