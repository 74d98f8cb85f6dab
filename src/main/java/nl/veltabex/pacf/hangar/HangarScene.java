/*
 * Builds the hangar backdrop for the loadout view: a hangar model added to the world renderer, a
 * PitchLadder on that model, two viewport lights set as the model's render state, and an aircraft
 * spawner that shares this scene's SwayState and lamp light. Each update advances a sway angle and
 * writes its sine into the shared SwayState. That value then swings the model's bounds maximum y,
 * the lamp light's x, the render state's focus direction and the PitchLadder.
 */
package nl.veltabex.pacf.hangar;

import nl.veltabex.core.GameWorld;
import nl.veltabex.core.globals.RenderManager;
import nl.veltabex.core.lighting.SceneRenderer;
import nl.veltabex.core.util.Color2;
import nl.veltabex.effects.factory.EffectsFactory;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.api.Renderer;
import nl.veltabex.gfx.api.SceneNode;
import nl.veltabex.gfx.api.Viewport;
import nl.veltabex.pacf.GameAssets;

public class HangarScene
{
    private final GameWorld        scene;
    private final Vector3          position = new Vector3();
    private final SceneNode hangarModel;
    private final PitchLadder                      lamp;
    private final Viewport light;
    private final AircraftSpawner planeSpawner;

    public HangarScene( GameWorld scene )
    {
        // initialize model
        this.scene = scene;
        hangarModel = RenderManager.createNode( "raw/hangar_obj", null, EffectsFactory.getGlowEffect(), GameAssets.hangar, null, null, false );
        hangarModel.setLodDistance( 0.0f );
        hangarModel.setVisibleAt( false, 5 );
        hangarModel.setPickable( false );
        hangarModel.getBoundsMin().z = 10.0f;
        Renderer renderer = scene.getRenderer();
        renderer.addNode( hangarModel );

        // overhead lamp model
        lamp = new PitchLadder( hangarModel );

        // set render state colours
        SceneRenderer state = renderer.getRenderState();
        state.setTint( new Color2( 0.2f, 0.2f, 0.2f, 1.0f ) );
        state.setHighlight( new Color2( 0.6f, 0.5f, 0.5f, 1.0f ) );

        // light above the hangar model
        Viewport viewport = RenderManager.getViewport();
        Vector3 viewpos = viewport.getPosition();
        // The first viewport sits above the model centre at nine times the model height. Its
        // radius is a hundred times that height, and its colour has negative RGB components.
        viewpos.setFrom( hangarModel.getGeometry().center() );
        float from = hangarModel.getGeometry().getHeight();
        viewpos.z = from * 9.0f;
        Color2 matrix = viewport.getColor();
        matrix.setRgba( -2.0f, -2.0f, -2.0f, 1.0f );
        viewport.setRadius( from * 100.0f );
        hangarModel.setRenderState( viewport );

        // set hangar lighting
        light = RenderManager.getViewport();
        matrix = light.getColor();
        matrix.set( HangarLamp.LAMP_COLOR );
        light.setRadius( 3.0f );
        hangarModel.setRenderState( light );

        // create aircraft spawner
        planeSpawner = new AircraftSpawner( hangarModel, light, sway );
    }

    private       float        angle;
    private final Vector3      lightDirection = new Vector3();
    /**
     * Instance initialisers run before the constructor body, so sway already exists when the
     * constructor passes it to the spawner.
     */
    private final SwayState    sway           = new SwayState();

    public SceneNode getHangarModel() {
        return hangarModel;
    }

    /**
     * Returns the live field, which update copies into the lamp light each frame, so changes made
     * through it, such as by the controller's VectorSpring built on it, move the light.
     */
    public Vector3 getPosition() {
        return position;
    }

    public Color2 getLightColor() {
        return light.getColor();
    }

    public AircraftSpawner getPlaneSpawner() {
        return planeSpawner;
    }

    public void update( float deltaSeconds )
    {
        // sway transform
        angle += 20.0f * deltaSeconds;
        // The angle grows 20 degrees per second and wraps at 360; the constant converts degrees to
        // radians. For example, 90 degrees gives a sway of 1, a bounds y of 3.5 and a light shift
        // of 0.6.
        angle %= 360.0f;
        sway.value = (float) Math.sin( angle * 0.017453292F );
        SceneNode hangar = hangarModel;
        hangar.getBoundsMax().y = sway.value * 3.5f;

        // update light position
        light.getPosition().setFrom( position );
        light.getPosition().x += sway.value * 0.6f;

        // update light focus
        SceneRenderer state = scene.getRenderer().getRenderState();
        lightDirection.set( sway.value * 0.1f, 0.3f, 0.6f );
        lightDirection.normalize();
        state.setFocus( lightDirection );

        // animate overhead light
        lamp.render( light.getPosition(), hangar.getBoundsMax().y * -1.5f );
    }
}
