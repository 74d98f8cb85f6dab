/*
 * Places the eye viewDistance away from the entity's bounds point, turned by pitch, yaw and the
 * entity's pivot roll. Distances pass through clampDistance, which enforces minDistance and a
 * floor tied to the transform's radius. Subclasses steer the angles through getPitch, getYaw or
 * the protected fields before this update runs.
 */
package nl.veltabex.core.camera;

import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.api.SceneNode;

public class FreeCamera extends EntityCamera {

	protected float viewDistance = 20;
	protected float yaw = 0;
	protected float pitch = -25;
	protected float roll = 0;
	private float minDistance = 5;
	Vector3 rotation = new Vector3();

	
	public FreeCamera(EntityVisual visual) {
		this(visual, null);


	}
	
	public FreeCamera(EntityVisual visual, SceneNode transform) {
		super(visual, transform);
		name = "freeCam";
		if (visual != null) {
			// Starting and minimum distance scale with elevation; elevation 10 gives 11.
			minDistance = visual.getElevation() * 1.1f;
			viewDistance = minDistance;
		}
		up.set(0,0,1);

	}
	
	public void setMinDistance(float minDistance) {
		this.minDistance = minDistance;
		// Re-clamp the current distance so the new minimum takes effect at once.
		setDistance(viewDistance);
	}

	public void setDistance(float distance) {
		this.viewDistance = clampDistance(distance);

	}
	
	protected float getPitch() {
		return pitch;
	}
	
	protected float getYaw() {
		return yaw;
	}
	
	@Override
	public boolean update(float elapsed) {
		if (!super.update(elapsed))
			return false;

		roll = visual.getPivot().x;

		float cameraPitch = getPitch();
		// Clamps a local copy only; the stored pitch may stay outside ±85.
		if (cameraPitch > 85) {
			cameraPitch = 85;
		} else if (cameraPitch < -85) {
			cameraPitch = -85;
		}

		rotation.set(cameraPitch, roll, getYaw());

		position.set(0, 1, 0);
		position.rotate(rotation);
		position.scale(-viewDistance);

		target.setFrom(visual.getBounds());
		position.add(target);
		// Keeps the eye at height 4 or above unless clamped is set.
		if (position.z < 4 && !clamped) {
			position.z = 4;
		}
		
		return true;
	}

	protected float clampDistance(float distance) {
		if (distance < minDistance) {
			distance = minDistance;
		}  else if (visual!=null){
			float minDistance = 20.0f;
			SceneNode transform = getTransform();
			if (transform!=null) {
				minDistance = transform.getGeometry().radius * 1.3f;
			}
			if (distance < minDistance) {
				distance = minDistance;
			}
		}
		return distance;
	}




}
