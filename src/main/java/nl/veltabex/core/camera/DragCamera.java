/*
 * FreeCamera steered by dragging: during a drag its offsets are added on top of the stored yaw and
 * pitch, and reset folds them in for good. step sets the viewing distance to sensitivity times the
 * step amount. onDraw, which CameraManager calls when this camera stops being current, ends any
 * drag.
 */
package nl.veltabex.core.camera;

import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.gfx.api.SceneNode;

public class DragCamera extends FreeCamera {
	private float dragX = 0;
	private float dragY = 0;
	private float sensitivity = 5;
	protected boolean dragging = false;
	protected boolean zooming = false;

	public DragCamera(EntityVisual builder) {
		this(builder, null);
	}
	
	public DragCamera(EntityVisual builder, SceneNode transform) {
		super(builder, transform);
	}
	
	
	@Override
	protected float getPitch() {
		return super.getPitch() + dragY;
	}

	@Override
	protected float getYaw() {
		return super.getYaw() + dragX;
	}

	
	@Override
	public boolean update(float elapsed) {
		// Reports true even when the base update fails, so CameraManager never zeroes this
		// camera's zoom for that.
		super.update(elapsed);
		zooming = false;
		return true;
	}
	
	@Override
	public void setViewport(float ox, float oy, float dragX, float dragY) {
		this.dragging = true;
		this.dragX = ox;
		this.dragY = oy;

	}

	@Override
	public void reset() {
		if (dragging) {
			dragging = false;
			this.yaw += this.dragX;
			this.pitch += this.dragY;
			this.dragX = this.dragY = 0;
			// Pitch is clamped to ±85 only when the drag is committed; during a drag,
			// FreeCamera.update clamps the combined value for display.
			if (pitch > 85) {
				pitch = 85;
			}
			else if (pitch < -85) {
				pitch = -85;
			}
		}
	}

	@Override
	public void step(float amount) {
		// Example: sensitivity 5 and amount 4 ask for distance 20, which clampDistance may still
		// raise.
		this.setDistance(sensitivity * amount);
		this.zooming = true;
	}

	@Override
	public void dispose() {
		sensitivity = viewDistance;
	}

	@Override
	public void onDraw() {
		zooming = false;
		reset();
	}

}
