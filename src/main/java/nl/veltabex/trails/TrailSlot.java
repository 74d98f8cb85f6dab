/*
 * Cursor state for one TrailEmitter slot; head 18 and tail 17 make the first advance wrap both to
 * 0.
 */
package nl.veltabex.trails;

public class TrailSlot
{
	final TrailEmitter owner;
	
	protected int slotIndex;
	protected int headIndex;
	protected int tailIndex;
	protected boolean flipped;
	protected boolean needsInit;
	
	public TrailSlot(TrailEmitter owner)
	{
		this.owner = owner;
		this.headIndex = 18;
		this.tailIndex = 17;
		this.needsInit = true;
	}
}
