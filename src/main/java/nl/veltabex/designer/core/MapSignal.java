/*
 * A named signal with two flags. trigger() only sets triggered. fire(), called by MapModel.update,
 * then applies the receptors with firstTime false, sets fired and returns true so the model drops
 * the signal. Logic elements read isFired and trigger their outputs.
 */
package nl.veltabex.designer.core;

import java.util.ArrayList;

import nl.veltabex.designer.annotation.DesignerClass;
import nl.veltabex.designer.annotation.DesignerField;
import nl.veltabex.designer.annotation.DesignerOrder;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

/**
 * Signal that controls map elements
 * notifies, and is notified by, multiple sources
 *
 */
@DesignerClass(name = "Signal")
@Root(name="signal", strict=false)
public class MapSignal implements MapElement {
	private boolean triggered;
	private boolean fired;
	
	@DesignerOrder
	@Attribute(name="name", empty="[enter name]", required=false)
	public String name = "";
	
	// entities that produce this signal
	@DesignerField(readOnly=true)
	@DesignerOrder
	@Transient
	public ArrayList<MapElement> setters;
	
	// entities that want this signal when fired
	@DesignerField(readOnly=true)
	@DesignerOrder
	@Transient
	public final ArrayList<MapElement> receptors = new ArrayList<MapElement>();
	
	/**
	 * True only after the signal has been both triggered and fired, so logic that reads it lags
	 * one update behind trigger().
	 */
	public boolean isFired()
	{
		// triggered and fired
		return triggered && fired;
	}
	
	public void trigger() {
		triggered = true;
	}
	
	// called by containing map
	public boolean fire() {
		// An untriggered signal returns false and stays in the model's list.
		if (!triggered) return false;
		
		// The size is read once, so receptors added during this loop are not applied in this pass.
		final int n = receptors.size();
		
		for (int i = 0; i < n; i++) {
			MapElement el = receptors.get(i);
			
			// skip
			if (el == MapModel.current.triggerLose ||  el == MapModel.current.triggerWin) {
				// Receptors that are the current model's win or lose signal are not applied.
				continue;
			}
			
			// apply
			el.apply(false);
		}
		
		// signal released, remove from map
		fired = true;
		
		return true;	
	}

	@Override
	public void onUpdate(FieldEntry child, int parent) { 
	}

	@Override
	public void onAttach(FieldEntry parent) { 
	}

	@Override
	public void apply(boolean firstTime) { 
	}

	@Override
	public void revert(boolean firstTime) { 
	}
	
	@Override
	public String toString() {
		// Example: name door with no receptors and no setters gives "no-set no-get door"; setters
		// is checked for null because nothing here assigns it.
		String id = name;
		
		if (receptors == null || receptors.isEmpty()) {
			id = "no-get " + id;
		}
		
		if (setters == null || setters.isEmpty()) {
			id = "no-set " + id;
		}
		
		return id;
	}
	
	public void addReceptor(MapElement e) {
		// Ignores a receptor already in the list, so repeated activation does not apply an element
		// twice per firing.
		if (!receptors.contains(e)) {
			receptors.add(e);
		}
	}
}
