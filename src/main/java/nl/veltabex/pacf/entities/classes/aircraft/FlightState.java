/*
 * Ten flight states, declared in order as plain enum constants.
 */
package nl.veltabex.pacf.entities.classes.aircraft;

public enum FlightState {
    ELEVATOR,
    PARKED,
    LAUNCHING,
    COMBAT,
    RETURNING,
    HOLDING,
    LANDING,
    APPROACH,
    ARRESTED,

    LANDED;
}
