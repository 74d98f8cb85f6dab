/*
 * Holds five filtered lists over the world's group list and keeps them current on demand. Each
 * getter first calls refresh, which rescans the group list at most once per rendered frame. The
 * same scan counts local-team and other aircraft, adds the aircraft reported by each side's
 * carriers, and publishes both totals to AirOpsController.
 */
package nl.veltabex.pacf.filter;

import java.util.ArrayList;

import nl.veltabex.core.GameWorld;
import nl.veltabex.core.entity.Entity;
import nl.veltabex.core.entity.EntityList;
import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.gfx.android.render.SceneRenderer;
import nl.veltabex.pacf.ai.AirOpsController;
import nl.veltabex.pacf.entities.classes.EntityCarrier;
import nl.veltabex.pacf.entities.classes.aircraft.EntityAircraft;

public class VisualLists
{
	private final EntityVisualList allVisuals;
	private final CarrierList enemyCarriers;
	private final CarrierList friendlyCarriers;
	private final EntityVisualList ships;
	private final EntityVisualList aircraft;
	private final GameWorld sim;
	/**
	 * The frame number of the last rescan. Starting at -1 lets the first call rescan.
	 */
	private long lastFrame = -1;
	/**
	 * Whatever their names suggest, airborneCount counts local-team aircraft and groundedCount
	 * counts all others, and each is then topped up with the aircraft held by that side's
	 * carriers. Both are static, so every instance shares them.
	 */
	private static int airborneCount = 0, groundedCount = 0;
	
	public VisualLists(GameWorld inSim)
	{
		this.sim = inSim;
		allVisuals = new EntityVisualList(inSim, new SurfaceShipFilter());
		friendlyCarriers = new CarrierList(inSim, new CarrierFilter(true));
		enemyCarriers = new CarrierList(inSim, new CarrierFilter(false));
		ships = new EntityVisualList(inSim, new ShipFilter());
		aircraft = new EntityVisualList(inSim, new AircraftFilter());
	}
	
	// rebuilds the lists and aircraft counts at most once per frame
	private void refresh()
	{
		long frameNr = SceneRenderer.getFrameNumber();
		
		if (lastFrame != frameNr)
		{
			lastFrame = frameNr;
			EntityList list = sim.groupListA;
			int n = list.size();
			// The counts restart on each rescan. The lists are not cleared, because consider both
			// adds and drops entries.
			airborneCount = groundedCount = 0;
			
			for (int i = 0; i < n; i++)
			{
				Entity e = list.getEntity(i);
				
				if (e instanceof EntityVisual)
				{
					if (e instanceof EntityAircraft)
						if (e.isLocalTeam())
							airborneCount++;
						else
							groundedCount++;
					
					EntityVisual v = (EntityVisual)e;
					allVisuals.consider(v);
					friendlyCarriers.consider(v);
					enemyCarriers.consider(v);
					ships.consider(v);
					aircraft.consider(v);
				}
			}
			
			// The carrier totals are added after the loop because totalCount reads the lists the
			// loop has just updated.
			groundedCount += enemyCarriers.totalCount();
			airborneCount += friendlyCarriers.totalCount();
			
			AirOpsController.enemyAircraftCount = groundedCount;
			AirOpsController.friendlyAircraftCount = airborneCount;
		}
	}

	public EntityVisualList getAllVisuals()
	{
		refresh();
		return allVisuals;
	}

	public EntityVisualList getFriendlyCarriers()
	{
		refresh();
		return friendlyCarriers;
	}

	public EntityVisualList getShips()
	{
		refresh();
		return ships;
	}

	public EntityVisualList getAircraft()
	{
		refresh();
		return aircraft;
	}
	
	/**
	 * Returns true as soon as any friendly carrier's resources report an aircraft, and false when
	 * there are no friendly carriers.
	 */
	public boolean anyCarrierReady()
	{
		refresh();
		ArrayList<EntityVisual> carriers = getFriendlyCarriers().getVisuals();
		boolean ready = false;
		
		for (int i = 0; i < carriers.size(); i++)
			if (((EntityCarrier)carriers.get(i)).getController().getResources().hasAnyAircraft())
			{
				ready = true;
				break;
			}
		
		return ready;
	}

	public boolean hasAircraft()
	{
		refresh();
		return getAircraft().size() > 0;
	}
	
	/**
	 * Counts local-team aircraft in the group list plus the aircraft held by friendly carriers.
	 */
	public int getAirborneCount()
	{
		refresh();
		return airborneCount;
	}
}
