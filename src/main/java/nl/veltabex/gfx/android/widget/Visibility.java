/*
 * Widget display states; only VISIBLE counts as visible, and HIDDEN blocks all input.
 */
package nl.veltabex.gfx.android.widget;

public enum Visibility
{
	VISIBLE,
	MOGA,
	HIDDEN;
}
