/*
 * Global, static controller state shared across the widget package: an on/off switch for
 * controller input, one key-hold tracker per gamepad button and D-pad direction, and screen scale
 * and offset values. The fields are mutable statics, so every reader sees the same values.
 */
package nl.veltabex.gfx.android.widget;

import android.view.KeyEvent;

public class Controls
{
	/**
	 * ScreenManager checks this every update; turning it off drops widget focus, and turning it on
	 * re-enters focus and refreshes every widget.
	 */
	static public boolean enabled;
	/**
	 * Each tracker is built with the Android KeyEvent code of the button it follows.
	 */
	static public KeyHoldTracker buttonA = new KeyHoldTracker(KeyEvent.KEYCODE_BUTTON_A);
	static public KeyHoldTracker buttonB = new KeyHoldTracker(KeyEvent.KEYCODE_BUTTON_B);
	static public KeyHoldTracker buttonX = new KeyHoldTracker(KeyEvent.KEYCODE_BUTTON_X);
	static public KeyHoldTracker buttonY = new KeyHoldTracker(KeyEvent.KEYCODE_BUTTON_Y);
	static public KeyHoldTracker buttonStart = new KeyHoldTracker(KeyEvent.KEYCODE_BUTTON_START);
	static public KeyHoldTracker buttonSelect = new KeyHoldTracker(KeyEvent.KEYCODE_BUTTON_SELECT);
	static public KeyHoldTracker buttonThumbL = new KeyHoldTracker(KeyEvent.KEYCODE_BUTTON_THUMBL);
	static public KeyHoldTracker buttonThumbR = new KeyHoldTracker(KeyEvent.KEYCODE_BUTTON_THUMBR);
	static public KeyHoldTracker buttonL1 = new KeyHoldTracker(KeyEvent.KEYCODE_BUTTON_L1);
	static public KeyHoldTracker buttonL2 = new KeyHoldTracker(KeyEvent.KEYCODE_BUTTON_L2);
	static public KeyHoldTracker buttonR1 = new KeyHoldTracker(KeyEvent.KEYCODE_BUTTON_R1);
	static public KeyHoldTracker buttonR2 = new KeyHoldTracker(KeyEvent.KEYCODE_BUTTON_R2);
	static public KeyHoldTracker dpadLeft = new KeyHoldTracker(KeyEvent.KEYCODE_DPAD_LEFT);
	static public KeyHoldTracker dpadRight = new KeyHoldTracker(KeyEvent.KEYCODE_DPAD_RIGHT);
	static public KeyHoldTracker dpadUp = new KeyHoldTracker(KeyEvent.KEYCODE_DPAD_UP);
	static public KeyHoldTracker dpadDown = new KeyHoldTracker(KeyEvent.KEYCODE_DPAD_DOWN);
	
	static public float scaleX;
	static public float scaleY;
	static public float offsetX;
	static public float offsetY;

}
