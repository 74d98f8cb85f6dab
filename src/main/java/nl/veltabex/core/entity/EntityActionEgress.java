/*
 * Waits until no entity of visualType on the opposing team remains within egressRange, then
 * removes the head of the visual's action queue. Activation registers a range group with the path
 * list and attaches a sensor watching that group to the body; deactivation detaches both. onFinish
 * counts the cooldown down and checks the group whenever the throttle ticks.
 */
package nl.veltabex.core.entity;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.core.behavior.EntityRangeGroup;
import nl.veltabex.core.behavior.NearbyBehavior;
import nl.veltabex.core.util.Throttle;

public  class EntityActionEgress extends EntityAction
{
	private EntityRangeGroup egressList;
	
	final Throttle sensorBuffer = new Throttle(2500);

    private int cooldown = 15000;  // countdown before the egress may complete
	
	private final Class<? extends EntityVisual> visualType;
	protected EntityVisual visual;	
	private final NearbyBehavior sensor;
	private final float egressRange;
	
	public EntityActionEgress(EntityVisual visual,Class<? extends EntityVisual> visualType,float egressRange)
	{
		super(visual);

		this.visualType = visualType;
		this.visual = visual;
		
		sensor = new NearbyBehavior(visual);
		sensor.setScale(1);
		
		this.egressRange = egressRange;
	}
		
	@Override
	public void onActivate()
	{		
		super.onActivate();
		
		// The group watches the other team: team 0 looks for team 1, and any other team looks for
		// team 0.
		egressList = new EntityRangeGroup(egressRange,visualType, entity.getTeam() == 0 ? 1 : 0);
		egressList.collect(entity.getBounds());
		entity.getPath().addGroup(egressList);
		
		sensor.setGroup(egressList,egressRange*2);
		visual.getBody().addChild(sensor);
	}

	@Override
	public void onDeactivate()
	{
		visual.getBody().removeChild(sensor);
		visual.getPath().remove(egressList);			
		
		super.onDeactivate();
	}
	
	@Override
    public void onFinish()
    {
		// Counted down by the world's deltaMillis and may end below zero.
		if(cooldown > 0)
			cooldown -= GameGlobals.world.deltaMillis;
   
        if(sensorBuffer.tick())
        {
            if((cooldown <= 0) && isEgressComplete())
            {
                visual.actions.removeHead();
            }	
        }
        else 
        	super.onFinish();
    }
	
	/**
	 * check if the egress group is empty
	 * @return
	 */
	private boolean isEgressComplete()
	{	
		return egressList.isEmpty();
	}
}
