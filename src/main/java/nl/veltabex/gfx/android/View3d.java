/*
 * A GL surface view that is its own touch target and turns pointer-group callbacks into calls on
 * the view control of GameGlobals.world. It creates a TouchDispatcher on itself and registers at
 * level -999999, so targets with higher levels are hit-tested first. Drags become viewport
 * changes, zoom becomes step calls, and gesture ends reset or dispose the control. Each callback
 * does nothing until a renderer is set and a world with a view control exists.
 */
package nl.veltabex.gfx.android;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.View;

import nl.veltabex.android.gl20.GLSurfaceView20;
import nl.veltabex.core.GameGlobals;
import nl.veltabex.core.listener.ViewListener;
import nl.veltabex.gfx.android.render.ViewRenderer;

/**
 * View in 3d.
 */
public class View3d extends GLSurfaceView20 implements ViewListener
{
	private ViewRenderer renderViewPort;
	private TouchDispatcher touch;

	public View3d(Context context)
	{
		super(context);
		initTouch(context);
	}

	public TouchDispatcher getTouch()
	{
		return touch;
	}

	public View3d(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initTouch(context);
	}

	private void initTouch(Context context)
	{
		// Skipped in the layout editor, which leaves touch null there.
		if (!isInEditMode())
		{
			touch = new TouchDispatcher(context, this);
			touch.onViewAttachedAt(this, -999999);
		}
	}

	public void setRenderViewPort(ViewRenderer renderViewPort)
	{
		this.renderViewPort = renderViewPort;
		// The renderer is also kept because setBounds reads its width and height.
		setRenderer(renderViewPort);
	}

	@Override
	public void layoutOn(View root, Rect rect)
	{
		TouchDispatcher.computeVisibleRect(this, root, rect);
	}

	@Override
	public void setBounds(float startX, float startY, float posX, float posY)
	{
		float vw;
		float vh;
		if (renderViewPort != null && GameGlobals.world != null && GameGlobals.world.getViewControl() != null)
		{
			// Offsets are weighted by how far the start point lies from the centre. Example: width
			// 1000 gives vw 500; a start at x 750 is 0.5 of the half-width out, and dragging to x
			// 650 gives -180 / 500 * 0.5 * 100 = -18.
			vw = renderViewPort.width / 2;
			vh = renderViewPort.height / 2;
			float startXnorm = Math.abs(startX - vw) / vw;
			float startYnorm = Math.abs(startY - vh) / vh;
			GameGlobals.world.getViewControl().setViewport(-180f / vw * startXnorm * (startX - posX), 180f / vh * startYnorm * (startY - posY), posX, posY);
		}
	}

	@Override
	public void moveTo(float startX, float startY)
	{
		// moveTo and setPosition both reset the view control, and a finished drag triggers both.
		if (renderViewPort != null && GameGlobals.world != null && GameGlobals.world.getViewControl() != null)
			GameGlobals.world.getViewControl().reset();
	}

	@Override
	public void translate(float startX, float startY)
	{
		// Equal start and end points give zero offsets whenever the half sizes are non-zero.
		setBounds(startX, startY, startX, startY);
	}

	@Override
	public void setZoom(float zoom)
	{
		if (renderViewPort != null && GameGlobals.world != null && GameGlobals.world.getViewControl() != null)
			GameGlobals.world.getViewControl().step(zoom);
	}

	@Override
	public void reset()
	{
		// Called when a second pointer starts scale mode; it disposes the world's view control.
		if (renderViewPort != null && GameGlobals.world != null && GameGlobals.world.getViewControl() != null)
			GameGlobals.world.getViewControl().dispose();
	}

	@Override
	public void scaleBy(float startX, float startY)
	{
		setBounds(startX, startY, startX, startY);
	}

	@Override
	public void setPosition(float startX, float startY)
	{
		if (renderViewPort != null && GameGlobals.world != null && GameGlobals.world.getViewControl() != null)
			GameGlobals.world.getViewControl().reset();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	public void setVisibility(int visibility)
	{
		super.setVisibility(visibility);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		super.surfaceDestroyed(holder);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h)
	{
		super.surfaceChanged(holder, format, w, h);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		super.surfaceCreated(holder);
	}
}
