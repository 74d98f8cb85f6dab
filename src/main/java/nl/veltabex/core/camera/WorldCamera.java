/*
 * Holds a camera's name, distance, zoom and projection, and exposes the position, target and up
 * vectors, which this class does not declare, through the GfxHost getters. configure and setColors
 * overwrite the settings and vectors. update keeps position.z at 2 or more unless clamped is set.
 * The remaining lifecycle methods have empty bodies, and getEntity returns null.
 */
package nl.veltabex.core.camera;

import nl.veltabex.core.entity.Entity;
import nl.veltabex.core.util.CameraSettings;
import nl.veltabex.gfx.api.GfxHost;
import nl.veltabex.gfx.api.Geometry;
import nl.veltabex.geometry.Vector3;

public class WorldCamera extends CameraSettings implements GfxHost
{
	protected boolean clamped = false;
	int distance = 100;
	String name = "worldCam";
	boolean enabled = false;
	private Geometry projection;
	float zoom = 3.0f;

	public WorldCamera()
	{
	}

	/**
	 * Sets the distance, zoom and name of this camera.
	 */
	public void configure(int distance, float zoom, String name)
	{
		this.name = name;
		this.distance = distance;
		this.zoom = zoom;
	}

	/**
	 * Update the camera.
	 * 
	 * @param dt
	 *            the time delta
	 * @return always true
	 */
	public boolean update(float dt)
	{
		clampZoom();
		return true;
	}

	protected void clampZoom()
	{
		// A position.z of 0.5 is raised to 2 when clamped is false, and left at 0.5 when clamped
		// is true.
		if (position.z < 2 && !clamped)
			position.z = 2;
	}

	public void setViewport(float viewportX, float viewportY, float viewportWidth, float viewportHeight)
	{
	}

	public void reset()
	{
	}

	public void step(float dt)
	{
	}

	public void dispose()
	{
	}

	public void onDraw()
	{
	}

	public void setColors(Vector3 pos, Vector3 to)
	{
		this.position.setFrom(pos);
		this.target.setFrom(to);
	}

	@Override
	public String toString()
	{
		return name;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	/**
	 * The getters map as follows: the first buffer is target, the second is up, the third is
	 * position.
	 */
	@Override
	public Vector3 getFirstBuffer()
	{
		return target;
	}

	@Override
	public Vector3 getSecondBuffer()
	{
		return up;
	}

	@Override
	public Geometry getMode()
	{
		return projection;
	}

	@Override
	public Vector3 getThirdBuffer()
	{
		return position;
	}

	public void setProjection(Geometry state)
	{
		this.projection = state;
	}

	public Entity getEntity()
	{
		return null;
	}
}
