package nl.veltabex.gfx.android;

/**
 * Each group holds its own mode, and releasing any pointer returns it to DRAG.
 */
enum PointerMode
{
	/**
	 * Single pointer, drag content.
	 */
	DRAG,

	/**
	 * Second pointer added; take over control as the scale pointer.
	 */
	SCALE
}
