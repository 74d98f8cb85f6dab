package nl.veltabex.pacf.entities;

import nl.veltabex.core.entity.Entity;
import nl.veltabex.pacf.MessageLog;
import nl.veltabex.pacf.drawable.StringIds;
import nl.veltabex.pacf.entities.classes.EntityWarShip;

/**
 * Base class for destroyers (destroyer escorts): light warships with a few gun turrets and AA guns.
 */
public abstract class EntityDestroyer extends EntityWarShip
{
	// ------------------------------------------------------------------------------------------------------------------------
	public EntityDestroyer(Entity parent, String model, float mass, float finSpeed)
	{
		super(parent, model, mass, finSpeed);
		name = MessageLog.formatString(StringIds.name_destroyer_escort_ship_type, null);
	}
	// ------------------------------------------------------------------------------------------------------------------------
	/**
	 * Sets the life of the destroyer; the ship scales it by difficulty and side.
	 */
	protected void setHealth(int life)
	{
		setLifeTime(life);
	}
	// ------------------------------------------------------------------------------------------------------------------------
}// end of class --------------------------------------------------------------------------------------------------------------------------------------
