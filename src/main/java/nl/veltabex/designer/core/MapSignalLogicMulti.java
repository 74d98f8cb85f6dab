/*
 * Combines any number of signals into one output, using AND or OR. MapModel.update calls evaluate
 * each frame. The output is triggered again on every update while the condition holds.
 */
package nl.veltabex.designer.core;

import java.util.ArrayList;

import nl.veltabex.designer.annotation.DesignerClass;
import nl.veltabex.designer.annotation.DesignerField;
import nl.veltabex.designer.annotation.DesignerOrder;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

@DesignerClass(name = "Logic(multi)")
public class MapSignalLogicMulti implements MapElement { 
	@ElementList(name="signals", required=false)
	@DesignerField
	@DesignerOrder
	public ArrayList<MapSignal> signals = new ArrayList<MapSignal>();
	
	@Element(name="out", required=false)
	@DesignerOrder
	public MapSignal output;
	
	@Attribute(name="operation")
	@DesignerOrder
	public CombineMode operation = CombineMode.AND;

	public void evaluate() { 
		// Without an output there is nothing to trigger.
		if (output == null)
			return;
		final int j = signals.size();
		
		for (int i = 0; i < j; i++) {
			MapSignal src = signals.get(i);
			
			// Example: AND over [a fired, b not fired] returns at b; OR over [a not fired, b
			// fired] triggers at b.
			if (operation == CombineMode.AND) {
				// all must be fired. early return on AND if one not fired
				if (!src.isFired() )  
					return;
			} else if (operation == CombineMode.OR) {
				// return first that's fired
				if (src.isFired()) {
					output.trigger(); 
					return; 
				}
			}
		}
		
		// An AND over an empty list triggers nothing. With any other operation, reaching this
		// point triggers nothing either.
		if (j > 0 && operation == CombineMode.AND) {
			output.trigger();
		}
	}
	
	@Override
	public void onAttach(FieldEntry parent) { 
	}
 
	@Override
	public void onUpdate(FieldEntry target, int parent) { 
	}

	@Override
	public void apply(boolean firstTime) { 
	}

	@Override
	public void revert(boolean firstTime) { 
	}

	@Override
	public String toString() { 
		StringBuilder name = new StringBuilder("MultiLogic(");
		name.append(operation == CombineMode.AND ? "AND" : "OR");
		name.append(")");
		
		return name.toString();
	}
}
