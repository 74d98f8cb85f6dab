/*
 * Interprets raw touch events on a host view and routes each pointer to one pointer group. onTouch
 * stores the view and event and runs TouchHitTask, which calls handleEvent and saves its result in
 * consumed. A pointer going down is given to the first group in targets whose bounds contain it.
 * Moves update each known pointer's offset from its start and apply the touch slop. Pointers going
 * up leave their group, and a cancel resets every group. Groups are added and removed through
 * AddTargetTask and RemoveTargetTask.
 */
package nl.veltabex.gfx.android;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewParent;
import android.view.WindowManager;

import java.util.ArrayList;

import nl.veltabex.core.listener.ViewAttachListener;
import nl.veltabex.core.listener.ViewListener;

/**
 * Touch dispatcher which looks at the touch event sent to a view and 
 * interprets the interaction (translate/zoom etc.) and sends those
 * to the attached target objects (views).  
 */
public class TouchDispatcher implements OnTouchListener, ViewAttachListener
{
	/**
	 * AddTargetTask keeps this list sorted by group id, highest first. That order decides which
	 * target wins when hits overlap.
	 */
	final ArrayList<TouchPointerGroup> targets = new ArrayList<TouchPointerGroup>(10);
	public float touchSlop = 8 * 1;
	View touchView;
	MotionEvent lastEvent;
	Runnable touchTask;
	/**
	 * Result of the last handled event, returned by onTouch; it stays unchanged while dispatching
	 * is blocked.
	 */
	boolean consumed = false;
	
	/**
	 * When set, incoming touch events are not dispatched.
	 */
	public static volatile boolean dispatching;
	
	private final View host;

	public TouchDispatcher(Context context, View view)
	{
		DisplayMetrics m = new DisplayMetrics();
		WindowManager windowManagerService = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display d = windowManagerService.getDefaultDisplay();
		d.getMetrics(m);
		// The slop scales with density and replaces the initial 8. Integer division makes 480 dpi
		// give 60 pixels and 420 dpi give 52.
		touchSlop = m.densityDpi / 8;
		
		touchTask = new TouchHitTask(this);
		
		host = view;
		// From here on, every touch on the host reaches onTouch.
		host.setOnTouchListener(this);
	}

	@Override
	public void onViewAttached(ViewListener view)
	{
		// Removes the group registered for this view; onViewAttachedAt is the path that adds one.
		new RemoveTargetTask(this, view).run();
	}

	@Override
	public void onViewAttachedAt(ViewListener view, int level)
	{
		new AddTargetTask(this, view, level).run();
	}
	
	boolean handleEvent(View touchView, MotionEvent event)
	{
		// Masking with 255 keeps the action code and drops the pointer index bits, which are read
		// from the action separately below.
		switch (event.getAction() & 255)
		{
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_1_DOWN:
			case MotionEvent.ACTION_POINTER_2_DOWN:
			case MotionEvent.ACTION_POINTER_3_DOWN:
			{
				// The index taken from the action bits picks which pointer went down. Later events
				// are matched on its id rather than its index, because indexes shift as pointers
				// leave.
				int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
				int id = event.getPointerId(pointerIndex);
				float x = event.getX(pointerIndex);
				float y = event.getY(pointerIndex);
				// A down that hits no target is dropped, so that pointer's later moves and its up
				// find nothing and are ignored.
				TouchPointerGroup target = findTarget(x, y);
				if (target != null)
					target.addPointer(new TouchPointer(target, id, x, y));
				break;
			}

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_1_UP:
			case MotionEvent.ACTION_POINTER_2_UP:
			case MotionEvent.ACTION_POINTER_3_UP:
			{
				int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
				int id = event.getPointerId(pointerIndex);
				TouchPointer p = findPointerById(id);
				if (p != null)
					p.group.removePointer(p);
				break;
			}

			case MotionEvent.ACTION_MOVE:
			{
				int c = event.getPointerCount();
				for (int i = 0; i < c; i++)
				{
					TouchPointer p = findPointerById(event.getPointerId(i));
					if (p != null)
					{
						p.deltaX = event.getX(i) - p.startX;
						p.deltaY = event.getY(i) - p.startY;
						// changed is true only on the move where the pointer first reaches the
						// slop, and moved stays true after that. Example with slop 60: a delta of
						// 30 leaves both false, 65 then sets both, and the next move clears
						// changed.
						p.changed = false;
						if (!p.moved)
							p.changed = p.moved = Math.abs(p.deltaX) >= touchSlop || Math.abs(p.deltaY) >= touchSlop;
						p.group.movePointer(p);
					}
				}
				break;
			}

			case MotionEvent.ACTION_CANCEL:
			{
				// Cancel clears every group's pointers and mode without telling the targets of any
				// end position.
				for (TouchPointerGroup target : targets)
					target.reset();
				break;
			}

			default:
				return true;
		}

		return true;
	}

	@Override
	public synchronized boolean onTouch(View view, MotionEvent event)
	{
		// dispatching is blocked, stopping the dispatch here
		if (dispatching)
			return consumed;
		
		// These fields carry the view and event to TouchHitTask, which reads them and then clears
		// them.
		this.touchView = view;
		this.lastEvent = event;		
		touchTask.run();
	
		return consumed;
	}

	/**
	 * hitTest refreshes the bounds of each group it tests, and that group's later clamping relies
	 * on those bounds.
	 */
	private TouchPointerGroup findTarget(float x, float y)
	{
		int len = targets.size();
		for (int i = 0; i < len; i++)
		{
			TouchPointerGroup target = targets.get(i);
			if (target.hitTest(host, x, y))
				return target;
		}

		return null;
	}

	/**
	 * Pointer ids are searched across all groups, and the first match is returned.
	 */
	private TouchPointer findPointerById(int id)
	{
		int len = targets.size();
		for (int i = 0; i < len; i++)
		{
			TouchPointerGroup target = targets.get(i);
			TouchPointer p = target.findPointer(id);
			if (p != null)
				return p;
		}

		return null;
	}
	
	/**
	 * Compute visible rect of given view with respect to given root view.
	 */
	public static void computeVisibleRect(View v, View root, Rect r)
	{
		// Starts from the view's box in its parent's coordinates; for the root itself the box is
		// moved to the origin. An invisible view gives an empty rect.
		if (v.getVisibility() == View.VISIBLE)
		{
			r.left = v.getLeft();
			r.right = v.getLeft() + v.getWidth();
			r.top = v.getTop();
			r.bottom = v.getTop() + v.getHeight();
			if (v == root)
			{
				r.offset(-r.left, -r.top);
			}
		} else
		{
			r.setEmpty();
		}

		// Adds the left and top of each ancestor until the root is reached, without adding the
		// root's own offset. Example: a view at left 10 inside a parent at left 20 inside the root
		// ends with left 30.
		ViewParent p = v.getParent();
		View pv = (View) p;
		while (p != null && p != root && v != root)
		{
			r.offset(pv.getLeft(), pv.getTop());
			p = pv.getParent();
			pv = (View) p;
		}
	}
}
