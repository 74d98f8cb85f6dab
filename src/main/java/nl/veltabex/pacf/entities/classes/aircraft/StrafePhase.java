/*
 * Declares three ordered stages of a strafing run: INGRESS, STRAFE, EGRESS.
 */
package nl.veltabex.pacf.entities.classes.aircraft;

/**
 *         Air strike
 */
enum StrafePhase {
	INGRESS,
	STRAFE,
	EGRESS
}
