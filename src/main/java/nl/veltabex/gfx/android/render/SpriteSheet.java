package nl.veltabex.gfx.android.render;

import nl.veltabex.gfx.android.buffer.ScalarBuffer;
import nl.veltabex.surface.Node;

/**
 * A sprite sheet.<br/>
 * Animation frames are laid out on the sheet as a grid of columns and rows.
 */
public class SpriteSheet extends Texture 
{
	protected float[] uvs;
	protected final ScalarBuffer batch=new ScalarBuffer(4000, true);
	protected int[] slots;
	protected int frameCount; //number of frames on the sheet
	
	/**
	 * Create a sprite sheet with a number of columns and rows for its sub-images.
	 * @param resourceId
	 * @param columns
	 * @param rows
	 */
	public SpriteSheet(TextureCache cache, int resourceId, String name, int columns, int rows, int key)
	{
		super(cache,resourceId,name,key);
		buildUvs(cache, name, columns, rows);
	}
	
	/**
	 * Create a sprite sheet with a number of columns and rows for its sub-images.
	 * @param source
	 * @param columns
	 * @param rows
	 */
	public SpriteSheet(TextureCache cache, Node source, String name, int columns, int rows, int key)
	{
		super(cache,source,name,key);	
		buildUvs(cache, name, columns, rows);
	}
	
	/**
	 * Build UV references for the animation slots.
	 * @param columns
	 * @param rows
	 */
	private void buildUvs(TextureCache cache, String name, int columns, int rows)
	{
		// 500 entries, one per quad position in SpriteBatch.
		slots=new int[500];
		loadEtc1();
		
		int uvIndex=0;
		frameCount=columns*rows;
		// 8 UV floats per frame, e.g. 4 columns by 2 rows give 8 frames and 64 floats.
		uvs=new float[columns*8*rows];
		float cellWidth=1.0f/(float)columns;
		float cellHeight=1.0f/(float)rows;
		float xBase;
		float yBase;
		// Each corner is inset by half a percent of the cell, e.g. cell width 0.25 gives 0.00125.
		float halfX=cellWidth/100.0f*0.5f;
		float halfY=(cellHeight/100.0f)*0.5f;
		float x0,x1,y0,y1;
		
		//Discrete cell animation (no interpolation between sheet locations)
		for(int y=0; y<rows; y++)
			for(int x=0; x<columns; x++)
			{
				// Frames are numbered row by row: frame = y*columns + x.
				xBase=x*cellWidth;
				yBase=y*cellHeight;
				
				//cell corners, inset slightly
				x0=xBase+halfX;
				x1=xBase+cellWidth-halfX;
				y0=yBase+halfY;
				y1=yBase+cellHeight-halfY;
				// Corner order matches the quad vertex order built in SpriteBatch.
				uvs[uvIndex++]=x0; //p1
				uvs[uvIndex++]=y0;
				uvs[uvIndex++]=x1; //x for p2
				uvs[uvIndex++]=y0; //y for p2
				uvs[uvIndex++]=x1;
				uvs[uvIndex++]=y1;
				uvs[uvIndex++]=x0; //p4
				uvs[uvIndex++]=y1;
			}
	}
	
	/**
	 * Marks all slots as empty.
	 */
	private void loadEtc1()
	{
		// -1 marks a position as empty, so frame 0 never matches by accident.
		for(int i=0; i<slots.length; i++)
			slots[i]=-1;
	}
	
}
