/*
 * Configures the gsp program with model, time and random inputs under the TRANS_NO_ZW state key.
 */
package nl.veltabex.shaders;

import nl.veltabex.gfx.android.render.ShaderProgram;
import nl.veltabex.gfx.state.RenderState;

public class GspShader extends ShaderProgram
{
	public GspShader()
	{
		super("gsp", "raw/gsp_v", "raw/gsp_f");

		cacheKey = RenderState.TRANS_NO_ZW;

		usesViewProjection = true;
		usesViewTranspose = true;
		usesModel = true;
		usesTime0X = true;
		usesRandom = true;

		hasPosition = true;
		hasTexture = true;
	}

	@Override
	protected float getAlphaThreshold(float random)
	{
		// A constant 0.7, whatever the random argument is.
		return 0.7f;
	}
}
