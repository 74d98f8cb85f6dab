/*
 * Schedules a delayed task when it is applied with firstTime false. That happens when a signal it
 * listens to fires, or when LinkAction activates it with value false and no trigger is set. The
 * EntityTimer it creates is added to the world's groupListB and carries a FlushTask for this
 * timer.
 */
package nl.veltabex.designer.core;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.core.entity.EntityTimer;
import nl.veltabex.designer.annotation.DesignerClass;
import nl.veltabex.designer.annotation.DesignerOrder;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@DesignerClass(name = "Timer")
@Root(name="Timer", strict=false)
public class MapTimer implements MapElement {

	@Element(name="delaySeconds", required=false)
	@DesignerOrder
	public int seconds;
	
	@Element(name="delayMinutes", required=false)
	@DesignerOrder
	public int minutes;
	
	/**
	 * LinkAction looks up this field by name to register the timer as a receptor of the signal.
	 */
	@Element(name="trigger", required=false)
	@DesignerOrder
	public MapSignal trigger;
	
	@Element(name="out", required=false)
	@DesignerOrder
	public MapSignal output;
	
	@Override
	public void apply(boolean firstTime) { 
		// Nothing is scheduled on the first-time application during map activation.
		if (!firstTime) {
			FlushTask sig = new FlushTask(this);
			// Example: 30 seconds and 2 minutes give a delay of 150.
			int delay = seconds + (minutes * 60);
			
			EntityTimer entity = new EntityTimer(delay, sig);
			GameGlobals.world.groupListB.add( entity );
		}
	}  

	@Override
	public void revert(boolean firstTime) { 
	}

	@Override
	public void onUpdate(FieldEntry target, int parent) { 
	}

	@Override
	public void onAttach(FieldEntry parent) { 
	}
}
