package nl.veltabex.gfx.android.render;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Collection class for sprites, keeps an ordered-by-Z representation for rendering order.
 */
public class SpriteList extends ArrayList<SpriteNode> 
{

	@Override
	public void clear()
	{
		// Flags are reset so the nodes can be added again later.
		for(SpriteNode n:this)
		{
			n.added=false;
			n.queued=false;
		}
		super.clear();
	}
	
	/**
	 * Insert a sprite based on its key
	 * @param s
	 */
	public void addSorted(SpriteNode s)
	{
		int index;
		// A sprite still in the list but no longer queued is only flagged again, never inserted
		// twice.
		if(s.queued) 
			return; //already added
		
		//Insert sprite, if necessary
		if(!s.added)
		{
			// A negative result encodes the insertion point as -(point)-1.
			index=Collections.binarySearch(this, s);
			
			if(index<0) 
				index=(-index)-1;
			
			add(index,s);
			s.added=true;
		}
		s.queued=true;
	}
	
	/**
	 * Removes the sprite from the queue
	 * @param s
	 */
	public void removeFromQueue(SpriteNode s)
	{
		// Only the flag changes; SpriteBatch removes the sprite on its next pass.
		s.queued=false;
	}


}
