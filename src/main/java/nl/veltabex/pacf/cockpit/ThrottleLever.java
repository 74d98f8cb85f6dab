/*
 * On-screen throttle lever whose value, from 0 to 1, is a static field shared by every instance.
 * layoutOn fixes the screen rectangle, and refresh derives the thumb size and track from it.
 * Gesture callbacks then turn a vertical coordinate into a throttle value, and updateThumb places
 * the thumb back from that value.
 */
package nl.veltabex.pacf.cockpit;

import android.graphics.Rect;
import android.view.View;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.effects.factory.EffectsFactory;
import nl.veltabex.gfx.android.render.ScreenScale;
import nl.veltabex.gfx.android.render.SceneNode;
import nl.veltabex.gfx.android.render.SceneRenderer;
import nl.veltabex.gfx.android.widget.Widget;
import nl.veltabex.gfx.state.RenderState;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.pacf.PNFActivity;

/**
 * A widget representing the throttle lever on the cockpit UI.
 */
public class ThrottleLever extends Widget
{
    private static float throttle = 0.5f; // 0-1.
    private final Rect bounds = new Rect();
    private float thumbHalf;
    private float trackTop;
    private float trackBottom;
    private float trackLength;

    /**
     * Creates a new widget
     */
    public ThrottleLever()
    {
        super(((SceneNode) GameGlobals.renderManager.createNode("raw/speedlever_obj", null, EffectsFactory.dustEffect,
                PNFActivity.buttonsSprite, null, RenderState.BLEND2D, false)), 100);
    }

    @Override
    public void refresh()
    {
        // layoutOn must run first, because the thumb and track below depend on the bounds it
        // fills.
        layoutOn(null, bounds);

        Vector3 size = view.getCenter();
        size.x = bounds.width();
        size.y = size.x * 0.5f;

        Vector3 position = view.getBoundsMin();
        position.x = bounds.left + size.x / 2.0f;

        // Compute the track geometry for thumb positioning.
        thumbHalf = view.getCenter().y * 0.5f;
        // thumbHalf is a quarter of the width. For example, width 48 and height 400 give a track
        // from 12 to 388, length 376.
        trackTop = thumbHalf;
        trackBottom = bounds.height() - trackTop;
        trackLength = trackBottom - trackTop;
        updateThumb();
    }

    /**
     * Gets the current throttle as a normalized float from 0 to 1.
     *
     * @return the current throttle
     */
    public static float getThrottle()
    {
        return throttle;
    }

    public void updateThumb()
    {
        // With that track, throttle 0.5 places the thumb at 12 + 188 = 200.
        view.getBoundsMin().y = thumbHalf + throttle * trackLength;
    }

    @Override
    public void layoutOn(View layoutRef, Rect result)
    {
        result.top = (int) (ScreenScale.scaleHeightAlt(100 - (92 - 60)) - ScreenScale.scaleHeightAlt2(6));
        result.left = (int) (ScreenScale.scaleWidthAlt(6) - ScreenScale.scaleHeightAlt2(6));
        result.right = result.left + (int) ScreenScale.scaleHeightAlt2(12);
        result.bottom = SceneRenderer.viewportHeight;
        bounds.set(result);
    }

    @Override
    public void reset()
    {
    }

    /**
     * Measures y from the opposite edge, clamps it to the track, then normalizes. With height 400:
     * y 200 gives 188 / 376 = 0.5, y 0 clamps to 1, and y 400 clamps to 0.
     */
    private void setThrottleFromY(float y)
    {
        float top = bounds.height() - y;
        float throttleY = top;
        if (throttleY < trackTop)
            throttleY = thumbHalf;
        else if (throttleY > trackBottom)
            throttleY = trackBottom;

        throttle = (throttleY - thumbHalf) / (trackBottom - trackTop);
    }

    /**
     * Drag, resize and scale each pass one vertical value here. Zoom, position and move leave the
     * widget in place.
     */
    @Override
    public void translate(float dx, float dy)
    {
        setThrottleFromY(dy);
    }

    @Override
    public void setBounds(float left, float top, float width, float height)
    {
        setThrottleFromY(height);
    }

    @Override
    public void setZoom(float scale)
    {

    }

    @Override
    public void setPosition(float x, float y)
    {

    }

    @Override
    public void moveTo(float x, float y)
    {

    }

    @Override
    public void scaleBy(float scale, float scaleY)
    {
        setThrottleFromY(scaleY);
    }
}
