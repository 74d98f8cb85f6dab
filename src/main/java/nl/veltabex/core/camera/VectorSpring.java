/*
 * Moves a caller-owned vector toward a target at a speed equal to the remaining distance, capped
 * at maxStep per unit of elapsed, so motion slows on approach. It stops once within tolerance and
 * stays settled until setTarget is called again.
 */
package nl.veltabex.core.camera;

import nl.veltabex.geometry.Vector3;

public class VectorSpring {

	private final float tolerance;
	private Vector3 target;
	private boolean settled = false;
	private final Vector3 velocity = new Vector3();
	private final Vector3 current;
	private final float maxStep;

	public VectorSpring(Vector3 current, float maxStep, float tolerance) {
		this.current = current;
		this.maxStep = maxStep;
		this.tolerance = tolerance;
	}

	public void setTarget(Vector3 target) {
		this.target = target;
		settled = false; // allow movement again
	}

	public void snapTo(Vector3 target) {
		// Needs an earlier setTarget, since it copies into the stored target vector.
		this.target.setFrom(target);
		this.current.setFrom(target);
		this.settled = true;
	}

	public void step(float elapsed) {
		if (current.distance(target) < tolerance) settled = true;
		if (settled) return;

		this.velocity.setFrom(target);
		velocity.subtract(current);
		float distance = velocity.length();
		// Example: 10 away with maxStep 4 and elapsed 0.5 moves 2.
		distance = distance > this.maxStep ? this.maxStep : distance;

		velocity.normalize();
		velocity.scale(distance * elapsed);
		current.add(velocity);
	}

	public float distance() {
		return current.distance(target);
	}


}
