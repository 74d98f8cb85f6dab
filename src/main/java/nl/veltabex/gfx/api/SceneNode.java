/*
 * Scene-graph node contract. A node links to a parent and children and carries a renderable,
 * material, tint and colour. It holds bounds, pivot, position and orientation. It exposes layer
 * visibility, culling, a render condition, a level-of-detail distance, picking and a callback.
 * invalidate and isDirty form a dirty-flag pair.
 */
package nl.veltabex.gfx.api;

import nl.veltabex.core.util.Color2;
import nl.veltabex.geometry.BoxCorners;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.android.render.HitResult;
import nl.veltabex.gfx.android.render.ShaderProgram;
import nl.veltabex.gfx.android.render.Texture;
import nl.veltabex.playback.PlaybackControl;

public interface SceneNode {
	public Color2 getTint();

	public Color2 getColor();

	public void invalidate();

	public boolean isDirty();

	public SceneNode getParent();

	/**
	 * Attaching another node returns a HitResult rather than nothing.
	 */
	public HitResult onAttach(SceneNode factory);

	public BoxCorners findByName(String string);

	public BoxCorners getAttribute(Vector3 point);

	public void appendDebugInfo(StringBuilder sb, Color2 matrix, ShaderProgram shader, Texture texture);

	public void setRenderable(Renderable mesh);

	public void setRenderState(Viewport viewport);

	public void setRenderCondition(RenderCondition renderCondition);

	public void setCuller(Culler culler);

	/**
	 * The callback is run by the renderer each frame the node is in view; null removes it.
	 */
	public void setCallback(NodeCallback callback);

	/**
	 * False while the node rides on a moving parent (e.g. an aircraft on a carrier deck).
	 */
	public void setFreeMoving(boolean freeMoving);

	public void setMaterial(Texture texture);

	public void setTerrain(PlaybackControl playbackControl);

	public void resolve(Vector3 entityPos, Vector3 buffer);

	/**
	 * Bounds are given as a min and a max corner, together with the parent node they are set
	 * within.
	 */
	public void setBoundsIn(Vector3 bmin, Vector3 bmax, SceneNode parent);

	public void setVisible(boolean visible);

	/**
	 * Unlike setVisible, this sets visibility for one numbered layer.
	 */
	public void setVisibleAt(boolean visible, int layer);

	public void setLodDistance(float distance);

	public void removeViewport(Viewport viewport);

	/**
	 * A child can be taken away through removeChild or detachChild, and both take the child node.
	 */
	public void removeChild(SceneNode node);

	public void removeCallback(PlaybackControl playbackControl);

	public void setPivot(Vector3 bmin, Vector3 bmax);

	public void setPickable(boolean pickable);

	public boolean containsPoint(Vector3 point);

	public void addChild(SceneNode factory);

	public void setTranslation(Vector3 translation);

	public void detachChild(SceneNode factory);

	public void setOrientation(Vector3 orientation);

	public void setLifetime(float lifetime);

	public Vector3 getPosition();

	public Vector3 getOrientationVector();

	public Texture getMaterial();

	public BoxCorners getGeometry();

	public Vector3 getBoundsMin();

	public Vector3 getBoundsMax();

	public Vector3 getCenter();

	public boolean isInView();

	public float getCameraDistance();

	public boolean isEnabled();

	public Texture getStyle();

	public ShaderProgram getRenderStateInfo();
}
