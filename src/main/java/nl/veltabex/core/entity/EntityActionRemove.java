/*
 * Action that despawns its entity as soon as it is activated.
 */
package nl.veltabex.core.entity;

import nl.veltabex.designer.annotation.DesignerClass;
import nl.veltabex.logging.Log2;

import org.simpleframework.xml.Element;

@DesignerClass(name="Remove")
public class EntityActionRemove extends EntityAction
{
	public EntityActionRemove(@Element(name="entity")EntityVisual visual)
	{
		super(visual);
	}

	@Override
	public void onActivate()
	{
		super.onActivate();
		
		Log2.setVerbose(entity.isAwake());
		
		// despawn only removes the entity from the world when it is awake.
		entity.despawn();
	}
}
