/*
 * Emits smoke puff quads at a caller-given offset, paced by a throttle whose period configure sets
 * together with the texture frame. Each emit call adds a quad of the current size only when the
 * throttle fires.
 */
package nl.veltabex.pacf.entities.ammo;

import nl.veltabex.effects.factory.EffectsFactory;
import nl.veltabex.core.EffectParams;
import nl.veltabex.core.GameGlobals;
import nl.veltabex.core.util.Throttle;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.api.Transform;

public class SmokeTrail {
	Throttle particles = new Throttle(0);
	int frame = 0;
	private float size = .5f;

	public SmokeTrail() {
	}

	public void configure(int period, int frame) {
		this.frame = frame;
		particles.track(period);
	}

	public void setSize(float size) {
		this.size = size;
	}

	public void emit(Vector3 relative) {
		if (particles.tick()) {
			// A period of 1000 or more is re-randomised to 1000 to 1999 after each puff, which
			// spaces the puffs irregularly; shorter periods stay fixed.
			if (particles.getPeriod() >= 1000)
				particles.track((int) (Math.random() * 1000 + 1000));
			Transform quad = GameGlobals.renderManager.createTransform(EffectsFactory.explodeTexture, new EffectParams(
					size, size, frame, 15, 90, frame + 1, .45f));
			quad.getOffset().add(relative);
			quad.setOffset(.5f, .5f);
			GameGlobals.world.getRenderer().addTransform(quad);
		}
	}
}
