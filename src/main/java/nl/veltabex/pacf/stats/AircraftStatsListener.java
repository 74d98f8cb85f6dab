/*
 * Updates the shared CombatStats from entity events in the world's groupListA. Removals add
 * spawns; destructions add friendly or other losses, kills when the attacker is selected or a
 * master, and a death when the selected entity is destroyed.
 */
package nl.veltabex.pacf.stats;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.core.entity.Entity;
import nl.veltabex.core.listener.EntityListener;

class AircraftStatsListener implements EntityListener
{
	private final CombatStats stats;

	public AircraftStatsListener(CombatStats stats)
	{
		this.stats=stats;
		GameGlobals.world.groupListA.addListener(this);				
	}
	
	@Override
	public void onRemoved(Entity e) 
	{
		if (e.isRoot() && !e.isDepleted())
			stats.spawns++;
	}

	@Override
	public void onAdded(Entity e) {}
	
	@Override
	public void onDestroyed(Entity e1)
	{
		int sideIndex = GameGlobals.world.getSideIndex();
		
		if (!e1.isDepleted())
		{
		}
        Entity l1 = e1.lastAttacker;
		// lastAttacker is read before the team check but tested for null only on the enemy side,
		// because friendly losses do not use it.
		if (sideIndex == e1.getTeam())
			stats.friendlyLosses.recordKill(e1);
		else
		{
			Entity sel = GameGlobals.world.getSelected();			
			// A kill also counts when the launcher is a master, even if it is not selected.
			if (l1 != null && (sel == l1 || l1.isMaster()))
				stats.kills.recordKill(e1);
			stats.otherLosses.recordKill(e1);
		}
		if (e1==GameGlobals.world.getSelected())
			stats.deaths++;
	}

	@Override
	public void onDiscoveredBy(Entity e1, Entity who) 
	{
	}

}
