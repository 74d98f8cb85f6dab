/*
 * Mutable pair of angle bounds that defaults to the full 0 to 360 range.
 */
package nl.veltabex.core.util;

public class AngleRange {
	public float min = 0;
	public float max = 360;
	
	public AngleRange() {
	}
	
	public AngleRange(float min, float max) {
		this.min = min;
		this.max = max;
	}
}
