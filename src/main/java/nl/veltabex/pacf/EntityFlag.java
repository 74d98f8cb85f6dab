/*
 * Places a flag model for an owning entity and picks one of two models by the owner's team. The
 * constructor stores scale, position and rotY in the graphic's center and bounds vectors. The
 * entity's lifetime is set to one, and it has no shape.
 */
package nl.veltabex.pacf;

import nl.veltabex.core.camera.WorldCamera;
import nl.veltabex.core.entity.Entity;
import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.effects.factory.EffectsFactory;

public class EntityFlag extends EntityVisual
{
	public EntityFlag(Entity owner, float x, float y, float z, float scale, float rotY)
	{
		super(owner,null);
		// Team 0 gets the first model; every other team value gets the second.
		String objName = (this.owner.getTeam()==0) ? "raw/flag_us_obj" : "raw/flag_jp_obj"; 
		graphic = renderer.createNode(objName,null, EffectsFactory.sparkEffect, GameAssets.flag,null,null,false);
		graphic.setLodDistance(0.0f);
		graphic.getCenter().set(scale, scale, scale);
		graphic.getBoundsMin().set(x,y,z);
		graphic.getBoundsMax().y = rotY;
	}

	@Override
	protected void initState()
	{
		setLifeTime(1);
	}


	@Override
	public WorldCamera getShape()
	{
		return null;
	}
}
