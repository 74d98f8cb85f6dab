/*
 * Draws a radar of ships and aircraft near the selected entity inside isCulledBy, using two shared
 * icon nodes that are recoloured, moved and resized for each entity and passed straight to the
 * renderer. Each pass eases the range toward the target chosen by cycleZoom, filters groupListA,
 * then draws the selected entity last in yellow. The icons are hidden outside that pass.
 */
package nl.veltabex.pacf.cockpit;

import nl.veltabex.effects.factory.EffectsFactory;
import nl.veltabex.core.GameGlobals;
import nl.veltabex.core.entity.Entity;
import nl.veltabex.core.entity.EntityList;
import nl.veltabex.core.util.Color2;
import nl.veltabex.gfx.android.render.SceneNode;
import nl.veltabex.gfx.android.render.SceneRenderer;
import nl.veltabex.gfx.state.RenderState;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.pacf.entities.EntityDestroyer;
import nl.veltabex.pacf.entities.classes.EntityBattleShip;
import nl.veltabex.pacf.entities.classes.EntityCarrier;
import nl.veltabex.pacf.entities.classes.aircraft.EntityAircraft;
import nl.veltabex.pacf.entities.classes.ship.EntityShip;

/**
 * draws a map of the area
 */
public class MapView extends SceneNode {
	private static final Color2 GREEN_COLOR = Color2.GREEN;
	private static final Color2 RED_COLOR = Color2.RED;
	private static final Color2 YELLOW_COLOR = Color2.YELLOW;
	private Vector3 origin;
	private Vector3 playerPosition;
	private float scaleFactor;
	private boolean rendering;
	private float currentRange = 1000f;
	private float targetRange = currentRange;
	SceneNode shipIcon;
	SceneNode planeIcon;

	public MapView() {
		super("map", null, null, null, null);
		setLodDistance(0);
		enabledFlag = true;

		shipIcon = (SceneNode) GameGlobals.renderManager.createNode("raw/mapicon_ship_obj", null, EffectsFactory.shadowEffect, null, null, RenderState.OPAQUE_FORCE, false);
		planeIcon = (SceneNode) GameGlobals.renderManager.createNode("raw/mapicon_plane_obj", null, EffectsFactory.shadowEffect, null, null, RenderState.OPAQUE_FORCE, false);

		shipIcon.setLodDistance(0f);
		planeIcon.setLodDistance(0f);

		addChild(shipIcon);
		addChild(planeIcon);

		shipIcon.setVisible(false);
		planeIcon.setVisible(false);
	}

	/**
	 * Returns true on every path; the icons are drawn here through renderer.renderNode.
	 */
	@Override
	public boolean isCulledBy(SceneRenderer renderer) {
		// recursive render protection
		if (rendering)
			return true;

		try {
			rendering = true;

			shipIcon.setVisible(true);
			planeIcon.setVisible(true);

			updateZoom(renderer);

			Entity player = GameGlobals.world.getSelected();

			if (player != null) {
				playerPosition = player.getBounds();
				getBoundsMin().z = -player.getHeight();

				EntityList entities = GameGlobals.world.groupListA;
				int len = entities.size();

				origin = player.getBounds();
				// At range 1000 the factor is 0.0005, so an entity 400 units east of the selected
				// one is placed 0.2 to the right.
				scaleFactor = 0.5f / currentRange;
				for (int i = 0; i < len; i++) {
					Entity e = entities.getEntity(i);

					boolean local = e.isLocalTeam();

					// Own-team entities are drawn green even when not visible; others are drawn
					// only when visible, in red. The selected entity is drawn afterwards.
					if (e.shownOnMap && (local || e.isVisible())) {
						if (e != player) {
							// friendly entities and known enemies get different colours
							drawEntityIcon(renderer, e, local ? GREEN_COLOR : RED_COLOR, 1f / 15f);
						}
					}
				}

				drawEntityIcon(renderer, player, YELLOW_COLOR, 1f / 8f);

				return true;
			}
		} finally {
			// Also runs after the return inside the try, so every pass clears the flag and hides
			// the icons.
			rendering = false;
			shipIcon.setVisible(false);
			planeIcon.setVisible(false);
		}

		return true;
	}

	/**
	 * zooms the map towards the target range
	 * 
	 * @param renderer
	 */
	private void updateZoom(SceneRenderer renderer) {
		if (currentRange != targetRange) {
			if (currentRange < targetRange) {
				// The step is proportional to the current range: from 1000 toward 2000 with a
				// frame time of 0.05 it becomes 1200, and the clamp below stops any overshoot.
				currentRange += renderer.getTime() * currentRange * 4f;
				if (currentRange > targetRange)
					currentRange = targetRange;
			} else {
				currentRange -= renderer.getTime() * currentRange * 4f;
				if (currentRange < targetRange)
					currentRange = targetRange;
			}
		}
	}

	/**
	 * Only ships and aircraft get an icon. The shared node's colour, position and size are
	 * overwritten on every call before renderNode.
	 */
	private void drawEntityIcon(SceneRenderer renderer, Entity e, Color2 color, float size) {
		SceneNode c = null;
		if (e instanceof EntityShip) {
			c = shipIcon;
		} else if (e instanceof EntityAircraft) {
			c = planeIcon;
		}
		if (c != null) {
			Vector3 pos=e.getBounds();
			if (this.playerPosition.isWithin(pos,currentRange)) {
				
				c.setColorRef(color);
				
				Vector3 cv = c.getBoundsMin();
				cv.set( (pos.x - origin.x), (pos.y - origin.y),0f);
				cv.scale(scaleFactor);
				c.getBoundsMin().z = e.getHeight();

				// Carriers and battleships grow and destroyers shrink: a base of 1/15 becomes
				// about 0.093 or 0.047.
				if (e instanceof EntityCarrier || e instanceof EntityBattleShip) {
					size = size * 1.4f;
				} else if (e instanceof EntityDestroyer) {
					size = (float) (size * 0.7);
				}
				c.getCenter().set(size, size, 1f);
				c.sequenceId=-1;
				renderer.renderNode(c);
			}
		}
	}

	/**
	 * cycle the current mapview zoom level
	 */
	public void cycleZoom() {
		// Steps 500, 1000, 2000, 4000, then back to 500; any other target is left unchanged.
		if (targetRange == 500) {
			targetRange = 1000f;
		} else if (targetRange == 1000) {
			targetRange = 2000f;
		} else if (targetRange == 2000) {
			targetRange = 4000f;
		} else if (targetRange == 4000) {
			targetRange = 500f;
		}
	}
}
