/*
 * Recomputes the sun direction and the sky, ambient and light colors on each update call. The
 * steps are: prune the viewport list, advance the DayClock unless an override, tint or highlight
 * is set, and get four blended colors from SunLighting. Those colors fade in over the first three
 * seconds, then the luminance of sunColor drives the sky, ambient and light colors. A non-null
 * override, tint, highlight or focus replaces the matching computed value until it is set back to
 * null. The ambient gamma is static, shared by every instance and persisted through Preferences.
 */
package nl.veltabex.core.lighting;

import java.util.ArrayList;

import nl.veltabex.core.util.Color2;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.api.Viewport;
import nl.veltabex.preferences.Preferences;

public class SceneRenderer
{

	/**
	 * The gamma is 0.1 until loadAmbientGamma runs; after that, a missing preference yields 0.3.
	 */
	private static float ambientGamma = 0.1f;
	private final ArrayList<Viewport> entities;
	public final Color2 skyColor;
	public final Color2 ambient;
	public final Color2 lightColor;
	public final Vector3 offset;
	public final Color2 sunColor;
	public final Color2 horizonColor;
	public final Color2 diffuse;
	public final Color2 specular;

	private final ColorScheme colors;
	private final DayClock sun;

	private final SunLighting lighting;

	private float elapsed;
	private boolean stopped;
	private final float duration = 3.0f;
	private Color2 tint;
	private Color2 highlight;
	private Vector3 focus;
	private Color2 override;
	private final Color2 backdrop;

	public SceneRenderer(ColorScheme colors, DayClock sun)
	{
		lighting = new SunLighting();
		entities = new ArrayList<Viewport>();
		skyColor = new Color2();
		ambient = new Color2();
		lightColor = new Color2();
		offset = new Vector3();
		sunColor = new Color2();
		horizonColor = new Color2();
		diffuse = new Color2();
		specular = new Color2();
		backdrop = new Color2();

		this.colors = colors;
		this.sun = sun;
	}

	public SceneRenderer()
	{
		this(new DefaultColorScheme(), new DayClock(12));
	}

	public void stop()
	{
		stopped = true;
	}

	public void update(float dt, boolean darken)
	{
		// dt is treated as seconds and converted to whole milliseconds for the viewport filters,
		// so 0.016 becomes 16.
		pruneEntities((int) (dt * 1000));

		// Setting any manual color freezes the clock, so the sun direction stays fixed while it is
		// set.
		if (override == null && tint == null && highlight == null)
			sun.advance(dt);
		sun.render(offset);
		lighting.applySunLighting(sun.getRotation(), colors, sunColor, horizonColor, diffuse, specular);

		// Fade the colors in during the first seconds
		if (!stopped && elapsed < duration)
		{
			elapsed += dt;
			// After 1.5 s, partial is 0.5 and all four colors are halved; once elapsed reaches 3 s
			// or stop() has been called, the colors stay at full strength.
			float partial = elapsed / duration;
			if (partial < 1.0f)
			{
				sunColor.scale(partial);
				horizonColor.scale(partial);
				diffuse.scale(partial);
				specular.scale(partial);
			}
		}

		float lum = sunColor.luminance();

		if (override == null)
		{
			skyColor.setRgba(0.1f, 0.5f, 0.7f, 1f);
			skyColor.scale(lum);
			// The luminance-scaled base sky is blended halfway toward the sun color, then the
			// result is halved.
			skyColor.lerp(sunColor, skyColor, 0.5f);
			skyColor.scale(0.5f);
		}
		else
			skyColor.set(override);

		// With lum 1 and gamma 0.1, the ambient level is 0.4 on each channel.
		float ambientLevel = 0.3f * lum + getAmbientGamma();
		ambient.setRgba(ambientLevel, ambientLevel, ambientLevel, 1f);

		// Luminance above 1 is capped, so the blend never moves past sunColor.
		float factor = Math.min(1.0f, lum);
		lightColor.lerp(horizonColor, sunColor, factor);

		if (focus != null)
			offset.setFrom(focus);

		if (tint != null)
			ambient.set(tint);

		if (highlight != null)
			lightColor.set(highlight);

		// Clamp light
		float ml = lightColor.average();
		float minLight = 0.1f;
		// A light averaging between 0 and 0.1 is raised to an average of 0.1, so an average of
		// 0.05 doubles; a fully black light is left alone.
		if (ml > 0 && ml < minLight)
			lightColor.scale(minLight / ml);

		if (darken)
			skyColor.scale(0.2f);
	}

	private void pruneEntities(int dt)
	{
		for (int i = 0, len = getEntities().size(); i < len; i++)
		{
			if (!getEntities().get(i).getFilter().accepts(dt))
			{
				// Decrementing both i and len after a removal keeps the element that shifts into
				// slot i from being skipped.
				getEntities().remove(i--);
				len--;
			}
		}
	}

	public float getSunRotation()
	{
		return sun.getRotation();
	}

	public static void loadAmbientGamma()
	{
		ambientGamma = Preferences.getFloat("ambientGamma", 0.3f);
	}

	public static float getAmbientGamma()
	{
		return ambientGamma;
	}

	public static void setAmbientGamma(float amount)
	{
		// Writing and then reloading keeps the static field equal to the stored preference.
		Preferences.setFloat("ambientGamma", amount);
		loadAmbientGamma();
	}

	public void setTint(Color2 tint)
	{
		this.tint = tint;
	}

	public void setHighlight(Color2 highlight)
	{
		this.highlight = highlight;
	}

	public void setOverride(Color2 override)
	{
		this.override = override;
	}

	public void setFocus(Vector3 focus)
	{
		this.focus = focus;
	}

	public Color2 getBackdrop()
	{
		return backdrop;
	}

	public ArrayList<Viewport> getEntities()
	{
		return entities;
	}

}
