/*
 * Shows a textured billboard medal that stays hidden for a delay, then appears and sinks to a
 * floor height. The constructor builds a wrapper node holding one quad child. isActive counts the
 * delay down on each call while the entity runs, then lowers the altitude held in the hit box.
 */
package nl.veltabex.pacf;

import nl.veltabex.core.camera.WorldCamera;
import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.effects.factory.EffectsFactory;
import nl.veltabex.gfx.android.render.QuadMesh;
import nl.veltabex.gfx.android.render.Texture;
import nl.veltabex.gfx.api.SceneNode;
import nl.veltabex.gfx.state.RenderState;

public class EntityMedal extends EntityVisual
{
	final private static float UCOORD_END = 0.996f;
	final private static float VCOORD_END = 0.996f;
	final private static float TEX_BORDER = 0.004f;
	/**
	 * UV corners of the quad, running from 0.004 to 0.996 on both axes instead of 0 to 1.
	 */
	final private static float TEXTURE_MAP[] = { TEX_BORDER,TEX_BORDER,
		UCOORD_END,TEX_BORDER,
		UCOORD_END,VCOORD_END,
		TEX_BORDER,VCOORD_END	
	};	

	final private float width = 2.0f;
	final private float maxHeight = 100.0f;
	private final float minAltitude;
	private float timeLeft;
	private final QuadMesh medalMesh;

	public EntityMedal(Texture map, float x, float y, float dt, float minAlt)
	{
		super(GameAssets.usSide,null);
		timeLeft = dt;
		minAltitude = minAlt;
		graphic = renderer.createSceneNode("medalWrapper");
		medalMesh = new QuadMesh(width,width*2.0f,true);
		medalMesh.updateVertices(TEXTURE_MAP, 0);
		nl.veltabex.gfx.android.render.SceneNode billboard = new nl.veltabex.gfx.android.render.SceneNode("medal",medalMesh,EffectsFactory.dustEffect, map,null);
		billboard.customShape = RenderState.BLEND2D;
		graphic.addChild(billboard);
		billboard.getBoundsMin().set(0.0f,0.0f,-2.0f);
		// The y argument goes into the z component, and every medal starts at maxHeight.
		graphic.getBoundsMin().set(x,maxHeight,y);
		graphic.getBoundsMax().x = 90.0f;
	}

	@Override
	protected void initState()
	{
		setLifeTime(1);
	}	

	@Override
	public boolean isActive()
	{
		boolean running = super.isActive();
		if(running)
		{
			SceneNode node = graphic;
			// Visibility is set before the countdown below, so the call that takes timeLeft to
			// zero still leaves the medal hidden until the next call.
			node.setVisible(timeLeft<=0.0f);
			final float dtLimit = 1.0f/world.getTimeScale();
			if(timeLeft>0.0f){ timeLeft -= dtLimit*world.deltaTime; }
			else
			{
				float altitude = getHitBox().y;
				if(altitude>minAltitude)
				{
					// The drop is 100 times deltaTime divided by the time scale. At scale 1 and
					// deltaTime 0.02 that is 2 units per call, so from 100 to a minAltitude of 20
					// takes 40 calls, with the last step clamped.
					altitude -= dtLimit*(50.0f*2.0f*world.deltaTime);
					if(altitude<minAltitude){altitude = minAltitude;}
				}
				getHitBox().y = altitude;
			}
		}
		return running;
	}


	@Override
	public WorldCamera getShape()
	{
		return null;
	}

}
