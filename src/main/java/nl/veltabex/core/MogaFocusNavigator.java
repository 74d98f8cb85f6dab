/*
 * Lets a game controller move focus through a list of buttons. startPolling schedules MogaPollTask
 * every 100 ms on a Timer thread; each poll refreshes MogaInput, and on connect, disconnect or a
 * next, previous or select action from ControllerNavigator it hands a task to the UI thread, where
 * views must be changed. The focus methods walk the list with wrap-around and request view focus
 * only while a controller is connected.
 */
package nl.veltabex.core;

import android.view.View;
import android.widget.Button;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import nl.veltabex.android.globals.AppGlobals;
import nl.veltabex.gfx.android.widget.ControllerNavigator;
import nl.veltabex.gfx.android.widget.NavigationAction;

public class MogaFocusNavigator
{
	public MogaFocusNavigator()
	{
	}

	/**
	 * Package-visible so the UI tasks can read the current button; null until a focus method or
	 * attachToFocus sets it.
	 */
	Button focusedButton;

	private final ArrayList<Button> buttons = new ArrayList<Button>();
	private final TimerTask pollTask = new MogaPollTask(this);
	private boolean wasConnected;
	private final Runnable nextTask = new FocusNextTask(this);
	private final Runnable prevTask = new FocusPrevTask(this);
	private final Runnable selectTask = new SelectTask(this);
	private final ControllerNavigator state = new ControllerNavigator();
	private final Timer timer = new Timer("pollMoga");

	final void attachToFocus()
	{
		// Needs at least one button, since get(0) throws on an empty list.
		focusedButton = buttons.get(0);
		requestFocusIfConnected();
		state.reset();
	}

	public void startPolling()
	{
		// Clearing this makes the first connected poll enable focus again.
		wasConnected = false;
		if (buttons.size() > 0) {
			// A TimerTask can be scheduled only once and a cancelled Timer accepts no new tasks,
			// so a second call throws.
			timer.schedule(pollTask, 0, 100);
		}
	}

	public void stopPolling()
	{
		timer.cancel();
		timer.purge();
	}

	final void pollController()
	{
		MogaInput.update();
		if (!MogaInput.isConnected())
		{
			if (wasConnected)
			{
				wasConnected = false;
				AppGlobals.activity.runOnUiThread(new DisableFocusTask(this));
			}
		}
		else
		{
			if (!wasConnected)
			{
				wasConnected = true;
				AppGlobals.activity.runOnUiThread(new EnableFocusTask(this));
			}
			if (wasConnected)
			{
				NavigationAction action = state.pollAction(0.1f, true);
				if (action == NavigationAction.NEXT)
				{
					AppGlobals.activity.runOnUiThread(nextTask);
				}
				else if (action == NavigationAction.PREV)
				{
					AppGlobals.activity.runOnUiThread(prevTask);
				}
				else if (action == NavigationAction.SELECT)
				{
					AppGlobals.activity.runOnUiThread(selectTask);
				}
			}
		}
	}

	final void setButtonsFocusable(boolean focusable)
	{
		for (Button button : buttons)
		{
			button.setFocusable(focusable);
			button.setFocusableInTouchMode(focusable);
		}
	}

	/**
	 * Focus next enabled and visible button
	 */
	public void focusNextVisible()
	{
		do
		{
			focusNext();
		}
		// Moves at least once before testing, then keeps stepping past disabled or hidden buttons.
		while (!focusedButton.isEnabled()
				|| focusedButton.getVisibility() != View.VISIBLE);
	}

	/**
	 * Focus previous enabled and visible button
	 */
	public void focusPrevVisible()
	{
		do
		{
			focusPrevious();
		}
		while (!focusedButton.isEnabled()
				|| focusedButton.getVisibility() != View.VISIBLE);
	}

	/**
	 * Focus previous button
	 */
	public void focusPrevious()
	{
		if (focusedButton == null)
		{
			focusedButton = buttons.get(0);
		}
		else
		{
			int currentIx = buttons.indexOf(focusedButton);
			int nextIx = currentIx - 1;
			if (nextIx < 0)
			{
				// Stepping back from index 0 wraps to the last button; with 3 buttons, index 0
				// goes to 2.
				nextIx = buttons.size() - 1;
			}
			focusedButton = buttons.get(nextIx);
		}
		requestFocusIfConnected();
	}

	/**
	 * Focus next button
	 */
	public void focusNext()
	{
		if (focusedButton == null)
		{
			focusedButton = buttons.get(0);
		}
		else
		{
			int currentIx = buttons.indexOf(focusedButton);
			int nextIx = currentIx + 1;
			if (nextIx >= buttons.size())
			{
				nextIx = 0;
			}
			focusedButton = buttons.get(nextIx);
		}
		requestFocusIfConnected();
	}

	private void requestFocusIfConnected()
	{
		if (focusedButton != null && MogaInput.isConnected())
		{
			focusedButton.requestFocus();
		}
	}
}
