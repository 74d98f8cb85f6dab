/*
 * Draws up to 200 ribbon trails from one shared TrailBuffers, giving each slot a fixed block of 19
 * vertex pairs (38 vertices) and 36 triangles. setColorRef advances a slot's head around its
 * 19-entry ring and stitches the new pair to the previous one; updateSegment then places that
 * pair's two points. setColor frees a slot by moving the last slot's data into its block, so
 * indices stay packed from 0. isCulledBy uploads only that packed prefix and hands the per-vertex
 * value buffer to the ShipTrailShader.
 */
package nl.veltabex.trails;

import java.nio.Buffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.gfx.android.buffer.IndexBuffer;
import nl.veltabex.gfx.android.buffer.ScalarBuffer;
import nl.veltabex.gfx.android.render.SceneNode;
import nl.veltabex.gfx.android.render.SceneRenderer;
import nl.veltabex.gfx.android.render.ShaderProgram;
import nl.veltabex.gfx.android.render.Texture;
import nl.veltabex.gfx.state.RenderState;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.shaders.ShipTrailShader;

public class TrailEmitter extends SceneNode
{
	/**
	 * Two identical runs of 19 pairs valued 0, 1/19, …, 18/19, so both vertices of a pair share a
	 * value. The second run lets updateTexCoords read a rotated 38-float window.
	 */
	private static final float[] texCoordTemplate = new float[76];
	private static float[] copyBuffer = new float[114];
	
	private final TrailBuffers buffers;
	private final ArrayList<TrailSlot> slots = new ArrayList<TrailSlot>(200);
	
	public float[] segmentPoints = new float[6];
	
	static
	{
		int idx=0;
		
		for(int jj=0; jj<2; ++jj)
		{
			float x=0;
			
			for(int ii=0; ii<19; ++ii)
			{
				texCoordTemplate[idx++] = x;
				texCoordTemplate[idx++] = x;
				x += 1f/19f;
			}
		}		
		
		if(idx != texCoordTemplate.length)
			throw new RuntimeException("TRL:SI:FL");
	}
	
	public TrailEmitter( ShaderProgram shader, Texture texture )
	{
		super("rentr", GameGlobals.renderManager.createRenderable("trails"), shader, texture, null);
		
		buffers = (TrailBuffers)selectLod(1.0f);

		this.cachedAppearance = shader;
		this.overrideDrawable = buffers;
		this.customShape = RenderState.DCL1;
		this.setLodDistance(0.0f);
		this.setVisibleAt(false, -999950);
	}
	
	/**
	 * Returns the live slot count, which is also the next free index because indices stay packed.
	 */
	private int reset()
	{
		return slots.size();
	}
	
	private TrailSlot allocateSlot()
	{
		if(reset() >= 200)
			return null;
		
		TrailSlot res = new TrailSlot(this);
		res.slotIndex = reset();
		
		slots.add(res);
		setColorRef(res); //leaves indices & tex-coords in a sane state
		return res;
	}
	
	public void setColor(TrailSlot color)
	{
		if(color == null || color.slotIndex == -1)
			return;
		
		// With 5 slots, freeing index 1 copies slot 4's data into block 1 and renumbers slot 4 as
		// 1, leaving indices 0..3. Freeing the last slot needs no copy.
		if(reset()>1 && color.slotIndex < reset()-1)
		{
			TrailSlot last = findSlot(reset()-1);
			compactSlots(last.slotIndex, color.slotIndex);
			last.slotIndex = color.slotIndex;
		}
		
		color.slotIndex=-1;
		slots.remove(color);
	}
	
	private TrailSlot findSlot(int idx)
	{
		for(int ii=0; ii<slots.size(); ++ii)
			if(slots.get(ii).slotIndex == idx)
				return slots.get(ii);
		
		throw new RuntimeException("getSlotHandle-fail");
	}

	public TrailSlot setColorRef(TrailSlot p)
	{
		buffers.indexBuffer.setPosition(1);
	
		if(p==null || p.slotIndex==-1)
		{
			// allocateSlot already advances the new slot once, so this call leaves it advanced
			// twice (head 18, 0, then 1). Null means all 200 slots are taken.
			p = allocateSlot();
			
			if(p==null)
				return null;
		}

		if(p.slotIndex == -1)
			return null;

		int oldHead = p.headIndex;
		int newHead = oldHead+1;
		if(newHead >= 19) newHead = 0;
		p.headIndex = newHead;
		
		int newTail = p.tailIndex+1;
		if(newTail >= 18) newTail = 0;
		p.tailIndex = newTail;
		
		// For slot 2 with oldHead 5 and newTail 3, this writes triangles 78 and 79, joining
		// vertices 86/87 to 88/89.
		int idx = newTail*2 + p.slotIndex*36;
		int base = p.slotIndex*19;
		
		int idx1 = (base+newHead)*2;
		int idx2 = (base+oldHead)*2;
		
		// two triangles joining the previous head pair to the new head pair
		buffers.indexBuffer2.putTriangle(idx, (short)idx2, (short)idx1, (short)(idx2+1));
		buffers.indexBuffer2.putTriangle(idx+1, (short)idx1, (short)(idx1+1), (short)(idx2+1));

		p.flipped = !p.flipped;
		
		int offset = (p.slotIndex*38 + p.headIndex*2);
		buffers.offsetBuffer.setPosition2(offset*2);
		segmentPoints[0] = 0;
		segmentPoints[1] = p.flipped ? 1 : 0;
		segmentPoints[2] = 1;
		segmentPoints[3] = p.flipped ? 1 : 0;
		
		buffers.offsetBuffer.appendFloats(segmentPoints, 0, 4);

		updateTexCoords(p);
		
		return p;
	}
	
	public void updateSegment(TrailSlot p, Vector3 p1, Vector3 p2)
	{
		if(p == null || p.slotIndex == -1)
			return;
		
		int pos = p.headIndex*2 + p.slotIndex*38;
		buffers.positionBuffer.setPosition2(pos*3);

		segmentPoints[0] = p1.x;
		segmentPoints[1] = p1.y;
		segmentPoints[2] = 0;
		segmentPoints[3] = p2.x;
		segmentPoints[4] = p2.y;
		segmentPoints[5] = 0;

		buffers.positionBuffer.appendFloats(segmentPoints, 0, 6);
		
		//long, awful hack to initialise vbo with all data filled with the first updateSegment call
		if(p.needsInit)
		{
			p.needsInit = false;
			
			// Eighteen more advances visit every other entry of the 19-pair ring, so all pairs
			// start at the first points. The nested calls find needsInit false.
			for(int ii=0; ii<18; ++ii)
			{
				setColorRef(p);
				updateSegment(p, p1, p2);
			}
		}
	}
	
	@Override
	public boolean isCulledBy(SceneRenderer r)
	{
		// uploads the part of the buffers used by the current slots
		int pointsPerVert = 3;
		// With 3 slots this uploads 108 triangles (324 shorts) and 114 vertices, carrying 342
		// position, 228 offset and 114 value floats.
		int idxLen = reset()*18*2;
		int pointsLen = reset()*38;
				
		buffers.positionBuffer.rewind2();
		buffers.offsetBuffer.rewind2();
		buffers.texCoordBuffer.rewind2();

		buffers.indexBuffer2.bytesAt(0);
		
		buffers.indexBuffer.uploadRange(0, idxLen * 3, buffers.indexBuffer2);		
		buffers.pointBuffer.uploadRange(0, pointsLen*pointsPerVert, buffers.positionBuffer);
		buffers.uvBuffer.uploadRange(0, pointsLen*2, buffers.offsetBuffer);
		buffers.texCoordBuffer.uploadRange(0, pointsLen, buffers.texCoordBuffer);

		((ShipTrailShader)this.defaultAppearance).setExtraBuffer(buffers.texCoordBuffer);
		
		return false;
	}
	
	private void updateTexCoords(TrailSlot p)
	{	
		// Rewrites the slot's 38 values from the window at (18-head)*2: with head 0, pair 0 gets
		// 18/19 and pair 1, the oldest, gets 0.
		buffers.texCoordBuffer.setPosition2(p.slotIndex*19*2);
		buffers.texCoordBuffer.appendFloats(texCoordTemplate, (18-p.headIndex)*2, 38);
	}
	
	/**
	 * Copies 108 triangle shorts from block from to block to, adding (to-from)*38 to each index;
	 * moving slot 4 to 1 turns 152 into 38.
	 */
	private void shiftIndices(IndexBuffer b, int vertSize, int from, int to)
	{
		ShortBuffer buf = b.shortsAt(0);

		for(int ii=0; ii<vertSize; ++ii)
		{
			((Buffer)buf).position(vertSize*from+ii);
			short a = (short)(buf.get() +(to-from) * 38);
			((Buffer)buf).position(vertSize*to+ii);
			buf.put(a);
		}
	}
	
	private void copyFloatRange(ScalarBuffer b, int size, int from, int to)
	{
		b.setPosition2(size*from);
		b.getFloats().get(copyBuffer, 0, size);
		b.setPosition2(size*to);
		b.appendFloats(copyBuffer, 0, size);
	}
	
	private void compactSlots(int from, int to)
	{
		copyFloatRange(buffers.positionBuffer, 114, from, to);
		copyFloatRange(buffers.offsetBuffer, 76, from, to);
		copyFloatRange(buffers.texCoordBuffer, 38, from, to);
		shiftIndices(buffers.indexBuffer2, 108, from, to);
	}
		
	@Override
	public void release()
	{
		super.release();
		
		slots.clear();
	}
}
