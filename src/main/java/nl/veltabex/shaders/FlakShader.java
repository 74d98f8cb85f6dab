/*
 * Configures the flak particle program with time, random, scale and particle-position inputs, and
 * with position and texture.
 */
package nl.veltabex.shaders;

import nl.veltabex.gfx.android.render.ShaderProgram;
import nl.veltabex.gfx.state.RenderState;

/**
 * FLAK shader: {@link RenderState#TRANS_NO_ZW}
 *
 */
public class FlakShader extends ShaderProgram
{
	public FlakShader()
	{
		super("flak", "raw/flak_v", "raw/flak_f");

		cacheKey = RenderState.TRANS_NO_ZW;

		usesViewProjection = true;
		usesViewTranspose = true;
		usesTime0X = true;
		usesRandom = true;
		usesScale = true;
		usesParticlePosition = true;

		hasPosition = true;
		hasTexture = true;		
	}
	
	@Override
	protected float getAlphaThreshold(float random)
	{
		// A fixed threshold of 1.0; the random argument is ignored.
		return 1.0f;
	}
}
