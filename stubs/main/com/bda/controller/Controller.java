/*
 * Stand-in for the MOGA controller SDK class com.bda.controller.Controller (the SDK is not served
 * by any registry): a plain gamepad device with the members the game calls. The device reports
 * "not connected" until its host (the start or a test) connects it with setConnected and sets its
 * keys and sticks with setKey and setAxis.
 */
package com.bda.controller;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Handle on the one MOGA gamepad of the device; the device state is shared by every handle.
 */
public class Controller
{
	public static final int ACTION_DOWN = 0;
	public static final int ACTION_UP = 1;

	public static final int ACTION_DISCONNECTED = 0;
	public static final int ACTION_CONNECTED = 1;

	public static final int ACTION_VERSION_MOGA = 0;
	public static final int ACTION_VERSION_MOGAPRO = 1;

	public static final int STATE_CONNECTION = 1;
	public static final int STATE_CURRENT_PRODUCT_VERSION = 4;

	private static boolean connected;
	private static boolean pro;
	private static final HashSet<Integer> pressedKeys = new HashSet<Integer>();
	private static final HashMap<Integer, Float> axes = new HashMap<Integer, Float>();

	private final Context context;
	private boolean bound;
	private boolean paused;

	private Controller(Context context)
	{
		this.context = context;
	}

	public static Controller getInstance(Context context)
	{
		return new Controller(context);
	}

	/**
	 * Binds this handle to the device; before init and after exit it reads as disconnected.
	 */
	public boolean init()
	{
		bound = context != null;
		paused = false;
		return bound;
	}

	public void exit()
	{
		bound = false;
	}

	/**
	 * While the activity is paused the handle delivers no keys or stick positions.
	 */
	public void onPause()
	{
		paused = true;
	}

	public void onResume()
	{
		paused = false;
	}

	public int getState(int state)
	{
		synchronized (Controller.class)
		{
			boolean live = bound && connected;
			switch (state)
			{
			case STATE_CONNECTION:
				return live ? ACTION_CONNECTED : ACTION_DISCONNECTED;
			case STATE_CURRENT_PRODUCT_VERSION:
				return live && pro ? ACTION_VERSION_MOGAPRO : ACTION_VERSION_MOGA;
			default:
				return 0;
			}
		}
	}

	/**
	 * Returns ACTION_DOWN while the key is held, else ACTION_UP.
	 */
	public int getKeyCode(int keyCode)
	{
		synchronized (Controller.class)
		{
			boolean down = bound && connected && !paused && pressedKeys.contains(keyCode);
			return down ? ACTION_DOWN : ACTION_UP;
		}
	}

	/**
	 * Returns the stick position on the axis (MotionEvent.AXIS_X, AXIS_Y, AXIS_Z, AXIS_RZ), -1..1.
	 */
	public float getAxisValue(int axis)
	{
		synchronized (Controller.class)
		{
			Float value = axes.get(axis);
			if (!bound || !connected || paused || value == null)
			{
				return 0;
			}
			return value;
		}
	}

	/**
	 * Host side: plugs the gamepad in (Pro or Pocket model) or pulls it out. Pulling it out
	 * releases its keys and centres its sticks.
	 */
	public static synchronized void setConnected(boolean isConnected, boolean isPro)
	{
		connected = isConnected;
		pro = isPro;
		if (!isConnected)
		{
			pressedKeys.clear();
			axes.clear();
		}
	}

	/**
	 * Host side: presses or releases a key (KeyEvent.KEYCODE_BUTTON_A, KEYCODE_DPAD_UP, ...).
	 */
	public static synchronized void setKey(int keyCode, boolean pressed)
	{
		if (pressed)
		{
			pressedKeys.add(keyCode);
		}
		else
		{
			pressedKeys.remove(keyCode);
		}
	}

	/**
	 * Host side: moves a stick on one axis, clamped to -1..1.
	 */
	public static synchronized void setAxis(int axis, float value)
	{
		axes.put(axis, Math.max(-1f, Math.min(1f, value)));
	}
}
