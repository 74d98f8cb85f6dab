/*
 * Declares the two constants STALL and DIVE; no behaviour is attached here.
 */
package nl.veltabex.pacf.entities.classes.aircraft;

enum DiveMode {
	STALL,
	DIVE
}
