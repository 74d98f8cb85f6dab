/*
 * Hangar symbol for one weapon stock entry. It is dimmed when the stock count is 0, and it spawns
 * six items around its node at depth 250.
 */
package nl.veltabex.pacf.hangar;

import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.api.SceneNode;
import nl.veltabex.pacf.resources.Stock;
import nl.veltabex.pacf.resources.WeaponStock;

class WeaponSymbol extends Symbol {
    private final WeaponStock resource;

    public WeaponSymbol(SceneNode gfxNode, SceneNode targetNode, Vector3 offsetPoint, AircraftSpawner spawner, WeaponStock resource) {
        super(gfxNode, targetNode, offsetPoint, 250, 210, resource.getCount() == 0);
        this.resource = resource;
        // One large spawn at the centre, four smaller ones at (±0.5919, 0.7818) and (±0.5919,
        // -1.0049), and the smallest at y 1.5620.
        spawner.spawn(4, 6, 250, offsetPoint(0, 0, 0));
        spawner.spawn(0.6f, 0.8f, 250, offsetPoint(-0.5919f, 0.7818f, 0));
        spawner.spawn(0.6f, 0.8f, 250, offsetPoint(0.5919f, 0.7818f, 0));
        spawner.spawn(0.6f, 0.8f, 250, offsetPoint(-0.5919f, -1.0049f, 0));
        spawner.spawn(0.6f, 0.8f, 250, offsetPoint(0.5919f, -1.0049f, 0));
        spawner.spawn(0.3f, 0.5f, 250, offsetPoint(0, 1.5620f, 0));
    }

    /**
     * Converts a local point through targetNode.setBoundsIn against parentNode into a fresh
     * vector, so the spawn points follow the node that the base constructor placed.
     */
    private Vector3 offsetPoint(float x, float y, float z) {
        Vector3 v = new Vector3();
        targetNode.setBoundsIn(new Vector3(x, y, z), v, parentNode);
        return v;
    }

    public WeaponStock getResource() {
        return resource;
    }

    @Override
    public boolean matches(Stock type) {
        return resource.equals(type);
    }
}
