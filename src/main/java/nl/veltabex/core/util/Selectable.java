/*
 * Lets SelectionCycler ask each item whether it can be selected right now.
 */
package nl.veltabex.core.util;

public interface Selectable {
	public abstract boolean isSelectable();
}
