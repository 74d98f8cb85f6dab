/*
 * Configures the fire particle program with the TRANS_NO_ZW state key, and with time, scale and
 * particle-position inputs.
 */
package nl.veltabex.shaders;

import nl.veltabex.gfx.android.render.ShaderProgram;
import nl.veltabex.gfx.state.RenderState;

public class FireShader extends ShaderProgram
{
	public FireShader()
	{
		super("fire", "raw/fire_v", "raw/fire_f");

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
		// Returns Float.MAX_VALUE whatever random is, which is the largest threshold a float can
		// hold.
		return Float.MAX_VALUE;
	}
}
