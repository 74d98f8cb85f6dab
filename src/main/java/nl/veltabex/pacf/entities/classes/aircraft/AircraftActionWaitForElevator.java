/*
 * Parks an aircraft with its physics body disabled until its flightState leaves ELEVATOR, then
 * removes the action from the queue. If the controller's owner is no longer live, the aircraft is
 * despawned instead.
 */
package nl.veltabex.pacf.entities.classes.aircraft;

import nl.veltabex.pacf.ai.AirOpsController;

/**
 * Wait until the aircraft leaves the elevator state.
 */
public class AircraftActionWaitForElevator extends AircraftAction {

   private final AirOpsController controller;

   public AircraftActionWaitForElevator(EntityAircraft aircraft, AirOpsController controller) {
      super(aircraft);
      this.controller = controller;
      this.enabled = false;
   }

   @Override
   public boolean isDone() {
      return true;
   }

   @Override
   public void onActivate() {
      super.onActivate();
      // The body stays disabled until AircraftActionTakeOff.onDeactivate enables it again.
      aircraft.getBody().setEnabled(false);
   }

   @Override
   public void onFinish() {
      super.onFinish();

      if(!controller.getOwner().isLive()) {
         aircraft.despawn();
      } else if(aircraft.flightState != FlightState.ELEVATOR) {
         aircraft.actions.removeHead();
      }
   }

   @Override
   public boolean isInterruptible() {
      return false;
   }
}
