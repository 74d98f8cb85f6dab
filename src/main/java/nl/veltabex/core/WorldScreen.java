package nl.veltabex.core;

import nl.veltabex.android.globals.AppGlobals;
import nl.veltabex.core.listener.ViewAttachListener;
import nl.veltabex.gfx.android.widget.ScreenManager;
import nl.veltabex.gfx.android.widget.Widget;

/**
 * Base of the game's screens: a ScreenManager shown over a GameWorld. open() makes the world and
 * this screen the active ones and remembers the task that close() runs; the world calls
 * onValueChanged on every frame. The screens name the attach, detach and back steps in several
 * ways; each name is one overridable stage, run in a fixed order, and an override calls super to
 * go on with the next stage.
 */
public abstract class WorldScreen extends ScreenManager implements ValueListener
{
	/**
	 * Reopens this screen. All four names are the same task; screens pass it as the return task of
	 * the screens they open.
	 */
	public final Runnable owner = new ReopenTask(this);
	public final Runnable layout = owner;
	public final Runnable nextAction = owner;
	public final Runnable activity = owner;

	/** Run by close(); null when the screen was opened without a return task. */
	private Runnable onDone;

	// OPEN AND CLOSE

	/**
	 * Launches this screen's world with this screen on the 3D view; close() runs onDone.
	 */
	public void open(Runnable onDone)
	{
		this.onDone = onDone;
		((View3dActivity) AppGlobals.activity).launchWorld(getWorld(), this, this);
	}

	public void show(Runnable onDone)
	{
		open(onDone);
	}

	public void enter(Runnable onDone)
	{
		open(onDone);
	}

	public void dismiss(Runnable onDone)
	{
		open(onDone);
	}

	public void runAfterAds(Runnable onDone)
	{
		open(onDone);
	}

	public void showPanel(Runnable onDone)
	{
		open(onDone);
	}

	/**
	 * The return task this screen was opened with.
	 */
	public Runnable getParentMenu()
	{
		return onDone;
	}

	/**
	 * Returns to whatever opened this screen; nothing happens when it was opened without a task.
	 */
	public void close()
	{
		if (onDone != null)
			onDone.run();
	}

	// WORLD

	/**
	 * The world shown under this screen. By default the one getTitle gives.
	 */
	protected GameWorld getWorld()
	{
		return getTitle();
	}

	protected GameWorld getTitle()
	{
		return getGameState();
	}

	/**
	 * By default the world that is on show.
	 */
	protected GameWorld getGameState()
	{
		return GameGlobals.world;
	}

	// ATTACH: attach, attachTo, show, onEnter, onActivate, then the widgets attach and onResume runs.

	@Override
	public void attachAll(ViewAttachListener parent)
	{
		attach(parent);
	}

	public void attach(ViewAttachListener parent)
	{
		attachTo(parent);
	}

	public void attachTo(ViewAttachListener parent)
	{
		show(parent);
	}

	public void show(ViewAttachListener parent)
	{
		onEnter(parent);
	}

	public void onEnter(ViewAttachListener parent)
	{
		onActivate(parent);
	}

	public void onActivate(ViewAttachListener parent)
	{
		super.attachAll(parent);
		onResume();
	}

	/**
	 * Runs once the widgets are attached.
	 */
	public void onResume()
	{
		updateVisibility();
	}

	// DETACH: hide, onExit, onDeactivate, then the widgets detach.

	@Override
	public void detachAll()
	{
		hide();
	}

	public void hide()
	{
		onExit();
	}

	public void onExit()
	{
		onDeactivate();
	}

	public void onDeactivate()
	{
		super.detachAll();
	}

	// BACK: onMenuBack, onBackPressed, onBack, then close.

	@Override
	public void onMenuBack()
	{
		onBackPressed();
	}

	public void onBackPressed()
	{
		onBack();
	}

	public void onBack()
	{
		close();
	}

	// FRAME

	/**
	 * Called by the world on every frame; runs this screen's per-frame update.
	 */
	@Override
	public void onValueChanged(float seconds)
	{
		update(seconds);
	}

	/**
	 * Gamepad focus navigation over the widgets only.
	 */
	protected void animate(float seconds, boolean keysOnly)
	{
		update(seconds, keysOnly);
	}

	/**
	 * Gamepad focus navigation, then this screen's per-frame update.
	 */
	protected void updateMenu(float seconds, boolean keysOnly)
	{
		update(seconds, keysOnly);
		update(seconds);
	}

	protected void updateValue(float seconds, boolean keysOnly)
	{
		updateMenu(seconds, keysOnly);
	}

	protected void updateWidgets(float seconds, boolean keysOnly)
	{
		updateMenu(seconds, keysOnly);
	}

	/**
	 * Per-frame step of the screen.
	 */
	public void update(float seconds)
	{
		updateVisibility();
	}

	/**
	 * Moves the gamepad focus off a widget that can no longer be selected (hidden or detached).
	 */
	public void updateVisibility()
	{
		Widget focused = getCurrent();
		if (focused != null && !focused.isSelectable())
		{
			setCurrent(null);
			ensureCurrent();
		}
	}

	// WIDGETS

	public void addItem(Widget w)
	{
		addWidget(w);
	}

	public void addView(Widget w)
	{
		addWidget(w);
	}

	public void addObject(Widget w)
	{
		addWidget(w);
	}

	/**
	 * Adds the widget to the gamepad focus cycle.
	 */
	public void addFocusable(Widget w)
	{
		register(w);
	}

	public void attachView(Widget w)
	{
		register(w);
	}

	public void addPressable(Widget w)
	{
		register(w);
	}

	public void addButton(Widget w)
	{
		register(w);
	}

	/**
	 * Gives the gamepad focus to a widget already in the focus cycle.
	 */
	public void setFocusView(Widget w)
	{
		setCurrent(w);
	}

	/**
	 * Puts the widget last in the focus cycle (once) and gives it the focus.
	 */
	public void setSelected(Widget w)
	{
		moveToEnd(w);
		setCurrent(w);
	}

	/**
	 * The activity, which plays the music.
	 */
	public CoreActivity getAudio()
	{
		return (CoreActivity) AppGlobals.activity;
	}
}
