package nl.veltabex.core.terrain;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Represents terrain as facets in a grid
 *
 */
public class HeightGrid
{
	/**
	 * Indexed [x][y], with numX columns by numY rows, centred on the origin.
	 */
	final private Quad cells[][];

	final private float cellWidth;
	final private float cellDepth;
	final private int cols;
	final private int rows;
	final private float halfWidth;
	final private float halfDepth;
	
	final private float baseHeight;

	/**
	 * Both start at 0 and only widen, so a grid lying wholly above zero still reports minHeight 0.
	 */
	private float maxHeight;
	private float minHeight;

	/**
	 * initialized the grid
	 * 
	 * @param numX
	 *            number of cells along x
	 * @param numY
	 *            number of cells along y
	 * @param width
	 *            in meters
	 * @param height
	 *            in meters
	 * @param baseHeight
	 *            base height of the terrain
	 */
	public HeightGrid(int numX, int numY, final float width, final float height, final float baseHeight)
	{
		cells = new Quad[numX][numY];

		cellWidth = width / (float) numX;
		cellDepth = height / (float) numY;

		cols = numX;
		rows = numY;

		halfWidth = width * 0.5f;
		halfDepth = height * 0.5f;
		
		this.baseHeight = baseHeight;
	}

	/**
	 * Replacing a cell never narrows the tracked min and max.
	 */
	public void setCell(int x, int y, final Quad quad)
	{
		cells[x][y] = quad;

		final float min = quad.getMinHeight();

		if (min < minHeight)
			minHeight = min;

		final float max = quad.getMaxHeight();

		if (max > maxHeight)
			maxHeight = max;
	}
	
	public HeightGrid(DataInputStream dis) throws IOException
	{
		// Two single bytes give the counts (0 to 255), followed by width, depth and base height as
		// floats. At end of stream read() returns -1, and the array allocation throws.
		this(dis.read(),dis.read(),dis.readFloat(),dis.readFloat(),dis.readFloat());
		
		for(int i = 0; i < cells.length; i++)
		{
			for(int j = 0; j < cells[i].length; j++)
			{
				// A false flag leaves the cell null, and lookups there reset the intersection.
				if (dis.readBoolean())
					setCell(i,j,new Quad(dis));
			}			
		}
	}

	/**
	 * how high is the terrain at coordinate (x,y) in terrain space
	 * 
	 * @param x
	 *            coordinate in meters
	 * @param y
	 *            coordinated in meters
	 * @return the given intersection, reset when outside the grid
	 */
	public Intersection intersect(float x, float y, Intersection in)
	{
		final Quad cell = cellAt(x, y);
		if (cell == null)
			in.reset();
		else
			cell.intersect(x, y, in);

		return in;
	}

	/**
	 * get the quad at position (x,y)
	 * 
	 * @param x
	 *            coordinate in meters
	 * @param y
	 *            coordinated in meters
	 * @return the quad, or null when outside the grid
	 */
	
	private Quad cellAt(float x, float y)
	{
		// With width 100 and 10 columns, x = -45 gives cell 0 and x = 50 gives 10, which is out of
		// range. Flooring sends offsets between -cellWidth and 0 to -1, which is also out of range.
		final int cx = (int) Math.floor((halfWidth + x) / cellWidth);
		final int cy = (int) Math.floor((halfDepth + y) / cellDepth);

		if ((cx < 0) || (cx > cols - 1) || (cy < 0) || (cy > rows - 1))
			return null;

		return cells[cx][cy];
	}
	
	public float getMaxHeight() { return maxHeight; }
	public float getWidth() { return halfWidth * 2; }
	public float getDepth() { return halfDepth * 2; }
	public float getBaseHeight() { return baseHeight; }
}
