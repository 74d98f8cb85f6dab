package nl.veltabex.gfx.android.render;

import java.util.Comparator;

/**
 * Compares two SpriteNode objects with the Comparator interface 
 *
 */
class SpriteComparator implements Comparator
{
	final SpriteBatch owner;
	SpriteComparator(SpriteBatch owner)
	{
		this.owner=owner;
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareSprites((SpriteNode)o1,(SpriteNode)o2);
	}
	
	public int compareSprites(SpriteNode a, SpriteNode b) {
		// Returns 1 when a has the higher zOrder, -1 when lower, otherwise 0.
		return (a.zOrder>b.zOrder) ? 1 : ((a.zOrder<b.zOrder) ? -1 : 0);
	}

	@Override
	public boolean equals(Object object) {
		return false;
	}
}
