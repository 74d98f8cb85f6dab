/*
 * Scene container contract. It keeps SceneNodes, Transforms, a Terrain, a ScreenManager, a
 * SceneRenderer and named parameters, and resolves a Vector3 into an Intersection.
 */
package nl.veltabex.gfx.api;

import nl.veltabex.core.lighting.SceneRenderer;
import nl.veltabex.core.terrain.Intersection;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.android.widget.ScreenManager;
import nl.veltabex.gfx.terrain.Terrain;

public interface Renderer {
	public SceneRenderer getRenderState();

	public ScreenManager getShader();

	/**
	 * The caller supplies an Intersection along with the point and receives an Intersection back.
	 */
	public Intersection resolve(Vector3 point, Intersection intersection);

	/**
	 * Drops the scene's nodes, parameters and sprites; the terrain is released.
	 */
	public void reset2();

	/**
	 * Parameters are keyed by name and typed as Object, so the caller must cast whatever
	 * getParameter returns.
	 */
	public void setParameter(String name, Object value);

	public void setRenderState(SceneRenderer defaultRenderer);

	public void attach(GfxHost host, SceneNode node);

	public void addTransform(Transform transform);

	public void setShader(ScreenManager screenManager);

	public void setTerrain(Terrain terrain);

	public Object getParameter(String string);

	public void removeTransform(Transform transform);

	public Terrain getTerrain();

	public void addNode(SceneNode factory);

	public void removeNode(SceneNode node);

}
