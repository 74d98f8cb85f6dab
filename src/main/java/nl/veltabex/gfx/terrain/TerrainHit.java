/*
 * Vector3 paired with a section; isHit asks whether that section's geometry contains this point.
 */
package nl.veltabex.gfx.terrain;

import nl.veltabex.geometry.Vector3;

public class TerrainHit extends Vector3 {
    public TerrainSection section;

    public boolean isHit() {
        return section.getGeometry().contains(this);
    }
}
