/*
 * Base for fighter actions: it keeps the owner typed as EntityFighter so subclasses can call its
 * combat methods directly.
 */
package nl.veltabex.pacf.entities.classes.aircraft;

import nl.veltabex.core.entity.EntityAction;

/**
 *         Air-to-air combat / dogfighting.
 */

public class FighterAction extends EntityAction {
	
	final EntityFighter fighter;
	
	public FighterAction(EntityFighter owner) {
		super(owner);
		this.fighter = owner;
	}	
}
