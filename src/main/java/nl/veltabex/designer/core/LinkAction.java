/*
 * MapModel.activate runs this visitor over the map tree. For each node it indexes the parent
 * entry's children. If value is false and the node has a non-null field named trigger, the node is
 * registered as a receptor of that signal. Otherwise it is applied at once with value.
 */
package nl.veltabex.designer.core;

class LinkAction implements NodeVisitor { 
	final MapModel model;
	private final boolean value;
	
	LinkAction( MapModel model, boolean value ) {
		this.model = model;
		this.value = value;
	}
	
	public Object visit(NodeWrapper parentWrapper, FieldEntry parent, NodeWrapper wrapper) { 
		FieldList children = wrapper.getFields();
		parent.indexChildren();
		
		FieldEntry trigger = children.findByName("trigger") ;
		
		if (!value && trigger != null && trigger.getValue() != null) {
			// add as receptor
			((MapSignal)trigger.getValue()).addReceptor( wrapper.target );
		} else { 
			wrapper.target.apply(value);
		}
		
		return null; 
	}
}
