/*
 * Plain holder for a view: eye position, look-at point, an up vector defaulting to +Z, field of
 * view and near and far distances.
 */
package nl.veltabex.core.util;

import nl.veltabex.geometry.Vector3;

public class CameraSettings {
	public Vector3 position = new Vector3(0f, 0f, 0f);
	public Vector3 target = new Vector3(0f, 0f, 0f);
	public Vector3 up = new Vector3(0f, 0f, 1f);
	public float fieldOfView = 60f;
	public float farDistance = 2000f;
	public float nearDistance = 3f;
	
}
