package nl.veltabex.gfx.android;

/**
 * One finger on the screen, from press to release: its start point, its offset from there and
 * whether it has passed the touch slop.
 */
class TouchPointer
{
	/**
	 * The group (touch target) that caught the press.
	 */
	final TouchPointerGroup group;
	/**
	 * MotionEvent pointer id.
	 */
	final int id;
	final float startX, startY;
	float deltaX, deltaY;
	/**
	 * True only on the move that first passes the slop.
	 */
	boolean changed;
	/**
	 * True from the first move past the slop until release.
	 */
	boolean moved;

	TouchPointer(TouchPointerGroup group, int id, float x, float y)
	{
		this.group = group;
		this.id = id;
		this.startX = x;
		this.startY = y;
	}
}
