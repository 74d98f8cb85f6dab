/*
 * Connects the GL view's callbacks to the global render manager. It registers itself with the
 * view, clears the scene when the surface is created, passes each new size on, updates once per
 * frame, and resumes or pauses the view on start and stop.
 */
package nl.veltabex.gfx.android.render;

import android.annotation.SuppressLint;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import nl.veltabex.android.gl20.GLRenderer;
import nl.veltabex.core.GameGlobals;
import nl.veltabex.gfx.android.View3d;
import nl.veltabex.surface.Lifecycle;

public class ViewRenderer implements GLRenderer, Lifecycle {
    /**
     * Both stay 0 until the first onSurfaceChanged call.
     */
    public int width = 0, height = 0;
    View3d view;

    public ViewRenderer(View3d view) {
        this.view = view;
        view.setRenderViewPort(this);
    }

    @Override
    public void onSurfaceCreated(GL10 unused, EGLConfig config) {
        GameGlobals.renderManager.clearScene();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        this.width = width;
        this.height = height;
        GameGlobals.renderManager.setViewportSize(width, height);
    }

    @SuppressLint("WrongCall")
    @Override
    public void onDrawFrame(GL10 gl) {
        GameGlobals.renderManager.update();
    }

    @Override
    public void start() {
        view.resume();
    }

    @Override
    public void stop() {
        view.pause();
    }
}
