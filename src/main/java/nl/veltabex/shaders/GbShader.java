/*
 * Configures the gb particle program, which alone here sets usesDirection, under the TRANS_NO_ZW
 * state key.
 */
package nl.veltabex.shaders;

import nl.veltabex.gfx.android.render.ShaderProgram;
import nl.veltabex.gfx.state.RenderState;

public class GbShader extends ShaderProgram
{
	public GbShader()
	{
		super("gb", "raw/gb_v", "raw/gb_f");

		cacheKey = RenderState.TRANS_NO_ZW;

		usesViewProjection = true;
		usesViewTranspose = true;
		usesParticlePosition = true;
		usesDirection = true;
		usesTime0X = true;
		usesScale = true;

		hasPosition = true;
		hasTexture = true;
	}

	@Override
	protected float getAlphaThreshold(float random)
	{
		// The threshold rises with random: 0 gives 1.0, and 1 gives 1.3.
		return 1.0f+random*0.3f;
	}
}
