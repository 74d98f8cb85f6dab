/*
 * Derives a random shake path for a ShakingCamera from the entity sprite's geometry: radius sets
 * the y terms, width the x terms and height the z terms. recalculate rolls new random choices; the
 * constructor runs it once, so the sprite must exist at construction.
 */
package nl.veltabex.core.camera;

import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.geometry.BoxCorners;
import nl.veltabex.geometry.Vector3;

public class CameraShake {
	private final EntityVisual visual;
	private float speedX;
	private float speedY;
	private float offsetX;
	private float offsetY;
	private float amplitudeX;
	private float amplitudeY;
	private boolean invertYaw;
	private boolean invertPitch;
	private boolean active;

	public CameraShake(EntityVisual visual) {
		this.visual = visual;
		recalculate();
	}

	public void recalculate() {
		BoxCorners corners = visual.getSprite().getGeometry();
		this.speedX = corners.radius * 3;
		this.speedY = corners.radius * 1;
		this.offsetX = corners.getWidth() * 2.0f;
		this.offsetY = corners.getWidth() * 1.0f;

		// Inactive shakes scale the offsets by 5 and 3 and use larger heights; active shakes stay
		// tighter.
		active = coinFlip();
		if (!active) {
			this.offsetX *= 5;
			this.offsetY *= 3;
			this.amplitudeX = corners.getHeight() * 1.0f;
			this.amplitudeY = corners.getHeight() * 2.0f;
		} else {
			this.amplitudeX = corners.getHeight() * 0.6f;
			this.amplitudeY = corners.getHeight() * 0.3f;
		}

		invertYaw = coinFlip();
		invertPitch = coinFlip();
	}


	private boolean coinFlip() {
		return Math.random() > 0.5f;
	}

	public void fillShake(Vector3 start, Vector3 end) {


		start.x = offsetX * (invertPitch ? -1 : 1);
		end.x = offsetY * (invertPitch ? -1 : 1);

		start.z = amplitudeX;
		end.z = amplitudeY;

		// Example: radius 2 gives speedX 6 and speedY 2; with invertYaw false, start.y is -6 and
		// end.y is 2.
		start.y = speedX * (invertYaw ? 1 : -1);
		end.y = -speedY * (invertYaw ? 1 : -1);
	}

	public boolean isActive() {
		return active;
	}
}
