/*
 * Runs the carrier's flight deck: an AirOpsController holds the aircraft waiting to fly, and each
 * update moves one of them up the elevator, gives it a launch action queue, and moves it into the
 * single parked slot once the elevator settles. While the ship is operative, isActive keeps the
 * elevator model and the launching aircraft's height in step with the elevator value, then updates
 * groups, launches and parks, in that order. Visible enemy ships and ground units seen nearby are
 * fed to the controller's reserve pool, and updatePath trims that pool to the influence range.
 * activate and deactivate add and remove the controller as a listener on the world's group list.
 */
package nl.veltabex.pacf.entities.classes;

import nl.veltabex.core.entity.Entity;
import nl.veltabex.core.entity.EntityLinearValue;
import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.api.SceneNode;
import nl.veltabex.pacf.GameAssets;
import nl.veltabex.pacf.MessageLog;
import nl.veltabex.pacf.ai.AirBase;
import nl.veltabex.pacf.ai.AirOpsController;
import nl.veltabex.pacf.ai.WireMarker;
import nl.veltabex.pacf.drawable.StringIds;
import nl.veltabex.pacf.entities.classes.aircraft.AircraftActionCarrierLaunch;
import nl.veltabex.pacf.entities.classes.aircraft.AircraftActionLand;
import nl.veltabex.pacf.entities.classes.aircraft.AircraftActionWaitForElevator;
import nl.veltabex.pacf.entities.classes.aircraft.AircraftActionWaitForLaunchByUser;
import nl.veltabex.pacf.entities.classes.aircraft.EntityAircraft;
import nl.veltabex.pacf.entities.classes.aircraft.FlightState;
import nl.veltabex.pacf.entities.classes.ship.EntityShip;

/** 
 * Class for an aircraft carrier.
 */
public abstract class EntityCarrier extends EntityShipAirstrip implements AirBase
{

	/**
	 * The single aircraft resting on deck after its elevator ride. A new launch waits until this
	 * slot clears or until this aircraft's hit-box y reaches launchAltitude+5.
	 */
	EntityAircraft parkedAircraft = null;

	protected SceneNode model = null;
	
	protected float deckHeight = 0;
	
	protected float elevatorTopHeight;
	
	protected final EntityLinearValue elevator = new EntityLinearValue(this,1.5f);
	
	/**
	 * The aircraft riding the elevator, between being taken from the controller and being parked;
	 * there is at most one at a time.
	 */
	EntityAircraft launchingAircraft = null;

	protected final AirOpsController launchControl;

	public WireMarker[] launchPositions = new WireMarker[4];
	// ------------------------------------------------------------------------------------------------------------------------

	public EntityCarrier(Entity parent, String model, float mass)
	{

		super(parent,model,0.8f,mass);

		// Carriers not on the local team get the larger range: 3500 against 1500.
		influenceRange = isLocalTeam() ? 1500 : 3500;
		threshold = 700;
		size = 22;
		deckHeight = deckOffset.z;
		elevatorTopHeight = 3.9f;
		rudderControl.setRange(1,3);
		name = MessageLog.formatString(StringIds.name_carrier_ship_type,null);
		
		// Four markers 3 units apart along y, from -40 to -31. Each is inset 2 units from the
		// geometry's min x, is 4 narrower than its width, and sits 0.1 above the deck.
		launchPositions[0] = new WireMarker(this,new Vector3(graphic.getGeometry().getMin().x+2,-40,deckOffset.z+0.1f),graphic.getGeometry().getWidth()-4);
		launchPositions[1] = new WireMarker(this,new Vector3(graphic.getGeometry().getMin().x+2,-37,deckOffset.z+0.1f),graphic.getGeometry().getWidth()-4);
		launchPositions[2] = new WireMarker(this,new Vector3(graphic.getGeometry().getMin().x+2,-34,deckOffset.z+0.1f),graphic.getGeometry().getWidth()-4);
		launchPositions[3] = new WireMarker(this,new Vector3(graphic.getGeometry().getMin().x+2,-31,deckOffset.z+0.1f),graphic.getGeometry().getWidth()-4);
		
		launchControl = new AirOpsController(this);
	}
	// ------------------------------------------------------------------------------------------------------------------------
	@Override
	public WireMarker[] getWireSegments()
	{
		return launchPositions;
	}
	// ------------------------------------------------------------------------------------------------------------------------
	@Override
	public void initState()
	{
		applyAsset(GameAssets.instance.carrierAsset);	
	}
	// ------------------------------------------------------------------------------------------------------------------------
	void updateLaunchSequence()
	{
		if (!isOperative()) return;
		
		if (!launchControl.hasAircraft())
		{
			elevator.setTarget(deckHeight);
		}else					
		{			
			// Drops references to aircraft that are depleted or asleep, so a lost aircraft does
			// not block either slot.
			if (parkedAircraft!=null) if (parkedAircraft.isDepleted() || !parkedAircraft.isAwake()) parkedAircraft = null;

			if (launchingAircraft!=null) if (launchingAircraft.isDepleted() || !launchingAircraft.isAwake()) launchingAircraft = null;
			
			// A new aircraft is fetched only when none is launching and the parked one is gone or
			// has a hit-box y of at least launchAltitude+5; with the default of 5, that means y >=
			// 10.
			if (launchingAircraft==null)
			if (parkedAircraft==null || !(parkedAircraft.getHitBox().y<launchAltitude+5.0f))
			{
				// This is an exact comparison: the elevator must have reached elevatorTopHeight
				// before an aircraft is taken; until then it is only sent up.
				if (elevator.getValue() != elevatorTopHeight)
				{
					elevator.setTarget(elevatorTopHeight);
				}else
				{
					EntityAircraft a = launchControl.takeAircraft();
					if (a!=null)
					{
						a.spawnOnDeck();
						this.getSprite().addChild(a.getSprite());						
						
						// pushed in reverse order of execution; landing is queued last
						a.actions.push(new AircraftActionCarrierLaunch(a,launchControl));
						a.actions.push(new AircraftActionWaitForLaunchByUser(a,launchControl));
						a.actions.push(new AircraftActionWaitForElevator(a,launchControl));
						a.actions.add(new AircraftActionLand(a));
						
						launchingAircraft = a;
						
						// Places the aircraft at x 0, y launchAltitude and z equal to the elevator
						// value plus its gear height; isActive then keeps z on the elevator while
						// it moves.
						a.getHitBox().x = 0.0f;
						a.getHitBox().y = launchAltitude;
						a.getHitBox().z = elevator.getValue() + a.gearHeight;
						a.getRelativeBox().x = a.getLandingTrim();
						
						// Sending the elevator back to deckHeight carries the new aircraft with
						// it, and parkLaunchedAircraft parks it once the elevator settles.
						elevator.setTarget(deckHeight);
					}
				}

			}
		}		
	}
	// ------------------------------------------------------------------------------------------------------------------------
	void parkLaunchedAircraft()
	{
		if (launchingAircraft != null)
		{
			// Parking needs both a settled elevator and an empty parked slot; otherwise the
			// aircraft stays the launching one and blocks the next launch.
			if (elevator.isSettled())
				if (parkedAircraft == null)
				{
					parkedAircraft = launchingAircraft;
					parkedAircraft.flightState = FlightState.PARKED;
					launchingAircraft = null;
					
					if (!parkedAircraft.isRoot() && world.getSideIndex() != getTeam())
					{
						isVisible();
					}
				}
		}
	}	
	// ------------------------------------------------------------------------------------------------------------------------
	@Override
	public void assignAircraft(EntityAircraft a)
	{
		// Clears the parked slot only when that same aircraft is assigned, which lets
		// updateLaunchSequence fetch the next one.
		if (parkedAircraft == a)parkedAircraft = null;
	}
	// ------------------------------------------------------------------------------------------------------------------------		
	@Override
	public boolean isActive()
	{
		if (isOperative())
		{
			// Keeps the elevator model's lower bound at the elevator value on every update.
			model.getBoundsMin().z = elevator.getValue();
			
			if (launchingAircraft!=null)
				launchingAircraft.getHitBox().z = elevator.getValue() + launchingAircraft.gearHeight;
			
			launchControl.updateGroups();		

			updateLaunchSequence();		
			
			parkLaunchedAircraft();		
		}
		
		return super.isActive();
	}	
	// -----------------------------------------------------------------------------------------------------------------------------------------
	@Override
	public void onNear(Entity what, float distance)
	{
		super.onNear(what,distance);

		if (what.getTeam()!=getTeam())
		{
			boolean vis = what instanceof EntityShip || what instanceof EntityGroundUnit;
			vis = vis && what.isVisible();
			vis = vis && what.getTeam()!=getTeam();
			// Only visible enemy ships and ground units that are EntityVisual join the reserve
			// pool.
			if (vis && what instanceof EntityVisual) launchControl.getReservePool().add(what);
		}
	}
	// ------------------------------------------------------------------------------------------------------------------------		
	@Override
	public float getRadius()
	{		
		return deckOffset.z;
	}
	// ------------------------------------------------------------------------------------------------------------------------
	@Override
	public void activate()
	{
		super.activate();
		world.groupListA.addListener(launchControl);
	}
	// ------------------------------------------------------------------------------------------------------------------------
	@Override
	public void deactivate()
	{
		super.deactivate();
		world.groupListA.removeListener(launchControl);
	}		
	// ------------------------------------------------------------------------------------------------------------------------
	@Override
	public AirOpsController getController()
	{
		return launchControl;
	}
	// ------------------------------------------------------------------------------------------------------------------------
	@Override
	public void updatePath()
	{
		// Pruning runs first, so targets beyond influenceRange leave the pool before the
		// superclass update.
		launchControl.getReservePool().removeOutOfRange(getBounds(),influenceRange);
		super.updatePath();
	}	
	// ------------------------------------------------------------------------------------------------------------------------
	@Override
	public void apply(boolean designer)
	{
		super.apply(designer);
		// Resources loaded with the ship are applied and handed to the controller; without them,
		// the field takes the controller's resources object instead.
		if (resources!=null)
		{
			resources.apply(designer);
			launchControl.setResources(resources);
		}else
		{
			resources = launchControl.getResources();
		}
	}
	// ------------------------------------------------------------------------------------------------------------------------
	/**
	 * True while an aircraft is on its way up the lift to the deck.
	 */
	public boolean isLaunching()
	{
		return launchingAircraft != null;
	}
	// ------------------------------------------------------------------------------------------------------------------------
	public boolean hasAircraftOnBoard()
	{
		// True if an aircraft is in any of the three places: parked, on the elevator, or still
		// held by the controller.
		return parkedAircraft!=null || launchingAircraft!=null || launchControl.hasAircraft();
	}
	// ------------------------------------------------------------------------------------------------------------------------
}// end of class --------------------------------------------------------------------------------------------------------------------------------------
