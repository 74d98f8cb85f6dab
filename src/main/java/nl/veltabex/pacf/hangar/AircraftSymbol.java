/*
 * Hangar symbol for one aircraft stock entry. The base class places and tints the aircraft's
 * sprite, dimmed when the stock count is 0, and matches compares against that stock with equals.
 */
package nl.veltabex.pacf.hangar;

import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.api.SceneNode;
import nl.veltabex.pacf.entities.classes.aircraft.EntityAircraft;
import nl.veltabex.pacf.resources.AircraftStock;
import nl.veltabex.pacf.resources.Stock;

class AircraftSymbol extends Symbol {
    private final EntityAircraft aircraft;
    private final AircraftStock resource;

    public AircraftSymbol(SceneNode gfxNode, EntityAircraft aircraft, AircraftStock stock, Vector3 offsetPoint, AircraftSpawner spawner) {
        super(gfxNode, aircraft.getSprite(), offsetPoint, 110, 150, stock.getCount() == 0);
        this.resource = stock;
        this.aircraft = aircraft;

        // The state and transform are set before the position and gear points are read below, so
        // the spawns use the freshly initialised pose standing on its gear.
        aircraft.initState();
        aircraft.updateTransform();
        aircraft.getPosition().z = aircraft.gearHeight;
        aircraft.getRelativeBox().z = 110;

        gfxNode.addChild(aircraft.getSprite());

        spawner.spawn(6, 8, 110, aircraft.getPosition());
        Vector3 first = new Vector3();
        Vector3 second = new Vector3();
        aircraft.syncGearPoints(first, second);
        spawner.spawn(0.5f, 0.9f, 110, first);
        spawner.spawn(0.5f, 0.9f, 110, second);
    }


    @Override
    public boolean matches(Stock type) {
        return resource.equals(type);
    }

    public AircraftStock getResource() {
        return resource;
    }
}
