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
      } else if((aircraft.isRoot() || aircraft.isLaunchable()) && aircraft.isLaunchRequested()) {
         // Health is rebuilt as zero plus the saved value, routed through add() rather than set().
         float savedHealth = aircraft.health.get();
         aircraft.health.set(0);
         aircraft.health.add(savedHealth);

         aircraft.actions.deactivate();
      }
   }

   @Override
   public boolean isInterruptible() {
      return false;
   }
}
