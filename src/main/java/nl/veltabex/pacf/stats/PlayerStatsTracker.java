package nl.veltabex.pacf.stats;

import nl.veltabex.android.stats.CounterGroup;
import nl.veltabex.core.GameGlobals;
import nl.veltabex.core.GameWorld;
import nl.veltabex.core.entity.Entity;
import nl.veltabex.core.listener.EntityPairListener;
import nl.veltabex.pacf.entities.ammo.EntityBomb;
import nl.veltabex.pacf.entities.ammo.EntityGunFire3d;
import nl.veltabex.pacf.entities.ammo.EntityTorpedo;

/**
 * Responsible for collecting player statistics.
 *
 */
public class PlayerStatsTracker extends CounterGroup implements EntityPairListener
{	
	protected CombatStats stats = new CombatStats();
	
	/**
	 * Field initializers run before the constructor body. Both listeners register with
	 * GameGlobals.world, not with the world passed in.
	 */
	private final OrdnanceStatsListener ordnanceListener=new OrdnanceStatsListener(stats);
	private final AircraftStatsListener aircraftListener=new AircraftStatsListener(stats);
	
	public PlayerStatsTracker(GameWorld world)
	{
		world.addListener(this);		
	}
	
	public CombatStats getStats()
	{
		return stats;
	}			
	
	/**
	 * Called once when the mission ends. A won mission leaves the player airborne, a lost one
	 * landed; every mission not aborted from the menu counts as a combat flight. Awards read these
	 * afterwards.
	 */
	public void onMissionEnd(boolean failed)
	{
		stats.airborne = !failed;
		stats.landed = failed;
		if (!stats.aborted)
			CombatStats.incrementCombatFlights();
	}
		
	@Override
	public void onDiscovered(Entity e1, Entity e2)
	{
		Entity sel = GameGlobals.world.getSelected();
		if (sel == null)
			return;
		
		// If e2 is not on the selected side, the pair is swapped and the former e1 is tested
		// instead.
		if (e2.getTeam() != sel.getTeam())
		{
			Entity et = e2;
			e2 = e1;
			e1 = et;
		}
		
		boolean isOrdnance = (e2 == sel) || (e2.getOwner() == sel);
		if (!isOrdnance)
			return;	
		
		if (e1.getTeam()==sel.getTeam())				
			stats.friendlyFire.recordKill(e1);

		// Hits are counted only for ordnance owned by the selected entity, never for the entity
		// itself.
		if (e2.getOwner() == sel)		
		 	if (e2 instanceof EntityGunFire3d)
				stats.bulletStats.recordHit();
		 	else
		 	if (e2 instanceof EntityBomb)
				stats.bombStats.recordHit();
		 	else
		 	if (e2 instanceof EntityTorpedo)
		 		stats.torpedoStats.recordHit();		 	
	}

}
