/*
 * Chooses which WorldCamera renders each frame from a pool of at most ten candidates, each using
 * its zoom field as a countdown that pruning drains. update runs once per frame. While the scene
 * is paused it plays pooled cameras in order through updateFromPool. Otherwise it prunes expired
 * candidates, seeds an empty pool from a random visible entity, and switches cameras only when the
 * 2.5 second hold runs out and the manager is active. The enabled flag on each camera marks pool
 * membership; addCamera, removeAt and reset keep it in step.
 */
package nl.veltabex.core.camera;

import java.util.ArrayList;

import nl.veltabex.core.GameWorld;
import nl.veltabex.core.GameGlobals.Visibility;
import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.api.SceneNode;

public class CameraManager {



	
	private WorldCamera currentCamera;
	private float holdTime;
	/**
	 * Candidates in insertion order; index 0 is the oldest and is used both for eviction and for
	 * paused playback.
	 */
	private final ArrayList<WorldCamera> cameras = new ArrayList<WorldCamera>(10);
	private boolean active = false;
	Vector3 offset = new Vector3();
	private final GameWorld scene;
	public CameraManager(GameWorld scene) {
		super();
		this.scene = scene;
	}

	
	public void setActive(boolean active) {
		if (this.active != active) {
			this.active = active;
			// Clearing the hold lets the next update switch cameras at once.
			holdTime = 0;
		}

	}

	public boolean isActive() {
		return active;
	}

	public void reset() {
		for (WorldCamera c : cameras)
			c.enabled = false;
		cameras.clear();
		currentCamera = null;
		holdTime = 0;
	}

	public WorldCamera update(WorldCamera camera, float elapsed) {

		if (scene.isPaused())
			return updateFromPool(camera, elapsed);


		WorldCamera bestCamera = pruneCandidates(elapsed, currentCamera);
		if (cameras.isEmpty()) {
			WorldCamera candidate = pickRandomCamera();
			if (candidate != null) {
				addCamera(candidate);
				bestCamera = candidate;
			}
		}

		// While holding, the previous camera stays on screen even if a nearer candidate appears;
		// when inactive, the caller's camera is kept.
		if (holdTime > 0.0f && isActive()) {
			holdTime -= elapsed;
			camera = currentCamera;
		} else {
			holdTime = 2.5f;
			if (isActive()) {
				// With more than five candidates a random one replaces the nearest.
				if (cameras.size() > 5) 
					bestCamera = cameras.get((int) (Math.random()*cameras.size()));
				
				if (bestCamera != null)
					camera = bestCamera;

			}
				
		
		}

		// A camera that fails to update gets zero zoom; on the next prune, a current camera with
		// zoom at or below zero makes every candidate drop out.
		if (!camera.update(elapsed))
			camera.zoom = 0;
		
		if (currentCamera != camera) {
			// The outgoing camera gets onDraw when it stops being current; DragCamera ends its
			// drag there.
			if (currentCamera != null)
				currentCamera.onDraw();
		}

		currentCamera = camera;
		return camera;
	}

	public void addCamera(WorldCamera camera) {
		if (camera.enabled || scene.isPaused())
			return;
		if (cameras.size() >= 10) {
			removeAt(0);
		}
		cameras.add(camera);
		camera.enabled = true;

	}

	protected WorldCamera updateFromPool(WorldCamera camera, float elapsed) {
		if (cameras.size() > 0) {
			WorldCamera autoCam = cameras.get(0);
			// Playback drains by the scene's deltaTime, so a camera with zoom 1.0 plays for about
			// one unit of scene time.
			autoCam.zoom -= scene.deltaTime;
			if (autoCam.zoom < 0) {
				removeAt(0);
				if (cameras.size() > 0)
					autoCam = cameras.get(0);
				else {
					// Once the pool is empty the pause ends and normal selection runs in the same
					// call.
					scene.setPaused(false);
					return update(camera, elapsed);
				}
			}
			autoCam.update(elapsed);
			return autoCam;
		}
		return camera;
	}

	


	protected WorldCamera pickRandomCamera() {
		if (scene.groupListA.isEmpty())
			return null;
		// Up to 50 random draws; entries that are not EntityVisual, or are asleep or hidden, are
		// skipped, but the first awake, visible one ends the search either way.
		for (int i = 0; i < 50; i++) {
			int index = (int) (scene.groupListA.size() * Math.random());
			if (scene.groupListA.get(index) instanceof EntityVisual) {
				EntityVisual visual = (EntityVisual) scene.groupListA.get(index);
				if (!visual.isAwake() || !visual.isVisible())
					continue;

				SceneNode visible = visual.getSprite();
				if (visible != null && (Visibility.isVisible(visible) || visible.isDirty()))
					return visual.getShape();
				else
					return null;
			}
		}
		return null;

	}



	private void removeAt(int i) {
		// Clearing enabled before removal lets addCamera accept this camera again later.
		cameras.get(i).enabled = false;
		cameras.remove(i);

	}

	private WorldCamera pruneCandidates(float elapsed, WorldCamera current) {
		WorldCamera best = null;

		for (int i = 0, s = cameras.size(); i < s; i++) {
			WorldCamera candidate = cameras.get(i);
			candidate.zoom -= elapsed;
			// Example: zoom 3.0 with elapsed 0.6 drops to 2.4, below 2.5, so a non-current
			// candidate is removed.
			boolean remove = candidate.zoom < 2.5f && candidate != current;
			remove = remove || current.zoom <= 0;
			if (remove) {
				removeAt(i);
				// Step back so the element shifted into slot i is not skipped.
				i--;
				s--;
				continue;
			}
			if (best == null || candidate.distance < best.distance)
				best = candidate;
		}
		return best;
	}

}
