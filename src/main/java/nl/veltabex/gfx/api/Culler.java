/*
 * Tests whether a Vector3 point lies outside, with active, redraw and refresh hooks.
 */
package nl.veltabex.gfx.api;

import nl.veltabex.geometry.Vector3;

public interface Culler {
	public boolean isOutside(Vector3 point);

	public boolean isActive();

	public boolean needsRedraw();

	public void refresh();
}
