/*
 * Bare countdown value and flag; nothing here updates them, so their owners decrement and clear
 * them.
 */
package nl.veltabex.core.util;

public class TimedFlag {
	public float remaining = 0;
	public boolean active = false;
}
