/*
 * Adds nothing to AircraftAction, so it stays interruptible with no extra logic.
 */
package nl.veltabex.pacf.entities.classes.aircraft;

public class AircraftActionRecon extends AircraftAction {

    public AircraftActionRecon( EntityAircraft entity ) {
        super( entity );
    }

}
