/*
 * Lists the results ControllerNavigator.pollAction can return; NONE means no input.
 */
package nl.veltabex.gfx.android.widget;

/**
 * Controller actions.
 */
public enum NavigationAction {
	NONE, NEXT, PREV, SELECT, CHANGE_NEXT, CHANGE_PREV, MENU_BACK
}
