/*
 * Four aircraft roles, declared as plain constants without fields.
 */
package nl.veltabex.pacf.entities.classes.aircraft;

public enum AircraftRole
{
   ESCORT,
   BOMBER,
   CAP,
   RECON
}
