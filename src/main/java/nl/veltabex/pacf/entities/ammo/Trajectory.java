/*
 * Moves a position along a falling arc. init splits a speed rotated by the orientation into a flat
 * direction and a downward drop. Each update slows the flat speed, grows the drop toward -75,
 * pitches the orientation down and stops at terrain height. The position and orientation vectors
 * are the caller's own and are changed in place. estimateDamage derives a value from speed and
 * height using the same 75 and .212 factors.
 */
package nl.veltabex.pacf.entities.ammo;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.core.GameWorld;
import nl.veltabex.core.terrain.Intersection;
import nl.veltabex.geometry.Vector3;

public class Trajectory {
	/**
	 * Static scratch vector shared by every instance and by estimateDamage.
	 */
	private static final Vector3 tempVector = new Vector3();
	private float pitch;
	private Vector3 orientation;
	private Vector3 position;
	private float remainingDrop;
	private float speed;
	private float initialSpeed;
	private boolean landed = false;
	private final Vector3 velocity = new Vector3();
	private final Intersection hitResult = new Intersection();

	public void init(float speed, Vector3 position, Vector3 orientation) {
		this.position = position;
		this.orientation = orientation;
		velocity.set(0, speed, 0);
		velocity.rotate(orientation);
		pitch = Vector3.ZERO.elevationTo(velocity);
		// Only a downward component seeds the drop; an upward one starts it at 0.
		remainingDrop = velocity.z < 0 ? velocity.z : 0;
		velocity.z = 0;
		this.speed = velocity.length();
		initialSpeed = this.speed;
		// velocity is then reused as the flat direction, while speed holds the flat magnitude.
		velocity.set(0, 1, 0);
		velocity.rotate(orientation);
		velocity.z = 0;
		landed = false;
	}

	public boolean update(float seconds) {
		updateOrientation(seconds);
		GameWorld world = GameGlobals.world;
		if (remainingDrop > -75) {
			remainingDrop += -(75 * seconds);
			if (remainingDrop < -75)
				remainingDrop = -75;
		}
		if (!landed) {
			// Loses 10% of the initial speed per second; for example, an initial speed of 50 drops
			// by 5 per second.
			speed -= initialSpeed / 100f * 10f * seconds;
			tempVector.setFrom(velocity);
			tempVector.scale((speed * .212f) * seconds);
			position.add(tempVector);

			position.z += remainingDrop * .212f * seconds;

			world.getRenderer().resolve(position, hitResult);
			// On landing, z is clamped to 0.2 above the terrain; the next update sets z to the
			// terrain distance and returns false.
			if (position.z < hitResult.distance) {
				this.landed = true;
				position.z = hitResult.distance + .2f;
			}
			return true;
		}
		position.z = hitResult.distance;
		return false;
	}

	public Intersection getHitResult() {
		return hitResult;
	}

	private void updateOrientation(float seconds) {
		if (pitch > -85) {
			pitch -= 30 * seconds;
			if (pitch < -85)
				pitch = -85;
		}
		// Negative pitch wraps into 275 to 360 for orientation.x; for example, -30 becomes 330.
		if (pitch >= 0)
			orientation.x = pitch;
		else
			orientation.x = 360 + pitch;
	}

	public static float estimateDamage(float speed, Vector3 position, Vector3 orientation, float groundAlt) {
		float height = position.z - groundAlt;
		height = height < 0 ? 0f : height;
		// Height as a fraction of 75; for example, 150 above the ground gives 2.
		float dropPerc = height / 75;
		tempVector.set(0, speed, 0);
		tempVector.rotate(orientation);
		tempVector.z = 0;
		float curSpeed = tempVector.length();

		// Averages .212 times curSpeed and .212 times (curSpeed minus a tenth of curSpeed times
		// dropPerc), then scales by dropPerc; a level speed of 100 with dropPerc 1 gives (21.2 +
		// 19.08) / 2 = 20.14.
		return (((curSpeed * .212f) + (.212f * (curSpeed - (curSpeed / (100f / 10f)) * dropPerc))) / 2) * dropPerc;
	}
}
