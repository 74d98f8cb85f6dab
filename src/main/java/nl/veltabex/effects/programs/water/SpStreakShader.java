package nl.veltabex.effects.programs.water;

/**
 * Water surface with the sun's streak of sparkles: as WaterShader, plus the camera position
 * (view_position) so the sparkles follow the view.
 */
public class SpStreakShader extends WaterShader
{
	public SpStreakShader()
	{
		super("spstreak", "raw/spstreak_v", "raw/spstreak_f");

		usesViewPosition = true;
	}
}
