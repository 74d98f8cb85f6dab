/*
 * Base for ground vehicles and units: a visual entity built from a scene node, whose only added
 * behaviour is drawing its debug text onto that node.
 */
package nl.veltabex.pacf.entities.classes;

import nl.veltabex.core.entity.Entity;
import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.core.util.Color2;
import nl.veltabex.effects.factory.EffectsFactory;
import nl.veltabex.gfx.api.SceneNode;

/** 
 * Entity class representing a ground vehicle or unit.
 */
public abstract class EntityGroundUnit extends EntityVisual
{
	// ------------------------------------------------------------------------------------------------------------------------	
	public EntityGroundUnit(Entity parent, SceneNode graphic)
	{
		super(parent, graphic);	
	}
	// -----------------------------------------------------------------------------------------------------------------------------------------
	@Override
	public void refreshText()
	{
		// Nothing is drawn while text is null; otherwise the text is appended to the graphic's
		// debug info in translucent white, using the shared path effect and font texture from
		// EffectsFactory.
		if (text!=null)
		graphic.appendDebugInfo(text,Color2.WHITE_TRANSLUCENT,EffectsFactory.pathEffect,EffectsFactory.fontTexture);
	}
	// ------------------------------------------------------------------------------------------------------------------------
}// end of class --------------------------------------------------------------------------------------------------------------------------------------
