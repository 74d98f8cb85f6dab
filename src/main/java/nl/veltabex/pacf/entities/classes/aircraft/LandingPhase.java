/*
 * Declares three landing stages in order: RETURN, APPROACH, FINAL_APPROACH; no behaviour is
 * attached here.
 */
package nl.veltabex.pacf.entities.classes.aircraft;

enum LandingPhase  {
	RETURN,
	APPROACH,
	FINAL_APPROACH
}
