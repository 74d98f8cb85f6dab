package nl.veltabex.gfx.api;

/**
 * Per-frame hook on a scene node, set with SceneNode.setCallback. The renderer runs update() each
 * frame the node is in view, before the node's transform is applied.
 */
public abstract class NodeCallback {
	/**
	 * Adjusts the node for this frame. Returns false when there is nothing to show, and the node
	 * and its children are then left out of this frame.
	 */
	public abstract boolean update();

	/**
	 * A persistent callback keeps its node drawn even when update() returns false.
	 */
	public abstract boolean isPersistent();
}
