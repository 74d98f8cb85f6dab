/*
 * Supplies GLSL statements for splicing into vertex sources; they expect variables named time and
 * pos already declared.
 */
package nl.veltabex.shaders;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.android.render.SceneRenderer;

/**
 * Shader snippet with a wave function that sets pos.z
 */
public class WavePosShaderSource
{
	private final Vector3 scratchVector = new Vector3();
	private final SceneRenderer renderer;

	public WavePosShaderSource()
	{
		this.renderer = (SceneRenderer)GameGlobals.renderManager;
	}

	public static String waveShaderSource()
	{
		String s = "";		

		// Each sine pair sums to at most 2, so z1 and z2 each stay within ±0.16 and pos.z stays
		// within ±0.32.
		s += "float z1 = 0.08 * (sin(time + pos.x * 0.2) + sin(time + pos.y * 0.3)); ";
		s += "float z2 = 0.08 * (sin(time + pos.x * 0.3) + sin(time + pos.y * 0.2)); ";
		s += "pos.z = z1 + z2; ";

		return s;
	}	
}
