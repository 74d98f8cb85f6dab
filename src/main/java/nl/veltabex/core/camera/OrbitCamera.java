/*
 * FreeCamera that circles its entity: each update advances yaw by speed times elapsed and fixes
 * pitch at -10, so speed 10 with elapsed 0.5 turns yaw by 5.
 */
package nl.veltabex.core.camera;

import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.gfx.api.SceneNode;

public class OrbitCamera extends FreeCamera {
	float speed = 10;


	
	public OrbitCamera(EntityVisual builder) {
		super(builder, null);
	}

	public OrbitCamera(EntityVisual builder, SceneNode transform) {
		super(builder, transform);
	}
	
	
	@Override
	public boolean update(float elapsed) {
		yaw += speed * elapsed;
		pitch = -10;
		return super.update(elapsed);
	}
	
	@Override
	public String toString() {
		return "Orbit";
	}
	
}
