/*
 * Water terrain that adds a trail emitter in its constructor and registers it with the world
 * renderer under "trails". It supplies a water base mesh with the sparkle effect and no sky
 * material. On each followCamera call it moves the base mesh's bounds minimum to the camera's x
 * and y once that minimum drifts more than 1000 units away on either axis.
 */
package nl.veltabex.pacf.environment.sea;

import nl.veltabex.core.globals.RenderManager;
import nl.veltabex.core.globals.WorldRegistry;
import nl.veltabex.effects.factory.EffectsFactory;
import nl.veltabex.trails.TrailEmitter;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.android.render.SceneRenderer;
import nl.veltabex.gfx.android.render.ShaderProgram;
import nl.veltabex.gfx.api.Renderable;
import nl.veltabex.gfx.api.SceneNode;
import nl.veltabex.gfx.terrain.Terrain;

public class WaterTerrain extends Terrain
{
    /**
     * Scratch vector that every followCamera call reuses to hold the base-to-camera offset, so no
     * vector is allocated per call.
     */
    private final Vector3 trailOffset = new Vector3();

    public WaterTerrain()
    {
        super();

        // create the trail emitter
        TrailEmitter    water = new TrailEmitter( EffectsFactory.wispEffect, EffectsFactory.trailTexture );
        addChild( (SceneNode) water );

        // attach to renderer
        WorldRegistry.getRenderer().setParameter( "trails", water );
    }

    @Override
    public void followCamera( SceneRenderer renderer )
    {
        super.followCamera( renderer );

        // keep the water mesh near the camera
        Vector3 camera = renderer.getGfxHost().getThirdBuffer();
        // The offset is bounds min minus camera. For example, camera x 1500 and bounds x 0 give
        // -1500, which is past 1000, so the mesh is recentred to x 1500 with z 0.
        trailOffset.setFrom( base.getBoundsMin() );
        trailOffset.subtract( camera );
        if( Math.abs( trailOffset.x ) > 1000.0f || Math.abs( trailOffset.y ) > 1000.0f )
            base.getBoundsMin().set( camera.x, camera.y, 0.0f );
    }

    @Override
    protected ShaderProgram createSkyMaterial()
    {
        return EffectsFactory.noEffect;
    }

    @Override
    protected nl.veltabex.gfx.android.render.SceneNode createBaseMesh()
    {
        Renderable terrain = RenderManager.getMesh( "terrainWater" );
        nl.veltabex.gfx.android.render.SceneNode water = new nl.veltabex.gfx.android.render.SceneNode( "water", terrain, EffectsFactory.sparkleEffect, EffectsFactory.waterTexture, null );
        water.label2 = "dullwater";
        water.setLodDistance( 0.0f );
        return water;
    }
}
