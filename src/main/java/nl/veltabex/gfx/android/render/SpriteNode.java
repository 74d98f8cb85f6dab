package nl.veltabex.gfx.android.render;

import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.api.Animator;
import nl.veltabex.gfx.api.Transform;

/**
 * The node is its own position, so getOffset returns this.
 */
public class SpriteNode extends Vector3 implements Comparable<SpriteNode>, Transform {
	
	@Override
	public int compareTo(SpriteNode o) {
		return compareZ(o);
	}
	
	protected final SpriteSheet sheet;
	protected final Animator listener;
	
	/**
	 * Active frame number to render
	 */
	protected int frame=0;
	protected int zOrder;
	protected float width;
	protected float height;
	protected float halfWidth;
	protected float halfHeight;
	/**
	 * Bit 1 means drawn by SpriteBatch; bit 2 adds the view cone check.
	 */
	protected int layer=1;
	protected boolean added;
	protected boolean queued;
	
	public SpriteNode(SpriteSheet sheet, Animator listener)
	{
		this.sheet=sheet;
		this.listener=listener;	
		// zOrder is the sheet key, so sorting by it groups sprites of one sheet into a single
		// batch.
		zOrder=sheet.getKey();
		
		if(listener!=null)
			listener.attach(this);
	}

	@Override
	public void setFrame(int frame)
	{
		this.frame=frame;
	}
	
	@Override
	public Vector3 getOffset()
	{
		return this;
	}
	
	/**
	 * Sets the sprite size.
	 * @param w
	 * @param h
	 */
	@Override
	public void setOffset(float w, float h)
	{
		// The half sizes are cached for building quads in SpriteBatch.
		width=w;
		height=h;
		halfWidth=w*0.5f;
		halfHeight=h*0.5f;
	}
	
	public int getZOrder()
	{
		return zOrder;
	}
	
	/**
	 * Sort the sprite list in ascending Z order
	 * @param b
	 * @return
	 */
	public int compareZ(SpriteNode b)
	{
		// Used by SpriteList.addSorted through binarySearch, so ascending order must stay
		// consistent.
		return zOrder-b.zOrder;
	}

	/**
	 * @return the frame
	 */
	@Override
	public int getFrame() {
		return frame;
	}

	/**
	 * @param layer the layer mask to set
	 */
	@Override
	public void setLayer(int layer) {
		this.layer=layer;
	}
}
