/*
 * Orders scene nodes farthest first by distance. For distances 2 and 5 the delta is 3, so the
 * nearer node sorts after the other.
 */
package nl.veltabex.gfx.android.render;

import java.util.Comparator;

class DepthComparator implements Comparator
{
	final SceneRenderer r;

	DepthComparator(SceneRenderer r) {
	    this.r = r;
	}

	@Override
	public int compare(Object lhs, Object rhs) 
	{
		return compareDepth((SceneNode) lhs, (SceneNode) rhs);
	}

	public int compareDepth(SceneNode o1, SceneNode o2)
	{
		float delta = o2.distance - o1.distance;
		return (delta == 0) ? 0 : delta > 0 ? 1 : -1;
	}
}
