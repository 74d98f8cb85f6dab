/*
 * Mesh holding the per-slot working buffers that TrailEmitter fills with triangles, positions,
 * offsets and one value per vertex. Before drawing, TrailEmitter copies them into the mesh's own
 * buffers. All four are marked dynamic because they are rewritten as trails move.
 */
package nl.veltabex.trails;

import javax.microedition.khronos.opengles.GL11;

import nl.veltabex.gfx.android.buffer.IndexBuffer;
import nl.veltabex.gfx.android.buffer.ScalarBuffer;
import nl.veltabex.gfx.android.render.GlStateCache;
import nl.veltabex.gfx.android.render.Mesh;
import nl.veltabex.gl.GlExtended;

public class TrailBuffers extends Mesh 
{
	final protected IndexBuffer indexBuffer2;
	final protected ScalarBuffer positionBuffer;
	final protected ScalarBuffer offsetBuffer;
	final protected ScalarBuffer texCoordBuffer;
	
	public TrailBuffers() 
	{
		super(7600,7200,true,false,true,false);
		
		// Sizes fit 200 slots: 200×36 triangles, and 200×38 vertices with 3 position floats
		// (22800), 2 offset floats (15200) and 1 value (7600) each.
		indexBuffer2 = new IndexBuffer(7200,true);		
		positionBuffer = new ScalarBuffer(22800,true);
		offsetBuffer = new ScalarBuffer(15200,true);
		texCoordBuffer = new ScalarBuffer(7600,true);
		
		indexBuffer2.setUsage(GL11.GL_DYNAMIC_DRAW);
		offsetBuffer.setUsage(GL11.GL_DYNAMIC_DRAW);
		positionBuffer.setUsage(GL11.GL_DYNAMIC_DRAW);
		texCoordBuffer.setUsage(GL11.GL_DYNAMIC_DRAW);
		
		setSize(GL11.GL_DYNAMIC_DRAW);
	}
	
	@Override
	public void render(boolean vbo, GlExtended gl2, GlStateCache stateCache) 
	{
		// texCoordBuffer is declared here rather than in Mesh, so this override uploads it after
		// the base render.
		super.render(vbo, gl2, stateCache);
		
		texCoordBuffer.upload(vbo, gl2, stateCache);
	}

}
