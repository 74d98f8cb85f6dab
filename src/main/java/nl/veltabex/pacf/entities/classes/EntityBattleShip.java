/*
 * Sets up a battleship on top of the warship base. The constructor overwrites the size, influence
 * range, rudder range, display name and threshold set by the superclasses, and initState takes the
 * hull's life from the shared battleship asset.
 */
package nl.veltabex.pacf.entities.classes;

import nl.veltabex.core.entity.Entity;
import nl.veltabex.pacf.GameAssets;
import nl.veltabex.pacf.MessageLog;
import nl.veltabex.pacf.drawable.StringIds;

/** 
 * Base class for battleships.
 */
public abstract class EntityBattleShip extends EntityWarShip
{		
	// ------------------------------------------------------------------------------------------------------------------------
	public EntityBattleShip(Entity parent, String model, float mass)
	{
		super(parent,model,0.9f,mass);
		size = 22;
		// Raised from the warship default of 1000, which the superclass constructor sets just
		// before.
		influenceRange = 1600;
		rudderControl.setRange(1.0f,3f);
		name=  MessageLog.formatString(StringIds.name_battleship_ship_type,null);		
		threshold = 600;	
	}
	// ------------------------------------------------------------------------------------------------------------------------	
	@Override
	public void initState()
	{
		applyAsset(GameAssets.instance.battleshipAsset);		
	}
	// ------------------------------------------------------------------------------------------------------------------------		
}// end of class --------------------------------------------------------------------------------------------------------------------------------------
