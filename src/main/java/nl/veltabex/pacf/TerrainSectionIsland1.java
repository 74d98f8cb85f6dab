/*
 * Island terrain section, serialized as island1. Its no-argument constructor passes a fixed model,
 * a height map, the streak effect and the landscape texture to TerrainSection.
 */
package nl.veltabex.pacf;

import nl.veltabex.designer.annotation.DesignerClass;
import nl.veltabex.effects.factory.EffectsFactory;
import nl.veltabex.gfx.terrain.TerrainSection;

import org.simpleframework.xml.Root;

@Root(name="island1")
@DesignerClass(name="Island-1")
public class TerrainSectionIsland1 extends TerrainSection
{

	public TerrainSectionIsland1()
	{
		super("raw/test_island_obj" , "raw/test_island_hm", 
				EffectsFactory.streakEffect, GameAssets.landscape);
	}

}
