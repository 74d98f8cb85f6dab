/*
 * Watches one controller key across update calls and turns its edges into listener calls. Press
 * fires on each down edge and release on each up edge. Focus fires on a down edge only when
 * another key was focused last or the repeat delay has run out.
 */
package nl.veltabex.gfx.android.widget;

import com.bda.controller.Controller;
import nl.veltabex.core.GameGlobals;

/**
 * Tracks one controller key and reports press and release events to a
 * listener.
 */
public class KeyHoldTracker {
	private final int keyCode;
	private ButtonListener listener = ButtonListener.NO_OP;

	private boolean wasPressed = false;
	/**
	 * These are static, so the last focused key and the delay are shared by every tracker.
	 */
	private static int lastKey = -1;
	private static int repeatDelay = 400;
	private int remaining;

	public KeyHoldTracker(int keyCode) {
		this.keyCode = keyCode;
	}

	public void update(Controller controller) {
		if (remaining > 0 && GameGlobals.renderManager != null) {
			remaining -= (GameGlobals.renderManager.getTime() * 1000);
			if (remaining <= 0) {
			}
		}

		// With no controller, the key reads as released and no release call is made.
		if (controller == null) {
			wasPressed = false;
			return;
		}

		boolean isPressed = controller.getKeyCode(keyCode) == 0;

		if (isPressed && !wasPressed) {
			listener.onPress();

			if (lastKey != keyCode || remaining <= 0) {
				lastKey = keyCode;
				remaining = repeatDelay;
				listener.onFocus();
			}
		} else if (!isPressed && wasPressed) {
			listener.onRelease();
		}

		wasPressed = isPressed;
	}

	public boolean isPressed() {
		return wasPressed;
	}

	public void setListener(ButtonListener listener) {
		this.listener = listener;
	}

	public boolean hasListener() {
		return listener != ButtonListener.NO_OP;
	}
}
