/*
 * Configures the exd particle program with the TRANS_NO_ZW state key and a threshold that depends
 * on a random input.
 */
package nl.veltabex.shaders;

import nl.veltabex.gfx.android.render.ShaderProgram;
import nl.veltabex.gfx.state.RenderState;

public class ExdShader extends ShaderProgram
{
	public ExdShader()
	{
		super("exd", "raw/exd_v", "raw/exd_f");

		cacheKey = RenderState.TRANS_NO_ZW;

		usesViewProjection = true;
		usesViewTranspose = true;
		usesParticlePosition = true;
		usesTime0X = true;
		usesScale = true;

		hasPosition = true;
		hasTexture = true;
	}

	@Override
	protected float getAlphaThreshold(float random)
	{
		// The threshold grows linearly with random: 0 gives 0.75, 0.5 gives 1.0, and 1 gives 1.25.
		return 0.75f+random*0.5f;
	}
}
