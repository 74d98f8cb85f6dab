/*
 * A gauge sprite with two needle children whose z rotations ease toward targets. setTargets stores
 * the targets. Each isCulledBy call then moves both rotations toward them at a fixed rate before
 * the normal culling check, so the needles animate frame by frame.
 */
package nl.veltabex.pacf.cockpit.panels;

import nl.veltabex.effects.factory.EffectsFactory;
import nl.veltabex.core.GameGlobals;
import nl.veltabex.gfx.android.render.AnimatedSprite;
import nl.veltabex.gfx.android.render.SceneRenderer;
import nl.veltabex.gfx.api.SceneNode;
import nl.veltabex.gfx.state.RenderState;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.pacf.GameAssets;

/**
 * clock style needle gauges
 */
public class NeedleGauge extends AnimatedSprite {
	private final SceneNode primaryNeedle, secondaryNeedle;
	private float primaryTarget, secondaryTarget;
	/**
	 * The needles' getBoundsMax vectors; only their z component is changed, and it is used as the
	 * needle rotation.
	 */
	private final Vector3 primaryRot, secondaryRot;

	public NeedleGauge(String name) {
		super(name, GameAssets.panels, EffectsFactory.dustEffect);

		customShape = RenderState.OPAQUE_FORCE;

		primaryNeedle = GameGlobals.renderManager.createNode("raw/needle_obj", null, EffectsFactory.dustEffect, GameAssets.panels, null, RenderState.OPAQUE_FORCE, false);
		primaryNeedle.getCenter().set(0.75f, 0.75f, 0.0f);

		secondaryNeedle = GameGlobals.renderManager.createNode("raw/needle_obj", null, EffectsFactory.dustEffect, GameAssets.panels, null, RenderState.OPAQUE_FORCE, false);

		primaryNeedle.setLodDistance(0f);
		secondaryNeedle.setLodDistance(0f);

		secondaryNeedle.setVisibleAt(false, 12);
		primaryNeedle.setVisibleAt(false, 12);

		this.primaryRot = primaryNeedle.getBoundsMax();
		secondaryRot = secondaryNeedle.getBoundsMax();

		addChild(primaryNeedle);
		addChild(secondaryNeedle);

		setLodDistance(0f);
		setVisibleAt(false, 10);
	}

	/**
	 * The secondary value comes first. When instant is false both rotations are set to the targets
	 * at once; otherwise they ease there over later frames. Only the primary needle's visibility
	 * changes here.
	 */
	public void setTargets(float secondaryRot, float primaryRot, boolean visible, boolean instant) {
		this.secondaryTarget = secondaryRot;
		this.primaryTarget = primaryRot;

		if (!instant) {
			this.primaryRot.z = primaryTarget;
			this.secondaryRot.z = secondaryTarget;
		}
		primaryNeedle.setVisible(visible);
	}

	/**
	 * we animate to our new setting
	 */
	private float approach(float rot, float target, float deltaTime) {
		
		if (rot < target) {
			// Moves 60 units per second: rot 10, target 40 and delta 0.1 give 16. A step past the
			// target returns the target, and equal values come back unchanged.
			rot += deltaTime*60;
			if (rot > target)
				return target;
		}else if (rot > target) {
			rot -= deltaTime*60;
			if (rot < target)
				return target;
		}

		return rot;
	}

	@Override
	public boolean isCulledBy(SceneRenderer renderer) {
		float time = renderer.getTime();

		primaryRot.z = approach(primaryRot.z, this.primaryTarget, time);
		secondaryRot.z = approach(secondaryRot.z, this.secondaryTarget, time);

		return super.isCulledBy(renderer);
	}

}
