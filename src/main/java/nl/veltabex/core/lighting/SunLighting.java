package nl.veltabex.core.lighting;

import nl.veltabex.core.util.Color2;

public class SunLighting
{
	/**
	 * Blends the four output colors for the given sun rotation.
	 * 
	 * @param sunRotation
	 *            rotation in degrees
	 * @param colorScheme
	 *            the color scheme
	 */
	public void applySunLighting(float sunRotation, ColorScheme colorScheme, Color2 sunColor, Color2 horizonColor, Color2 diffuse, Color2 specular)
	{
		// Java's % keeps the sign, so only 0 to 360 lands in the intended halves.
		sunRotation = sunRotation % 360;

		if (sunRotation >= 0f && sunRotation <= 180f)
		{
			// Day half: blend day and horizon colors, weight peaks at 90 degrees
			float factor = 1.0f - Math.abs(sunRotation - 90f) / 90f;
			Color2[] early = colorScheme.getDayColors();
			Color2[] mid = colorScheme.getHorizonColors();

			// Index 0 to 3 feed sun, horizon, diffuse and specular, so each scheme array needs
			// four entries.
			sunColor.lerp(early[0], mid[0], factor);
			horizonColor.lerp(early[1], mid[1], factor);
			diffuse.lerp(early[2], mid[2], factor);
			specular.lerp(early[3], mid[3], factor);
		}
		else
		{
			// Night half: blend night and horizon colors, weight peaks at 270 degrees
			float factor = 1.0f - Math.abs(sunRotation - 270f) / 90f;
			Color2[] early = colorScheme.getNightColors();
			Color2[] mid = colorScheme.getHorizonColors();

			sunColor.lerp(early[0], mid[0], factor);
			horizonColor.lerp(early[1], mid[1], factor);
			diffuse.lerp(early[2], mid[2], factor);
			specular.lerp(early[3], mid[3], factor);
		}
	}
}
