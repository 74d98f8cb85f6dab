package nl.veltabex.pacf.hangar;

import nl.veltabex.effects.factory.EffectsFactory;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.api.SceneNode;
import nl.veltabex.gfx.api.Viewport;

/**
 * Spawns aircraft nodes into the hangar
 */
public class AircraftSpawner
{
    private final SceneNode parent;
    private final Viewport  lightTarget;
    private final SwayState sway;

    AircraftSpawner( SceneNode parent, Viewport lightTarget, SwayState sway )
    {
        this.lightTarget = lightTarget;
        this.sway       = sway;
        this.parent     = parent;
    }

    /**
     * Spawns a plane node
     *
     * @param x         x of the center
     * @param y         y of the center
     * @param size      z of the bounds max
     * @param dims      copied into the bounds min, with z cleared
     */
    void spawn( float x, float y, float size, Vector3 dims )
    {
        SceneNode plane = EffectsFactory.getInstance().createShadow();

        // spawn the new plane
        plane.getBoundsMin().setFrom( dims );
        // The footprint starts at z 0 and rises to size; the centre is fixed at z 1.
        plane.getBoundsMin().z = 0.0f;
        plane.getBoundsMax().z = size;

        plane.getCenter().set( x, y, 1.0f );
        plane.setVisibleAt( true, 0 );
        parent.addChild( plane );
        // The animator gets the same light and sway as the hangar, so spawned planes move with its
        // swing.
        plane.setCuller( new SymbolAnimator( plane, lightTarget, sway ) );
    }
}
