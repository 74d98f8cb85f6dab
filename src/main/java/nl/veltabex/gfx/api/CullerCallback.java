package nl.veltabex.gfx.api;

import nl.veltabex.geometry.Vector3;

/**
 * Culler for nodes that are animated rather than culled: onCollide runs on every cull pass of the
 * node, and its result is the one isOutside gives (true keeps the node in range). On passes where
 * the node is left out, refresh runs the same step, so the animation does not stall out of view.
 */
public abstract class CullerCallback implements Culler {
	private final Vector3 lastPoint = new Vector3();

	/**
	 * Runs the animation step for the pass; the point is the node's scratch centre.
	 */
	public abstract boolean onCollide(Vector3 point);

	@Override
	public boolean isOutside(Vector3 point) {
		lastPoint.setFrom(point);
		return onCollide(point);
	}

	@Override
	public boolean isActive() {
		return true;
	}

	@Override
	public boolean needsRedraw() {
		return true;
	}

	/**
	 * Called on passes where the node was left out; advances the animation at the last point seen.
	 */
	@Override
	public void refresh() {
		onCollide(lastPoint);
	}
}
