/*
 * Declares four compass quadrants as constants; no behaviour is attached here.
 */
package nl.veltabex.pacf.entities.classes.aircraft;

enum Quadrant {
	NorthWest,
	NorthEast,
	SouthEast,
	SouthWest
}
