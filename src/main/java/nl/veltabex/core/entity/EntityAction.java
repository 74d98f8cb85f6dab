package nl.veltabex.core.entity;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.core.GameWorld;
import nl.veltabex.core.tools.EntityActionListener;
import nl.veltabex.designer.annotation.DesignerOrder;
import nl.veltabex.designer.core.FieldEntry;
import nl.veltabex.designer.core.MapElement;
import nl.veltabex.designer.core.MapSignal;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.logging.Log2;

import org.simpleframework.xml.Element;

/*
 * Represents an instruction to be executed by an entity/visual
 */
public abstract class EntityAction extends Vector3 implements MapElement
{
	/**
	 * The priority of this action.
	 */
	public int priority = 0;
	
	public boolean enabled  = true;
    
	@DesignerOrder
	@Element(required=false,name="trigger")
	public MapSignal trigger;  // this action executes when the trigger is signalled

	/**
	 * Set only by activate and cleared only by deactivate.
	 */
	private boolean active = false;
	
	/**
	 * Taken from GameGlobals when the action is created.
	 */
	protected final GameWorld world = GameGlobals.world;

	@Element(name="entity")
	public EntityVisual entity;

	public EntityAction(EntityVisual entity)
	{
		this.entity = entity;
	}
	
	public boolean isActive()
	{
		return active;
	}

	/**
     * Check whether the trigger allows the action
     * @return true when there is no trigger or it has fired
     */
	protected boolean checkTrigger()
	{
		return trigger == null || trigger.isFired();
	}

	/**
	 * Repeated calls while active do nothing. Listeners hear of the start before active is set and
	 * before onActivate runs.
	 */
	public void activate(EntityVisual entity)
	{		
		if(!isActive())
		{
			this.entity = entity;

            EntityActionListener s = world.getScene(); // let any listeners know action has begun
            if(s != null)
            	s.onActionStarted(entity, this);

	        active = true;
	        onActivate();
	    }
	}

	/**
	 * Listeners hear of the finish while the action still reports active. onDeactivate runs after
	 * the flag is cleared.
	 */
	public void deactivate()
	{
	    if(isActive())
	    {
	        EntityActionListener s = world.getScene(); // let any listeners know action has finished
	        if(s != null)
	        	s.onActionFinished(entity, this);

	        active  = false;
	        onDeactivate();
	    }
	}

	protected void onActivate() {};

	/**
	 * Notifies listeners that the action was cancelled.
	 */
	public void onFinish()
	{
		// Sends a cancel notice on every call without changing active.
		EntityActionListener s = world.getScene();
        if(s != null)
        	s.onActionCancelled(entity, this);
                     
        Log2.setEnabled(active);
    }

	protected void onDeactivate() {};

	/**
	 * Is the action complete
	 */
	public boolean isDone() { return false; };

	@Override
	public void apply(boolean simulating) {		}

	@Override
	public void revert(boolean simulating) {		}
	@Override
	public void onAttach(FieldEntry entry) { };
	@Override
	public void onUpdate(FieldEntry entry, int row) { }

}
