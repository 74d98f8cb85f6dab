package nl.veltabex.core.terrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nl.veltabex.android.globals.AppGlobals;
import nl.veltabex.android.resources.ResourceStreamOpener;
import nl.veltabex.storage.FileStorageHelper;

/**
 * The island's height map, read from its raw resource as TerrainSection reads it.
 */
@RunWith(RobolectricTestRunner.class)
public class HeightGridTest
{
	@Test
	public void islandHeightsReadBack() throws Exception
	{
		AppGlobals.resources = RuntimeEnvironment.getApplication().getResources();
		AppGlobals.appName = RuntimeEnvironment.getApplication().getPackageName();
		FileStorageHelper.impl = new ResourceStreamOpener();
		HeightGrid grid;
		try (DataInputStream dis = new DataInputStream(FileStorageHelper.openAsset("raw/test_island_hm")))
		{
			grid = new HeightGrid(dis);
		}
		assertEquals(2000f, grid.getWidth(), 0f);
		assertEquals(60f, grid.getMaxHeight(), 1e-3f);

		Intersection in = new Intersection();
		// the summit at the centre; a slope off the diagonal (a transposed read gives ~165 there)
		assertEquals(60f, grid.intersect(0, 0, in).distance, 1e-3f);
		assertEquals(17.908f, grid.intersect(300, -500, in).distance, 1e-2f);
		assertEquals(46.99f, grid.intersect(-300, 100, in).distance, 1e-2f);
		// open sea lies below the surface; outside the grid the intersection is reset
		assertEquals(-10f, grid.intersect(-900, -900, in).distance, 1e-3f);
		assertEquals(0f, in.getDistance(), 0f);
		grid.intersect(1200, 0, in);
		assertTrue(in.isBehind());
		assertEquals(1f, in.plane.z, 0f);
		// so is a point less than one cell past the west edge
		assertEquals(0f, grid.intersect(-1050, 0, in).distance, 0f);
	}
}
