package nl.veltabex.host;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;

import nl.veltabex.android.designer.map.MapSurfaceView;
import nl.veltabex.core.GameGlobals;

/**
 * The tactical map over the 3D view draws the mission's units; a tap on a unit's marker makes the
 * cockpit's outside camera follow that unit.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = TacticalMapTest.BitmapSurface.class, instrumentedPackages = "nl.veltabex.android.designer.map")
public class TacticalMapTest
{
	/**
	 * The map view's surface, as a device gives it: a canvas on the view's pixels. It shadows the
	 * map view only, as a SurfaceView shadow would also stand for the 3D view's GLSurfaceView one.
	 */
	@Implements(MapSurfaceView.class)
	public static class BitmapSurface extends ShadowSurfaceView
	{
		@RealObject
		SurfaceView view;
		Bitmap pixels;
		/** The drawing passes begun so far. */
		volatile int passes;
		private final FakeSurfaceHolder holder = new FakeSurfaceHolder()
		{
			@Override
			public Canvas lockCanvas()
			{
				passes++;
				return new Canvas(pixels);
			}
		};

		@Override
		@Implementation
		protected SurfaceHolder getHolder()
		{
			return holder;
		}

		/** The window shows the view: its surface is created at the view's size. */
		void show()
		{
			pixels = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
			for (SurfaceHolder.Callback c : holder.getCallbacks())
				c.surfaceCreated(holder);
			holder.emitSurfaceChanged(0, view.getWidth(), view.getHeight());
		}

		/** The window hides the view: its surface goes, and the drawing thread with it. */
		void hide()
		{
			for (SurfaceHolder.Callback c : holder.getCallbacks())
				c.surfaceDestroyed(holder);
		}
	}

	@Test
	public void tapOnAUnitOfTheMapFollowsIt() throws Exception
	{
		GameHost host = GameHost.playHistoric(CockpitMissionTest.MAP);
		MapSurfaceView mapView = MapSurfaceView.current;
		BitmapSurface surface = Shadow.extract(mapView);
		surface.show();
		int[] at = new int[2];
		mapView.getLocationInWindow(at);
		// The units lie up and left of the map's starting view: four drags bring them into it.
		for (int i = 0; i < 4; i++)
			host.swipe(at[0] + 30, at[1] + 10, at[0] + 90, at[1] + 70, at[0] + 155, at[1] + 135, at[0] + 155, at[1] + 135);
		// The rightmost red marker is the destroyer's (its group's blue marker covers part of it): its
		// centre lies within half a touch target left of its rightmost red pixel; the tap selects the
		// destroyer or its group, whichever marker the map hit-tests first.
		float quarter = host.activity.getResources().getDisplayMetrics().densityDpi / 16f;
		int[] edge = new int[2];
		// The pixels are read from a whole pass drawn after the drags: the map thread draws each pass
		// under the render lock, and the pass that was under way during the last drag may show the map
		// where it was before it.
		int dragged = surface.passes;
		assertTrue(host.runUntil(() -> {
			GameGlobals.renderLock.lock();
			try
			{
				return surface.passes > dragged + 1 && rightmost(surface.pixels, 0xffff0000, edge);
			}
			finally
			{
				GameGlobals.renderLock.unlock();
			}
		}, 100));
		host.swipe(at[0] + edge[0] - quarter, at[1] + edge[1], at[0] + edge[0] - quarter, at[1] + edge[1]);
		assertNotNull(MapSurfaceView.selectedEntity);
		// The cockpit's outside camera follows the unit.
		host.frames(2);
		assertSame(MapSurfaceView.selectedEntity, GameGlobals.world.gridIndex.getVisual());
		assertSame(GameGlobals.world.gridIndex, GameGlobals.world.getCurrentState());
		surface.hide();
	}

	/** Finds the rightmost pixel of this colour; false when none is drawn. */
	private static boolean rightmost(Bitmap b, int color, int[] point)
	{
		for (int x = b.getWidth() - 1; x >= 0; x--)
			for (int y = 0; y < b.getHeight(); y++)
				if (b.getPixel(x, y) == color)
				{
					point[0] = x;
					point[1] = y;
					return true;
				}
		return false;
	}
}
