/*
 * Vector3 that carries an extra weight value alongside its components.
 */
package nl.veltabex.core.util;

import nl.veltabex.geometry.Vector3;

public class WeightedVector extends Vector3 {
	public float weight;
}
