/*
 * Holds an aircraft until a launch is requested: it must be launching and also be root or
 * launchable. On launch it restarts health from 0 and then leaves the queue; a dead controller
 * owner despawns the aircraft instead.
 */
package nl.veltabex.pacf.entities.classes.aircraft;

import nl.veltabex.pacf.ai.AirOpsController;

/**
 * Wait for player to request launch.
 */
public class AircraftActionWaitForLaunchByUser extends AircraftAction {

   private final AirOpsController controller;

   public AircraftActionWaitForLaunchByUser(EntityAircraft aircraft, AirOpsController controller) {
      super(aircraft);
      this.controller = controller;
      this.enabled = false;
   }

   @Override
   public boolean isDone() {
      return true;
   }

   @Override
   public void onDeactivate() {
      super.onDeactivate();
   }

   @Override
   public void onFinish() {
      super.onFinish();

      if(!controller.getOwner().isLive()) {
         aircraft.despawn();
      } else if((aircraft.isRoot() || aircraft.isLaunchable()) && aircraft.isLaunching()) {
         // Health restarts from 0 with the saved value as target; example: a saved 40 becomes
         // value 0 with target 40.
         float savedHealth = aircraft.health.getValue();
         aircraft.health.setValue(0);
         aircraft.health.setTarget(savedHealth);

         aircraft.actions.removeHead();
      }
   }

   @Override
   public boolean isInterruptible() {
      return false;
   }
}
