package nl.veltabex.gfx.android.render;

import android.util.Log;

import java.nio.ShortBuffer;

import nl.veltabex.geometry.Vector3;

/**
 * Grid mesh
 */
public class GridMesh extends Mesh
{

	/**
	 * @param columns
	 * @param rows
	 * @return the number of grid vertices
	 */
	final static int countVertices(int columns, int rows)
	{
		return (columns+1)*(rows+1);
	}
	
	/**
	 * @param columns
	 * @param rows
	 * @return the size of the triangle strip index buffer
	 */
	final static int countIndices(int columns, int rows) 
	{
		//two indices per vertex plus three for each row's degenerate joint
		return ((columns+1)*(rows+1)*2)+(rows*3);
	}

	/**
	 * Create a flat dynamic grid mesh centered around (0,0,0)
	 * 
	 * @param width X dimension along the grid
	 * @param height Y dimension along the grid
	 * @param columns number of cells
	 * @param rows
	 */
	public GridMesh(float width, float height, int columns, int rows,boolean dynamic) {
		
		// The index size is an upper bound. The strip holds rows*(columns+1)*2 + (rows-1)*3
		// indices, e.g. 15 of 24 for 2x2, and that count goes into vertexCount.
		super(countVertices(columns,rows),countIndices(columns,rows),dynamic,false);
		
		float minX,minY,maxX,maxY;
		int row,col;
		
		//Center the grid
		bounds.include(new Vector3(-(width/2),height/2,0));
		// Bounds run from (-w/2, h/2) to (w/2, -h/2).
		bounds.include(new Vector3(width/2,-(height/2),0));
		
		// These start at 0, so the logged bounds always include the origin.
		minX=0;
		minY=0;
		maxX=0;
		maxY=0;
		float yStep=height/(float)rows;
		float xStep=width/(float)columns;
		float startX=-(width/2.0f);
		float startY=-(height/2.0f);
		int actualColumns=columns+1;
		int actualRows=rows+1;
		float x,y;
		//Add vertices along the x and y axes
		for(row=0; row<actualRows; row++)
		{
			for(col=0; col<actualColumns; col++)
			{
				x=startX+(col*xStep);
				y=startY+(row*yStep);
				
				// Row by row; vertex (row, col) is at index row*(columns+1)+col. Indices are
				// stored as shorts, so the vertex count must stay within 32767.
				pointBuffer.putVec3(startX+(col*xStep),startY+(row*yStep),0);
				
				if(x<minX)
					minX=x;
				if(y<minY)
					minY=y;
				if(x>maxX)
					maxX=x;
				if(y>maxY)
					maxY=y;
			}
		}
		
		Log.v("TSTRIP", "Vertice bounds "+minX+","+minY+","+maxX+","+maxY);
		
		//Add triangle strip indices
		ShortBuffer buffer=indexBuffer.shortsAt(0);
		int index=0; 
		int rowAbove;
		int rowBelow;
		for(int jt=0; jt<rows; jt++)
		{
			Log.v("TSTRIP","Construct row "+jt);
			
			// Each row emits an above and below pair, left to right.
			rowAbove=jt*actualColumns;
			rowBelow=(jt+1)*actualColumns;
			short topLeft=(short)0;
			for(int it=0; it<actualColumns; it++)
			{
				topLeft=(short)(rowBelow+it);
				buffer.put((short)(rowAbove+it));
				buffer.put(topLeft);
				index+=2; //two contiguous strip vertices
			}
			
			//add degenerate triangle
			if(jt<rows-1) //not on the last row
			{
				// Zero-area triangles join this row's end to the next row, whose first index is
				// also rowBelow.
				buffer.put(topLeft);
				buffer.put((short)(rowBelow));
				buffer.put((short)(rowBelow));
				index+=3;
			}
		}

		// Holds the number of strip indices written, not the vertex count.
		vertexCount=index;
	}
	
}
