package nl.veltabex.pacf.hangar;

import nl.veltabex.core.globals.RenderManager;
import nl.veltabex.core.util.Color2;
import nl.veltabex.effects.factory.EffectsFactory;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.api.SceneNode;
import nl.veltabex.gfx.api.Viewport;
import nl.veltabex.pacf.GameAssets;

/**
 * Models the hangar overhead lamp
 */
class HangarLamp
{
    /**
     * Shared by HangarScene and every lamp; mutating it would change the base colour for all.
     */
    public static final Color2 LAMP_COLOR = new Color2( 1.0f, 0.6f, 0.6f, 1.0f );

    private final Vector3    tempPosition = new Vector3();
    private final SceneNode  lampModel;
    private final Viewport   light;
    private final SceneNode parent;

    /**
     * Create a new lamp at the given location
     *
     * @param parent            parent node
     * @param x                 x value for default anchor
     * @param y                 y value for default anchor
     * @param h                 elevation from 0
     */
    public HangarLamp( SceneNode parent, float x, float y, float h )
    {
        // construct lamp scene object
        this.parent = parent;
        lampModel = RenderManager.createNode( "raw/hangarlamp_obj", null, EffectsFactory.getGlowEffect(), GameAssets.hangar, null, null, false );
        getLampModel().getBoundsMin().set( x, y, h );
        parent.addChild( getLampModel() );

        // set up lighting
        Vector3 tx = getLampModel().getGeometry().center().copy();
        light = RenderManager.getViewport();
        light.getPosition().setFrom( tx );
        light.setRadius( 0.04f );
        getLampModel().setRenderState( light );
    }

    /**
     * Gets the lamp model
     */
    public SceneNode getLampModel() {
        return lampModel;
    }

    /**
     * Sets the lamp intensity based on the distance to the target
     *
     * @param target position the light intensity depends on
     */
    public void update( Vector3 target )
    {
        // resolve the light position
        tempPosition.setFrom( light.getPosition() );
        // tempPosition is both input and output of resolve and setPivot.
        getLampModel().resolve( tempPosition, tempPosition );
        parent.setPivot( tempPosition, tempPosition );

        // intensify the light as the lamp bed comes closer
        tempPosition.subtract( target );
        // Intensity falls linearly to zero at 10 units. For example, a distance of 4 gives 0.4,
        // inverted to 0.6, so the colour is LAMP_COLOR times 6 (red 6.0, green 3.6).
        float value = tempPosition.length() / 10.0f;
        value    = value > 1 ? 1 : value;

        value   = 1.0f - value;
        Color2 intensity = light.getColor();
        // Reset from LAMP_COLOR on each call so the scaling never builds up across frames.
        intensity.set( LAMP_COLOR );
        intensity.scale( 10.0f );
        intensity.scale( value );
    }
}
