/*
 * Holds the aircraft still by setting its health speed to zero on activation; each frame only runs
 * the base step.
 */
package nl.veltabex.pacf.entities.classes.aircraft;

public class AircraftActionHover extends AircraftAction {

    public AircraftActionHover(EntityAircraft host) {
        super(host);
    }

    @Override
    protected void onActivate() {
        super.onActivate();
        aircraft.health.setSpeed( 0 );
    }
    @Override
    public void onFinish() {
        super.onFinish();
    }

}
