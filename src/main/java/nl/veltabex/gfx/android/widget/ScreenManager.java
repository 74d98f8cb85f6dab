/*
 * Runs controller-driven focus navigation over a set of widgets. Widgets added with addWidget are
 * attached, detached and refreshed as a group, while only widgets passed to register or moveToEnd
 * join the focus cycle. On each update while Controls.enabled is on, a current widget is ensured
 * and a navigation action is polled; the action either moves focus or is dispatched to the current
 * widget's callbacks. Widgets report their visibility back through updateVisibleView, which
 * maintains the list returned by getVisibleViews.
 */
package nl.veltabex.gfx.android.widget;

import java.util.ArrayList;

import nl.veltabex.core.listener.ViewAttachListener;
import nl.veltabex.core.util.SelectionCycler;
import nl.veltabex.gfx.android.render.SceneNode;

public abstract class ScreenManager
{
	private Widget current;
	/**
	 * Static, so every ScreenManager shares the last seen Controls.enabled value; syncEnabled acts
	 * only when it differs.
	 */
	private static boolean wasEnabled;

	private final SelectionCycler<Widget> focusCycle;
	private final ControllerNavigator navigator = new ControllerNavigator();

	private final ArrayList<Widget> widgets = new ArrayList<Widget>();
	private final ArrayList<SceneNode> visibleViews = new ArrayList<SceneNode>(5);
	private final ArrayList<Widget> activeWidgets = new ArrayList<>();

	public ScreenManager()
	{
		focusCycle = new SelectionCycler<Widget>(activeWidgets);
	}

	public void addWidget(Widget w)
	{
		widgets.add(w);
	}

	public void register(Widget w){
		activeWidgets.add(w);
	}

	/**
	 * Removal then append puts the widget last in focus order, registering it if it was absent.
	 */
	public void moveToEnd(Widget widget){
		activeWidgets.remove(widget);
		activeWidgets.add(widget);
	}

	private void releaseCurrent(){
		if (current != null)
		{
			current.leave();
			current = null;
		}
	}

	private void syncEnabled(){
		if (!wasEnabled && Controls.enabled){
			if (current!=null)current.enter();
			wasEnabled = true;
			refreshAll();
		} else if (wasEnabled && !Controls.enabled){
			releaseCurrent();
			wasEnabled = false;
			refreshAll();
		}
	}

	protected void update(float updateTime, boolean keysOnly)
	{
		// With nothing to focus or controls off, focus is dropped and the enabled state recorded
		// before returning.
		if (activeWidgets.size() == 0 )
		{
			releaseCurrent();
			syncEnabled();
			return;
		}

		if (!Controls.enabled) {
			releaseCurrent();
			syncEnabled();
			return;
		}
		ensureCurrent();
		if (current==null)
			return;

		syncEnabled();

		NavigationAction action = navigator.pollAction(updateTime, keysOnly);

		if (action==NavigationAction.MENU_BACK)
		{
			onMenuBack();
		}

		if (action==NavigationAction.NEXT)
		{
			// Entering the found widget makes it current via setCurrent, which leaves the previous
			// one.
			focusCycle.findSelectable(current, true).enter();
		}
		else if (action==NavigationAction.PREV)
		{
			focusCycle.findSelectable(current, false).enter();
		}
		else if (action==NavigationAction.CHANGE_NEXT) current.onHold();
		else if (action==NavigationAction.CHANGE_PREV) current.onCancel();
		else if (action==NavigationAction.SELECT)
		{
			// SELECT gives button-style listeners onHold and any other listener onFocus.
			if (current.listener instanceof ButtonListenerAdapter){
				current.onHold();
			}else{
				current.onFocus();
			}
		}
	}

	protected void ensureCurrent()
	{
		if (current == null)
		{
			current = focusCycle.findSelectable(current, true);
			if (current !=null){
				current.enter();
			}
		}
	}

	public abstract void onMenuBack();

	public void attachAll(ViewAttachListener parent)
	{
		int c = widgets.size();
		for (int i=0; i<c; i++) widgets.get(i).attach(this, parent);
		refreshAll();
		ensureCurrent();
	}

	public void detachAll()
	{
		int c = widgets.size();
		for (int i=0; i<c; i++) widgets.get(i).detach();
	}

	public void refreshAll()
	{
		int c = widgets.size();
		for (int i=0; i<c; i++) widgets.get(i).refresh();
	}

	public void updateVisibleView(Widget w)
	{
		SceneNode view = (SceneNode) w.getView();
		if (view==null) throw new RuntimeException("OGLUI:BCM:NLL");
		if (w.isVisible())
		{
			if (!visibleViews.contains(view))
			{
				visibleViews.add(view);
			}
		}
		else
		{
			visibleViews.remove(view);
		}
	}

	public ArrayList<SceneNode> getVisibleViews()
	{
		return visibleViews;
	}

	public Widget getCurrent()
	{
		return current;
	}

	/**
	 * Only a different widget, including null, makes the old one leave.
	 */
	public void setCurrent(Widget w)
	{
		if (current!=null && w!=current)
		{
			current.leave();
		}
		current = w;
	}
}
