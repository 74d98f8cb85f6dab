/*
 * Chase camera that builds eye and look-at offsets in the entity's own rotated frame, so the view
 * follows its heading. Height grows as the entity nears the ground, and the sideways offset
 * follows the wrapped y rotation.
 */
package nl.veltabex.core.camera;

import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.api.SceneNode;

public class TailCamera extends EntityCamera {
	protected float followDistance = 8;
	protected float height = 5;
	protected float lookAheadDistance = 30;
	public TailCamera(EntityVisual builder) {
		super(builder);
	}


	@Override
	public String toString() {
		return "Tail";
	}

	@Override
	public boolean update(float elapsed) {
		if (!super.update(elapsed))
			return false;

		SceneNode transform = getTransform();
		Vector3 rotation = transform.getOrientationVector();
		Vector3 location = transform.getPosition();

		float alt = height;
		// Below z 14 the camera lifts by the shortfall; z 10 adds 4.
		if (location.z < (14)) 
			alt += ((14) - location.z);

		alt += visual.getPosition().x;

		// wrap angles to the -180..180 range
		if (!(alt < 180))
			alt = -(360 - alt);

		float rot = rotation.y;
		if (!(rot < 180))
			rot = -(360 - rot);

		// Example with the defaults, z 20, rot 0 and position.x 0: alt is 5, giving (0, -1,
		// 0.225), which after rotation is scaled to 8 back and 1.8 up.
		position.set(0.0025f*rot, -1, 0.2f+0.005f*alt);
		position.rotate(rotation);
		position.scale(followDistance);
		position.add(location);
		
		clampZoom();


		// Looks lookAheadDistance ahead, tipped down by alt times 0.05.
		target.set(rot*0.02f, lookAheadDistance, -alt*0.05f);
		target.rotate(rotation);
		target.add(location);


		up.set(0,0,1);
		up.rotate(rotation);

		return true;
	}
}
