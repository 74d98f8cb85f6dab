/*
 * Chase camera that sits behind its own entity on the line toward an opponent and looks at that
 * opponent; without an awake opponent, update reports false.
 */
package nl.veltabex.core.camera;

import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.api.SceneNode;

public class DogfightCamera extends FreeCamera {

	private EntityVisual opponent;
	
	public DogfightCamera(EntityVisual builder) {
		super(builder);
	}


	@Override
	public boolean update(float elapsed) {
		boolean updated =false;
		// An opponent that falls asleep is forgotten; setTarget is needed to resume.
		if (opponent != null && !opponent.isAwake()) 
			opponent = null;

		if (opponent != null) {
			if (!super.update(elapsed))
				return false;

			SceneNode transform = getTransform();
			Vector3 location = transform.getPosition();

			Vector3 targetLocation = opponent.getBounds();
			float yaw = location.headingTo(targetLocation);
			float pitch = location.elevationTo(targetLocation);
			// A unit forward vector turned toward the opponent and scaled negatively puts the eye
			// behind the entity; viewDistance 20 places it 20 back and 5 up.
			position.set(0, 1, 0);
			position.rotate(pitch, 0, yaw);
			position.scale(-viewDistance);
			position.add(location);
			position.z += viewDistance/4;


			target.setFrom(targetLocation);
			clampZoom();

			up.set(0, 0, 1);
			// Up follows the entity's orientation, so the view banks with it.
			up.rotate(transform.getOrientationVector());
			updated = true;
		}
		return updated;
	}

	@Override
	public String toString() {
		return "Dogfight";
	}

	public void setTarget(EntityVisual target) {
		this.opponent = target;
		
	}

}
