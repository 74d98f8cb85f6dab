/*
 * Receives callbacks when an entity's action starts, finishes or is cancelled, each given the
 * entity and the action.
 */
package nl.veltabex.core.tools;

import nl.veltabex.core.entity.Entity;
import nl.veltabex.core.entity.EntityAction;

public interface EntityActionListener
{
	public void onActionStarted(Entity entity, EntityAction action);

	public void onActionFinished(Entity entity, EntityAction action);

	public void onActionCancelled(Entity entity, EntityAction action);
}
