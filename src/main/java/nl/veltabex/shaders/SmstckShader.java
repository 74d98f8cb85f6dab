/*
 * Configures the smstck program from the stsm sources, turning off depth writes and enabling
 * blending on the inherited cacheKey.
 */
package nl.veltabex.shaders;

import nl.veltabex.gfx.android.render.ShaderProgram;

public class SmstckShader extends ShaderProgram
{
	public SmstckShader()
	{
		super("smstck", "raw/stsm_v", "raw/stsm_f");

		cacheKey.depthWrite 	= false;
		cacheKey.blendEnabled 	= true;
		
		usesViewProjection 	= true;
		usesViewTranspose 	= true;
		usesModel			= true;
		usesTime			= true;
		usesScale			= true;

		hasPosition 	= true;
		hasTexture 		= true;		
	}
}
