/*
 * Camera whose eye and look-at point ease toward their targets through two VectorSprings that
 * write directly into the camera's third and first buffers; updateSprings must run every frame for
 * them to move.
 */
package nl.veltabex.core.camera;

import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.api.Geometry;

public class SpringCamera extends WorldCamera {
	private final VectorSpring positionSpring;
	private final VectorSpring targetSpring;

	public SpringCamera(Geometry projection, float maxDistance) {
		setProjection(projection);

		positionSpring = new VectorSpring(getThirdBuffer(), 1.0f * maxDistance, 0.5f);
		// The look-at spring may move three times faster than the eye.
		targetSpring = new VectorSpring(getFirstBuffer(), 3.0f * maxDistance, 0.5f);
	}


	public void setTargets(Vector3 pos, Vector3 lapos, boolean snap) {
		positionSpring.setTarget(pos);
		// The springs keep these vectors themselves, so later changes to them move the targets.
		targetSpring.setTarget(lapos);

		if (snap) {
			this.setColors(pos, lapos);
		}
	}

	public void updateSprings(float elapsed) {
		positionSpring.step(elapsed);
		targetSpring.step(elapsed);
	}

}
