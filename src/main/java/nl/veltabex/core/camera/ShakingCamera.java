/*
 * FreeCamera that glides the eye along a straight segment in the entity's local frame, resolved to
 * world space each update through the entity transform. start sets up the segment. update advances
 * along it and reports false once the length travelled reaches the segment length. refreshShake
 * draws a new random segment from CameraShake.
 */
package nl.veltabex.core.camera;

import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.api.SceneNode;

public class ShakingCamera extends FreeCamera {


	private float speed;
	private float elapsed;
	private float duration;
	private boolean followTarget;
	private final Vector3 targetOffset = new Vector3();
	private final Vector3 currentPosition = new Vector3();
	private final Vector3	step = new Vector3();
	private final Vector3 startPosition = new Vector3();
	private final Vector3 endPosition = new Vector3();
	private final CameraShake shake;

	public ShakingCamera(EntityVisual builder) {
		super(builder);

		shake = new CameraShake(builder);
	}

	protected void start(Vector3 start, Vector3 end, float speed, boolean shake) {
		this.followTarget = shake;

		// Raises the caller's own vectors to at least z 2.
		if (start.z < 2) start.z = 2;
		if (end.z < 2) end.z = 2;
		currentPosition.setFrom(start);
		targetOffset.setFrom(end);
		targetOffset.subtract(start);
		// Only the direction is kept; duration holds the segment length to compare against
		// distance travelled.
		targetOffset.normalize();
		duration = start.distance(end);
		elapsed = 0;
		this.speed = speed;
	}


	@Override
	public boolean update(float elapsed) {

		step.setFrom(targetOffset);
		// Example: speed 60 and elapsed 0.1 give a step of length 1.272 along the direction.
		step.scale(speed * elapsed * 0.212f);

		this.elapsed += step.length();


		currentPosition.add(step);

		SceneNode transform = getTransform();
		transform.resolve(currentPosition, position);

		clampZoom();

		if (followTarget) {
			// Looks one unit ahead along the path in local space, then resolves to world space.
			target.setFrom(currentPosition);
			target.add(targetOffset);

			transform.resolve(target, target);
			if (target.z < 2) target.z = 2;
		} else {
			this.target.setFrom(transform.getPosition());
			if (target.z < 2) target.z = 2;

		}
		return this.elapsed < duration;
	}

	private void applyShake() {
		shake.fillShake(startPosition, endPosition);
		// Speed is fixed at 60; the shake's active flag decides whether the view looks along the
		// path.
		this.start(startPosition, endPosition, 60, shake.isActive());
	}


	public void refreshShake() {
		shake.recalculate();
		applyShake();


	}
}
