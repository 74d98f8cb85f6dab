/*
 * Hands a fixed set of PoolSlots to labels, taking the first free slot or else the least recently
 * touched one, whose label is detached.
 */
package nl.veltabex.gfx.android.pool;

public class LabelPool {
	private final PoolSlot[] slots;

	public LabelPool( int capacity )
	{
		slots = new PoolSlot[capacity];
		for ( int i = 0; i < slots.length; ++i )
		{
			slots[i] = new PoolSlot();
		}
	}

	public void assignLabel( Label label )
	{
		PoolSlot slot = label.poolSlot;
		if ( slot == null )
		{
			PoolSlot free = null, oldest = null;
			for ( PoolSlot s : slots )
			{
				if ( s.getLabel() == null )
				{
					free = s;
					break;
				}
				else if ( ( oldest == null ) || ( s.age() > oldest.age() ) )
				{
					oldest = s;
				}
			}
			( free != null ? free : oldest ).assign( label );
		}
		else
		{
			// The label already has a slot: lay out its text again and mark the slot used this
			// frame.
			slot.touch();
		}
	}
}
