/*
 * A designer map element that groups radio messages under a name, serialized as the XML list
 * "messages" and the element "name". Its lifecycle methods are empty, so applying the group does
 * not apply the messages it holds. toString returns the name, which starts empty.
 */
package nl.veltabex.pacf.radio;

import java.util.ArrayList;

import nl.veltabex.designer.annotation.DesignerClass;
import nl.veltabex.designer.annotation.DesignerField;
import nl.veltabex.designer.annotation.DesignerOrder;
import nl.veltabex.designer.core.FieldEntry;
import nl.veltabex.designer.core.MapElement;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

/**
 * Named list of radio messages.
 */
@DesignerClass(name = "Radio messages")
public class MapPacificFighterRadioMessages implements MapElement
{
	@DesignerOrder
	@DesignerField
	@ElementList(required = false, name="messages")
	public ArrayList<MapPacificFighterRadioMessage> messages = new ArrayList<MapPacificFighterRadioMessage>();

	@DesignerOrder
	@Element(required = false, name="name")
	public String name="";
	
	public MapPacificFighterRadioMessages()
	{

	}

	@Override
	public void onAttach(FieldEntry field)
	{

	}
	
	@Override
	public String toString()
	{
		return name;
	}

	@Override
	public void onUpdate(FieldEntry field, int index)
	{

	}

	@Override
	public void apply(boolean inEditor)
	{
		
	}

	@Override
	public void revert(boolean inEditor)
	{
		
	}
}
