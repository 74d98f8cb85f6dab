/*
 * Holds an aircraft in take-off until it climbs past the top of the controller owner's geometry,
 * then leaves the queue. Each onFinish applies half throttle and pitch 5 once the hitbox is within
 * 40 of the top, and removes the action once it is within 10. onDeactivate then gives back full
 * flight control: it re-enables the body, clears on-deck and sets flightState to COMBAT.
 */
package nl.veltabex.pacf.entities.classes.aircraft;

import nl.veltabex.logging.Log2;
import nl.veltabex.pacf.ai.AirOpsController;

/**
 * Wait for takeoff to happen.
 */
public class AircraftActionTakeOff extends AircraftAction {
   final EntityAircraft aircraft;
   private final AirOpsController controller;

   public AircraftActionTakeOff(EntityAircraft aircraft, AirOpsController controller) {
      super(aircraft);
      this.aircraft = aircraft;
      this.controller = controller;
      this.enabled = false;
   }

   @Override
   public boolean isDone() {
      return true;
   }

   @Override
   public void onActivate() {
      if(!aircraft.isRoot()) {
         aircraft.health.setTarget(aircraft.getNearSize());
      }
   }

   @Override
   public void onDeactivate() {
      super.onDeactivate();

      aircraft.resetControls();
      aircraft.health.setSpeed(9);
      aircraft.setOnDeck(false);
      aircraft.setThrottle(0);
      aircraft.getBody().setEnabled(true);
      aircraft.getBody().setEnabled(true);
      aircraft.flightState = FlightState.COMBAT;
   }

   @Override
   public void onFinish() {
      super.onFinish();

      // Example: a geometry top of 100 gives limits of 60 and 90, so the aircraft climbs above 60
      // and the action ends above 90.
      float lowerLimit = controller.getOwnerNode().getGeometry().getMax().y - 40;
      float upperLimit = controller.getOwnerNode().getGeometry().getMax().y - 10;
      // Logging is switched on only while this aircraft's sprite is in view.
      Log2.setEnabled(aircraft.getSprite().isInView());

      if(aircraft.getHitBox().y > lowerLimit) {
         aircraft.setThrottle(aircraft.maxSpeed * 0.5f);
         aircraft.setPitch(5);
      }

      if(aircraft.getHitBox().y > upperLimit) {
         aircraft.actions.removeHead();
      }
   }

   @Override
   public String toString() {
      return "TakeOff";
   }

   @Override
   public boolean isInterruptible() {
      // Cannot be interrupted, so take-off always runs until the upper limit is crossed.
      return false;
   }
}
