package nl.veltabex.gfx.api;

import nl.veltabex.core.util.Color2;
import nl.veltabex.geometry.Vector3;

public interface Viewport {
	/**
	 * Returns a Color2, the same type SceneNode uses for its color and tint.
	 */
	public Color2 getMatrix();

	public void setFilter(FlagTester tester);

	public void setScale(float dragY);

	public float getScale();

	public Vector3 getPosition();

	public boolean isEnabled();

	public FlagTester getFilter();

	public float getAlpha();
}
