package nl.veltabex.effects.programs.water;

import nl.veltabex.gfx.android.render.ShaderProgram;

/**
 * Water surface. The water grid has positions only, so the wave map is laid over it in world
 * space (matModel), scrolled with time and tinted with the sky colour (mainColor).
 */
public class WaterShader extends ShaderProgram
{
	public WaterShader()
	{
		this("water", "raw/water_v", "raw/water_f");
	}

	protected WaterShader(String id, String vertex, String fragment)
	{
		super(id, vertex, fragment);

		hasPosition = true;
		hasTexture = true;

		usesModelViewProjection = true;
		usesModel = true;
		usesTime = true;
		usesMainColor = true;
	}
}
