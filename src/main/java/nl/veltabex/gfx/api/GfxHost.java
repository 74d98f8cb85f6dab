/*
 * Supplies three Vector3 buffers and a Geometry mode to whatever holds it.
 */
package nl.veltabex.gfx.api;

import nl.veltabex.geometry.Vector3;

public abstract interface GfxHost {

	public Vector3 getFirstBuffer();

	public Vector3 getSecondBuffer();

	public Vector3 getThirdBuffer();

	public Geometry getMode();
}
