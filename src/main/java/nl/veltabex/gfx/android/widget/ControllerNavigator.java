/*
 * Turns controller buttons and stick values into one menu navigation action per poll. Later
 * direction checks override earlier ones, buttons override any direction, and B beats the other
 * buttons. The timer and last action are static, so all navigators share the repeat state.
 */
package nl.veltabex.gfx.android.widget;

public class ControllerNavigator {
	private static int repeatTimer;
	private static NavigationAction lastAction = NavigationAction.NONE;

	/**
	 * With hvChange true, horizontal input gives CHANGE_ actions and vertical input gives
	 * PREV/NEXT; false swaps them. Example: true with scaleX at -0.5 gives CHANGE_PREV.
	 */
	public NavigationAction pollAction(float deltaTime, boolean hvChange) {
		NavigationAction action = NavigationAction.NONE;

		Axis changeAxis = hvChange ? Axis.AXIS_X : Axis.AXIS_Y;

		if (Controls.dpadLeft.isPressed() || Controls.scaleX < -0.33f || Controls.offsetX < -0.33f)
			action = changeAxis == Axis.AXIS_X ? NavigationAction.CHANGE_PREV : NavigationAction.PREV;

		if (Controls.dpadRight.isPressed() || Controls.scaleX > 0.33f || Controls.offsetX > 0.33f)
			action = changeAxis == Axis.AXIS_X ? NavigationAction.CHANGE_NEXT : NavigationAction.NEXT;

		if (Controls.dpadUp.isPressed() || Controls.scaleY < -0.33f || Controls.offsetY < -0.33f)
			action = changeAxis == Axis.AXIS_Y ? NavigationAction.CHANGE_PREV : NavigationAction.PREV;

		if (Controls.dpadDown.isPressed() || Controls.scaleY > 0.33f || Controls.offsetY > 0.33f)
			action = changeAxis == Axis.AXIS_Y ? NavigationAction.CHANGE_NEXT : NavigationAction.NEXT;

		if (isTriggered(Controls.buttonB)) {
			action = NavigationAction.MENU_BACK;
		} else {
			if (isTriggered(Controls.buttonA) || isTriggered(Controls.buttonX) || isTriggered(Controls.buttonY)
					|| isTriggered(Controls.buttonL1) || isTriggered(Controls.buttonL2)
					|| isTriggered(Controls.buttonR1) || isTriggered(Controls.buttonR2)
					|| isTriggered(Controls.buttonSelect)) {
				action = NavigationAction.SELECT;
			}
		}

		// The int timer drops by whole milliseconds on each poll while it is positive. Until it
		// runs out, the same action returns NONE, while a different action returns at once and
		// restarts the 400 ms wait.
		if (repeatTimer > 0) {
			repeatTimer -= 1000 * deltaTime;
			if (action == lastAction)
				return NavigationAction.NONE;
		}

		repeatTimer = 400;
		lastAction = action;

		return action;
	}

	/**
	 * A button with its own listener never counts as navigation input here.
	 */
	private boolean isTriggered(KeyHoldTracker button) {
		if (button.hasListener())
			return false;

		return button.isPressed();
	}

	public void reset() {
		lastAction = NavigationAction.NONE;
		repeatTimer = 0;
	}

}
