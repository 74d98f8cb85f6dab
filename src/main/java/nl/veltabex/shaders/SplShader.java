/*
 * Configures the spl particle program with random, time, scale and particle-position inputs under
 * the TRANS_NO_ZW state key.
 */
package nl.veltabex.shaders;

import nl.veltabex.gfx.android.render.ShaderProgram;
import nl.veltabex.gfx.state.RenderState;

public class SplShader extends ShaderProgram
{
	public SplShader()
	{
		super("spl", "raw/spl_v", "raw/spl_f");

		cacheKey = RenderState.TRANS_NO_ZW;

		usesViewProjection = true;
		usesViewTranspose = true;
		usesParticlePosition = true;
		usesTime0X = true;
		usesRandom = true;
		usesScale = true;

		hasPosition = true;
		hasTexture = true;
	}

	@Override
	protected float getAlphaThreshold(float random)
	{
		// random 0 gives 0.5, and random 1 gives 0.8.
		return 0.5f+random*0.3f;
	}
}
