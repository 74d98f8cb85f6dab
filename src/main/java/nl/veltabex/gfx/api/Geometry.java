package nl.veltabex.gfx.api;

/**
 * Projection settings of a camera (GfxHost.getMode): near plane, field of view in degrees and far
 * plane. The field of view also scales the LOD distances (Culler: 60 / fov).
 */
public interface Geometry {
	public float getNearDistance();

	public float getFieldOfView();

	public float getFarDistance();
}
