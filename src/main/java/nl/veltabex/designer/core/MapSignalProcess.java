/*
 * Combines exactly two signals into one output by AND or OR, and MapModel.update evaluates it each
 * frame. If either operand or the output is null, nothing happens.
 */
package nl.veltabex.designer.core;

import nl.veltabex.designer.annotation.DesignerClass;
import nl.veltabex.designer.annotation.DesignerOrder;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

@DesignerClass(name = "Signal logic")
public class MapSignalProcess  implements MapElement {
	@Element(name="op1", required=false)
	@DesignerOrder
	public MapSignal operand1;
	
	@Element(name="op2", required=false)
	@DesignerOrder
	public MapSignal operand2;
	
	@Element(name="out", required=false)
	@DesignerOrder
	public MapSignal output;
	
	@Attribute(name="operation")
	@DesignerOrder
	public JoinMode operation = JoinMode.AND;

	public void evaluate() { 
		if (operand1 == null || operand2 == null || output == null) return;
		
		if (operation == JoinMode.AND) {
			if (operand1.isFired() && operand2.isFired()) {
				output.trigger();
			}	
		} else if (operation == JoinMode.OR) {
			if (operand1.isFired() || operand2.isFired()) {
				output.trigger(); 
			}	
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

	/**
	 * Joins quoted signal names without spaces: operands a and b with output c under AND give
	 * 'a'AND'b''c'.
	 */
	@Override
	public String toString() { 
		StringBuilder name = new StringBuilder("");
		
		if (operand1 != null) { 
			name.append("'");
			name.append(operand1.name);
			name.append("'");
		}
		
		name.append(operation == JoinMode.AND ? "AND" : "OR");
		
		if (operand2 != null) { 
			name.append("'");
			name.append(operand2.name);
			name.append("'");
		}
		
		if (output != null) { 
			name.append("'");
			name.append(output.name);
			name.append("'");
		}
		
		return name.toString();
	} 
}
