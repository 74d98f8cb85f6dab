/*
 * Viewport contract: a colour, a position and radius, an enabled flag, and a FlagTester filter
 * that can be replaced.
 */
package nl.veltabex.gfx.api;

import nl.veltabex.core.util.Color2;
import nl.veltabex.geometry.Vector3;

public interface Viewport {
	public Color2 getColor();

	public void setFilter(FlagTester tester);

	public void setRadius(float radius);

	public float getRadius();

	public Vector3 getPosition();

	public boolean isEnabled();

	public FlagTester getFilter();

	public float getRadiusSquared();
}
