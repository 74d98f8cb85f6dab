/*
 * Adds a View3d to the game base activity. initLibraries loads renderer, texture, sound and
 * lighting settings, and onCreate derives default scale values from screen density. initView3d
 * looks up the view by id and throws if it is missing, so the layout must be set first; it then
 * wraps the view in a ViewRenderer. onResume passes that renderer and gameListener to
 * GameGlobals.renderManager, and onPause first releases the render lock if this thread holds it.
 * launchWorld makes a world current under the render lock and installs its screen. Back presses go
 * to the active screen's onMenuBack, or to the default Activity handling when there is no render
 * manager, renderer or screen.
 */
package nl.veltabex.core;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import nl.veltabex.android.globals.AppGlobals;
import nl.veltabex.ui.resources.IdResources;
import nl.veltabex.gfx.api.Renderer;
import nl.veltabex.gfx.api.SceneFactory;
import nl.veltabex.gfx.android.View3d;
import nl.veltabex.gfx.android.render.SoundPlayer;
import nl.veltabex.gfx.android.render.SceneRenderer;
import nl.veltabex.gfx.android.render.Texture;
import nl.veltabex.gfx.android.render.ViewRenderer;
import nl.veltabex.gfx.android.widget.ScreenManager;

/**
 * Base activity that has a reference to a view3d
 */
public abstract class View3dActivity extends CoreActivity implements View.OnClickListener {
    protected ViewRenderer view3dRenderer;
    protected ViewListener gameListener;
    private View3d view;
    private ScreenManager screen;

    @Override
    protected void initLibraries() {
        SceneRenderer.loadQualitySettings();
        Texture.loadSettings();
        SoundPlayer.enable();
        nl.veltabex.core.lighting.SceneRenderer.loadAmbientGamma();
    }

    public View3d getView3d() {
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // pixels covering 2.5 mm of screen
        float density = (int) (0.09842525f * dm.densityDpi);
        int shortSide = dm.heightPixels < dm.widthPixels ? dm.heightPixels : dm.widthPixels;
        SceneRenderer.defaultScale = density;
        // For example, 320 dpi gives a scale of 31, and a 1080-pixel short side gives an aspect of
        // 31 / 10.8, about 2.87.
        SceneRenderer.defaultAspect = density / (shortSide / 100.0f);
    }

    protected void initView3d() {
        view = (View3d) findViewById(IdResources.view3d);
        if (view == null) throw new RuntimeException("NullView3d");
        view3dRenderer = new ViewRenderer(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // view3dRenderer is set only by initView3d.
        GameGlobals.renderManager.loadResources(view3dRenderer, gameListener);
    }

    @Override
    protected void onPause() {
        // The lock is let go before the base pause work runs; the render manager is flushed after
        // it.
        releaseRenderLock();
        super.onPause();
        GameGlobals.renderManager.flush();
    }

    /**
     * Releases the render lock if this thread holds it.
     */
    protected void releaseRenderLock() {
        if (GameGlobals.renderLock.isHeldByCurrentThread()) {
            GameGlobals.renderLock.unlock();
        }
    }

    @Override
    public void onClick(View v) {

    }

    public void setScreen(ScreenManager newScreen) {
        // The old screen is detached before the new one is set on the active renderer. A null
        // screen leaves the renderer with none attached.
        if (this.screen != null) {
            this.screen.detachAll();
            this.screen = null;
        }
        GameGlobals.renderManager.getActiveRenderer().setShader(newScreen);
        if (newScreen != null) {
            newScreen.attachAll(view.getTouch());
            newScreen.refreshAll();
        }
        this.screen = newScreen;
    }

    public void launchWorld(final GameWorld world, final ScreenManager screen, final ValueListener updateCallback) {
        // The method locks only if this thread does not already hold the render lock, and unlocks
        // only in that case, so a caller holding it keeps its hold.
        boolean lock = !GameGlobals.renderLock.isHeldByCurrentThread();
        if (lock)
            GameGlobals.renderLock.lock();
        try {
            GameGlobals.world = world;
            world.updateListener = updateCallback;
            GameGlobals.renderManager.registerRenderer(world.getRenderer());
            setScreen(screen);
        } finally {
            if (lock)
                GameGlobals.renderLock.unlock();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        SceneFactory scene = GameGlobals.renderManager;
        if (scene == null) {
            handleBack();
        } else {
            Renderer renderer = scene.getActiveRenderer();
            if (renderer == null) {
                handleBack();
            } else {
                // The active screen handles back first.
                ScreenManager screen = renderer.getShader();
                if (screen == null) {
                    handleBack();
                } else {
                    screen.onMenuBack();
                }
            }
        }
    }

    /**
     * Runs the default back action of the current activity.
     */
    public static void performBack() {
        ((View3dActivity) AppGlobals.activity).handleBack();
    }

    /**
     * Posted to the UI thread, so performBack can run from any thread, provided
     * AppGlobals.activity is a View3dActivity. It calls Activity.onBackPressed directly, skipping
     * this class's override.
     */
    private void handleBack() {
        runOnUiThread(new Runnable() {
            public void run() {
                View3dActivity.super.onBackPressed();
            }
        });
    }
}
