/*
 * Configures the bw program from its raw sources with the TRANS_NO_ZW state key and the flags for
 * its inputs, position and texture.
 */
package nl.veltabex.shaders;

import nl.veltabex.gfx.android.render.ShaderProgram;
import nl.veltabex.gfx.state.RenderState;

public class BwShader extends ShaderProgram
{
	public BwShader()
	{
		super("bw", "raw/bw_v", "raw/bw_f");

		cacheKey = RenderState.TRANS_NO_ZW;

		usesViewProjection = true;
		usesViewTranspose = true;
		usesModel = true;
		usesTime = true;
		usesScale = true;

		hasPosition = true;
		hasTexture = true;
	}
}
