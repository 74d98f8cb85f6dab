/*
 * Chooses the axes along which TextView2 centers its text around the offset.
 */
package nl.veltabex.gfx.android.widget;

public enum ScrollDirection {
	HORIZONTAL, VERTICAL, BOTH, NONE
};
