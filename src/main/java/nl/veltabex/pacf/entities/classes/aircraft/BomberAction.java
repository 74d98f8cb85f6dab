/*
 * Base class for bomber attacks built on FlankAttackAction. It keeps the entity typed as
 * EntityAircraft and, when an attack starts on a visual target, points the aircraft camera at that
 * target.
 */
package nl.veltabex.pacf.entities.classes.aircraft;

import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.pacf.entities.classes.FlankAttackAction;

public abstract class BomberAction extends FlankAttackAction {

	protected EntityAircraft aircraft;

	public BomberAction(EntityAircraft entity) {
		// Leaves the target null, so the first attack must get one some other way.
		super(entity, null);
		this.aircraft = entity;
	}

	public BomberAction(EntityAircraft entity, EntityVisual target) {
		super(entity, target);
		this.aircraft = entity;
	}

	@Override
	protected void onAttackStart() {
		// instanceof also rejects a null target, so no camera is set up without one.
		if(getTarget() instanceof EntityVisual) {
			aircraft.camera.setTarget((EntityVisual)getTarget());
			aircraft.camera.configure(10, 7, "Bombing");
			entity.world.getUpdater().addCamera(aircraft.camera);
		}
	}
}
