package nl.veltabex.pacf.ai;

import nl.veltabex.geometry.BoundingBox;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.pacf.entities.classes.aircraft.EntityAircraft;

/**
 * Simple wrapper for any abstract airbase.
 */
public interface AirBase
{
	/**
	 * AirOpsController casts its owner to AirBase, so an owner handed to it must implement this
	 * interface.
	 */
	public float getRadius();

	public void assignAircraft(EntityAircraft air);

	public boolean containsPoint(Vector3 worldPosition);

	/**
	 * Gets a 3d coordinate for the base at the specified distance.
	 *
	 * @param distance base distance
	 * @return 3d position for the specified base distance.
	 */
	Vector3 pointAt(float distance);

	/**
	 * Gets the 2d bounding box.
	 *
	 * @return 2d bounding rectangle for the base.
	 */
	BoundingBox getBounds2();

	/**
	 * Tests if the specified absolute position is within the intended airbase area.
	 *
	 * @param position position to test for.
	 * @return <code>true</code> if the position is within the airbase active area. <code>false</code> otherwise.
	 */
	boolean isInside(Vector3 position);

	/**
	 * Markers whose base points form the segment checked by WireMarker.testSegment.
	 */
	WireMarker[] getWireSegments();

	/**
	 * @return op controller for the air base.
	 */
	public AirOpsController getController();
}
