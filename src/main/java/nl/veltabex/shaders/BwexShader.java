/*
 * Configures the bwex program with the FORCE_EFFECT state key and with position, tex-coord and
 * texture inputs.
 */
package nl.veltabex.shaders;

import nl.veltabex.gfx.android.render.ShaderProgram;
import nl.veltabex.gfx.state.RenderState;

public class BwexShader extends ShaderProgram
{
	public static boolean debugWavePos = false;
	
	public BwexShader()
	{
		super("bwex", "raw/bwex_v", "raw/bwex_f");

		if(debugWavePos)
			vertexShader.replaceSource("/*wavepos*/", WavePosShaderSource.waveShaderSource());
			
		cacheKey = RenderState.FORCE_EFFECT;

		usesViewProjection = true;
		usesModel = true;
		usesTime = true;

		hasPosition = true;
		hasTexCoord = true;
		hasTexture = true;
	}
}
