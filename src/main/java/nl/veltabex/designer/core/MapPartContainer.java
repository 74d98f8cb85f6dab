/*
 * A named group of nested map elements. Every MapElement hook here is empty, so the class only
 * holds and serializes its map list and shows its name, or an empty string when the name is null.
 */
package nl.veltabex.designer.core;

import java.util.ArrayList;

import nl.veltabex.designer.annotation.DesignerClass;
import nl.veltabex.designer.annotation.DesignerOrder;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;

@DesignerClass(name = "Container")
public class MapPartContainer implements MapElement {
	@ElementList(name="map",required=false)
	@DesignerOrder
	public ArrayList<MapElement> map = new ArrayList<MapElement>();  

	@Attribute(name="name", empty="", required=false)
	@DesignerOrder
	public String name = "Parts group";
	
	@Override
	public void onAttach(FieldEntry parent) { 
	}

	@Override
	public void apply(boolean firstTime) { 
	}

	@Override
	public void revert(boolean reset) { 
	}

	@Override
	public void onUpdate(FieldEntry target, int parent) {
		
	}
	
	public String toString() {
		return name != null ? name : "";
	}
}
