/*
 * Turns three smoothed sensor values into the orientation angles of an aircraft's scene node. The
 * sum of the mid and near values becomes the x angle, and the far value becomes the y angle. When
 * the aircraft is not engaged, the far value also scales a roll that is added to z. The
 * constructor builds the sensors and the landing gear, and builds an arrestor hook only when the
 * visual config has an elevator pivot; otherwise the gear receives a null hook.
 */
package nl.veltabex.pacf.entities.classes.aircraft;

import nl.veltabex.core.entity.EntityClampedValue;
import nl.veltabex.core.entity.EntityLinearValue;
import nl.veltabex.core.entity.EntitySmoothValue;
import nl.veltabex.gfx.api.SceneNode;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.pacf.GameAssets;
import nl.veltabex.pacf.entities.classes.aircraft.types.AircraftSpec;
import nl.veltabex.pacf.entities.moving.ArrestorHook;
import nl.veltabex.pacf.entities.moving.LandingGear;

/**
 *         Handles the attitude components of an aircraft.
 */

public class AircraftAttitude {

	protected final EntitySmoothValue farSensor;
	protected final EntitySmoothValue midSensor;
	protected final EntityLinearValue nearSensor;
	protected final EntityClampedValue owner;
	protected final ArrestorHook hook;
	protected final LandingGear gear;
	private final AircraftSpec spec;
	

	public AircraftAttitude(EntityAircraft owner, EntityClampedValue parent, AircraftVisual visual) {
		this.owner = parent;
		this.spec = owner.getSpec();
		// Each sensor is a smoothed value tied to the owning aircraft; only the second constructor
		// argument differs between them.
		this.farSensor = new EntitySmoothValue(owner, 60f);
		this.midSensor = new EntitySmoothValue(owner, 30f);
		this.nearSensor = new EntitySmoothValue(owner, 3f);
		if(visual.getConfig().elevatorPivot!=null) {
			this.hook = new ArrestorHook(owner,visual);
		} else
			this.hook = null;
		this.gear = new LandingGear(owner,hook,visual,GameAssets.mutsukiTexture);
	}	
	

	protected void applyAttitude(SceneNode graphic, boolean isEngaged, float maxRoll, float pitchFactor) {
		// The vector from getBoundsMax is changed in place and holds the node's orientation, as
		// AircraftVisual.buildWrap also fills it from a spawn point's orientation. A negative sum
		// gets 360 added once, so -30 becomes 330.
		float inclination = midSensor.getValue() + nearSensor.getValue();
		float roll = maxRoll * pitchFactor;
		Vector3 pivot = graphic.getBoundsMax();
		pivot.x = inclination>=0 ? inclination : inclination+360f;

		applyHeading(graphic);
		if (!isEngaged) {
			float curRole = pivot.z;
			// Example: maxRoll 30, pitchFactor 1, far value 45 and scale 1 add 30 * (45 / 90) * 1
			// = 15 degrees to the current z.
			pivot.z = curRole + roll * (farSensor.getValue() / 90f) * spec.scale;
			// Java's % keeps the sign, so -20 stays -20 here; the next step turns it into 340.
			pivot.z %= 360f;
			if (pivot.z < 0)
				pivot.z += 360f;
		}
	}
	
	protected void applyHeading(SceneNode parent) {
		// A heading of -90 stays -90 after the %, and the next line stores it as 270.
		float hdg = farSensor.getValue() % 360f;
		parent.getBoundsMax().y = hdg>=0 ? hdg : (hdg+360f);
	}
	
	@Override
	public String toString() {
		// Writes the sensor values truncated to whole numbers, in the order mid, far, near.
		return " P:" + Integer.toString((int)midSensor.getValue()) + " R:" + Integer.toString((int)farSensor.getValue()) + " F:" + Integer.toString((int)nearSensor.getValue());
	}
}
