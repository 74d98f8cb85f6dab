/*
 * Declares five button callbacks plus NO_OP, which KeyHoldTracker uses to mean that no listener is
 * set.
 */
package nl.veltabex.gfx.android.widget;

/**
 * Receives button events.
 */
public interface ButtonListener {
	ButtonListener NO_OP = new EmptyButtonListener();

	void onFocus();

	void onPress();

	void onRelease();

	void onHold();

	void onCancel();
}
