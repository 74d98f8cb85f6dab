package nl.veltabex.gfx.android.render;

import android.opengl.GLES20;

import java.util.Comparator;

import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.api.Renderable;
import nl.veltabex.gfx.android.buffer.IndexBuffer;
import nl.veltabex.gfx.android.buffer.ScalarBuffer;
import nl.veltabex.gfx.state.RenderState;
import nl.veltabex.gl.GlExtended;

public class SpriteBatch extends SceneNode  {
	final private static Renderable defaultMaterial=new Mesh(0,0);
	
	private SpriteList queue;
	
	/**
	 * Each sprite is a quad: 2 triangles, 4 vertices and 12 floats, up to 500 sprites.
	 */
	private final IndexBuffer indexBuffer=new IndexBuffer(MAX_SPRITES*2,true);
	private final ScalarBuffer vertexBuffer=new ScalarBuffer(MAX_SPRITES*12,true);
	final float[] vertexData=new float[MAX_SPRITES*12];
	private final Mesh mesh;
	private final SceneRenderer context;
	
	/**
	 * As a compile-time constant this is inlined, so the field initializers above can use it.
	 */
	private static final int MAX_SPRITES=500;
	
	private int maxBatch=0;
	private int peakCount=0;
	
	Comparator<SpriteNode> comparator=new SpriteComparator(this);
	
	public SpriteBatch(SceneRenderer context,ShaderProgram program)
	{
		super("sprites",defaultMaterial,program,null,null);
		mesh=new Mesh(MAX_SPRITES*4,MAX_SPRITES*2,true,false,true,false);
		this.context=context;
		
		this.cachedAppearance=program;
		this.drawable=mesh;
		setLodDistance(0.0f);
		setVisibleAt(true,MAX_SPRITES*10);

		//Make indices for a rectangle (2 triangles)
		for(int i=0; i<MAX_SPRITES; i++)
		{
			// Quad corners are 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left. The highest
			// index, 1999, fits in a short.
			indexBuffer.addTriangle((short)(i*4+0),(short)(i*4+3),(short)(i*4+2));
			indexBuffer.addTriangle((short)(i*4+0),(short)(i*4+2),(short)(i*4+1));
		}
	}
	
	/**
	 * Applies the render state and builds the sprite vertices, if there are queued sprites.
	 * @param timeSeconds
	 * @return whether there was anything to render
	 */
	public boolean update(float timeSeconds)
	{
		
		boolean renderable=false;
		if((queue!=null && !queue.isEmpty()))
		{
			RenderState flags;
			flags=RenderState.TRANS_NO_ZW;
			
			context.renderWith(defaultAppearance,flags);
			buildVertices(timeSeconds);
			renderable=true;
		}
		return renderable;
	}
	
	/**
	 * Builds camera facing quads for the queued sprites and draws them in batches per sheet.
	 * @param delta
	 */
	private void buildVertices(float delta)
	{
		int batchIndex=0;
		int index=0;
		int size=queue.size();
		SpriteNode c;
		// Seconds to milliseconds, e.g. 0.016 becomes 16.
		long time=(int)(delta*1000);
		int[] slots=null;  
		int currentKey=-1;  
		float[] uvs;
		float a,b,e,f,ax,ay;
		float x0,y0,x1,y1,z0,z1;
		int frame;
		boolean constrained;
		ScalarBuffer aIndices=null;
		
		Vector3 position=context.getGfxHost().getThirdBuffer();
		Vector3 center=context.getGfxHost().getFirstBuffer();
		
		// 57.3 turns radians into degrees; the result lies in 0 to 360, e.g. -90 becomes 90 and 90
		// becomes 270.
		float heading=57.3f*(float)Math.atan2(position.x-center.x,position.y-center.y);
		if(heading<0) 
			heading=(heading+180); 
		else 
			heading=(heading+180)%360;
		
		//billboard rotation, the quads face the camera
		float headingSin=(float)Math.sin(((2*180)-heading)*0.017453292f);
		float headingCos=(float)Math.cos(((2*180)-heading)*0.017453292f);
		
		if(size>peakCount)
			peakCount=size;
		
		// Sprites past the first 500 are not drawn this frame.
		for(int i=0; (i<size) && (i<MAX_SPRITES); i++)
		{
			c=queue.get(i);
			
			// Removal shifts later sprites down, so i and size both step back.
			if(!c.queued) //remove it from the queue if necessary
			{
				queue.remove(i);
				c.added=false;
				size--;
				i--; //the next sprite moved into this index
				if(i>=size)
					break;
				continue;
			}
			
			//Skip if out of range or not on layer bit 1
			if((!position.isWithin(c,c.height>1 ? 1000f : 400f)) || ((c.layer&1)==0))
			{
				// Sprites out of range (1000 for height over 1, else 400) or off layer bit 1 still
				// advance, so an ended one-shot leaves the queue.
				if(c.listener!=null && !c.listener.advance(time)) //the one-shot burst is ended, even if it wasn't rendered
				{
					c.listener.reset();
					queue.remove(i);
					c.queued=false;
					c.added=false;
					size--;
					i--;
					if(i>=size)
						break;
				}
				continue;
			}

			constrained=(c.layer&2)==2;
			
			//Check if the sprite is facing the player at close distance
			if((!constrained) || (!position.isWithin(c,120.0f)))
			{
				// Since the queue is sorted by key, each key change flushes the previous sheet's
				// quads and switches to the new sheet's UV buffer and slot cache.
				if(currentKey!=c.getZOrder()) 
				{
					//Do a batch (sheet switch)
					batchIndex++;
					flushBatch(index,aIndices);
					index=0;
					aIndices=c.sheet.batch;
					aIndices.rewind2();
					currentKey=c.getZOrder();
					slots=c.sheet.slots;
					defaultAppearance.bindTextures(c.sheet,null);
				}

				//Update animation
				if((c.listener!=null) && (!c.listener.advance(time)))
				{
					//the one-shot burst is ended
					c.listener.reset();
					queue.remove(i);
					c.queued=false;
					c.added=false;
					size--;
					i--;
					if(i>=size)
						break;
					continue;
				}

				// A vertical billboard: half the width is rotated by the heading, and the height
				// runs along z.
				a=c.x;
				b=c.y;
				e=c.z;
				f=c.halfWidth;
				
				ax=headingCos*f;
				ay=f*headingSin;
				
				f=c.halfHeight;
				
				//build vertices
				x0=a-ax; 
				x1=a+ax; 
				y0=b-ay;
				y1=b+ay;
				
				z1 = e+(f); //top
				z0 = e-(f); //bottom
					
				//Add rendered quad
				vertexData[0+(index*12)]=x0; //3 floats per point 
				vertexData[1+(index*12)]=y0; 
				
				vertexData[2+(index*12)]=z1;
				vertexData[3+(index*12)]=x1;
				vertexData[4+(index*12)]=y1;
				
				vertexData[5+(index*12)]=z1;
				vertexData[6+(index*12)]=x1;
				
				vertexData[7+(index*12)]=y1;
				vertexData[8+(index*12)]=z0;
				
				vertexData[9+(index*12)]=x0;
				vertexData[10+(index*12)]=y0;
				
				vertexData[11+(index*12)]=z0;
				
				//----------------------------------
				//Get UV slot
				//----------------------------------
				frame=c.frame%c.sheet.frameCount;
				
				// slots remembers which frame's UVs already sit at this quad position. Wrapping
				// the frame modulo frameCount keeps it in range; on a match the copy is skipped
				// and the position just moves 8 floats.
				if(slots[index]!=frame)
				{
					uvs=c.sheet.uvs;
					aIndices.appendFloats(uvs, frame*8, 8);
					slots[index]=frame; //replace slot with the new data
					index++;
				}else{
					//Accept cached data
					index++;
					aIndices.setPosition2(aIndices.getPosition2()+8);
				}
			}
		}
		
		//Flush the remaining vertices
		batchIndex++;
		flushBatch(index,aIndices);
		
		//Track the highest batch count
		if(batchIndex>maxBatch)
			maxBatch=batchIndex;
	}
	
	
	/**
	 * Uploads the collected quads and draws them.
	 * @param index number of quads
	 * @param aIndices uv data of the current sheet
	 */
	void flushBatch(int index, ScalarBuffer aIndices)
	{
		if((index>0) && (aIndices!=null))
		{
			vertexBuffer.rewind2();
			// index quads need index*12 position floats, index*8 UV floats and index*2 triangles.
			vertexBuffer.appendFloats(vertexData, 0, index*12);
			vertexBuffer.rewind2();
			mesh.pointBuffer.uploadRange(0,index*12,vertexBuffer);
			aIndices.rewind2();
			mesh.uvBuffer.uploadRange(0,index*8,aIndices);
			defaultAppearance.draw(mesh,SceneRenderer.getFrameNumber());
			context.drawTriangles(index*2);
		}
	}

	/**
	 * Setup vertex buffers
	 * @param dynamic
	 * @param gl
	 * @param state
	 */
	public void setupMesh(boolean dynamic,GlExtended gl,GlStateCache state)
	{
		if(dynamic)
			mesh.setSize(GLES20.GL_DYNAMIC_DRAW);
		mesh.render(dynamic, gl,state);
		if(dynamic)
		{
			indexBuffer.bytesAt(0);
			// Indices for all 500 quads are uploaded once, 6 per quad.
			mesh.indexBuffer.uploadRange(0, MAX_SPRITES*6, indexBuffer);
		}
	}
	
	/**
	 * Set the sprite queue reference
	 * @param queue
	 */
	public void setQueue(SpriteList queue)
	{
		this.queue=queue;
	}

	/**
	 * Sprites are managed separately through this batch, so this renders them with the frame time.
	 * @param arr
	 * @return always true
	 */
	@Override
	public boolean isCulledBy(SceneRenderer arr) {
		// Drawing the batch happens here as a side effect.
		update(arr.getTime()); //the time for a tick
		return true;
	}
}
