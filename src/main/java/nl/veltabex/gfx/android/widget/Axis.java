/*
 * Names the two stick axes ControllerNavigator can treat as the change axis.
 */
package nl.veltabex.gfx.android.widget;

enum Axis {
	AXIS_X, AXIS_Y
}
