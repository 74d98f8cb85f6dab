/*
 * Runs a sonar lerp behaviour on the warship during anti-submarine action: when the action
 * finishes it reads the ship's sonar tracker and either switches the sonar off, when the tracked
 * strength is zero, or aims it at the tracker's smoothed position. Deactivating the action also
 * switches the sonar off.
 */
package nl.veltabex.pacf.entities.classes.ship.submarine;

import nl.veltabex.core.behavior.LerpBehavior;
import nl.veltabex.pacf.entities.classes.EntityWarShip;
import nl.veltabex.pacf.entities.classes.ship.ShipAction;

/**
 * Action used for anti-submarine warfare
 */
public class ShipActionAsw extends ShipAction {

    private final EntityWarShip ship;
    private final LerpBehavior sonar;

    public ShipActionAsw(EntityWarShip destroyer) {
        super(destroyer);
        this.ship = destroyer;

        sonar = new LerpBehavior(ship);
    }

    @Override
    protected void onActivate() {
        super.onActivate();
    }

    @Override
    protected void onDeactivate() {
        super.onDeactivate();

        sonar.setActive(false);
    }

    @Override
    public void onFinish() {
        super.onFinish();

        SonarTracker sonarTracker = ship.getSubmarineSensor();
        // The tracker's strength already includes time decay, so a contact last refreshed 30 or
        // more seconds before its update call reads as zero here.
        if (sonarTracker.getStrength() == 0) {
            sonar.setActive(false);
        } else {
            sonar.setActive(true);
            sonar.setTarget(sonarTracker.getPosition(), 20, 1f);
        }
    }

}
