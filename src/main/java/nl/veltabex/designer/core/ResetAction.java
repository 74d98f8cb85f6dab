/*
 * MapModel.revertAll runs this visitor over the map tree; it reverts each visited element with
 * firstTime true.
 */
package nl.veltabex.designer.core;

class ResetAction implements NodeVisitor { 
	final MapModel model;
	
	ResetAction( MapModel model ) {
		this.model = model;
	}
	
	public Object visit(NodeWrapper parentWrapper, FieldEntry parent, NodeWrapper wrapper) { 
		wrapper.target.revert(true);
		return null; 
	}
}
