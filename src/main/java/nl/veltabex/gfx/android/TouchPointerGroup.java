/*
 * Tracks the pointers that went down on one ViewListener and turns them into calls on it. The
 * first pointer drags: going down calls scaleBy, first passing the slop calls translate, later
 * moves call setBounds, and lifting calls moveTo and setPosition. A second pointer switches to
 * scale mode and calls reset; after that, each move sets a zoom from the ratio of the starting
 * distance to the current one. Coordinates are made relative to the bounds saved by the last
 * hitTest.
 */
package nl.veltabex.gfx.android;

import android.graphics.Rect;
import android.util.FloatMath;
import android.view.View;

import java.util.ArrayList;

import nl.veltabex.core.listener.ViewListener;

class TouchPointerGroup implements Comparable
{
	TouchPointerGroup(ViewListener target, int id)
	{
		this.target = target;
		this.id = id;
	}

	/**
	 * Level given by AddTargetTask; it is used only for sorting.
	 */
	private final int id;
	private TouchPointer dragPointer;
	private TouchPointer scalePointer;
	private float initialScaleDistance;
	private final ArrayList<TouchPointer> pointers = new ArrayList<TouchPointer>(10);
	private final ViewListener target;
	private final Rect bounds = new Rect();
	private PointerMode mode = PointerMode.DRAG;

	protected boolean isTarget(ViewListener view)
	{
		return target == view;
	}

	protected TouchPointer findPointer(int id)
	{
		for (TouchPointer pointer : pointers)
			if (pointer.id == id)
				return pointer;
		return null;
	}

	protected void reset()
	{
		mode = PointerMode.DRAG;
		dragPointer = scalePointer = null;
		pointers.clear();
	}

	protected void addPointer(TouchPointer p)
	{
		pointers.add(p);
		// A third or later pointer, or any pointer added while both roles are taken, is only
		// stored in the list.
		if (dragPointer == null && mode == PointerMode.DRAG)
		{
			dragPointer = p;
			target.scaleBy(clampX(p.startX), clampY(p.startY));
		} else if (scalePointer == null)
		{
			// Reached only with a drag pointer present, because scale mode is entered only here
			// and any removal ends it. The starting distance is measured between the two start
			// points.
			mode = PointerMode.SCALE;
			scalePointer = p;

			float dx = dragPointer.startX - scalePointer.startX;
			float dy = dragPointer.startY - scalePointer.startY;
			initialScaleDistance = FloatMath.sqrt(dx * dx + dy * dy);
			target.reset();
		}
	}

	protected void removePointer(TouchPointer p)
	{
		pointers.remove(p);
		// The end position is the start plus the last delta. moveTo is called only for a drag that
		// passed the slop outside scale mode, while setPosition is always called.
		if (dragPointer == p)
		{
			if (dragPointer.moved)
			{
				if (mode == PointerMode.DRAG)
					target.moveTo(clampX(p.startX + p.deltaX), clampY(p.startY + p.deltaY));
			}
			target.setPosition(clampX(p.startX + p.deltaX), clampY(p.startY + p.deltaY));
			dragPointer = null;
		}

		if (scalePointer == p)
			scalePointer = null;

		// Any removal, even of a third pointer, returns to drag mode; a remaining scale pointer
		// stays assigned.
		mode = PointerMode.DRAG;
	}

	protected void movePointer(TouchPointer p)
	{
		// Handle drag/translate pointer.
		if (mode == PointerMode.DRAG)
		{
			// In drag mode, moves of pointers other than the drag pointer do nothing.
			if (dragPointer == p)
			{
				if (dragPointer == p)
				{
					// translate fires once, with the start point, on the move that first crosses
					// the slop. setBounds follows on every later move with the start and current
					// points.
					if (dragPointer.changed)
						target.translate(clampX(p.startX), clampY(p.startY));

					if (dragPointer.moved)
						target.setBounds(clampX(p.startX), clampY(p.startY), clampX(p.startX + p.deltaX), clampY(p.startY + p.deltaY));
				}
			}
		}

		// Handle second scale pointer.
		if (mode == PointerMode.SCALE)
		{
			// Both current positions are start plus delta. Example: 200 pixels apart at the start
			// and 400 now gives a zoom of 0.5. A distance of zero is replaced by a tiny value,
			// which gives a very large zoom instead of a division by zero.
			float dx = (dragPointer.startX + dragPointer.deltaX) - (scalePointer.startX + scalePointer.deltaX);
			float dy = (dragPointer.startY + dragPointer.deltaY) - (scalePointer.startY + scalePointer.deltaY);
			float newDistance = FloatMath.sqrt(dx * dx + dy * dy);
			float scale = initialScaleDistance / (newDistance == 0 ? 0.000001f : newDistance);
			target.setZoom(scale);
		}
	}

	/**
	 * Converts to coordinates relative to bounds.left, clamped between 0 and bounds.width(). The
	 * bounds are the ones stored by the last hitTest.
	 */
	private float clampX(float x)
	{
		// Example with bounds left 100 and width 500: x 50 gives 0, x 350 gives 250, and x 700
		// gives 500.
		float r = x - bounds.left;
		if (r < 0)
			r = 0;
		else if (r > bounds.width())
			r = bounds.width();
		return r;
	}

	private float clampY(float y)
	{
		float r = y - bounds.top;
		if (r < 0)
			r = 0;
		else if (r > bounds.height())
			r = bounds.height();
		return r;
	}

	/**
	 * @return true if the coordinate is in bounds and we capture, or false if
	 *         the coordinate is out of bounds.
	 */
	protected boolean hitTest(View host, float x, float y)
	{
		// layoutOn fills bounds, which clampX and clampY use until the next hit test. The point is
		// truncated to int before the check.
		target.layoutOn(host, bounds);
		return bounds.contains((int) x, (int) y);
	}

	public int getId()
	{
		return id;
	}

	@Override
	public int compareTo(Object arg0)
	{
		return compareIds((TouchPointerGroup) arg0);

	}

	public int compareIds(TouchPointerGroup other)
	{
		// Sorts by descending id, so a group with id 5 comes before one with id -999999.
		return other.getId() - getId();
	}
}
