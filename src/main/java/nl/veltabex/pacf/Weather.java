/*
 * A map element holding sky type, time of day and precipitation, serialized as XML elements and
 * edited in the designer. apply builds a rain system when precipitation is RAIN, picks the clear
 * or storm sky texture, installs a day-clock render state for the hour and registers itself as the
 * renderer's weather parameter. revert releases the rain system. onAttach reverts before it
 * applies, so an attach releases any earlier rain system before making a new one.
 */
package nl.veltabex.pacf;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.core.lighting.DayClock;
import nl.veltabex.core.lighting.SceneRenderer;
import nl.veltabex.core.lighting.DefaultColorScheme;
import nl.veltabex.designer.annotation.DesignerClass;
import nl.veltabex.designer.annotation.DesignerOrder;
import nl.veltabex.designer.core.FieldEntry;
import nl.veltabex.designer.core.MapElement;
import nl.veltabex.effects.factory.EffectsFactory;
import nl.veltabex.rain.RainSystem;
import nl.veltabex.gfx.android.render.Texture;
import nl.veltabex.gfx.api.Renderer;
import nl.veltabex.gfx.terrain.Terrain;

import org.simpleframework.xml.Element;

@DesignerClass(name="Weather")
public class Weather implements MapElement
{
	@DesignerOrder
	@Element(name="sky")
	public WeatherType sky;
	@DesignerOrder
	@Element(name="hour")
	public int hour;
	@DesignerOrder
	@Element(name="minute")
	public int minute;
	@DesignerOrder
	@Element(name="weather")
	public PrecipitationType weather;
	private RainSystem rainEffect;

	/**
	 * Defaults: clear sky at hour 12, minute 0, with no precipitation.
	 */
	public Weather()
	{
		sky = WeatherType.CLEAR;
		hour = 12;
		minute = 0;
		weather = PrecipitationType.NONE;
	}
	
	@Override
	public String toString(){ return ""; }

	@Override
	public void onAttach(FieldEntry field)
	{
		revert(true);
		apply(true);
	}

	@Override
	public void onUpdate(FieldEntry field, int time)
	{}

	@Override
	public void apply(boolean silent)
	{
		if(weather == PrecipitationType.RAIN)
		{ rainEffect = new RainSystem(); }
		Renderer render = GameGlobals.world.getRenderer();
		final Terrain scene = render.getTerrain();
		// Any sky value other than CLEAR selects the storm texture.
		final Texture skyBox = (sky==WeatherType.CLEAR) ? GameAssets.skyClear : GameAssets.skyStorm;
		EffectsFactory.noEffect.withTexture(skyBox);
		scene.applyTexture(skyBox);		
		DefaultColorScheme colorScheme = new DefaultColorScheme();
		SceneRenderer dayClock = new SceneRenderer(colorScheme,new DayClock(hour));
		render.setRenderState(dayClock);
		// When silent is set, the day clock stops right after it is installed; onAttach always
		// passes true.
		if(silent){ dayClock.stop(); }
		render.setParameter("weather", this);
	}

	@Override
	public void revert(boolean silent)
	{
		if(rainEffect !=null)
		{
			rainEffect.release();
			rainEffect = null;
		}
	}
}
