/*
 * Holds a named spawn position and orientation; the constructor stores the given vectors as passed
 * and the getters return those same references.
 */
package nl.veltabex.pacf.entities.classes.aircraft;

import nl.veltabex.geometry.Vector3;

public class SpawnPoint {

    private final String name;
    private final Vector3 position;
    private final Vector3 orientation;

    public SpawnPoint(String name, Vector3 position, Vector3 orientation) {
        this.name = name;
        this.position = position;
        this.orientation = orientation;
    }

    public String getName() {
        return name;
    }

    public Vector3 getPosition() {
        return position;
    }

    public Vector3 getOrientation() {
        return orientation;
    }
}
