/*
 * Strafing variant that launches rockets at throttled intervals instead of only setting ammo. It
 * uses an offset of 250, which is also its firing range, and a fixed strafe speed of 200. Once the
 * rockets are gone the action ends; if the exit waypoint is reached first, another pass starts.
 */
package nl.veltabex.pacf.entities.classes.aircraft;

import nl.veltabex.core.entity.Entity;
import nl.veltabex.core.util.Throttle;
import nl.veltabex.designer.annotation.DesignerClass;
import nl.veltabex.pacf.entities.ammo.EntityRocket;

@DesignerClass(name = "Rocket launch")
public class BomberActionRocketStrafe extends AircraftActionStrafe {
   private final Throttle rocketTimer = new Throttle(350);

   public BomberActionRocketStrafe(EntityFighter entity, Entity target) {
      super(entity, target);
      setOffset(250);
   }

   @Override
   protected void fireWeapon() {
      if(rocketTimer.tick()) {
         // Aims at aircraft.target, which AircraftActionStrafe.onFinish assigns just before
         // calling fireWeapon.
         this.aircraft.weaponManager.startFiring(this.aircraft.target, EntityRocket.class);
         if(!this.aircraft.weaponManager.hasWeapon(EntityRocket.class)) {
            // Running out of rockets ends the action at once, without finishing the egress.
            this.aircraft.actions.removeHead();
         }
      }
   }

   @Override
   protected void finishStrafe() {
      if(!this.aircraft.weaponManager.hasWeapon(EntityRocket.class) && this.aircraft.getRemainingLife() > 20) {
         super.finishStrafe();
      } else {
         // onActivate resets the phase to INGRESS, so the aircraft flies another pass.
         onActivate();
      }
   }

   @Override
   protected float getStrafeSpeed() {
      return 200;
   }
}
