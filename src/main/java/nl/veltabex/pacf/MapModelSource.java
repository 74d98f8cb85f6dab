/*
 * Supplies the map model that MissionLoader.load installs into the world, once the world and
 * visual lists are set up.
 */
package nl.veltabex.pacf;

import nl.veltabex.designer.core.MapModel;

public interface MapModelSource {
    MapModel getMapModel();
}
