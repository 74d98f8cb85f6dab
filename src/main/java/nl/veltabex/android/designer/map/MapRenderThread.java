package nl.veltabex.android.designer.map;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.designer.core.MapModel;
import nl.veltabex.designer.core.NodeWrapper;

/**
 * Draws the current map model with MapRenderer onto the surface of a MapSurfaceView until running
 * is cleared. Each pass holds the render lock, so surfaceDestroyed can stop the thread between
 * passes. In edit mode a pass is drawn only after the renderer was marked dirty; in play mode the
 * units move, so every pass is drawn.
 */
class MapRenderThread extends Thread
{
	/**
	 * Time between two passes in milliseconds.
	 */
	private static final long FRAME_MILLIS = 50;

	volatile boolean running;
	private final MapSurfaceView view;

	MapRenderThread(MapSurfaceView view)
	{
		super("MapRenderThread");
		this.view = view;
	}

	@Override
	public void run()
	{
		while (running)
		{
			GameGlobals.renderLock.lock();
			try
			{
				// running is checked again under the lock, as surfaceDestroyed clears it there.
				boolean redraw = view.renderer.consumeRedraw();
				if (running && (redraw || !view.editMode))
					drawPass(view.holder);
			}
			finally
			{
				GameGlobals.renderLock.unlock();
			}

			try
			{
				sleep(FRAME_MILLIS);
			}
			catch (InterruptedException e)
			{
				running = false;
			}
		}
	}

	/**
	 * Draws the grid and every element of the current map model; a surface that is not ready
	 * yet gives no canvas and is skipped.
	 */
	private void drawPass(SurfaceHolder holder)
	{
		Canvas canvas = holder.lockCanvas();
		if (canvas == null)
			return;

		try
		{
			view.renderer.drawMap(canvas);
			MapModel map = MapModel.current;
			// Nothing is passed as selected, so every unit draws its marker and can be picked.
			if (map != null)
				NodeWrapper.wrap(map).setVisible(view.renderer, false);
			view.renderer.endDraw();
		}
		finally
		{
			holder.unlockCanvasAndPost(canvas);
		}
	}
}
