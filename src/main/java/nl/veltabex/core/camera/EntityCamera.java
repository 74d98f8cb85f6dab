/*
 * Base camera bound to one EntityVisual: update aims the target at the entity's transform and
 * reports false once the entity is asleep or absent, which subclasses check before placing the
 * eye.
 */
package nl.veltabex.core.camera;

import nl.veltabex.core.entity.Entity;
import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.gfx.api.SceneNode;

public class EntityCamera extends WorldCamera {
	protected EntityVisual visual;
	private final SceneNode transform;
	
	@Override
	public Entity getEntity() {
		return getVisual();
	}
	
	public EntityCamera(EntityVisual visual) {
		this(visual, null);
	}
	
	public EntityCamera(EntityVisual visual, SceneNode transform) {
		this.visual = visual;
		this.transform = transform;
	}
	
	
	@Override
	public String toString() {
		return "entitycam";
	}
	
	public void setVisual(EntityVisual visual) {
		this.visual = visual;
	}
	
	public EntityVisual getVisual() {
		return visual;
	}

	@Override
	public boolean update(float elapsed) {
		if (visual != null && !visual.isAwake()) {
			// Dropping the visual is lasting; updates keep failing until setVisual supplies
			// another.
			visual = null;
		}
		
		if (visual != null) {
			clampZoom();
		} else {
			return false;
		}
		
		if (visual != null)  {
			target.setFrom(getTransform().getPosition());
		}
		return true;
	}
	
	/**
	 * A transform given at construction takes precedence over the entity's sprite.
	 */
	protected SceneNode getTransform() {
		if (transform != null)
			return transform;
		return visual.getSprite();
	}
}
