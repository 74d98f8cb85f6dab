/*
 * Updates the shared CombatStats from entity events in the world's groupListB. New ordnance owned
 * by the selected entity raises the bullet, bomb or torpedo counter, and each destroyed entity is
 * tallied as a friendly loss, an other loss or a kill.
 */
package nl.veltabex.pacf.stats;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.core.entity.Entity;
import nl.veltabex.core.listener.EntityListener;
import nl.veltabex.pacf.entities.ammo.EntityBomb;
import nl.veltabex.pacf.entities.ammo.EntityGunFire3d;
import nl.veltabex.pacf.entities.ammo.EntityTorpedo;

class OrdnanceStatsListener implements EntityListener
{
	private final CombatStats stats;

	public OrdnanceStatsListener(CombatStats stats)
	{
		this.stats=stats;
		GameGlobals.world.groupListB.addListener(this);		
	}
	
	@Override
	public void onRemoved(Entity e) 
	{		
	}

	@Override
	public void onAdded(Entity e)
	{
		Entity sel = GameGlobals.world.getSelected();
		// With no selection nothing is counted; without the null test, ownerless entities would
		// match a null selection.
		if (sel != null && sel == e.getOwner())
		{
			if (e instanceof EntityGunFire3d)
				stats.bulletStats.increment();
			else if (e instanceof EntityBomb)
				stats.bombStats.increment();
			else if (e instanceof EntityTorpedo)
				stats.torpedoStats.increment();
		}
	}

	@Override
	public void onDestroyed(Entity e1)
	{
		int sideIndex = GameGlobals.world.getSideIndex();
		
		if (!e1.isDepleted())
		{
		}
        Entity l1 = e1.lastAttacker;        
		// Friendly losses are recorded whoever fired. Other losses always go to otherLosses, and
		// also to kills when the launcher's owner is selected.
		if (sideIndex == e1.getTeam())
			stats.friendlyLosses.recordKill(e1);
		else
		{
			if (l1 != null)
			{
				Entity sel = GameGlobals.world.getSelected();
				// Unlike AircraftStatsListener, this compares the attacker's owner, not the
				// attacker itself, with the selected entity.
				if (sel != null && l1.getOwner()==sel)
					stats.kills.recordKill(e1);
			}
			stats.otherLosses.recordKill(e1);
		}
	}

	@Override
	public void onDiscoveredBy(Entity e1, Entity who) {}	
}
