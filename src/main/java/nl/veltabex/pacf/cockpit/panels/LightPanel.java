/*
 * Base for cockpit panels whose lights are child sprites, created one per addLight call and
 * toggled by index.
 */
package nl.veltabex.pacf.cockpit.panels;

import java.util.ArrayList;

import nl.veltabex.effects.factory.EffectsFactory;
import nl.veltabex.core.GameGlobals;
import nl.veltabex.gfx.android.render.AnimatedSprite;
import nl.veltabex.gfx.api.SceneNode;
import nl.veltabex.gfx.state.RenderState;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.pacf.GameAssets;

/**
 * shows lights for a panel
 */
public class LightPanel extends AnimatedSprite {
	/**
	 * Kept in the order addLight was called, so getLight(0) is the first light added.
	 */
	private final ArrayList<SceneNode> lights;

	public LightPanel(String name) {
		super(name, GameAssets.panels, EffectsFactory.dustEffect);

		lights = new ArrayList<SceneNode>();
		customShape = RenderState.OPAQUE_FORCE;

		setLodDistance(0f);
		setVisibleAt(false, 10);
	}

	protected void addLight(Vector3 origin) {
		SceneNode n = GameGlobals.renderManager.createNode("raw/lightgreen_obj", null, EffectsFactory.dustEffect, GameAssets.panels, null, RenderState.OPAQUE_FORCE, false);
		n.setLodDistance(0f);
		n.getBoundsMin().setFrom(origin);
		// Each light starts hidden, like the panel itself in the constructor.
		n.setVisibleAt(false, 11);

		lights.add(n);

		addChild(n);
	}

	/**
	 * Throws IndexOutOfBoundsException for an index at or beyond the number of lights added.
	 */
	protected SceneNode getLight(int index) {
		return lights.get(index);
	}
}
