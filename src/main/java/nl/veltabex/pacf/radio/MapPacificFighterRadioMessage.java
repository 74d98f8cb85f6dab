/*
 * A designer map element that holds a radio message text, a delay in seconds, a source entity and
 * a trigger signal, all optional in XML. Applying it outside the editor adds a timer entity to the
 * world that hands the message to MessageSender once the delay has passed. Inside the editor,
 * apply does nothing, and the other lifecycle methods have empty bodies.
 */
package nl.veltabex.pacf.radio;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.core.entity.EntityTimer;
import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.designer.annotation.DesignerClass;
import nl.veltabex.designer.annotation.DesignerOrder;
import nl.veltabex.designer.core.FieldEntry;
import nl.veltabex.designer.core.MapElement;
import nl.veltabex.designer.core.MapSignal;

import org.simpleframework.xml.Element;

/**
 * Radio message from the source entity that is sent after the given delay
 * once the map element is applied outside the editor.
 */
@DesignerClass(name="Radio")
public class MapPacificFighterRadioMessage implements MapElement
{
	@DesignerOrder
	@Element(required = false, name="message")
	public String message;
	
	@DesignerOrder
	@Element(required = false, name="delay")
	public int secondsdelay;
	
	@DesignerOrder
	@Element(required = false, name="source")
	public EntityVisual source;
	
	@DesignerOrder
	@Element(required = false, name="trigger")
	public MapSignal trigger;
	
	public MapPacificFighterRadioMessage()
	{

	}
	
	@Override
	public String toString()
	{
		// Shows "trigger:message" and leaves out whichever part is null, so an element with
		// neither shows as an empty string.
		String res = "";
		if (trigger != null)
			res += trigger.name + ":";
		if (message != null)
			res += message;
		return res;
	}

	@Override
	public void onAttach(FieldEntry field)
	{

	}

	@Override
	public void onUpdate(FieldEntry field, int index)
	{

	}

	@Override
	public void apply(boolean inEditor)
	{	
		if (!inEditor)
		{
			// schedule sending of the message after the delay
			EntityTimer timer = new EntityTimer(secondsdelay, new MessageSender(this));
			
			// Each call outside the editor adds its own new timer.
			GameGlobals.world.groupListB.addEntity(timer);
		}
	}

	@Override
	public void revert(boolean inEditor)
	{
		
	}
	
	
}
