package nl.veltabex.pacf.entities.classes;

import nl.veltabex.core.entity.Entity;
import nl.veltabex.designer.annotation.DesignerOrder;
import nl.veltabex.geometry.BoxCorners;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.android.render.HitResult;
import nl.veltabex.pacf.ai.AirBase;
import nl.veltabex.pacf.entities.classes.aircraft.EntityAircraft;
import nl.veltabex.pacf.resources.ResourceAvailability;

import org.simpleframework.xml.Element;

/** 
 * Class Entity related to a moving ship that has an airstrip.
 */
public abstract class EntityShipAirstrip extends EntityWarShip implements AirBase
{
	/**
	 * This vector is static and shared by every instance. pointAt returns it directly, so a caller
	 * must copy it before any airstrip ship calls pointAt again.
	 */
	private static final Vector3 scratchVector = new Vector3();

	// Airstrip properties.
	public float launchAltitude = 5f;

	// The vector to the point on the airstrip on which aircraft start or land or from which they reasonably can
	// start / land. Assumed to be near the bow with zero horizontal bearing
	protected final Vector3 deckOffset = new Vector3();

	public EntityShipAirstrip(Entity parent, String model, float mass, float finSpeed)
	{
		super(parent, model,mass,finSpeed);
		listAngle = 0;
		// This replaces the warship score of 30.
		score = 100;
		
		// .. check if proper
		hullBox = graphic.findByName("box_hull");
		// Every airstrip model must contain a node named box_hull, or construction fails.
		if (hullBox==null)
			throw new RuntimeException("esa:nodeck");

		// The deck point is x 0, y 7 beyond the hull's max y, and z at the hull's min z.
		// EntityCarrier reads its deck height from this z.
		deckOffset.set(0,hullBox.getMax().y+7,hullBox.getMin().z);
	}

	/* on carrier etc. */
	@DesignerOrder
	@Element(name="resources",required=false)
	public ResourceAvailability resources;	

	private final BoxCorners hullBox;
	private final Vector3 scratchPoint = new Vector3();
	// ------------------------------------------------------------------------------------------------------------------------
	@Override
	public Vector3 pointAt(float fwdDistance)
	{
		scratchVector.setFrom(deckOffset);
		// The offset moves fwdDistance along local z from the deck point, and the graphic then
		// resolves it in place.
		scratchVector.z += fwdDistance;
		graphic.resolve(scratchVector, scratchVector);
		return scratchVector;
	}
	// ------------------------------------------------------------------------------------------------------------------------
	@Override
	public void onContact(Entity obj, HitResult collision)
	{
		if (obj instanceof EntityAircraft)
		{
			EntityAircraft a = (EntityAircraft)obj;
			// Contact between the hull box and an aircraft based on this ship returns before
			// super.onContact, so that contact gets no further handling.
			if (a.getOpsController()!=null && a.getOpsController().getOwner()==this)
			{

			if (collision!=null)
			{
				//If the colliding bit is the deck, no need to deplete the aircraft.
				if (collision.fromNormal==hullBox || collision.toNormal==hullBox) return;
			}
			}
		}
		super.onContact(obj, collision);		
	}
	// ------------------------------------------------------------------------------------------------------------------------
	@Override
	public boolean containsPoint(Vector3 p)
	{
		// scratchPoint belongs to this instance and is overwritten on every call.
		getSprite().setPivot(p,scratchPoint);		
		
		return hullBox.contains(scratchPoint);
	}	
	// ------------------------------------------------------------------------------------------------------------------------
	@Override
	public boolean isInside(Vector3 p)
	{
		getSprite().setPivot(p,scratchPoint);
		
		// project downwards.
		float z = hullBox.center().z;
		// Moving the point to the hull centre's z makes this a test of the horizontal footprint
		// only.
		scratchPoint.z = z;

		boolean r = hullBox.contains(scratchPoint);		
		
		return r;
	}
	// ------------------------------------------------------------------------------------------------------------------------
	@Override
	public BoxCorners getBounds2()
	{
		return hullBox;
	}
	// ------------------------------------------------------------------------------------------------------------------------		
}// end of class --------------------------------------------------------------------------------------------------------------------------------------
