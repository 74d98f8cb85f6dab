/*
 * Builds three fixed four-color palettes in the constructor and returns the same arrays on every
 * getter call. All callers therefore share one array per scheme instance and see any change made
 * through it. Index order matters to the lighting blend: entry 0 feeds the sun color, 1 the
 * horizon color, 2 the diffuse and 3 the specular.
 */
package nl.veltabex.core.lighting;

import nl.veltabex.core.util.Color2;

public class DefaultColorScheme implements ColorScheme
{

	/** Day color constants **/
	public final Color2 skyPale = new Color2(0.4304f, 0.7649f, 0.9926f, 1.0f);
	public final Color2 skyBright = new Color2(0.8704f, 0.956f, 1.0f, 1.0f);
	public final Color2 skyMid = new Color2(0.6944f, 0.8569f, 0.9481f, 1.0f);
	public final Color2 skyDeep = new Color2(0.1817f, 0.6236f, 1.0f, 1.0f);

	/** Horizon color constants **/
	public final Color2 horizonRed = new Color2(0.6815f, 0.1732f, 0.2336f, 1.0f);
	public final Color2 horizonBlue = new Color2(0.153f, 0.2933f, 0.4429f, 1.0f);
	public final Color2 horizonDark = new Color2(0.0296f, 0.0955f, 0.363f, 1.0f);
	public final Color2 horizonNavy = new Color2(0.0049f, 0.0f, 0.1691f, 1.0f);

	/** Night color constants **/
	public final Color2 nightDarkest = new Color2(0.0027f, 0.0f, 0.0f, 1.0f);
	public final Color2 nightBlue = new Color2(0.0642f, 0.1431f, 0.35f, 1.0f);
	public final Color2 nightIndigo = new Color2(0.0144f, 0.0507f, 0.1926f, 1.0f);
	public final Color2 nightBlack = new Color2(0.0f, 0.0f, 0.0f, 1.0f);

	// Color arrays returned by the ColorScheme getters
	public final Color2[] dayColors = new Color2[4];
	public final Color2[] horizonColors;
	public final Color2[] nightColors;

	public DefaultColorScheme()
	{
		dayColors[0] = skyPale;
		dayColors[1] = skyBright;
		dayColors[2] = skyMid;
		dayColors[3] = skyDeep;

		horizonColors = new Color2[4];
		horizonColors[0] = horizonRed;
		horizonColors[1] = horizonBlue;
		horizonColors[2] = horizonDark;
		horizonColors[3] = horizonNavy;

		nightColors = new Color2[4];
		nightColors[0] = nightDarkest;
		nightColors[1] = nightBlue;
		nightColors[2] = nightIndigo;
		nightColors[3] = nightBlack;
	}

	@Override
	public Color2[] getDayColors()
	{
		// The live array is returned, not a copy, so writing an entry changes the colors used by
		// later lighting passes.
		return dayColors;
	}

	@Override
	public Color2[] getHorizonColors()
	{
		return horizonColors;
	}

	@Override
	public Color2[] getNightColors()
	{
		return nightColors;
	}
}
