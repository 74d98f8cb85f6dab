/*
 * A screen control backed by a SceneNode that tracks its Visibility, reports it to a ScreenManager
 * and a ViewAttachListener once attached, and forwards input callbacks to a ButtonListener. Layout
 * inputs are stored unscaled and passed through ScreenScale, so refresh can reapply them. Each
 * input callback checks canInteract, then runs a task object that calls the matching listener
 * method. ScreenManager invokes enter and leave as focus moves.
 */
package nl.veltabex.gfx.android.widget;

import android.graphics.Rect;
import android.view.View;

import nl.veltabex.core.listener.ViewAttachListener;
import nl.veltabex.core.listener.ViewListener;
import nl.veltabex.core.util.Color2;
import nl.veltabex.core.util.Selectable;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.android.render.SceneNode;
import nl.veltabex.gfx.android.render.ScreenScale;
import nl.veltabex.gfx.android.render.SceneRenderer;

public class Widget implements Selectable, ViewListener, ButtonListener
{
	private Visibility state;
	protected SceneNode view;
	private final int slot;
	private float x, y, offsetX, offsetY;
	private boolean centered, entered;
	protected ScreenManager manager;
	protected ViewAttachListener focusChain;
	private final Runnable activateRunnable = new ActivateTask(this);
	private final Runnable upRunnable = new UpTask(this);
	private final Runnable executeRunnable = new ExecuteTask(this);
	private final Runnable nextRunnable = new NextTask(this);
	private final Runnable prevRunnable = new PrevTask(this);
	
	protected ButtonListener listener;
	
	/**
	 * state starts null, so setVisibility(VISIBLE) always records the change, but with no manager
	 * yet nothing is reported until attach.
	 */
	public Widget(SceneNode view, int slot)
	{
		this.view = view;
		this.slot = slot;
		view.setLodDistance(0);
		view.setVisibleAt(false, slot);
		setVisibility(Visibility.VISIBLE);
		view.setColor(Color2.WHITE);
		view.setAlpha2(1);
	}

	public void attach(ScreenManager manager, ViewAttachListener parent)
	{
		this.manager = manager;
		this.focusChain = parent;
		notifyStateChanged();
	}	

	/**
	 * Reports removal through onViewAttached, the same call used for non-visible widgets, before
	 * clearing links; afterwards canInteract and isSelectable return false.
	 */
	public void detach()
	{
		if (focusChain!=null) focusChain.onViewAttached(this);
		manager = null;
		focusChain = null;
	}	
	
	/**
	 * MOGA is not visible here, yet canInteract rejects only HIDDEN, so a MOGA widget takes input
	 * but is never selectable.
	 */
	public boolean isVisible()
	{
		return state == Visibility.VISIBLE;
	}
	
	public Visibility getState()
	{
		return state;
	}
	
	public void setVisibility(Visibility state)
	{
		if (this.state != state)
		{
			this.state = state;
			notifyStateChanged();
		}
	}
	
	private void notifyStateChanged()
	{
		if (manager!=null)
		{
			manager.updateVisibleView(this);
			if (focusChain!=null)
			{
				// Visible widgets are reported with their slot; MOGA and HIDDEN go through
				// onViewAttached.
				if (state == Visibility.VISIBLE)
				{
					focusChain.onViewAttachedAt(this, slot);
				}
				else
				{
					focusChain.onViewAttached(this);
				}
			}
		}
	}

	public void refresh()
	{
		setSize(x, y, centered);
		setOffset(offsetX, offsetY);
	}
	
	public void setSize(float x, float y, boolean centered)
	{
		this.x = x;
		this.y = y;
		this.centered = centered;
		float rx, ry;
		// Centered widgets are square: setSize(100, 50, true) scales 100 by height for both axes
		// and only stores 50.
		if (centered)
		{
			ry = rx = ScreenScale.scaleHeightAlt(x);
		}
		else
		{
			rx = ScreenScale.scaleWidthAlt(x);
			ry = ScreenScale.scaleHeightAlt2(y);
		}
		applyPosition(rx, ry);
	}
	
	public void setOffset(float x, float y)
	{
		float rx = ScreenScale.scaleWidth(x);
		float ry = ScreenScale.scaleHeight(y);
		this.offsetX = x;
		this.offsetY = y;
		applyOffset(rx, ry);
	}
	
	protected void applyOffset(float x, float y)
	{
		Vector3 minbounds = view.getBoundsMin();
		if (!(minbounds.x == x && minbounds.y == y))
		{
			minbounds.set(x, y, 0);
		}
	}
	
	/**
	 * onPositionChanged fires only when the center really changes, so a refresh with unchanged
	 * scaling triggers nothing.
	 */
	protected void applyPosition(float x, float y)
	{
		Vector3 center = view.getCenter();
		if (!(center.x == x && center.y == y))
		{
			center.set(x, y, 0);
			onPositionChanged();
		}
	}
	
	protected void onPositionChanged()
	{
	}
	
	public float getOffsetX() { return offsetX; }
	public float getOffsetY() { return offsetY; }
	
	@Override
	public void layoutOn(View other, Rect out)
	{
		if (!isVisible())
		{
			out.setEmpty();
			return;
		}
		// boundsMin serves as the position and center as the width and height. Example: boundsMin
		// (200,100), center (80,40) and viewportHeight 720 give x 160, y 600 and the rect
		// (160,600,240,640).
		Vector3 minbounds = view.getBoundsMin();
		Vector3 center = view.getCenter();
		// screen rect, y flipped against the screen height
		float x = minbounds.x - center.x/2;
		float y = SceneRenderer.viewportHeight- (minbounds.y+center.y/2);
		out.set((int)x, (int)y, (int)(x+center.x), (int)(y+center.y));
	}
	
	@Override
	public boolean isSelectable()
	{
		return isVisible() && canInteract() && isAttached();
	}
	
	@Override
	public void reset()
	{
	}	
	
	@Override
	public void setZoom(float zoom)
	{
	}

	@Override
	public void translate(float x, float y)
	{
	}
	
	@Override
	public void setBounds(float x, float y, float x2, float y2)
	{		
	}
	
	@Override
	public void moveTo(float x, float y)
	{
	}

	@Override
	public void scaleBy(float x, float y)
	{
	}
	
	@Override
	public void setPosition(float x, float y)
	{
	}

	public void setSlot(int slot)
	{
		view.setVisibleAt(false, slot);
	}

	public nl.veltabex.gfx.api.SceneNode getView()
	{
		return view;
	}
	
	// CALLBACKS
	
	protected boolean canInteract()
	{
		return isAttached() && getState()!=Visibility.HIDDEN && listener!=null;
	}
	
	public boolean isAttached()
	{
		return manager!=null;
	}

	/**
	 * entered is set even when detached; only an attached widget becomes the manager's current.
	 */
	public void enter()
	{
		if (manager!=null) manager.setCurrent(this);
		entered = true;
	}	
	
	protected void leave()
	{
		entered = false;
	}
	
	public final void setListener(ButtonListener listener)
	{
		this.listener = listener;
	}
	
	/**
	 * canInteract requires a listener, so the task never reaches a null listener.
	 */
	@Override
	public void onFocus() 
	{
		if (canInteract()) activateRunnable.run();
	}

	@Override
	public void onPress() 
	{
		if (canInteract()) executeRunnable.run();
	}

	@Override
	public void onRelease()
	{
		if (canInteract()) upRunnable.run();
	}

	@Override
	public void onHold() 
	{
		if (canInteract()) nextRunnable.run();
	}

	@Override
	public void onCancel()
	{
		if (canInteract()) prevRunnable.run();
	}
}
