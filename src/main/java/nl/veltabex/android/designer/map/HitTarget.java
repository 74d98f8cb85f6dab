package nl.veltabex.android.designer.map;

import nl.veltabex.designer.visitor.VisibilityTarget;

/**
 * Screen area of one map marker, recorded while drawing so a touch can pick the marker's target.
 * The area is a square of the renderer's touch size centred on the marker.
 */
class HitTarget
{
	private final float centerX;
	private final float centerY;
	private final float halfSize;
	private final VisibilityTarget target;

	/**
	 * @param renderer
	 *            the renderer that drew the marker; its touch size sets the area
	 * @param screenPoints
	 *            the marker centre in screen pixels; copied, as the caller reuses the array
	 * @param target
	 *            the object the marker stands for
	 */
	HitTarget(MapRenderer renderer, float[] screenPoints, VisibilityTarget target)
	{
		this.centerX = screenPoints[0];
		this.centerY = screenPoints[1];
		this.halfSize = renderer.sizeScale * 0.5f;
		this.target = target;
	}

	boolean contains(float x, float y)
	{
		return Math.abs(x - centerX) <= halfSize && Math.abs(y - centerY) <= halfSize;
	}

	VisibilityTarget getTarget()
	{
		return target;
	}
}
